package unnamed;

public final class DestinationNode extends MarkdownNode {
    public String destination;
    public String title;

    /**
     * Dispatches this node to visitor.visit.
     */
    @Override // unnamed.MarkdownNode
    public final void accept(ViewModelFactoryProvider visitor) {
        visitor.visit(this);
    }

    /**
     * A missing destination or title prints as "null".
     */
    @Override // unnamed.MarkdownNode
    public final String describe() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
