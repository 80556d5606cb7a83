/*
 * Reports which screen the user sees to analytics by watching lifecycles. init registers the
 * tracker on the Application. Each FragmentActivity created after that gets it registered on its
 * support FragmentManager, child fragments included. Every resumed fragment whose exact class is
 * in fragmentScreens then triggers analytics.trackScreen with its ScreenName, and every fragment
 * lifecycle event is also written to the UI log through Bug.logUi. Activities created before init
 * runs are never hooked, so init has to be called before the first activity is created.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cz.elleza.screens.alerts.CarAlertsFragment
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.cebiaservices.CebiaServicesFragment
import cz.elleza.screens.dashboard.DashboardFragment
import cz.elleza.screens.dashboard.todos.TodoHistoryFragment
import cz.elleza.screens.equipment.EquipmentFragment
import cz.elleza.screens.essoxservices.EssoxServicesFragment
import cz.elleza.screens.homeservice.ServicesListFragment
import cz.elleza.screens.insurance.CarInsuranceFragment
import cz.elleza.screens.insurance.InsuranceContactFragment
import cz.elleza.screens.insuranceedit.InsuranceEditFragment
import cz.elleza.screens.profile.MyProfileFragment
import cz.elleza.screens.profileedit.ProfileEditFragment
import cz.elleza.screens.tachoupdate.TachoUpdateFragment
import cz.elleza.screens.techdetail.TechDetailFragment
import cz.elleza.screens.tips.TipsListFragment
import cz.elleza.screens.tips.techsupport.TechSupportFragment
import cz.elleza.screens.tips.travelinfo.CountriesFragment
import cz.elleza.screens.valuation.MyCarValuationFragment
import cz.elleza.screens.valuation.OtherCarValuationFragment
import cz.elleza.screens.valuation.OtherCarValuationStartFragment
import cz.elleza.screens.valuation.advertdetail.AdvertDetailFragment
import cz.elleza.utils.Bug

/**
 * Třída je zodpovědná za trackování všech obrazovek v aplikaci
 */
class ScreenTracker(val analytics: Analytics,
                    val app: Application) :
        FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    /**
     * Mapování class Fragmentu a ScreenName v analytics.
     * Tuto mapu je třeba udržovat co nejvíc aktuální
     */
    private val fragmentScreens = mapOf(
            DashboardFragment::class.java to ScreenName.PALUBKA,
            TodoHistoryFragment::class.java to ScreenName.PALUBKA_HISTORIE_UKOLU,

            MyProfileFragment::class.java to ScreenName.GARAZ_HOMEPAGE,
            ProfileEditFragment::class.java to ScreenName.GARAZ_PROFIL_UZIVATEL,
            CardetailFragment::class.java to ScreenName.GARAZ_DETAIL_AUTA,
            EditCarFragment::class.java to ScreenName.GARAZ_EDITACE_AUTA,
            TachoUpdateFragment::class.java to ScreenName.GARAZ_STAV_KM,
            MyCarValuationFragment::class.java to ScreenName.GARAZ_AKTUALNI_CENA,

            TechDetailFragment::class.java to ScreenName.GARAZ_TECHNICKE_UDAJE,
            EquipmentFragment::class.java to ScreenName.GARAZ_VYBAVA,
            CebiaServicesFragment::class.java to ScreenName.GARAZ_SLUZBY_CEBIA,
            CarInsuranceFragment::class.java to ScreenName.GARAZ_POJISTENI,
            InsuranceEditFragment::class.java to ScreenName.GARAZ_POJISTENI_EDITACE,
            InsuranceContactFragment::class.java to ScreenName.GARAZ_POJISTENI_KONTAKTY,
            TechSupportFragment::class.java to ScreenName.GARAZ_TECH_PODPORA,
            ServicesListFragment::class.java to ScreenName.GARAZ_DOMOVSKY_SERVIS,

            TipsListFragment::class.java to ScreenName.TIPY,
            CountriesFragment::class.java to ScreenName.TIPY_ZAHRANICI,

            OtherCarValuationStartFragment::class.java to ScreenName.OCENIT,
            OtherCarValuationFragment::class.java to ScreenName.OCENENI_AUTA,
            AdvertDetailFragment::class.java to ScreenName.OCENENI_DETAIL_INZERATU,

            CarAlertsFragment::class.java to ScreenName.ALERTY,

            EssoxServicesFragment::class.java to ScreenName.SLUZBY_ESSOX
    )

    /**
     * register for Activity lifecycle callbacks
     */
    fun init() {
        // Application keeps these callbacks in a list, so calling init twice would deliver each
        // event twice and track every screen twice.
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * na každé FragmentActivity zaregistruju lifecycle callbacky fragmentů (i vnořených).
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Plain Activity subclasses have no support FragmentManager, so their fragments are not
        // tracked at all.
        if (activity is FragmentActivity) {
            // The true flag makes the callbacks recursive, so fragments in child FragmentManagers
            // are reported too, and a mapped parent and a mapped child resumed together produce
            // two trackScreen calls. A recreated activity gets a new manager, so registering again
            // here does not duplicate events.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // The lookup uses the exact runtime class, so a subclass of a mapped fragment finds no
        // entry and is skipped. Tracking fires on every resume: coming back to DashboardFragment
        // from the back stack or from another app reports PALUBKA again. The activity!! relies on
        // the fragment still being attached, which holds while it is resumed.
        fragmentScreens.get(f::class.java)?.let { name ->
            analytics.trackScreen(f.activity!!, name)
        }
        // This is logged for every fragment, mapped or not, so the log shows which fragments lack
        // a screen name.
        Bug.logUi("ScreenTracker", "onFragmentResumed: " + f::class.java.name)
    }

    /**
     * The remaining fragment callbacks only log, which gives the full create, start, resume,
     * pause, stop and destroy sequence around each tracked resume.
     */
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        Bug.logUi("ScreenTracker", "onFragmentCreated: " + f::class.java.name)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Bug.logUi("ScreenTracker", "onFragmentDestroyed: " + f::class.java.name)
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        Bug.logUi("ScreenTracker", "onFragmentPaused: " + f::class.java.name)
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        Bug.logUi("ScreenTracker", "onFragmentStarted: " + f::class.java.name)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        Bug.logUi("ScreenTracker", "onFragmentStopped: " + f::class.java.name)
    }

    /**
     * Activity callbacks other than onActivityCreated are empty and exist only because the
     * interface requires them.
     */
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
