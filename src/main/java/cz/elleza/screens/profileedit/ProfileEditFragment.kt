/*
 * Shows the current user's profile as editable fields, built by a ProfileEditLayout and driven by
 * a Nucleus ProfileEditPresenter. The presenter subscribes to the click and gender observables
 * exposed here and calls back into the render, message and dialog methods. Values entered in
 * dialogs come back through the listener callbacks and go straight to the presenter. Save comes
 * either from the layout's button or from the toolbar menu item, which is pushed through a
 * subject. The layout is built in onCreate, so it must exist before onCreateView and any
 * observable getter runs.
 */
package cz.elleza.screens.profileedit

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.hadisatrio.optional.Optional
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import cz.elleza.R
import cz.elleza.model.FileUrlImage
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.dialog.ConfirmDialog
import cz.elleza.screens.base.dialog.IFieldDialogListener
import cz.elleza.screens.base.dialog.StringFieldDialog
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.screens.main.MainActivity
import cz.elleza.screens.profileedit.ProfileEditPresenter.EditProfileMode
import cz.elleza.utils.Bug
import cz.elleza.utils.checkRadioButton
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.formatDate
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.loadUrlCroppedResized
import cz.elleza.utils.setVisible

import io.github.ackeecz.resizin.sdk.Crop
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.textColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk21.coroutines.onClick

@RequiresPresenter(ProfileEditPresenter::class)
class ProfileEditFragment : BaseNucleusFragment<ProfileEditPresenter>(), IProfileEditView, IFieldDialogListener, ConfirmDialog.IConfirmDialogView {

  companion object {
    val TAG = ProfileEditFragment::class.java.name
  }

  /**
   * Carries toolbar save taps into onBackClicks; as a BehaviorSubject it also replays the latest
   * tap to anyone who subscribes later.
   */
  val saveClicks = BehaviorSubject.create<Unit>()

  /**
   * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
   */
  lateinit var layout: ProfileEditLayout


