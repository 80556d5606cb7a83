/*
 * Ignores its second argument and tells the first view to show its empty-history state, in the
 * two-argument form that presenter view actions use.
 */
package cz.elleza.screens.valuation

import kotlin.jvm.internal.Lambda

internal object OnDataValid : Lambda<Unit>(2), Function2<IOtherCarValuationStartView, IOtherCarValuationStartView, Unit> {
    fun onDataValid(view: IOtherCarValuationStartView, other: IOtherCarValuationStartView) {
        view.showEmptyHistory()
    }

    override fun invoke(view: IOtherCarValuationStartView, other: IOtherCarValuationStartView) {
        onDataValid(view, other)
    }
}
