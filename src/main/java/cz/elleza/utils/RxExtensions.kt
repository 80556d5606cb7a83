/*
 * Adapts RxJava streams: a stream of lists becomes a stream of each list's first element, either
 * strictly or wrapped in Optional, and an EditText becomes a debounced stream of its text.
 */
package cz.elleza.utils

import android.widget.EditText
import com.hadisatrio.optional.Optional
import com.jakewharton.rxbinding3.widget.textChanges as rxTextChanges
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * An empty list makes first() throw, which ends the stream with an error; the optFirst variants
 * emit an empty Optional instead.
 */
fun <T> Flowable<List<T>>.firstFromFlowable(): Flowable<T> = map { it.first() }


fun <T> Observable<List<T>>.firstFromObservable(): Observable<T> = map { it.first() }

fun <T> Flowable<List<T>>.optFirstFromFlowable(): Flowable<Optional<T>> = map { Optional.ofNullable(it.firstOrNull()) }


fun <T> Observable<List<T>>.optFirstFromObservable(): Observable<Optional<T>> = map {
    Optional.ofNullable(it.firstOrNull())
}


/**
 * Emits only after typing pauses for 200 ms and skips a value equal to the previous one, so
 * deleting and retyping "ab" within the pause emits nothing new.
 */
fun EditText.textChanges(): Observable<String> {
    return this.rxTextChanges().map { it.toString() }
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
}
