/*
 * Lists the string resource IDs of tip categories and resolves a category ID to its content. A
 * caller takes IDs from one of the list functions and passes a chosen ID with an AssetsInteractor
 * to loadTipContent, which returns either HTML text read from an asset path or a web address.
 */
package cz.elleza.utils

import cz.elleza.R
import cz.elleza.model.interactor.AssetsInteractor

object TipsHelper {

    /**
     * Builds a new mutable list on each call, in fixed order; carGuideCatLexicon is absent here
     * although loadTipContent resolves it.
     */
    fun carGuideTipIds() : ArrayList<Int> {
        return arrayListOf(R.string.carGuideCatPoints, R.string.carGuideCatKmCheck, R.string.carGuideCatYearCheck,
                R.string.carGuideCatOilCheck, R.string.carGuideCatAdditives, R.string.carGuideCatBrakes,
                R.string.carGuideCatWhitePages, R.string.carGuideCatAirCon, R.string.carGuideCatBattery)
    }

    fun accidentGuideTipIds() : ArrayList<Int> {
        return arrayListOf(R.string.accidentCategorySosReport, R.string.accidentCategoryLifeSaving, R.string.accidentCategoryPoliceCall,
                R.string.accidentCategoryRecord, R.string.accidentCategoryStepByStep)
    }

    /**
     * These IDs resolve in loadTipContent to web addresses, so for them the result is a URL rather
     * than page content.
     */
    fun webTipIds() : ArrayList<Int> {
        return arrayListOf(R.string.carolinaCategoryContact, R.string.carolinaCategoryCarolina, R.string.carolinaCategoryMap)
    }

    /**
     * The interactor is read only for a matched asset ID, so each call does at most one read, and
     * an unmatched ID returns an empty string without touching it. Example:
     * R.string.carGuideCatWhitePages loads car_guide/guide_category_tires.html.
     */
    fun loadTipContent(tipResId: Int, interactor: AssetsInteractor): String {
        return when (tipResId) {
            R.string.accidentCategorySosReport -> interactor.loadString("accident_guide/sos_contacts.html")
            R.string.accidentCategoryLifeSaving -> interactor.loadString("accident_guide/lifesaving.html")
            R.string.accidentCategoryPoliceCall -> interactor.loadString("accident_guide/police_call.html")
            R.string.accidentCategoryRecord -> interactor.loadString("accident_guide/record.html")
            R.string.accidentCategoryStepByStep -> interactor.loadString("accident_guide/stepbystep.html")
            R.string.carolinaCategoryContact -> "https://www.autoguide.example/#kontakt"
            R.string.carolinaCategoryCarolina -> "https://www.autoguide.example/#about"
            R.string.carolinaCategoryMap -> "https://www.autoguide.example/#mapa"
            R.string.drive_in_europe_title -> interactor.loadString("travel_guide/drive_in_europe.html")
            R.string.carGuideCatLexicon -> interactor.loadString("car_guide/guide_category_lexicon.html")
            R.string.carGuideCatPoints -> interactor.loadString("car_guide/guide_category_points.html")
            R.string.carGuideCatKmCheck -> interactor.loadString("car_guide/guide_category_kmcheck.html")
            R.string.carGuideCatYearCheck -> interactor.loadString("car_guide/guide_category_yearcheck.html")
            R.string.carGuideCatOilCheck -> interactor.loadString("car_guide/guide_category_oilcheck.html")
            R.string.carGuideCatAdditives -> interactor.loadString("car_guide/guide_category_additives.html")
            R.string.carGuideCatBrakes -> interactor.loadString("car_guide/guide_category_brakes.html")
            R.string.carGuideCatWhitePages -> interactor.loadString("car_guide/guide_category_tires.html")
            R.string.carGuideCatAirCon -> interactor.loadString("car_guide/guide_category_aircon.html")
            R.string.carGuideCatBattery -> interactor.loadString("car_guide/guide_category_battery.html")
            else -> ""
        }
    }

    /**
     * Reverses loadTipContent for two accident assets only; any other path falls back to the
     * life-saving tip, so "accident_guide/record.html" maps to accidentCategoryLifeSaving.
     */
    fun assetToTipRes(asset: String) : Int {
        return when (asset) {
            "accident_guide/police_call.html" -> R.string.accidentCategoryPoliceCall
            "accident_guide/lifesaving.html" -> R.string.accidentCategoryLifeSaving
            else -> R.string.accidentCategoryLifeSaving
        }
    }
}
