/*
 * A singleton Unit-accepting function whose body is empty, so invoking it does nothing.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure8 : (Unit) -> Unit {

    override operator fun invoke(unit: Unit) { }

}
