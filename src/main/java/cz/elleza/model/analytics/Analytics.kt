/*
 * Turns app actions into analytics events with fixed Czech names and forwards them to one
 * IAnalyticsTracker, which may be a CompositeTracker. The constructor initialises the tracker with
 * the Application, so every public call can rely on it being ready. Public methods build an event
 * name, an optional label and an optional property map, then pass them through trackEvent or
 * logScreen.
 */
package cz.elleza.model.analytics

import android.app.Activity
import android.app.Application

class Analytics(app: Application, private val tracker: IAnalyticsTracker) {

    /**
     * Must run before any tracking, because FATracker and GATracker keep lateinit clients that
     * only init assigns.
     */
    init {
        tracker.init(app)
    }

    /**
     * All alert buttons share one event prefix, with the button's text quoted at the end.
     */
    private fun trackAppAlertButton(buttonName: String) {
        trackEvent("Aplikační upozornění - tlačítko „$buttonName“")
    }

    private fun trackCebiaServiceInterest(serviceName: String) {
        trackEvent("Tlačítko „Mám zájem o $serviceName“")
    }

    private fun trackEvent(
        event: String,
        label: String? = null,
        properties: Map<String, Any?>? = null
    ) {
        tracker.logEvent(event, label, properties)
    }


    // --------- Screen Tracking ----------
    fun trackScreen(activity: Activity, screenName: ScreenName) {
        tracker.logScreen(activity, screenName)
    }

    // --------- App Alert Tracking ----------
    fun trackVINAppAlert() = trackAppAlertButton("Zadat VIN mého auta")
    fun trackSTKAppAlert() = trackAppAlertButton("Zadat alert na STK")
    fun trackUpdateTachoAppAlert() = trackAppAlertButton("Aktualizovat stav km")
    fun trackInsuranceAppAlert() = trackAppAlertButton("Vyplnit údaje o pojištění")
    fun trackHomeServiceAppAlert() = trackAppAlertButton("Uložit domovský servis")
    fun trackUserProfileAppAlert() = trackAppAlertButton("Doplnit údaje")

    // --------- Article Tracking ----------
    fun trackArticleView(id: Int, title: String?, url: String?) {
        trackEvent(
            "Zobrazení článku",
            "$id - $title",
            mapOf("ID" to id.toString(), "Title" to title, "URL" to url)
        )
    }

    // --------- Registration Tracking ----------
    fun trackAddCarByHand() = trackEvent("Registrovaný – klik na text „Zadat údaje o autu ručně“")
    /**
     * The step number is part of the event name, so each step produces a separate event rather
     * than a property.
     */
    fun trackRegistrationNext(step: Int) = trackEvent("Registrace - krok $step -  Tlačítko „Dále“")
    fun trackRegistrationBack(step: Int) = trackEvent("Registrace - krok $step -  Tlačítko „Zpět“")
    fun trackRegistrationStep(step: Int) = trackEvent("Registrace - krok $step")
    fun trackRegistrationBegin() = trackEvent("Tlačítko „Registrovat se“")
    fun trackRegistrationCancel() =
        trackEvent("Nepřihlášený - Tlačítko „Ano“ v okně „Chcete zrušit registraci? ….“")

    // --------- Service Interest Tracking ----------
    fun trackFlexInterest() = trackCebiaServiceInterest("FLEX")
    fun trackOcisInterest() = trackCebiaServiceInterest("OCIS")
    fun trackVintestInterest() = trackCebiaServiceInterest("VINTEST")
    fun trackProvinInterest() = trackCebiaServiceInterest("PROVIN")

    // --------- Other Tracking ----------
    fun trackValuation() = trackEvent("Tlačítko „Ocenit“")
    fun trackFindInsurance() = trackEvent("Tlačítko „Zjistit, kde mám pojistku“")
    fun trackAutotracerOrder() = trackEvent("Tlačítko „Objednat AUTOTRACER“")
    fun trackAutolexicon() = trackEvent("Odkaz Autolexicon.net")
}
