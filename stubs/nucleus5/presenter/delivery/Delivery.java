/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: one value or
 * error of a stream, paired with the view it is delivered to.
 */
package nucleus5.presenter.delivery;

import io.reactivex.Notification;
import io.reactivex.functions.BiConsumer;

public final class Delivery<V, T> {
    private final V view;
    private final Notification<T> notification;

    public Delivery(V view, Notification<T> notification) {
        this.view = view;
        this.notification = notification;
    }

    /** False while no view is attached. */
    public boolean hasView() {
        return view != null;
    }

    /** Hands a value to onNext and an error to onError, each with the view. */
    public void split(BiConsumer<? super V, ? super T> onNext, BiConsumer<? super V, ? super Throwable> onError) throws Exception {
        if (notification.isOnNext()) {
            onNext.accept(view, notification.getValue());
        } else if (notification.isOnError() && onError != null) {
            onError.accept(view, notification.getError());
        }
    }
}
