/*
 * Defines the contract a profile editing screen fulfils for its presenter. User clicks reach the
 * presenter as RxJava Observables of Unit, and text changes arrive as Observables of
 * Optional<String>. In the other direction, the presenter pushes user data, edit dialogs,
 * navigation and messages to the view. The interface also takes in the base, progress and
 * photo-choosing view contracts.
 */
package cz.elleza.screens.profileedit

import com.hadisatrio.optional.Optional
import cz.elleza.model.FileUrlImage
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IChoosePhotoView
import cz.elleza.screens.base.IProgressView
import io.reactivex.Observable
import java.util.Date

interface IProfileEditView : IBaseView, IProgressView, IChoosePhotoView {
    fun updateUserEntity(actualEntity: UserEntity)
    fun showUserEntity(actualEntity: UserEntity)
    fun onEmailClicks(): Observable<Unit>
    fun onPhoneClicks(): Observable<Unit>
    fun onUsernameClicks(): Observable<Unit>
    fun onConfirmClicks(): Observable<Unit>
    fun onDeleteClicks(): Observable<Unit>
    fun onLogoutClicks(): Observable<Unit>
    fun onNameClicks(): Observable<Unit>
    /**
     * Wraps the text in Optional so that an absent value can travel through the stream, because
     * RxJava 2 Observables cannot emit null.
     */
    fun onTextChanged(): Observable<Optional<String>>
    /**
     * Each dialog takes a request id, a string resource id for its title, and a current value that
     * may be null.
     */
    fun showTextEditDialog(requestId: Int, titleResId: Int, actualValue: String?)
    fun showDateEditDialog(requestId: Int, titleResId: Int, actualValue: Date?)
    fun showTextInputDialog(requestId: Int, titleResId: Int, actualValue: String?)
    fun navigateBack()
    fun showToast(msg: String?)
    fun showAlert(msg: String?)
    fun clearFields()
    fun showNotice(msg: String?)
    fun onBackClicks(): Observable<Unit>
    fun onAvatarClicks(): Observable<Unit>
    fun onPhotoClicks(): Observable<Unit>
    fun showProfile(userEntity: UserEntity, avatar: FileUrlImage, profileMode: ProfileEditPresenter.EditProfileMode)
    fun showContent()
    fun showError(msg: String?)
    fun showWarning(msg: String?)
    fun showMessage(msg: String?)
    fun showInfo(msg: String?)
    fun showSuccess(msg: String?)
}
