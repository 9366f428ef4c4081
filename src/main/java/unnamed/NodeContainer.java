package unnamed;

/**
 * A descriptor that exposes its child descriptors as an array.
 */
public interface NodeContainer extends kotlinx.serialization.KSerializer {
	/**
	 * Returns the child nodes.
	 */
	kotlinx.serialization.KSerializer[] getNodes();

}
