/*
 * Thread helpers for Rx chains: work is subscribed on the IO scheduler, results are observed on
 * Android's main thread, ioToMain does both. subscribeOnIo and observeOnMain are other names of
 * the same helpers.
 */
package cz.alrenex.extensions.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())
fun <T> Flowable<T>.subscribeOnIO(): Flowable<T> = subscribeOn(Schedulers.io())
fun <T> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())
fun <T> Maybe<T>.subscribeOnIO(): Maybe<T> = subscribeOn(Schedulers.io())
fun Completable.subscribeOnIO(): Completable = subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOnIO()

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.observeOnMainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOnMainThread()

fun <T> Observable<T>.ioToMain(): Observable<T> = subscribeOnIO().observeOnMainThread()
fun Completable.ioToMain(): Completable = subscribeOnIO().observeOnMainThread()

/** Adds [disposable] to this composite and returns the composite, for `disposables = disposables + d`. */
operator fun CompositeDisposable.plus(disposable: Disposable): CompositeDisposable = apply { add(disposable) }
