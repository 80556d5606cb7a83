/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: the presenter's
 * view at one moment, null while none is attached.
 */
package nucleus5.view;

public final class OptionalView<V> {
    public final V view;

    public OptionalView(V view) {
        this.view = view;
    }
}
