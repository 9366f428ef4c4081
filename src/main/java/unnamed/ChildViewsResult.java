/*
 * A mutable holder that carries a raw list of views between steps.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The child row views a tree node built in the background, to be added on the UI thread.
 */
public final class ChildViewsResult {

    public ArrayList views;
}
