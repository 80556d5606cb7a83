/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: a presenter
 * outlives its view across configuration changes. Its view comes and goes (takeView/dropView);
 * subclasses hook the on* callbacks.
 */
package nucleus5.presenter;

import android.os.Bundle;

public class Presenter<V> {

    /** Called once, when the presenter is made; savedState is what onSave wrote, or null. */
    protected void onCreate(Bundle savedState) {
    }

    /** Called once, when the presenter is no longer needed. */
    protected void onDestroy() {
    }

    /** Writes the state that onCreate gets back if the process is killed. */
    protected void onSave(Bundle state) {
    }

    protected void onTakeView(V view) {
    }

    protected void onDropView() {
    }

    public final void create(Bundle savedState) {
        onCreate(savedState);
    }

    public final void destroy() {
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public final void takeView(V view) {
        onTakeView(view);
    }

    public final void dropView() {
        onDropView();
    }
}
