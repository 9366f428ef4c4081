/*
 * CommonMark custom block node holding a destination and a title; visitors receive it through
 * visit(), and its string form shows both fields.
 */
package unnamed;

public final class DestinationNode extends org.commonmark.node.CustomBlock {
    public String destination;
    public String title;

    @Override
    public final void accept(org.commonmark.node.Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected final String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
