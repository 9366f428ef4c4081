/*
 * Walks LinkedEntry nodes from startNode toward current, following next when direction is 0 and
 * previous otherwise. It stops after returning the node equal to current. As an
 * EntryRemovalListener it is told about removed nodes and moves both markers so iteration can go
 * on past them.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends EntryRemovalListener implements Iterator {
    public LinkedEntry nextNode;
    public LinkedEntry current;
    public final int direction;

    public NodeIterator(LinkedEntry startNode, LinkedEntry current, int direction) {
        super();
        this.direction = direction;
        this.current = current;
        this.nextNode = startNode;
    }

    @Override
    public void onNodeRemoved(LinkedEntry node) {
        // Removing the one node that is both next and the end ends iteration at once.
        if (this.current == node && node == this.nextNode) {
            this.nextNode = null;
            this.current = null;
        }

        if (this.current == node) {
            // step against the iteration direction
            switch (this.direction) {
                case 0:
                    this.current = this.current.previous;
                    break;
                default:
                    this.current = this.current.next;
                    break;
            }
        }

        if (this.nextNode == node) {
            // Skips past the removed node unless it was the end or no end remains; in those cases
            // iteration ends.
            this.nextNode = this.nextNode != this.current && this.current != null ? this.getNext(this.nextNode) : null;
        }
    }

    public LinkedEntry getNext(LinkedEntry node) {
        switch (this.direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override
    public boolean hasNext() {
        return this.nextNode != null;
    }


    @Override
    public Object next() {
        LinkedEntry nextNode = this.nextNode;
        // Advances unless the returned node is the end marker; when current is null, only one node
        // is returned.
        this.nextNode = nextNode != this.current && this.current != null ? this.getNext(nextNode) : null;
        return nextNode;
    }
}
