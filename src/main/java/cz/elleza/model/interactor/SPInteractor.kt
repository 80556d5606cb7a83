/*
 * Keeps the current user's profile, registration progress, onboarding flags and app-rating state
 * in SharedPreferences, with one key for each field. getUserEntity rebuilds a UserEntity from
 * those keys on every call, and putUserEntity writes them back. putUserEntity also updates
 * Bugfender device attributes and the AppCenter user id, then pushes a freshly re-read entity into
 * a BehaviorSubject. decreaseFreeValuations, cancelRegistration and logout all go through that
 * write path, so subscribers see every change they make. Values are read fresh on each access, and
 * only the subject holds a last emitted copy.
 */
package cz.elleza.model.interactor

import android.content.SharedPreferences
import com.bugfender.sdk.Bugfender
import com.microsoft.appcenter.AppCenter
import cz.elleza.model.entity.UserEntity
import cz.elleza.utils.getIntOrNull
import cz.elleza.utils.putBoolean
import cz.elleza.utils.putInt
import cz.elleza.utils.putIntOrRemove
import cz.elleza.utils.putLong
import cz.elleza.utils.putString
import cz.elleza.utils.putStringOrRemove
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

open class SPInteractor(val sp: SharedPreferences) {

    /**
     * Seeded from what is already stored when the object is built, so a new subscriber gets the
     * current user at once, even before any putUserEntity call.
     */
    private val userSub = BehaviorSubject.createDefault(getUserEntity())

    open fun getValuationVisited() = sp.getBoolean(VALUATION_VISITED, false)

    open fun setValuationVisited(value: Boolean) = sp.putBoolean(VALUATION_VISITED, value)

    open val isUserRegistered: Boolean
        get() = getUserEntity().registrationFinished

    /**
     * Bonus valuations are spent before free ones. For example, bonus 2 and free 5 becomes bonus 1
     * and free 5, while bonus null or 0 and free 5 becomes free 4. When both are null or 0,
     * nothing is written. fromServer must be false here, because putUserEntity skips the counter
     * keys when it is true.
     */
    open fun decreaseFreeValuations() {
        val myUserEntity = getUserEntity()
        if ((myUserEntity.remainingBonusValuations ?: 0) > 0) {
            // The !! cannot fail here, because (null ?: 0) > 0 is false, so this branch only runs
            // with a non-null count.
            putUserEntity(myUserEntity.copy(remainingBonusValuations = myUserEntity.remainingBonusValuations!! - 1), false)
        } else if ((myUserEntity.remainingFreeValuations ?: 0) > 0) {
            putUserEntity(myUserEntity.copy(remainingFreeValuations = myUserEntity.remainingFreeValuations!! - 1), false)
        }
    }

    /**
     * Resets only the registration step, the Facebook flag and the user keys; unlike logout, it
     * keeps the last visited car, the valuation-visited flag and the rating state.
     */
    open fun cancelRegistration() {
        registrationStep = 1
        facebookRegistration = false
        val emptyUserEntity = UserEntity()
        putUserEntity(emptyUserEntity, false)
    }

    //region registration step
    open var registrationStep: Int
        get() = sp.getInt(REGISTRATION_STEP, 1)
        set(step) {
            // Reads default to step 1, the same value that cancelRegistration and logout write
            // back.
            sp.putInt(REGISTRATION_STEP, step)
        }

    //region onboarding
    open var onboardingVisited: Boolean
        get() = sp.getBoolean(ONBOARDING_VISITED, false)
        set(onboardingVisited) {
            sp.putBoolean(ONBOARDING_VISITED, onboardingVisited)
        }

    //region registration with Facebook
    open var facebookRegistration: Boolean
        get() = sp.getBoolean(FACEBOOK_REGISTRATION, false)
        set(facebookRegistration) {
            sp.putBoolean(FACEBOOK_REGISTRATION, facebookRegistration)
        }

    open fun alreadyAskedForSMSPermission(): Boolean = sp.getBoolean(REG_ASKED_FOR_SMS_PERMISSION, false)

    open fun setAlreadyAskedForSMSPermission() {
        sp.putBoolean(REG_ASKED_FOR_SMS_PERMISSION, true)
    }

    /**
     * Reads null when nothing is stored under the key, rather than a sentinel number.
     */
    open fun lastVisitedCarId(): Int? = sp.getIntOrNull(REG_LAST_VISITED_CAR_ID, null)

    open fun setLastVisitedCarId(vozId: Int?) = sp.putIntOrRemove(REG_LAST_VISITED_CAR_ID, vozId)

    open var appRatingStatus: AppRatingStatus?
        get() = AppRatingStatus.valueOf(sp.getString(APP_RATING_STATUS, AppRatingStatus.NOT_RATED.name)!!)
        set(appRatingStatus) = sp.putStringOrRemove(APP_RATING_STATUS, appRatingStatus?.name)

    open fun getAppOpensSinceLastRating(): Int = sp.getInt(APP_OPENS_SINCE_LAST_RATING, 0)

