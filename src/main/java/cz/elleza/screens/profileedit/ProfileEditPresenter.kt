/*
 * Edits the signed-in user's profile. The edited copy lives in userEntity and the avatar in
 * avatar; each change re-shows the profile. Text and date dialogs write back by request id, the
 * phone and e-mail rows hand the edited copy to their own screens, and Save sends updateMyData
 * (plus uploadAvatar when a new photo was picked) and stores the answer. Leaving with unsaved
 * changes asks first. The fragment binds the rows to the view's click streams as follows:
 * onUsernameClicks nick, onPhotoClicks name, onPhoneClicks surname, onNameClicks e-mail,
 * onDeleteClicks password, onEmailClicks phone, onLogoutClicks birth date, onConfirmClicks ZIP,
 * onTextChanged gender, onAvatarClicks logout and onBackClicks save.
 */
package cz.elleza.screens.profileedit

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import cz.alrenex.choosephoto.OnPhotoCopyingListener
import cz.alrenex.choosephoto.OnPhotoPickedListener
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.FileUrlImage
import cz.elleza.model.api.errorresponse.UserError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.entity.UserEntity
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.utils.ImageUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Besides the view events, it takes the photo picker's callbacks: onPhotoPicked for the chosen
 * file and photoCopying for the copying state.
 */
class ProfileEditPresenter : BaseRxPresenter<IProfileEditView>(), OnPhotoPickedListener, OnPhotoCopyingListener {

    /** PROFILE shows every field; the other flows hide name, surname and phone. */
    @Parcelize
    enum class EditProfileMode : Parcelable { PROFILE }

    @Inject
    lateinit var apiInteractor: IApiInteractor

    @Inject
    lateinit var application: Application

    /**
     * Every handler reads value!!, so initWithBundle must emit a first copy before any click or
     * dialog result arrives.
     */
    val userEntity: BehaviorSubject<UserEntity> = BehaviorSubject.create()
    /**
     * A non-null file here marks a newly picked photo that is not uploaded yet; a value that has
     * only a url means the photo is the stored one.
     */
    val avatar: BehaviorSubject<FileUrlImage> = BehaviorSubject.create()
    var profileMode = EditProfileMode.PROFILE
    /**
     * The last stored profile. canGoBack compares against it, and it is replaced after each
     * successful save.
     */
    private lateinit var savedEntity: UserEntity

