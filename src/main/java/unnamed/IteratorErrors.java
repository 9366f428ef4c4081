/*
 * A shared throw point for iterators; noSuchElement never returns normally.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Errors thrown by the iterators when they run past their last element. */
public final class IteratorErrors {
    private IteratorErrors() {
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
