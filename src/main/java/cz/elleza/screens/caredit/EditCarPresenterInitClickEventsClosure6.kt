/*
 * A stateless singleton taking Unit whose invocation has no effect.
 */
package cz.elleza.screens.caredit

internal object EditCarPresenterInitClickEventsClosure6 : (Unit) -> Unit {

    override operator fun invoke(unit: Unit) { }

}
