/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: the live
 * presenters of the process by id, so that a re-created view finds its presenter again.
 */
package nucleus5.view;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

final class PresenterStorage {
    private static final Map<String, Object> byId = new HashMap<>();
    private static final Map<Object, String> idByPresenter = new IdentityHashMap<>();
    private static long lastId;

    private PresenterStorage() {
    }

    static synchronized void add(Object presenter) {
        String id = presenter.getClass().getSimpleName() + "/" + (++lastId) + "/" + System.nanoTime();
        byId.put(id, presenter);
        idByPresenter.put(presenter, id);
    }

    @SuppressWarnings("unchecked")
    static synchronized <P> P get(String id) {
        return id == null ? null : (P) byId.get(id);
    }

    static synchronized String idOf(Object presenter) {
        return idByPresenter.get(presenter);
    }

    static synchronized void remove(Object presenter) {
        String id = idByPresenter.remove(presenter);
        if (id != null) byId.remove(id);
    }
}
