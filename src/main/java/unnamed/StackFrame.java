/*
 * Immutable value for one stack frame, made of program counter, symbol, file, offset and
 * importance. equals, hashCode and toString are all built from these same five fields. file may be
 * null and is handled null-safely throughout; symbol is dereferenced in both equals and hashCode,
 * so it must be non-null.
 */
package unnamed;

public final class StackFrame extends FrameInfo {
    public final String file;
    public final int importance;
    public final long offset;
    public final long pc;
    public final String symbol;

    public StackFrame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FrameInfo) {
            final StackFrame frame = (StackFrame) ((FrameInfo) o);
            // All five fields must match; file matches when both are null or equal.
            if ((this.pc == frame.pc && this.symbol.equals(frame.symbol)) && ((this.file == null ? frame.file == null : this.file.equals(frame.file)) && this.offset == frame.offset)) {
                if (this.importance == frame.importance) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long pc = this.pc;
        // (int)(pc >>> 32 ^ pc) folds the high 32 bits into the low ones: pc 0x100000002 gives 1 ^
        // 2 = 3. Each following field is mixed in by multiplying by 1000003 and XORing its hash.
        final int n = ((int) (pc >>> 32 ^ pc) ^ 1000003) * 1000003 ^ this.symbol.hashCode();
        int hashCode;
        if (this.file == null) {
            // A null file contributes 0, in line with equals treating two null files as equal.
            hashCode = 0;
        } else {
            hashCode = this.file.hashCode();
        }
        final long offset = this.offset;
        // offset is folded the same way as pc; importance is XORed in last as it is.
        return ((n * 1000003 ^ hashCode) * 1000003 ^ (int) (offset >>> 32 ^ offset)) * 1000003 ^ this.importance;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        return StringUtils.appendAndBuild(sb, this.importance, "}");
    }
}
