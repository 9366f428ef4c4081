package unnamed;

/**
 * One of the entry-point types the generated dependency graph implements (Hilt makes one per
 * injected class). It declares nothing; callers only cast the graph to it.
 */
public interface ServiceMembersInjector {
}
