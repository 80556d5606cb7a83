/*
 * Picks the action on the first of the two views: a count of five or more shows the limit message,
 * lower opens add-car.
 */
package cz.elleza.screens.garage

internal class GaragePresenterOnAddCarClickedClosure1x1(val count: Long?) : (IGarageView, IGarageView) -> Unit {
    override fun invoke(p1: IGarageView, p2: IGarageView) {
        if (count!! >= 5)
            p1.showCarLimitReached()
        else
            p1.openAddCarScreen()
    }
}
