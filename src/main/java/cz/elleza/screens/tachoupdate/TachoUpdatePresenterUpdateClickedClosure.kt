/*
 * Singleton function that calls showProgress on the second of its two views.
 */
package cz.elleza.screens.tachoupdate

internal object TachoUpdatePresenterUpdateClickedClosure : (ITachoUpdateView, ITachoUpdateView) -> Unit {
    override fun invoke(
        onViewReady: ITachoUpdateView,
        view: ITachoUpdateView
    ) {
        view.showProgress()
    }
}