    /**
     * Read, increment and write in that order, so a stored 3 becomes 4, and 4 is returned.
     */
    open fun incrementAppOpensSinceLastRating(): Int {
        val opens = getAppOpensSinceLastRating() + 1
        sp.putInt(APP_OPENS_SINCE_LAST_RATING, opens)
        return opens
    }

    /**
     * After this, getAppOpensSinceLastRating reads its default of 0 when the key is absent.
     */
    open fun resetAppOpensSinceLastRating() = sp.putIntOrRemove(APP_OPENS_SINCE_LAST_RATING, null)

    open fun getUserEntity(): UserEntity {
        // The birth date is kept as epoch milliseconds, and 0 (also the default for a missing key)
        // is read as no date.
        val birthTime = sp.getLong(REG_BIRTH_DATE, 0)
        val birthDate = if (birthTime == 0L) null else Date(birthTime)

        // Missing strings and nullable ints come back as null and missing booleans as false,
        // except garageValuationEnabled, which defaults to true.
        return UserEntity(
            id = sp.getIntOrNull(REG_USER_ID, null),
            nick = sp.getString(REG_NICK, null),
            email = sp.getString(REG_EMAIL, null),
            eulaConfirmed = sp.getString(REG_EULA_CONFIRMED, null),
            privacyPolicyAgreed = sp.getBoolean(REG_PRIVACY_POLICY_AGREED, false),
            privacyPolicyMarketingAgreement = sp.getBoolean(REG_PRIVACY_POLICY_MARKETING_AGREEMENT, false),
            name = sp.getString(REG_NAME, null),
            surname = sp.getString(REG_SURNAME, null),
            age = sp.getIntOrNull(REG_AGE, null),
            zipCode = sp.getString(REG_ZIPCODE, null),
            avatar = sp.getString(REG_AVATAR, null),
            gender = sp.getString(REG_GENDER, null),
            registrationFinished = sp.getBoolean(REG_REGISTERED, false),
            phoneNumber = sp.getString(REG_PHONENUM, null),
            anonymous = sp.getBoolean(REG_ANONYMOUS, false),
            birthDate = birthDate,
            confirmCode = sp.getString(REG_CONFIRMCODE, null),
            alertPushAllowed = sp.getBoolean(REG_ALERT_PUSH_ALLOWED, false),
            postPushAllowed = sp.getBoolean(REG_POST_PUSH_ALLOWED, false),
            summaryPushAllowed = sp.getBoolean(REG_SUMMARY_PUSH_ALLOWED, false),
            remainingFreeValuations = sp.getIntOrNull(REMAINING_FREE_VALUATIONS, null),
            remainingBonusValuations = sp.getIntOrNull(REMAINING_BONUS_VALUATIONS, null),
            garageValuationEnabled = sp.getBoolean(GARAGE_VALUATION_ENABLED, true)

        )
    }

    /**
     * Returns the subject typed as an Observable, so callers can subscribe but cannot emit.
     */
    open fun getUserEntityObservable(): Observable<UserEntity> = userSub

    /**
     * JvmName gives Java callers the accessor names userEntity() and userEntityObservable(). Each
     * call re-reads preferences or returns the same subject.
     */
    val userEntity: UserEntity @JvmName("userEntity") get() = getUserEntity()

    val userEntityObservable: Observable<UserEntity> @JvmName("userEntityObservable") get() = getUserEntityObservable()

    /**
     * When fromServer is true, the stored confirm code, both valuation counters and the garage
     * flag are kept, so server data does not overwrite those local values.
     */
    open fun putUserEntity(regEntity: UserEntity, fromServer: Boolean = false) {
        Bugfender.d(TAG, "Saving user entity.")
        Bugfender.setDeviceBoolean("anonymous", regEntity.anonymous)
        Bugfender.setDeviceInteger("userId", regEntity.id)
        Bugfender.setDeviceString("nick", regEntity.nick)
        Bugfender.setDeviceString(REG_EMAIL, regEntity.email)
        // user_logged_in is set to true only here and set to false only in logout, so a null id
        // leaves the previous value in place.
        if (regEntity.id != null) {
            Bugfender.setDeviceBoolean("user_logged_in", true)
        }

        // AppCenter always receives a non-null id, with fixed text standing in when the entity has
        // none.
        AppCenter.setUserId(regEntity.id?.toString()
                ?: "No user ID")

        sp.putIntOrRemove(REG_USER_ID, regEntity.id)
        sp.putBoolean(REG_REGISTERED, regEntity.registrationFinished)
        sp.putString(REG_NICK, regEntity.nick)
        sp.putString(REG_EMAIL, regEntity.email)
        sp.putString(REG_EULA_CONFIRMED, regEntity.eulaConfirmed)
        sp.putBoolean(REG_PRIVACY_POLICY_AGREED, regEntity.privacyPolicyAgreed)
        sp.putBoolean(REG_PRIVACY_POLICY_MARKETING_AGREEMENT, regEntity.privacyPolicyMarketingAgreement)
        sp.putBoolean(REG_ANONYMOUS, regEntity.anonymous)
        sp.putString(REG_NAME, regEntity.name)
        sp.putString(REG_SURNAME, regEntity.surname)
        sp.putIntOrRemove(REG_AGE, regEntity.age)

        sp.putString(REG_ZIPCODE, regEntity.zipCode)
        sp.putString(REG_GENDER, regEntity.gender)
        sp.putString(REG_PHONENUM, regEntity.phoneNumber)
        sp.putString(REG_AVATAR, regEntity.avatar)
        sp.putBoolean(REG_ALERT_PUSH_ALLOWED, regEntity.alertPushAllowed)
        sp.putBoolean(REG_POST_PUSH_ALLOWED, regEntity.postPushAllowed)
        sp.putBoolean(REG_SUMMARY_PUSH_ALLOWED, regEntity.summaryPushAllowed)
        // A null birth date is written through the string helper, and getUserEntity then falls
        // back to its default of 0, which means no date.
        if (regEntity.birthDate != null) sp.putLong(REG_BIRTH_DATE, regEntity.birthDate.time) else sp.putString(REG_BIRTH_DATE, null)
        if (!fromServer) {
            sp.putString(REG_CONFIRMCODE, regEntity.confirmCode)
            sp.putIntOrRemove(REMAINING_FREE_VALUATIONS, regEntity.remainingFreeValuations)
            sp.putIntOrRemove(REMAINING_BONUS_VALUATIONS, regEntity.remainingBonusValuations)
            sp.putBoolean(GARAGE_VALUATION_ENABLED, regEntity.garageValuationEnabled)
        }
        // Emits what was actually persisted rather than regEntity, so with fromServer true the
        // emitted entity carries the kept local counters and confirm code.
        userSub.onNext(getUserEntity())
    }
    //endregion

