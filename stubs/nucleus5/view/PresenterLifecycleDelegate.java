/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: ties a presenter
 * to the lifecycle of the activity or fragment that is its view. The presenter is made on first
 * use, gets the view on resume and loses it on pause, and is kept in PresenterStorage, so that a
 * view re-created after a configuration change finds the same presenter again through the id
 * saved in its state. If the process was killed meanwhile, a new presenter is made from the state
 * the old one saved.
 */
package nucleus5.view;

import android.os.Bundle;

import nucleus5.factory.ReflectionPresenterFactory;
import nucleus5.presenter.Presenter;

public final class PresenterLifecycleDelegate<P extends Presenter<?>> {
    private static final String PRESENTER_ID_KEY = "presenter_id";
    private static final String PRESENTER_STATE_KEY = "presenter_state";

    private final ReflectionPresenterFactory<P> factory;
    private P presenter;
    private Bundle restoredState;
    private boolean viewTaken;

    /** factory is null for a view that names no presenter; it then has none. */
    public PresenterLifecycleDelegate(ReflectionPresenterFactory<P> factory) {
        this.factory = factory;
    }

    /** The presenter, found again or made on first use. */
    public P getPresenter() {
        if (presenter == null && factory != null) {
            Bundle state = restoredState;
            restoredState = null;
            if (state != null) {
                presenter = PresenterStorage.get(state.getString(PRESENTER_ID_KEY));
            }
            if (presenter == null) {
                presenter = factory.createPresenter();
                PresenterStorage.add(presenter);
                presenter.create(state == null ? null : state.getBundle(PRESENTER_STATE_KEY));
            }
        }
        return presenter;
    }

    /** Takes the state that onSaveInstanceState gave earlier; call before the presenter is used. */
    public void onRestoreInstanceState(Bundle state) {
        if (presenter != null) {
            throw new IllegalStateException("The presenter is already in use");
        }
        restoredState = state;
    }

    /** The presenter's id and its own saved state. */
    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        P current = getPresenter();
        if (current != null) {
            Bundle presenterState = new Bundle();
            current.save(presenterState);
            state.putBundle(PRESENTER_STATE_KEY, presenterState);
            state.putString(PRESENTER_ID_KEY, PresenterStorage.idOf(current));
        }
        return state;
    }

    /** Attaches the view to the presenter. */
    @SuppressWarnings("unchecked")
    public void onResume(Object view) {
        P current = getPresenter();
        if (current != null && !viewTaken) {
            ((Presenter<Object>) current).takeView(view);
            viewTaken = true;
        }
    }

    /** Detaches the view from the presenter. */
    public void onDropView() {
        if (presenter != null && viewTaken) {
            presenter.dropView();
            viewTaken = false;
        }
    }

    /** isFinal: the view goes for good (not re-created for a configuration change), so does the presenter. */
    public void onDestroy(boolean isFinal) {
        if (presenter != null && isFinal) {
            PresenterStorage.remove(presenter);
            presenter.destroy();
            presenter = null;
        }
    }
}
