/*
 * Handles a successful email request by hiding progress on the first view, then advancing
 * registration when the presenter's flowMode is 10, or otherwise forwarding an edited copy of the
 * presenter's entity.
 */
package cz.elleza.screens.registration

import cz.elleza.model.api.response.UserResponse
import org.jetbrains.anko.bundleOf

internal class RegistrationEmailPresenterSendRequestClosure2x1(private val presenter: RegistrationEmailPresenter,
                                private val response: UserResponse
) : (IRegistrationEmailView, IRegistrationEmailView) -> Unit {

    override fun invoke(v1: IRegistrationEmailView, v2: IRegistrationEmailView) {
        v1.hideProgress()
        if (presenter.flowMode == 10) {
            v1.requestNextStep()
        } else {
            // If editEntity is null, nothing is forwarded; otherwise the copy takes its email from
            // the response's username.
            presenter.editEntity?.copy(email = response.username)?.also {
                v1.forwardState(bundleOf("field_edit_entity" to it))
            }
        }
    }

}
