/*
 * Stand-in for nucleus5 (the Nucleus MVP library), which no registry here serves: a presenter
 * that owns RxJava subscriptions (disposed with it) and publishes its view as a stream, so that
 * results can wait for a view and be delivered to it.
 */
package nucleus5.presenter;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import nucleus5.presenter.delivery.Delivery;
import nucleus5.view.OptionalView;

public class RxPresenter<V> extends Presenter<V> {
    private final BehaviorSubject<OptionalView<V>> views = BehaviorSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The view as it comes and goes: the current one at once, then each change. */
    public final Observable<OptionalView<V>> view() {
        return views;
    }

    /** Keeps the subscription until the presenter is destroyed. */
    public final void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes the subscription and forgets it. */
    public final void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * Delivers the first value (or the error) of the source once, to the first view attached
     * from then on.
     */
    public final <T> ObservableTransformer<T, Delivery<V, T>> deliverFirst() {
        return source -> source.materialize()
                .filter(notification -> !notification.isOnComplete())
                .take(1)
                .switchMap(notification -> views
                        .filter(optionalView -> optionalView.view != null)
                        .take(1)
                        .map(optionalView -> new Delivery<>(optionalView.view, notification)));
    }

    /**
     * Delivers each value (or the error) of the source to the attached view, and the latest one
     * again to every view attached later.
     */
    public final <T> ObservableTransformer<T, Delivery<V, T>> deliverLatestCache() {
        return source -> {
            Observable<Notification<T>> notifications = source.materialize()
                    .filter(notification -> !notification.isOnComplete());
            return Observable.combineLatest(views, notifications,
                    (OptionalView<V> optionalView, Notification<T> notification) -> new Delivery<>(optionalView.view, notification))
                    .filter(Delivery::hasView);
        };
    }

    /** A consumer of deliveries that hands values to onNext and errors to onError. */
    public final <T> Consumer<Delivery<V, T>> split(BiConsumer<V, T> onNext, BiConsumer<V, Throwable> onError) {
        return delivery -> delivery.split(onNext, onError);
    }

    @Override
    protected void onTakeView(V view) {
        views.onNext(new OptionalView<>(view));
    }

    @Override
    protected void onDropView() {
        views.onNext(new OptionalView<>(null));
    }

    @Override
    protected void onDestroy() {
        views.onComplete();
        disposables.dispose();
    }
}
