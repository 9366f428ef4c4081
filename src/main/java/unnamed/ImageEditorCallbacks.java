package unnamed;

/**
 * The host of the image editor menu, which hands menu choices on to it.
 */
public interface ImageEditorCallbacks {
}