    open fun logout() {
        // Clears every user key through a default entity, which also emits an empty user to
        // subscribers. It then resets the car id, step, Facebook flag, valuation-visited flag and
        // rating state; onboardingVisited and the SMS-permission flag are kept.
        Bugfender.d(TAG, "Logged out")
        Bugfender.setDeviceBoolean("user_logged_in", false)

        val emptyUserEntity = UserEntity()
        putUserEntity(emptyUserEntity, false)

        setLastVisitedCarId(null)
        registrationStep = 1
        facebookRegistration = false
        setValuationVisited(false)
        // Passing null leaves the getter to return its NOT_RATED default on the next read.
        appRatingStatus = null
        resetAppOpensSinceLastRating()
    }

    /**
     * Stored by name, so renaming a constant makes values already saved under the old name fail in
     * valueOf.
     */
    enum class AppRatingStatus {
        NOT_RATED, SHOULD_RATE, POSTPONED, RATED, DISABLED
    }

    companion object {
        /**
         * Tag for the Bugfender log lines, set to the fully qualified class name.
         */
        val TAG = SPInteractor::class.java.name

        /**
         * The key strings are what ties stored data to each field, so changing a string makes the
         * values saved under the old key unreadable.
         */
        const val REGISTRATION_STEP = "registration_step"
        const val FACEBOOK_REGISTRATION = "facebook_registration"
        const val ONBOARDING_VISITED = "onboarding_visited"
        const val VALUATION_VISITED = "valuation_visited"
        // USER ENTITY

        const val REG_USER_ID = "user_id"
        const val REG_NICK = "nick"
        const val REG_EMAIL = "email"
        const val REG_EULA_CONFIRMED = "eula_confirmed"
        const val REG_PRIVACY_POLICY_AGREED = "privacy_policy_agreed"
        const val REG_PRIVACY_POLICY_MARKETING_AGREEMENT = "privacy_policy_marketing_agreement"
        const val REG_ANONYMOUS = "anonymous"
        const val REG_NAME = "name"
        const val REG_SURNAME = "surname"
        const val REG_AGE = "age"
        const val REG_ZIPCODE = "zipcode"
        const val REG_GENDER = "gender"
        const val REG_AVATAR = "avatar"
        const val REG_PHONENUM = "phone_number"
        const val REG_CONFIRMCODE = "confirm_code"
        const val REG_REGISTERED = "registered"
        const val REG_BIRTH_DATE = "birth_date"
        /**
         * The stored key is push_allowed, which differs from the constant's name; it has to stay
         * as it is to keep reading existing values.
         */
        const val REG_ALERT_PUSH_ALLOWED = "push_allowed"
        const val REG_POST_PUSH_ALLOWED = "post_push_allowed"
        const val REG_SUMMARY_PUSH_ALLOWED = "summary_push_allowed"

        const val REMAINING_FREE_VALUATIONS = "remaining_free_valuations"
        const val REMAINING_BONUS_VALUATIONS = "remaining_bonus_valuations"
        const val GARAGE_VALUATION_ENABLED = "garage_valuation_enabled"
        // Static data
        const val REG_LAST_VISITED_CAR_ID = "last_visited_car_id"

        const val REG_ASKED_FOR_SMS_PERMISSION = "asked_for_sms_permission"

        // App rating
        const val APP_RATING_STATUS = "app_rating_status"
        /**
         * The counter is stored under the shorter key app_opens.
         */
        const val APP_OPENS_SINCE_LAST_RATING = "app_opens"
    }
}
