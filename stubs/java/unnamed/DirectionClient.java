/*
 * Stand-in for the route-directions client library's connection holder (the library is served by
 * no registry): one shared instance keeps the Retrofit service once it is made.
 */
package unnamed;

/**
 * Both fields start null and are filled only by callers.
 */
public final class DirectionClient {
    public static DirectionClient instance;

    public DirectionService service;
}