  override fun clearFields() {
    // CLEAR_TASK together with NEW_TASK removes every activity in the task and starts MainActivity
    // as its only entry, so back cannot return to this screen.
    val intent = Intent(context, MainActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    context!!.startActivity(intent)
    activity!!.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    layout = ProfileEditLayout(context!!)

    initPhotoPicker(presenter, presenter)

    // The helper is nullable, so restoring its state is skipped when it is absent.
    choosePhotoHelper?.onRestoreInstanceState(savedInstanceState)

  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_profile_edit, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    val v = layout.createView()

    // Picture selection goes straight to the presenter instead of through an observable like the
    // other fields.
    layout.imgSelectPicture.onClick {
      Bug.logUi(TAG, "Select Picture")
      presenter.selectPicture()
    }

    return v
  }

  override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
    super.onInitActionBar(actionBar, toolbar)
    actionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_save -> {
        // Returning true consumes the item; the tap reaches the presenter through the merged
        // stream in onBackClicks.
        saveClicks.onNext(Unit)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The helper writes its state into the same bundle before the base fragment saves its own.
    choosePhotoHelper?.onSaveInstanceState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun onNameClicks(): Observable<Unit> {
    // Emits each click on the email field.
    return layout.txtEmail.clicks().doOnNext { Bug.logUi(TAG, "email clicked") }
  }

  override fun onEmailClicks(): Observable<Unit> {
    // Emits each click on the phone field.
    return layout.txtPhone.clicks().doOnNext { Bug.logUi(TAG, "phone clicked") }
  }

  override fun onPhoneClicks(): Observable<Unit> {
    // Emits each click on the surname field.
    return layout.txtSurname.clicks().doOnNext { Bug.logUi(TAG, "surname clicked") }
  }

  override fun onDeleteClicks(): Observable<Unit> {
    // Emits each click on the new-password field.
    return layout.txtNewPassword.clicks().doOnNext { Bug.logUi(TAG, "newPassword clicked") }
  }


  override fun onConfirmClicks(): Observable<Unit> {
    // Emits each click on the zip-code field.
    return layout.txtZipcode.clicks().doOnNext { Bug.logUi(TAG, "zip clicked") }
  }

  override fun onTextChanged(): Observable<Optional<String>> {
    return  layout.radioGender.checkedChanges().doOnNext { Bug.logUi(TAG, "gender changed") }

        .map {
          // Reads the group's current checked id instead of the emitted value. For example,
          // radio_female gives Optional.of("female"), and no selection gives absent.
          val selectedGender = layout.radioGender.checkedRadioButtonId
          when (selectedGender) {
            R.id.radio_male -> Optional.of("male")
            R.id.radio_female -> Optional.of("female")
            else -> Optional.absent()
          }
        }
  }

  override fun onPhotoClicks(): Observable<Unit> {
    // Emits each click on the name field.
    return layout.txtName.clicks().doOnNext { Bug.logUi(TAG, "name clicked") }
  }


  override fun onLogoutClicks(): Observable<Unit> {
    return layout.txtBirthdate.clicks().doOnNext {
      Bug.logUi(TAG, "birthDate clicked")
    }
  }

  override fun onAvatarClicks(): Observable<Unit> {
    // Unlike the other click streams, logout-row clicks are not logged.
    return layout.layoutLogout.clicks()
  }

  override fun onUsernameClicks(): Observable<Unit> {
    return layout.txtUsername.clicks().doOnNext { Bug.logUi(TAG, "username clicked") }
  }

  override fun onBackClicks(): Observable<Unit> {
    // Toolbar and button saves reach subscribers as a single stream.
    return Observable.merge(layout.btnSave.clicks(), saveClicks)
  }

  override fun updateUserEntity(actualEntity: UserEntity) {
    // The unchecked cast throws if the fragment is detached or hosted by a different activity.
    val parentActivity = activity as ProfileEditActivity
    parentActivity.openPhoneEdit(actualEntity)
  }

  override fun showUserEntity(actualEntity: UserEntity) {
    val parentActivity = activity as ProfileEditActivity
    parentActivity.openEmailEdit(actualEntity)
  }

  override fun onIntegerEntered(requestId: Int, number: Int?) {
  }

  override fun onTextEntered(requestId: Int, text: String?) {
    presenter.onTextEntered(requestId, text)
  }

  override fun getTitle(): String {
    return getString(R.string.profile_edit_title)
  }

  override fun showContent() {
    // This fragment is the dialog's listener, so the user's answer arrives in onConfirmResult.
    ConfirmDialog.createWithResId(R.string.profile_edit_confirm_title, this,
        R.string.profile_edit_confirm_yes,
        R.string.profile_edit_confirm_no)
        .show(requireFragmentManager(), ConfirmDialog::class.java.name)
  }


  override fun showToast(msg: String?) {
    // Each show* method puts its message as the error of one fixed field, and it only scrolls to
    // that field when the message is non-null.
    layout.txtZipcode.setError(msg)
    msg?.also { scrollToView(layout.txtZipcode) }
  }

  override fun showMessage(msg: String?) {
    layout.txtBirthdate.setError(msg)
    msg?.also { scrollToView(layout.txtBirthdate) }
  }

  override fun navigateBack() {
    activity?.finish()
  }

  override fun showInfo(msg: String?) {
    layout.txtName.setError(msg)
    msg?.also { scrollToView(layout.txtName) }
  }

  override fun showNotice(msg: String?) {
    layout.txtPhone.setError(msg)
    msg?.also { scrollToView(layout.txtPhone) }
  }

  override fun showWarning(msg: String?) {
    layout.txtEmail.setError(msg)
    msg?.also { scrollToView(layout.txtEmail) }
  }

  override fun showError(msg: String?) {
    layout.txtSurname.setError(msg)
    msg?.also { scrollToView(layout.txtSurname) }
  }

  override fun showAlert(msg: String?) {
    layout.txtUsername.setError(msg)
    msg?.also { scrollToView(layout.txtUsername) }
  }

  override fun showSuccess(msg: String?) {
    layout.txtNewPassword.setError(msg)
    msg?.also { scrollToView(layout.txtNewPassword) }

  }

  override fun showProfile(user: UserEntity, avatar: FileUrlImage, profileMode: EditProfileMode) {
    // Each field is marked first: an empty value makes markFieldFilled write the placeholder text,
    // and a real value is then written only when present.
    layout.txtUsername.valueView.markFieldFilled(!user.nick.isNullOrEmpty())
    if (!user.nick.isNullOrEmpty()) {
      layout.txtUsername.value = user.nick
    }

    if (profileMode == EditProfileMode.PROFILE) {
      layout.txtName.valueView.markFieldFilled(!user.name.isNullOrEmpty())
      if (!user.name.isNullOrEmpty()) {
        layout.txtName.value = user.name
      }
    } else {
      // Name, surname and phone are only edited in PROFILE mode; in any other mode they are
      // removed from the layout.
      layout.txtName.visibility = View.GONE
    }


    if (profileMode == EditProfileMode.PROFILE) {
      layout.txtSurname.valueView.markFieldFilled(!user.surname.isNullOrEmpty())
      if (!user.surname.isNullOrEmpty()) {
        layout.txtSurname.value = user.surname
      }
    } else {
      layout.txtSurname.visibility = View.GONE
    }


    layout.txtEmail.valueView.markFieldFilled(!user.email.isNullOrEmpty())
    if (!user.email.isNullOrEmpty()) {
      layout.txtEmail.value = user.email
    }

    layout.txtNewPassword.valueView.markFieldFilled(!user.password.isNullOrEmpty())
    if (!user.password.isNullOrEmpty()) {
      // The asterisk is turned on only when the field still shows the placeholder from an earlier
      // pass, before the password overwrites it.
      if (layout.txtNewPassword.value == getString(R.string.field_not_filled)) {
        layout.txtNewPassword.showAsterisk = true
      }
      layout.txtNewPassword.value = user.password
      layout.txtNewPassword.passwordIcon.setVisible(true)
    } else {
      // The visible text is reset explicitly here as well, and the password icon and asterisk are
      // turned off.
      layout.txtNewPassword.value = getString(R.string.field_not_filled)
      layout.txtNewPassword.passwordIcon.setVisible(false)

      layout.txtNewPassword.showAsterisk = false
    }

    if (profileMode == EditProfileMode.PROFILE) {
      layout.txtPhone.valueView.markFieldFilled(!user.phoneNumber.isNullOrEmpty())
      if (!user.phoneNumber.isNullOrEmpty()) {
        // The null assertion cannot fail, because the enclosing check has already excluded null.
        layout.txtPhone.value = user.phoneNumber!!.formatSpacedNumber()
      }
    } else {
      layout.txtPhone.visibility = View.GONE
    }


    layout.txtBirthdate.valueView.markFieldFilled(user.birthDate != null)
    user.birthDate?.also {
      layout.txtBirthdate.value = it.formatDate()
    }

    layout.txtZipcode.valueView.markFieldFilled(!user.zipCode.isNullOrEmpty())
    if (!user.zipCode.isNullOrEmpty()) {

      layout.txtZipcode.value = user.zipCode.toString()
    }

    // Only "male" and "female" check a radio button; any other gender leaves the group unchanged.
    user.gender?.apply {
      when (this) {
        "male" -> layout.radioGender.checkRadioButton(R.id.radio_male)

        "female" -> layout.radioGender.checkRadioButton(R.id.radio_female)
      }
    }

    // The avatar source is chosen in order: a non-empty URL first, then a local file, then a
    // placeholder that depends on gender.
    if (avatar.url?.isNotEmpty() == true) {
      layout.imgAvatar.loadUrlCroppedResized(avatar.url!!, crop = Crop.FIT)
    } else if (avatar.file != null) {
      // NO_CACHE makes Picasso re-read the file, and the image is resized to the view's current
      // size.
      Picasso.get()
          .load(avatar.file)
          .memoryPolicy(MemoryPolicy.NO_CACHE)
          .resize(layout.imgAvatar.width, layout.imgAvatar.height)
          .centerCrop()
          .into(layout.imgAvatar)
    } else {
      layout.imgAvatar.imageResource =
          when (user.gender) {
            "male" -> R.drawable.avatar_placeholder_male
            "female" -> R.drawable.avatar_placeholder_female
            else -> R.drawable.avatar_placeholder
          }
    }


  }

  override fun onBackPressed(): Boolean {
    // Returning true without calling super consumes the back press when the presenter refuses to
    // leave.
    if (presenter.canGoBack()) {
      return super.onBackPressed()
    }
    return true
  }

  override fun showDateEditDialog(requestId: Int, titleResId: Int, actualValue: Date?) {
    val title = getString(titleResId)
    // The dialog reports the chosen date through onDateEntered, which passes it to the presenter
    // with the same requestId.
    StringFieldDialog.newDateDialog(requestId, title, actualValue)
        .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
  }

  override fun onDateEntered(requestId: Int, date: Date?) {
    presenter.onDateEntered(requestId, date)
  }

  override fun showTextInputDialog(requestId: Int, titleResId: Int, actualValue: String?) {
    val title = getString(titleResId)
    // Same as showTextEditDialog, except that the keyboard is set to phone input.
    StringFieldDialog.newStringDialog(requestId, title, actualValue, InputType.TYPE_CLASS_PHONE)
        .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
  }

  override fun showTextEditDialog(requestId: Int, titleResId: Int, actualValue: String?) {
    val title = getString(titleResId)
    StringFieldDialog.newStringDialog(requestId, title, actualValue)
        .show(childFragmentManager, StringFieldDialog::class.java.simpleName)
  }

  override fun onConfirmResult(result: Boolean, requestCode: Int) {
    // Yes hands the action to the presenter; No simply closes the screen.
    if (result) {
      presenter.onConfirmAccepted()
    } else {
      navigateBack()
    }
  }

  // Empty fields show a placeholder text in a faded color
  fun TextView.markFieldFilled(filled: Boolean) {
    // The filled branch only restores the normal color; the caller writes the actual text
    // afterwards.
    if (filled) {
      textColor = getColorFromRes(R.color.field_value)
    } else {
      text = getString(R.string.field_not_filled)
      textColor = colorWithAlpha(R.color.field_value, 50)
    }
  }
}
