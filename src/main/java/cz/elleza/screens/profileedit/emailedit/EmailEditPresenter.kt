/*
 * Holds the email being edited and validates it before passing it on to registration.
 * initWithBundle seeds a BehaviorSubject from the arguments and pushes each entity to the view.
 * onTakeView subscribes to the view's text changes, which replace the stored entity, and to
 * confirm clicks, which run confirmEmail. confirmEmail reads the latest entity and shows an error
 * for an empty or malformed address; otherwise it hands the original user and the email to the
 * view in a bundle. initWithBundle must run before onTakeView or confirmEmail, because editSubject
 * is lateinit.
 */
package cz.elleza.screens.profileedit.emailedit

import android.app.Application
import android.os.Bundle
import android.util.Patterns

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import org.jetbrains.anko.bundleOf

class EmailEditPresenter : BaseRxPresenter<IEmailEditView>() {

    /**
     * Filled by the injectEmailEdit call in init, and used only to resolve error strings.
     */
    @Inject
    lateinit var ctx: Application

    /**
     * Read from the arguments and passed back out unchanged under the same key on confirm.
     */
    var editedUser: UserEntity? = null

    init {
        App.appComponent.injectEmailEdit(this)
    }

    /**
     * Holds the latest entity; confirmEmail reads it synchronously through value.
     */
    lateinit var editSubject: BehaviorSubject<EditEmailEntity>

    override fun onTakeView(view: IEmailEditView) {
        super.onTakeView(view)

        // Each typed string replaces the stored entity's email; the !! holds because the subject
        // is created with a default value.
        view.emailChanges()
                .doOnNext { editSubject.onNext(editSubject.value!!.withEmail(it)) }
                .compose(bindToView()).subscribe { }
        view.confirmClicks()
                .compose(bindToView())
                .doOnNext {
                    // Each click goes through onViewReady into the same confirmEmail that the
                    // fragment's toolbar item calls.
                    onViewReady { confirmEmail(it) }
                }
                .subscribe { }
    }


    override fun initWithBundle(arguments: Bundle) {
        // The default empty entity is replaced two lines down. With no unverified_email argument
        // the email stays null, and confirming then shows the empty-email error.
        editSubject = BehaviorSubject.createDefault(EditEmailEntity())
        editedUser = arguments.getParcelable("field_edit_entity")
        val unverifiedEmail = arguments.getString("unverified_email")
        editSubject.onNext(EditEmailEntity(unverifiedEmail))

        // When optionalView.view is null, the entity is not shown.
        add(pairWithView(editSubject).observeOnMainThread()
                .subscribe { (optionalView, entity) -> optionalView.view?.showEntity(entity) })
    }

    fun confirmEmail(view: IEmailEditView) {
        // Errors are cleared first so that a now-valid email drops any message from an earlier
        // attempt.
        view.clearError()
        val editingEntity = editSubject.value!!
        val email = editingEntity.email
        var isValid = true


        if (email.isNullOrEmpty()) {
            view.showError(ctx.getString(R.string.bottom_sheet_none_email_error))
            isValid = false
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                view.showError(ctx.getString(R.string.registration_invalid_email_error))
                isValid = false
            }
        }

        if (isValid) {
            onViewReady {
                // Only a valid email reaches this point, and these keys match the ones
                // initWithBundle reads.
                val args = bundleOf("field_edit_entity" to editedUser, "unverified_email" to editingEntity.email)
                openRegistration(args)
            }
        }
    }


    companion object {
    }
}
