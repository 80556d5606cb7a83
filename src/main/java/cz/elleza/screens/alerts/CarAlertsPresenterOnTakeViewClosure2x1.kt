/*
 * Shows the progress indicator on the first view argument; the second argument is unused.
 */
package cz.elleza.screens.alerts

internal object CarAlertsPresenterOnTakeViewClosure2x1 : Function2<ICarAlertsView, ICarAlertsView, Unit> {
    override operator fun invoke(t1: ICarAlertsView, it: ICarAlertsView): Unit  {
        return showProgressView(t1, it)
    }

    fun showProgressView(t1: ICarAlertsView, it: ICarAlertsView) {
        t1.showProgress()
    }
}
