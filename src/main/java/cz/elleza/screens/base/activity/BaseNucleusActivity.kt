/*
 * Adds to the fragment-hosting activity a Nucleus presenter, which ReflectionPresenterFactory
 * creates from this view class. PresenterLifecycleDelegate is tied to the activity lifecycle: the
 * view is attached in onResume and dropped in onPause, the presenter's state is saved under
 * PRESENTER_STATE_KEY, and it is destroyed unless the configuration is changing.
 */
package cz.elleza.screens.base.activity

import android.os.Bundle
import cz.elleza.screens.base.BaseRxPresenter
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate
import org.jetbrains.anko.bundleOf

open class BaseNucleusActivity<P: Presenter<*>> : BaseFragmentActivity() {
    /**
     * Reads through the delegate on every access rather than caching the presenter.
     */
    val presenter: P
        get() = presenterDelegate.presenter
    private val presenterDelegate = PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.fromViewClass(this::class.java))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null state is replaced with an empty bundle so that the key check also covers a first
        // launch.
        val actualSavedInstanceState = savedInstanceState ?: bundleOf()

        // Saved presenter state means restoring. On a first launch a BaseRxPresenter is
        // initialised from the intent extras, so it sees the same fragment and arguments extras.
        if (actualSavedInstanceState.containsKey(PRESENTER_STATE_KEY)) {
            presenterDelegate.onRestoreInstanceState(actualSavedInstanceState.getBundle(PRESENTER_STATE_KEY))
        } else if (presenter is BaseRxPresenter<*> && !actualSavedInstanceState.containsKey(PRESENTER_STATE_KEY)) {
            (presenter as BaseRxPresenter<*>).initWithBundle(intent.extras ?: bundleOf())
        } else {
            (presenter as? BaseRxPresenter<*>)?.initWithBundle(bundleOf())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing !isChangingConfigurations keeps the presenter across a configuration change and
        // destroys it otherwise.
        presenterDelegate.onDestroy(!isChangingConfigurations)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.onDropView()
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's bundle goes into the same outState, which onCreate reads back under the
        // same key.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
    }

    companion object {
        val CLASS_NAME = BaseNucleusActivity::class.java.name
        val PRESENTER_STATE_KEY = "presenter_state"
    }
}
