/*
 * A singleton function that takes Unit and returns without doing anything.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure26 : (Unit) -> Unit {

    override operator fun invoke(unit: Unit) { }

}
