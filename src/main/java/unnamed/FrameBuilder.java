/*
 * Mutable builder for StackFrame that records in initBits which primitive fields have been set. It
 * builds only when pc, offset and importance are all marked set and symbol is non-null.
 */
package unnamed;

public final class FrameBuilder {

    public long pc;
    public String symbol;
    public String file;
    public long offset;
    public int importance;
    /**
     * Bit 0 marks pc, bit 1 offset, bit 2 importance; 0x7 means all three.
     */
    public byte initBits;

    public final StackFrame build() {
        if (this.initBits == 0x7 && this.symbol != null) {
            return new StackFrame(this.pc,
                this.symbol,
                this.file,
                this.offset,
                this.importance);
        }

        // Lists each missing name, e.g. " symbol offset", and reports it through
        // Checks.illegalState; file is never checked.
        var builder = new StringBuilder();
        if ((this.initBits & (1 << 0)) == 0) {
            builder.append(" pc");
        }

        if ((this.symbol == null)) {
            builder.append(" symbol");
        }

        if ((this.initBits & (1 << 1)) == 0) {
            builder.append(" offset");
        }

        if ((this.initBits & (1 << 2)) == 0) {
            builder.append(" importance");
        }

        Checks.illegalState(StringUtils.prefixed(builder, "Missing required properties:"));
        return null;
    }

}
