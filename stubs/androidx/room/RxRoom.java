/*
 * Stand-in for androidx.room.RxRoom of room-rxjava2, which is served only in versions that don't
 * fit Room 2.5.0. It gives the Flowable that the generated DAOs return: the query runs on
 * subscribe and again whenever Room's InvalidationTracker reports a change in the named tables.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
  private RxRoom() {
  }

  /** Emits the callable's result (a null result is skipped) on subscribe and after each change. */
  public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
      final String[] tableNames, final Callable<T> callable) {
    final Scheduler scheduler = Schedulers.from(
        inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    return tableChanges(database, tableNames)
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .flatMapMaybe(change -> Maybe.fromCallable(callable));
  }

  private static Flowable<Boolean> tableChanges(final RoomDatabase database, final String[] tableNames) {
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(Boolean.TRUE);
          }
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setDisposable(Disposables.fromAction(
          () -> database.getInvalidationTracker().removeObserver(observer)));
      emitter.onNext(Boolean.TRUE);
    }, BackpressureStrategy.LATEST);
  }
}