    init {
        // Injection runs in init, so apiInteractor and application are already set when
        // initWithBundle and the photo callbacks use them.
        App.appComponent.injectProfileEdit(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        super.initWithBundle(arguments)
        // Must be set before the edited copy is chosen, because it is also the fallback when the
        // bundle holds no copy.
        savedEntity = spInteractor.userEntity
        // Coming back from the phone or e-mail screen, the bundle carries the copy edited so far.
        userEntity.onNext(arguments.getParcelable("field_edit_entity") ?: savedEntity)
        // Takes the avatar url from the copy that was just emitted, so a copy returned from the
        // phone or e-mail screen keeps its avatar.
        avatar.onNext(FileUrlImage(url = userEntity.value!!.avatar))
        profileMode = arguments.getParcelable("edit_profile_mode_key") ?: EditProfileMode.PROFILE
        // combineLatest emits only once both subjects hold a value, and both were filled just
        // above. After that, any change to either one re-shows the profile. Errors are only
        // printed.
        add(Observables.combineLatest(userEntity, avatar).pairWithView().observeOnMainThread()
            .subscribe({ it.first.view?.showProfile(it.second.first, it.second.second, profileMode) }, Throwable::printStackTrace))
    }

    override fun onTakeView(view: IProfileEditView) {
        super.onTakeView(view)
        initClickEvents(view)
    }

    private fun initClickEvents(view: IProfileEditView) {
        view.onUsernameClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure1x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure2)
        view.onPhotoClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure3x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure4)
        view.onPhoneClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure5x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure6)
        view.onNameClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure7x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure8)
        view.onDeleteClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure9x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure10)
        view.onEmailClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure11x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure12)
        view.onLogoutClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure13x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure14)
        view.onConfirmClicks().compose(bindToView())
            .doOnNext { onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure15x1(this)) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure16)
        // orNull turns an absent gender into null, so clearing the choice clears the gender.
        view.onTextChanged().compose(bindToView())
            .doOnNext { userEntity.onNext(userEntity.value!!.copy(gender = it.orNull())) }
            .subscribe(ProfileEditPresenterInitClickEventsClosure18)
        // Logs out first and only then tells the view.
        view.onAvatarClicks().compose(bindToView())
            .subscribe {
                logoutManager.logout()
                onViewReady(onNext = ProfileEditPresenterInitClickEventsClosure20x1)
            }
        // Saves at once; unlike canGoBack, it does not compare the copy with savedEntity.
        view.onBackClicks().compose(bindToView()).subscribe { saveResult() }
    }

    fun selectPicture() = onViewReady(onNext = ProfileEditPresenterOnSelectPictureClickedClosure)

    /**
     * Input is trimmed, and an empty result becomes null, which clears the field. For example, "
     * Jan " becomes "Jan" and "   " becomes null.
     */
    fun onTextEntered(requestId: Int, text: String?) {
        val user = userEntity.value!!
        val value = text?.trim()?.takeIf { it.isNotEmpty() }
        // An unknown request id re-emits the same user, which still re-shows the profile without
        // changing anything.
        userEntity.onNext(when (requestId) {
            10 -> user.copy(nick = value)
            11 -> user.copy(name = value)
            12 -> user.copy(surname = value)
            14 -> user.copy(password = value)
            17 -> user.copy(zipCode = value)
            else -> user
        })
    }

    fun onDateEntered(requestId: Int, date: Date?) {
        // Only request id 16 is handled; a null date clears the birth date.
        if (requestId == 16) userEntity.onNext(userEntity.value!!.copy(birthDate = date))
    }

    /** False, after asking the view to confirm, while there are unsaved changes. */
    fun canGoBack(): Boolean {
        // Changes count as unsaved when the copy is not equal to savedEntity, or when a picked
        // photo file is waiting to be uploaded.
        if (userEntity.value == savedEntity && avatar.value?.file == null) return true
        // Asks the view to confirm, then returns false so the caller stays on the screen.
        onViewReady(onNext = ProfileEditPresenterConfirmViewCloseClosure)
        return false
    }

    /**
     * Accepting the prompt saves the changes; it does not throw them away.
     */
    fun onConfirmAccepted() = saveResult()

    private fun saveResult() {
        // The copy and the file are read before the request, so edits made while it runs are not
        // sent.
        val user = userEntity.value!!
        val file = avatar.value?.file
        onViewReady(onNext = ProfileEditPresenterSaveResultClosure)
        // Needs a non-null user id. When there is no file, the update's response is passed on;
        // otherwise uploadAvatar's response replaces it. The work runs on IO and the result is
        // handled on the main thread.
        add(apiInteractor.updateMyData(user.id!!, UserRequest.fromUserEntity(user))
            .flatMap { response -> if (file == null) Observable.just(response) else apiInteractor.uploadAvatar(user.id, file) }
            .subscribeOnIO()
            .observeOnMainThread()
            .subscribe({ response ->
                savedEntity = UserEntity.getFromServer(response)
                spInteractor.putUserEntity(savedEntity, true)
                // Emitting the saved entity makes the copy equal to savedEntity again.
                userEntity.onNext(savedEntity)
                // A url-only avatar drops the picked file, so after a successful save canGoBack
                // returns true.
                avatar.onNext(FileUrlImage(url = savedEntity.avatar))
                onViewReady(onNext = ProfileEditPresenterSaveResultClosure4x1)
            }, { handleError(it) }))
    }

    private fun handleError(e: Throwable) {
        // The view is told first for every error type. An error that is neither HTTP nor
        // no-internet gets only this call.
        onViewReady(onNext = ProfileEditPresenterHandleErrorClosure)
        when (e) {
            is HttpException -> handleNetworkError(e, UserError::class.java)?.message?.let { msg ->
                onViewReady {
                    showAlert(getErrorText(msg.nick))
                    showInfo(getErrorText(msg.name))
                    showError(getErrorText(msg.surname))
                    showWarning(getErrorText(msg.username))
                    showSuccess(getErrorText(msg.password))
                    showNotice(getErrorText(msg.phone))
                    showMessage(getErrorText(msg.birthDate))
                    showToast(getErrorText(msg.zipCode))
                }
            }
            is NoInternetException -> showNoInternetError()
        }
    }

    /**
     * Only the first emitted file is used. It is compressed on the IO scheduler, and putting it
     * into avatar both re-shows the profile and marks the photo as unsaved.
     */
    override fun onPhotoPicked(fileObservable: Observable<File>?) {
        add(fileObservable
            ?.take(1)
            ?.observeOn(Schedulers.io())
            ?.doOnNext { avatar.onNext(FileUrlImage(ImageUtils.compressToFile(it, 1080, application))) }
            ?.observeOnMainThread()
            ?.subscribe(ProfileEditPresenterOnPhotoPickedClosure2) {
                it.printStackTrace()
                // When picking or compressing fails, the stack trace is printed and the view is
                // told.
                onViewReady(onNext = ProfileEditPresenterOnPhotoPickedClosure3x1)
            })
    }

    override fun photoCopying(isCopying: Boolean) {
        if (isCopying) {
            // The start of copying reaches the view after a 200 ms timer, on the main thread.
            add(Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onViewReady(onNext = ProfileEditPresenterPhotoCopyingClosure1x1) }, ProfileEditPresenterPhotoCopyingClosure2))
        } else {
            // The end of copying is passed to the view right away, with no delay.
            onViewReady(onNext = ProfileEditPresenterPhotoCopyingClosure3)
        }
    }
}
