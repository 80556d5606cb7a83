/*
 * Keeps one history entry's valuationId and createdAt and, when invoked with a view, asks it to
 * open that valuation from history with no first argument.
 */
package cz.elleza.screens.valuation

import kotlin.jvm.internal.Lambda

internal class OtherCarValuationStartPresenterStartValuationClosure2(val valuationId: Int, val createdAt: Long) : Lambda<Unit>(2), Function2<IOtherCarValuationStartView, IOtherCarValuationStartView, Unit> {
    fun showStartValuation(view: IOtherCarValuationStartView, other: IOtherCarValuationStartView) {
        view.openValuationFromHistory(null, this.valuationId, this.createdAt)
    }

    override fun invoke(view: IOtherCarValuationStartView, other: IOtherCarValuationStartView) {
        showStartValuation(view, other)
    }
}
