/*
 * Contract for the registration host: RegistrationActivity below implements it to switch steps,
 * close, confirm cancellation, and open the profile or force-update screens.
 */
package cz.elleza.screens.registration

import android.os.Bundle
import cz.elleza.screens.base.IBaseView

interface IRegistrationView : IBaseView {

    fun navigateToStep(step: Int, bundle: Bundle?)

    fun closeScreen()

    fun showConfirmDialog()

    fun proceedWithResult()

    fun saveState(bundle: Bundle)

    fun openForceUpdate()

    fun openProfile()
}
