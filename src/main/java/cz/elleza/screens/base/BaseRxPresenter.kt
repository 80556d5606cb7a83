/*
 * Base presenter that sends its UI calls to an attached view through the parent RxPresenter's view
 * stream, waiting until a view is present. handleNetworkError takes one of three paths: it logs
 * out a locked user, returns a parsed 422 error body, or shows a dialog. Extension helpers wrap
 * deliverFirst and deliverLatestCache, switch results to the main thread and split them into
 * per-view success and error handlers.
 */
package cz.elleza.screens.base

import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.StringRes

import com.bugfender.sdk.Bugfender

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.R
import cz.elleza.di.ServiceModule
import cz.elleza.model.api.errorresponse.CommonError
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.utils.LogoutManager

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import nucleus5.presenter.RxPresenter
import nucleus5.presenter.delivery.Delivery
import nucleus5.view.OptionalView

import retrofit2.HttpException
import retrofit2.Response

open class BaseRxPresenter<View : IBaseView> : RxPresenter<View>() {

    companion object {
        private val TAG = BaseRxPresenter::class.java.name
    }

    @Inject
    lateinit var logoutManager: LogoutManager

    @Inject
    lateinit var spInteractor: SPInteractor

    /**
     * Set once a locked-user response is handled and never cleared here, so each later view attach
     * shows the locked state again.
     */
    private var userLocked: Boolean = false

    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        if (savedState != null) {
            initWithBundle(savedState)
        }
    }

    /**
     * Shows the lock state again on every view attach, because the earlier showUserLocked call
     * reached only the view attached at that moment.
     */
    public override fun onTakeView(view: View) {
        super.onTakeView(view)
        if (userLocked) {
            view.showUserLocked()
        }
    }

    fun showNoInternetError() = onViewReady { showSnack(R.string.txt_no_internet) }

    /**
     * Hook for subclasses; onCreate calls it only when saved state exists.
     */
    open fun initWithBundle(arguments: Bundle) = Unit

    fun <T> handleNetworkError(
            throwable: Throwable,
            clazz: Class<T>? = null,
            @StringRes errorMessageRes: Int? = null
    ): T? {

        Bugfender.w(TAG, "Handle network error: ${throwable.stackTraceToString()}")

        throwable.printStackTrace()

        // if access is forbidden because the user is locked, forcefully log out and display dialog
        if (throwable is HttpException) {
            // Only a 403 whose body parses to a CommonError with errorCode 4000 counts as locked.
            // A parse failure gives null, so such a 403 falls through to the generic dialog below.
            if (throwable.code() == 403 && (try { parseErrorBody(throwable.response(), CommonError::class.java).errorCode } catch (e: Exception) { null }) == 4000) {
                Bugfender.w(TAG, "Force user logout due to forbidden access.")
                logoutManager.logout()
                onViewReady {
                    userLocked = true
                    it.showUserLocked()
                }
                return null

            } else if (clazz != null && 422 == throwable.code()) {
                // 422 responses carry an error body of the requested type
                return parseErrorBody(throwable.response(), clazz)
            }
        }

        // Reached for non-HTTP errors, other codes, and a 422 when clazz is null. For example, a
        // 500 with errorMessageRes null shows txt_network_error_msg.
        onViewReady {
            it.showInfoDialog(errorMessageRes ?: R.string.txt_network_error_msg)
        }

        return null
    }

    /**
     * For example, null or [] gives null, ["a"] gives "a", and ["a","b"] gives "a\nb".
     */
    fun getErrorText(error: List<String>?): String? {
        return if (error.isNullOrEmpty()) {
            null

        } else if (error!!.size == 1) {
            error[0]

        } else {
            TextUtils.join("\n", error)
        }
    }

    private fun onViewReady(onNext: (View) -> Unit, onError: (Throwable) -> Unit, onCompleted: () -> Unit): Disposable =
            viewIfExists().subscribe(onNext, onError, onCompleted)

    /**
     * Runs onNext once on the main thread, with the current or next attached view as both receiver
     * and argument. If no view ever attaches, it never runs.
     */
    fun onViewReady(onError: (Throwable) -> Unit = { it.printStackTrace() }, onNext: View.(View) -> Unit) {
        onViewReady({ onNext(it, it) }, { onError(it) }, {})
    }

    /**
     * Turns completion into a single Unit value so a Completable can use the same deliverFirst
     * path.
     */
    fun Completable.deliverFirst() : Observable<Delivery<View, Unit>> = this.toSingleDefault(Unit).toObservable().compose(this@BaseRxPresenter.deliverFirst()).observeOnMainThread()


    fun <T> Observable<T>.deliverFirst(): Observable<Delivery<View, T>> = this.compose(this@BaseRxPresenter.deliverFirst()).observeOnMainThread()
    fun <T> Observable<T>.deliverLatestCache(): Observable<Delivery<View, T>> = this.compose(this@BaseRxPresenter.deliverLatestCache()).observeOnMainThread()
    /**
     * When error is null, a failure delivery invokes nothing.
     */
    fun <T> Observable<Delivery<View, T>>.subscribeDelivery(success: View.(T) -> Unit, error: (View.(Throwable) -> Unit)?) =
			this.subscribe(split({ view, value -> success(view, value) }, { view, throwable -> error?.invoke(view, throwable) }))
    // a single (or trailing) lambda is the success handler
    fun <T> Observable<Delivery<View, T>>.subscribeDelivery(success: View.(T) -> Unit) = subscribeDelivery(success, null)

    /**
     * JvmName keeps these from clashing with the extension forms, which compile to the same JVM
     * signatures.
     */
    @JvmName("deliverFirstOf")
    fun <T> deliverFirst(source: Observable<T>) = source.deliverFirst()
    @JvmName("deliverLatestCacheOf")
    fun <T> deliverLatestCache(source: Observable<T>) = source.deliverLatestCache()
    @JvmName("subscribeDeliveryOf")
    fun <T> subscribeDelivery(source: Observable<Delivery<View, T>>, success: View.(T) -> Unit, error: (View.(Throwable) -> Unit)?) =
            source.subscribeDelivery(success, error)
    @JvmName("subscribeDeliveryOf")
    fun <T> subscribeDelivery(source: Observable<Delivery<View, T>>, success: View.(T) -> Unit) = source.subscribeDelivery(success, null)


	/**
	 * Reads the error body with the shared Moshi adapter. A null response, body or parsed result
	 * throws, and this file catches that only in the 403 check.
	 */
	fun <T> parseErrorBody(response: Response<*>?, clazz: Class<T>): T {
        val converter = ServiceModule.MOSHI.adapter(clazz)
        return converter.fromJson(response!!.errorBody()!!.string())!!
	}

	// stops the stream once the view is detached
	fun <T> bindToView(): ObservableTransformer<T, T> = ObservableTransformer { it.takeUntil(view().filter { it.view == null }) }

    /**
     * Emits at most one view, then completes; map runs after the thread switch.
     */
    fun viewIfExists(): Observable<View> = view()
            .filter { it.view != null }
            .take(1)
            .observeOnMainThread()
            .map { it.view!! }

    /**
     * Once both streams have emitted, it emits again on every view change and every source value,
     * dropping pairs whose view is detached.
     */
    fun <T : Any> pairWithView(source: Observable<T>): Observable<Pair<OptionalView<View>, T>> =
            Observables
                    .combineLatest(view(), source)
                    .filter { it.first.view != null }

    @JvmName("pairSourceWithView")
    fun <T : Any> Observable<T>.pairWithView(): Observable<Pair<OptionalView<View>, T>> = pairWithView(this)
}
