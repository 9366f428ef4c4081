package unnamed;

/** Builder class for {@link ShapeAppearance}s. */
public final class ShapeAppearanceBuilder {
    public CornerStyle topLeftCorner;

    public CornerStyle topRightCorner;

    public CornerStyle bottomRightCorner;

    public CornerStyle bottomLeftCorner;

    public CornerSizeProvider topLeftCornerSize;

    public CornerSizeProvider topRightCornerSize;

    public CornerSizeProvider bottomRightCornerSize;

    public CornerSizeProvider bottomLeftCornerSize;

    public DataUrlCodec topEdge;

    public DataUrlCodec rightEdge;

    public DataUrlCodec bottomEdge;

    public DataUrlCodec leftEdge;

    /**
     * Each corner defaults to CornerTreatmentDefault with a fixed size of 0 px. Each edge defaults
     * to DataUrlCodec(0).
     */
    public ShapeAppearanceBuilder() {
        topLeftCorner = new CornerTreatmentDefault();
        topRightCorner = new CornerTreatmentDefault();
        bottomRightCorner = new CornerTreatmentDefault();
        bottomLeftCorner = new CornerTreatmentDefault();
        topLeftCornerSize = new FixedCornerSize(0.0F);
        topRightCornerSize = new FixedCornerSize(0.0F);
        bottomRightCornerSize = new FixedCornerSize(0.0F);
        bottomLeftCornerSize = new FixedCornerSize(0.0F);
        topEdge = new DataUrlCodec(0);
        rightEdge = new DataUrlCodec(0);
        bottomEdge = new DataUrlCodec(0);
        leftEdge = new DataUrlCodec(0);
    }

    /**
     * Copies references, not objects. The appearance shares its parts with this builder, and two
     * builds share the same parts.
     */
    public final ShapeAppearance build() {
        // Every part is set below, so nothing is left from the int constructor.
        ShapeAppearance appearance = new ShapeAppearance(0);
        appearance.topLeftCorner = topLeftCorner;
        appearance.topRightCorner = topRightCorner;
        appearance.bottomRightCorner = bottomRightCorner;
        appearance.bottomLeftCorner = bottomLeftCorner;
        appearance.topLeftCornerSize = topLeftCornerSize;
        appearance.topRightCornerSize = topRightCornerSize;
        appearance.bottomRightCornerSize = bottomRightCornerSize;
        appearance.bottomLeftCornerSize = bottomLeftCornerSize;
        appearance.topEdge = topEdge;
        appearance.rightEdge = rightEdge;
        appearance.bottomEdge = bottomEdge;
        appearance.leftEdge = leftEdge;
        return appearance;
    }

    // Leaves every part unset.
    public ShapeAppearanceBuilder(int i) {}
}
