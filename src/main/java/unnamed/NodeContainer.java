package unnamed;

/**
 * A descriptor that exposes its child descriptors as an array.
 */
public interface NodeContainer extends Descriptor {
	/**
	 * Returns the child nodes.
	 */
	Descriptor[] getNodes();

}
