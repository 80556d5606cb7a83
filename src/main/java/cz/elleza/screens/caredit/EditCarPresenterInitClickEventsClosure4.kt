/*
 * A singleton function that accepts Unit and has an empty body.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure4 : (Unit) -> Unit {

    override operator fun invoke(unit: Unit) { }

}
