/*
 * Runs the second registration form, which collects age, gender and zip code, checks them and
 * sends them to the server. initWithBundle must run first: it creates regSubject, fills it from
 * the stored user and sets registrationStep to 3. onTakeView then copies each combined view input
 * into that subject and checks the form on each submit click. If the request succeeds, the stored
 * user is updated and the step becomes 4; if it fails, server field errors or network errors are
 * shown.
 */
package cz.elleza.screens.registration

import android.app.Application
import android.os.Bundle

import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.R
import cz.elleza.model.analytics.Analytics
import cz.elleza.model.api.errorresponse.RegSecondError
import cz.elleza.model.api.exception.NoInternetException
import cz.elleza.model.api.request.UserRequest
import cz.elleza.model.interactor.IApiInteractor
import cz.elleza.screens.base.BaseRxPresenter

import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlin.ranges.IntRange

import retrofit2.HttpException

class RegistrationSecondFieldsPresenter : BaseRxPresenter<IRegistrationSecondFieldsView>() {

    init {
        App.appComponent.injectRegistrationSecondFields(this)
    }

    @Inject
    lateinit var ctx: Application
    @Inject
    lateinit var apiInteractor: IApiInteractor
    @Inject
    lateinit var analytics: Analytics

    /**
     * Holds the current form state; it is lateinit, so reading it before initWithBundle throws.
     */
    lateinit var regSubject: BehaviorSubject<RegSecondEntity>

    fun validateFields(view: IRegistrationSecondFieldsView) {
        analytics.trackRegistrationNext(1)
        var allOk = true
        view.clearErrors()
        val entity = regSubject.value!!
        // The range is inclusive and a null age skips the check, so 0 fails while 1 and 150 pass.
        if(entity.age!=null && (!IntRange(1, 150).contains(entity.age))){
            view.showAgeError(ctx.getString(R.string.invalid_age_error))
            allOk = false
        }
        // A null zip skips the check; a 9-character zip such as "123456789" fails, while 8
        // characters pass.
        if(entity.zip!=null && entity.zip.length>8){
            view.showZipError(ctx.getString(R.string.invalid_zip_error))
            allOk= false
        }
        // Errors were cleared before the checks, so a passing form shows none and only then sends
        // the request.
        if (allOk){
           sendRequest()
        }
    }

    override fun onTakeView(view: IRegistrationSecondFieldsView) {
        super.onTakeView(view)
        // combineLatest emits only after all three view streams have emitted at least once; each
        // emission copies the current entity and replaces just these three fields.
        Observables.combineLatest(
                view.observeAge(),
                view.observeGender(),
                view.observeZip())
        {
            ageOptional, genderOptional, zipOptional ->
            regSubject.onNext(regSubject.value!!.copy(
                    age = ageOptional.orNull(),
                    zip = zipOptional.orNull(),
                    gender = genderOptional.orNull()))
        }.compose(bindToView()).subscribe({})

        // Each submit click runs validation inside onViewReady, with the view it supplies.
        view.observeSubmitClicks().compose(bindToView()).doOnNext {
            onViewReady {
                validateFields(it)
            }
        }.subscribe {  }
    }


    fun sendRequest() {
        val entity = regSubject.value!!
        val user = spInteractor.getUserEntity()

        onViewReady {
            it.showProgress()
        }

        // The user id is unwrapped with !!, so a stored user without an id throws here.
        apiInteractor.updateMyData(user.id!!, UserRequest(
                id = user.id,
                age = entity.age,
                district = entity.zip,
                gender = entity.gender
        )).subscribeOnIO()
                .observeOnMainThread().subscribe({
                    // The stored user is read again before it is copied, so only age, zip code and
                    // gender are overwritten.
                    spInteractor.registrationStep = 4

                    spInteractor.putUserEntity(spInteractor.getUserEntity().copy(
                            age = entity.age,
                            zipCode = entity.zip,
                            gender = entity.gender
                    ))

                    onViewReady {
                        it.hideProgress()
                        it.navigateNext()
                    }
                },
                        { error ->
                            onViewReady {
                                hideProgress()
                            }
                            if (error is HttpException) {
                                // Parses the error body as RegSecondError; if it carries a
                                // message, its age and district entries go to the matching fields,
                                // otherwise generic network error handling runs.
                                val regError: RegSecondError? = handleNetworkError(error, RegSecondError::class.java)
                                if (regError?.message != null) {
                                    onViewReady {
                                        it.showAgeError(getErrorText(regError.message!!.age))
                                        it.showZipError(getErrorText(regError.message!!.district))
                                    }
                                } else {
                                    handleNetworkError(error)
                                }
                            } else if (error is NoInternetException) {
                                showNoInternetError()
                            }
                        })
    }

    override fun initWithBundle(arguments: Bundle) {
        analytics.trackRegistrationStep(2)
        spInteractor.registrationStep = 3
        // Starts with an empty entity, which the stored user's values replace at once, so a
        // subscriber added later sees the prefilled values.
        regSubject = BehaviorSubject.createDefault(RegSecondEntity())

        val user = spInteractor.getUserEntity()

        regSubject.onNext(RegSecondEntity(
                age = user.age,
                zip= user.zipCode,
                gender = user.gender))

        // Each entity the subject emits is passed to fillForm on the main thread, and the
        // subscription is kept through add.
        add(regSubject.pairWithView().observeOnMainThread().subscribe { (view, entity) ->
            view.view?.fillForm(entity)
        })
    }

    companion object {
        val className = RegistrationSecondFieldsPresenter::class.java.name
    }
}
