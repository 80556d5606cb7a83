/*
 * A callback on Unit that does nothing when invoked.
 */
package cz.elleza.screens.insuranceedit

internal object InsuranceEditPresenterInitClickEventsClosure7 : (Unit) -> Unit {
  override fun invoke(unit: Unit) {}
}
