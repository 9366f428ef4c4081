/*
 * Converts the integer field type with InsetsTypes.typeOf, then sets the given insets on the
 * compat object inherited from FieldWriterBase.
 */
package unnamed;

    public final class FieldWriter extends FieldWriterBase {

        @Override
        public void writeField(int fieldType, Insets2 insets2) {
            WindowInsetsHelper.setInsets(compat, InsetsTypes.typeOf(fieldType), insets2.getInsets());
        }

        public FieldWriter() {

        }

        public FieldWriter(WindowInsetsWrapper windowInsets) {
            super(windowInsets);
        }
    }
