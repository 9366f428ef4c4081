/*
 * Circular doubly linked node holding a PageContent value; a new node points next and prev at
 * itself, forming a ring of one.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkedNode {
   public final Object value;
   public ArrayList items;
   public LinkedNode next;
   public LinkedNode prev;

   public LinkedNode(PageContent value) {
      this.next = this;
      this.prev = this;
      this.value = value;
   }
}
