/*
 * Singleton function object that accepts a ValuationStatus and returns Unit.
 */
package cz.elleza.screens.tachoupdate

import cz.elleza.model.entity.ValuationStatus

internal object TachoUpdatePresenterInitWithBundleClosure10 : (ValuationStatus) -> Unit {
    override fun invoke(status: ValuationStatus) {
    }
}
