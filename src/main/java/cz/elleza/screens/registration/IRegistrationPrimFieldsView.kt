/*
 * Contract for the first registration step, with nick, email and password entry plus EULA and
 * privacy consent. A caller reads field values and checkbox states on demand, listens for submit
 * clicks, shows per-field errors or a resource-based dialog, and navigates next.
 */
package cz.elleza.screens.registration

import androidx.annotation.StringRes
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IRegistrationPrimFieldsView : IBaseView, IProgressView {

    fun showEmailError(error: String?)

    fun showPasswordError(error: String?)

    fun showNickError(error: String?)

    fun clearErrors()

    fun readEmail(): String

    fun readPassword(): String

    fun readNick(): String

    fun isEulaAgreed(): Boolean

    fun isPrivacyAgreed(): Boolean

    fun openPrivacyPolicy()

    fun observeSubmitClicks(): Observable<Unit>

    fun navigateNext()

    fun fillForm(entity: RegPrimEntity)

    fun showFullMessageDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes buttonRes: Int)
}
