/*
 * Declares what the update-agreements screen gives its presenter: navigation to the profile, and
 * streams of continue clicks and of both checkboxes' checked states.
 */
package cz.elleza.screens.updateagreements

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable
import kotlin.Unit

interface IUpdateAgreementsView : IBaseView, IProgressView {

    fun navigateToProfile()

    fun continueClicks(): Observable<Unit>

    fun personalCheckChanges(): Observable<Boolean>

    fun agreementCheckChanges(): Observable<Boolean>

}
