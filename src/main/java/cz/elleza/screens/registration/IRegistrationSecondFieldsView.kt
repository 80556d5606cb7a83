/*
 * Contract for the second registration step. Gender, age and zip arrive as Rx streams of Optional
 * values, so a field can be emitted as absent, alongside submit clicks, field errors and
 * navigation.
 */
package cz.elleza.screens.registration

import com.hadisatrio.optional.Optional
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable

interface IRegistrationSecondFieldsView : IBaseView, IProgressView {

    fun showZipError(error: String?)

    fun showAgeError(error: String?)

    fun clearErrors()

    fun navigateNext()

    fun observeSubmitClicks(): Observable<Unit>

    fun fillForm(entity: RegSecondEntity)

    fun observeGender(): Observable<Optional<String>>

    fun observeAge(): Observable<Optional<Int>>

    fun observeZip(): Observable<Optional<String>>
}
