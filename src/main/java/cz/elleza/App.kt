/*
 * Application entry point that builds the Dagger graph at startup, injects its own fields, and
 * then initializes third-party libraries and a foreground tracker. The order in onCreate matters:
 * injection must come before initScreenTracker, initAppCenter and the lifecycle callbacks, which
 * read the injected fields. The companion's appComponent must also be set before
 * getDocumentComponentForCar is called. Most init steps are open, so a subclass can replace them.
 */
package cz.elleza

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.bugfender.sdk.Bugfender
import com.google.android.gms.maps.MapsInitializer
import com.jakewharton.threetenabp.AndroidThreeTen
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes
import com.squareup.picasso.Picasso
import cz.elleza.di.AppComponent
import cz.elleza.di.AppModule
import cz.elleza.di.DaggerAppComponent
import cz.elleza.di.document.DocumentComponent
import cz.elleza.model.RemoteConfig
import cz.elleza.model.analytics.ScreenTracker
import cz.elleza.model.interactor.SPInteractor
import cz.elleza.screens.profile.ProfileActivity
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import javax.inject.Inject

open class App : MultiDexApplication() {

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var spInteractor: SPInteractor

    @Inject
    lateinit var remoteConfig: RemoteConfig

    companion object {
        lateinit var instance: App
        lateinit var appComponent: AppComponent
        private lateinit var documentComponent: DocumentComponent

        private var currentCarId: Int? = null
        /**
         * Keeps only one document component and rebuilds it whenever the car ID changes: requests
         * for 5, 5, 7, 5 build three components, since switching back to 5 rebuilds it.
         */
        fun getDocumentComponentForCar(carId: Int): DocumentComponent {
            if (currentCarId == null || currentCarId != carId) {
                currentCarId = carId
                documentComponent = appComponent.documentComponentBuilder()
                        .setDocumentId(carId)
                        .build()
            }
            return documentComponent
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
        injectDependencies()
        initNoop()
        initPicasso()
        initCalligraphy()
        initThreeTen()
        initScreenTracker()
        initBugfender()
        initAppCenter()
        registerActivityCallbacks()
        initMaps()
    }

    //region INIT

    open fun injectDependencies() {
        appComponent.injectApp(this)
    }

    open fun initNoop() {
    }

    /**
     * Picasso.setSingletonInstance throws if a singleton already exists, so this must run before
     * any other Picasso use.
     */
    open fun initPicasso() {
        val picasso = Picasso.Builder(this)
            .indicatorsEnabled(false)
            .build()
        Picasso.setSingletonInstance(picasso)
    }

    open fun initCalligraphy() {
        val viewPump = ViewPump.Companion
        // Registers a global ViewPump whose Calligraphy interceptor uses the font at the
        // rubik_regular_path resource as the default, read through the fontAttrId attribute.
        viewPump.init(viewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.rubik_regular_path))
                        .setFontAttrId(R.attr.fontAttrId)
                        .build()))
                .build())
    }

    open fun initThreeTen() {
        AndroidThreeTen.init(this)
    }

    open fun initScreenTracker() {
        screenTracker.init()
    }

    open fun initBugfender() {
        Bugfender.init(this, "YOUR_BUGFENDER_APP_KEY", false)
        Bugfender.enableCrashReporting()
        Bugfender.enableUIEventLogging(this)
    }

    open fun initAppCenter() {
        AppCenter.start(this, "YOUR_APPCENTER_APP_SECRET", Crashes::class.java)
        // Falls back to the text No user ID when the stored user has no ID.
        val userId = spInteractor.getUserEntity().id
        AppCenter.setUserId(userId?.toString() ?: "No user ID")
    }

    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts activities that have started but not yet stopped; moving between activities
            // never drops it to zero, because the next activity starts before the previous one
            // stops.
            var startedActivities = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                // Zero here means the app is returning to the foreground: opening A gives 1, A
                // launching B gives 2 and then 1 after A stops, leaving the app gives 0, and the
                // next start runs this block.
                if (startedActivities == 0) { // app has resumed
                    if (spInteractor.appRatingStatus == SPInteractor.AppRatingStatus.POSTPONED) {
                        // Each foreground return while rating is postponed increments the stored
                        // counter; with a delay of 3, the third such return switches the status to
                        // SHOULD_RATE.
                        if (spInteractor.incrementAppOpensSinceLastRating() >= remoteConfig.postponedAppRatingDelay) {
                            spInteractor.appRatingStatus = SPInteractor.AppRatingStatus.SHOULD_RATE
                        }
                    }
                    // Notified only when the profile screen is the activity starting on resume.
                    if (activity is ProfileActivity) {
                        activity.presenter.onAppResumed()
                    }
                }
                startedActivities++
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }

    open fun initMaps() {
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST, null)
    }

    //endregion
}
