/*
 * Gathers four independent change streams around a SessionStore. Each Updates keeps its observers
 * in a copy-on-write list, and post calls them in the order they were added.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's changes as streams the repositories observe: the active work shift, the work
 * area, the work order and the logged-in user. Each posted value goes to every observer added so
 * far, on the posting thread.
 */
public final class SessionRepository {

    public final SessionStore store;
    public final Updates workshiftUpdates = new Updates();
    public final Updates workAreaUpdates = new Updates();
    public final Updates workOrderUpdates = new Updates();
    public final Updates userUpdates = new Updates();

    public SessionRepository(SessionStore store) {
        this.store = store;
    }

    public static final class Updates {
        /**
         * post iterates a snapshot, so observers may add or remove themselves during a post; an
         * observer added then first hears the next value.
         */
        private final CopyOnWriteArrayList<Observer<Object>> observers = new CopyOnWriteArrayList<>();

        public void addObserver(Observer observer) {
            // No value is kept, so an observer added after a post never sees it. Adding the same
            // observer twice makes it be called twice per post.
            observers.add(observer);
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        public void post(Object value) {
            for (Observer<Object> observer : observers) {
                observer.onChanged(value);
            }
        }
    }
}
