package unnamed;

public final class ModalTarget extends AbstractTarget {
    public final int mode;
    public final TargetNode delegate;

    /**
     * Mode 1 uses a LeafNode delegate; every other mode uses a RootNode, which getDelegate relies
     * on when it casts.
     */
    public ModalTarget(int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.delegate = new LeafNode();
                return;
            default:
                this.delegate = new RootNode(1);
                return;
        }
    }

    private final void appendText(CharSequence text) {
    }

    @Override
    public void setText(CharSequence text) {
        int currentMode = this.mode;
    }

    @Override
    public final ResolveResult resolve(ResolveState state) {
        // Only mode 0 resolves, to the state's current index; other modes return null.
        if (this.mode != 0) {
            return null;
        }
        return ResolveResult.of(state.index);
    }

    @Override
    public final TargetNode getDelegate() {
        int currentMode = this.mode;
        TargetNode node = this.delegate;
        switch (currentMode) {
            case 0:
                return (RootNode) node;
            default:
                return (LeafNode) node;
        }
    }

    @Override
    public boolean isTerminal() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.isTerminal();
        }
    }

    @Override
    public boolean accepts(TargetNode node) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.accepts(node);
        }
    }
}
