/*
 * Adds a Nucleus presenter to BaseFragment through a PresenterLifecycleDelegate built from
 * ReflectionPresenterFactory for the subclass's class, forwarding create, resume, pause, save and
 * destroy to it. The presenter's state is kept in the saved bundle under PRESENTER_STATE_KEY.
 */
package cz.elleza.screens.base.fragment

import android.os.Bundle
import cz.elleza.screens.base.BaseRxPresenter
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate
import org.jetbrains.anko.bundleOf

abstract class BaseNucleusFragment<P : Presenter<*>> : BaseFragment() {

    private val presenterDelegate: PresenterLifecycleDelegate<P> =
            PresenterLifecycleDelegate(ReflectionPresenterFactory.fromViewClass(this.javaClass))

    val presenter: P
        get() = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A PRESENTER_STATE_KEY entry in the saved bundle marks a re-created fragment rather than
        // a new one.
        val isNew = !(savedInstanceState ?: bundleOf()).containsKey(PRESENTER_STATE_KEY)
        if (!isNew) {
            presenterDelegate.onRestoreInstanceState(savedInstanceState?.getBundle(PRESENTER_STATE_KEY))
        }
        // The is check lets presenters that aren't BaseRxPresenter go without argument seeding,
        // and only a new fragment is seeded.
        if (presenter is BaseRxPresenter<*> && isNew) {
            (presenter as BaseRxPresenter<*>).initWithBundle(arguments ?: bundleOf())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.onDestroy(!requireActivity().isChangingConfigurations())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.onDropView()
    }

    companion object {

        private val TAG = BaseNucleusFragment::class.java.name

        private val PRESENTER_STATE_KEY = "presenter_state"
    }
}
