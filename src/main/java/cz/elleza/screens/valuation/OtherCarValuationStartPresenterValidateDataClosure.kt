/*
 * Handles a loaded valuation history list: an empty list runs the given callback right away.
 * Otherwise the callback is stored on the presenter and a view action is queued instead.
 */
package cz.elleza.screens.valuation

import cz.elleza.model.db.entities.DbValuationHistory
import kotlin.jvm.internal.Lambda

internal class OtherCarValuationStartPresenterValidateDataClosure(val onEmptyHistory: Function0<Unit>, val presenter: OtherCarValuationStartPresenter) : Lambda<Unit>(1), Function1<List<DbValuationHistory>, Unit> {
    override fun invoke(history: List<DbValuationHistory>) {
        if (history.isEmpty()) {
            this.onEmptyHistory.invoke()
        } else {
            // In the non-empty case the callback is stored as pendingValuation rather than run.
            this.presenter.pendingValuation = this.onEmptyHistory
            // onViewReady defers OnDataValid until a view is attached.
            this.presenter.onViewReady { OnDataValid(this, it) }
        }
    }
}
