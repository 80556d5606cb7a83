/*
 * Renders one country's travel rules into a layout built in code and shown by this fragment.
 * onCreate builds the layout object and a link-click handler, and onCreateView returns that
 * layout's view, so both run before the presenter calls showCountryDetail. showCountryDetail sets
 * the title, the HTML description, the flag and the equipment fields, and fills the SOS, road and
 * alcohol sections through the fill helpers. Each helper empties its container before adding rows,
 * so a repeated call replaces the rows instead of adding duplicates.
 */
package cz.elleza.screens.tips.travelinfo

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import cz.elleza.R
import cz.elleza.model.entity.CountryInfo
import cz.elleza.model.entity.RoadType
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.callNumber
import cz.elleza.utils.formatSpacedNumber
import cz.elleza.utils.getAnkoContext
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.isNullOrEmpty
import cz.elleza.utils.loadAssetImage
import cz.elleza.utils.openLink
import cz.elleza.utils.TextViewClickMovement
import cz.elleza.views.TextViewField

import kotlin.Pair

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.alert
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk21.coroutines.onClick

/**
 * Nucleus uses this annotation to create and attach CountryDetailPresenter, which drives
 * showCountryDetail through ICountryDetailView.
 */
@RequiresPresenter(CountryDetailPresenter::class)
class CountryDetailFragment : BaseNucleusFragment<CountryDetailPresenter>(), ICountryDetailView {

    companion object {
        /**
         * JvmField exposes TAG to Java callers as a plain static field, with no getter on the
         * companion.
         */
        @JvmField
        val TAG = CountryDetailFragment::class.java.name
    }

    /**
     * Assigned in onCreate and needed by onCreateView and every fill method, so none of them may
     * run before onCreate.
     */
    lateinit var layout: CountryDetailLayout
    lateinit var textViewClickMovement: TextViewClickMovement

    /**
     * Builds three key-value rows, for beginner, experienced and professional drivers, each split
     * by parseLimit into the value and a title that may carry a note.
     */
    fun fillAlcoholLimits(countryInfo: CountryInfo){
        val alcoholLimitBeginner = parseLimit(countryInfo.alcoholLimitBeginner, getString(R.string.screen_country_detail_caption_alcohol_beginner))
        val alcoholLimitExperienced = parseLimit(countryInfo.alcoholLimitExperienced, getString(R.string.screen_country_detail_caption_alcohol_experienced))
        val alcoholLimitProfessional = parseLimit(countryInfo.alcoholLimitProfessional, getString(R.string.screen_country_detail_caption_alcohol_professional))

        layout.layoutAlcohol.apply {
            // Clears old rows so that showing the detail again does not stack a second set of
            // three rows.
            removeAllViews()
            addView(CountryDetailLayout.createKeyValueRow(layout.layoutAlcohol.getAnkoContext(), alcoholLimitBeginner.first, alcoholLimitBeginner.second))
            addView(CountryDetailLayout.createKeyValueRow(layout.layoutAlcohol.getAnkoContext(), alcoholLimitExperienced.first, alcoholLimitExperienced.second))
            addView(CountryDetailLayout.createKeyValueRow(layout.layoutAlcohol.getAnkoContext(), alcoholLimitProfessional.first, alcoholLimitProfessional.second))
        }
    }

    /**
     * Puts one key-value row per pair into the given road section, after clearing it; an empty
     * list leaves the section empty.
     */
    fun fillRoadItems(view: LinearLayout, items: List<Pair<String, String>>) {
        view.removeAllViews()
        items.forEach { roadItem ->
            view.addView(CountryDetailLayout.createKeyValueRow(view.getAnkoContext(), roadItem.first, roadItem.second))
        }
    }

    /**
     * Each SOS pair holds a title and a comma-separated list of phone numbers, shown formatted
     * with one number per line.
     */
    fun fillSOSItems(countryInfo: CountryInfo) {
        countryInfo.getSOSItems().let { sosItems ->
            layout.layoutSOS.apply {
                removeAllViews()
                sosItems.forEach { sosItem ->
                    val ankoContext = getAnkoContext()
                    addView(ankoContext.ankoView({ TextViewField(it) }, 0) {
                        title = sosItem.first
                        val phoneNumbers = sosItem.second.split(",")
                        // formatted keeps the same order as phoneNumbers, so a dialog position
                        // indexes both lists alike.
                        val formattedPhoneNumbers = phoneNumbers.map { it.formatSpacedNumber().trim() }
                        value = formattedPhoneNumbers.joinToString("\n")
                        valueView.textColor = getColorFromRes(R.color.sos_phone_number)

                        onClick {
                            when {
                                // With a single number the tap dials it at once; for "150,155" a
                                // dialog lists both formatted numbers, and picking the second
                                // dials phoneNumbers[1].
                                phoneNumbers.size == 1 -> callNumber(sosItem.second)
                                else -> {
                                    ankoContext.ctx.alert {
                                        this.title = sosItem.first
                                        items(formattedPhoneNumbers) { _, position ->
                                            callNumber(phoneNumbers[position])
                                        }
                                    }.show()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    // Splits a "value - note" limit into the value and the title extended by the note
    fun parseLimit(limitValue: String, title: String): Pair<String, String> {
        // Only the first hyphen splits the value: "0.5 - novice" with the title "Beginner" gives
        // Pair("0.5", "Beginner,novice"), while "0.0" gives Pair("0.0", "Beginner").
        return when(limitValue.contains("-")) {
            true -> {
                val minusIndex = limitValue.indexOf("-")
                val left = limitValue.substring(0, minusIndex).trim()
                val right = "$title,${limitValue.substring(minusIndex + 1).trim()}"
                Pair(left, right)
            }
            false -> Pair(limitValue, title)
        }
    }

    /**
     * Fills every section of the screen from the country entity; the description is HTML text
     * given apart from the entity.
     */
    override fun showCountryDetail(countryInfo: CountryInfo, description: String, moreInfoUrl: String) {
        countryInfo.let { info ->
            setTitle(info.name)

            layout.txtDescription.run {
                linksClickable = true
                movementMethod = textViewClickMovement
                // Links in the HTML react only because the movement method set above routes clicks
                // to openLink.
                text = Html.fromHtml(description)
            }

            layout.txtCountryName.text = info.name
            layout.imgFlag.loadAssetImage(info.imgUrl)
            fillSOSItems(info)
            fillRoadItems(layout.layoutHighway, info.getRoadItems(RoadType.HIGHWAY))
            fillRoadItems(layout.layoutCountrySide, info.getRoadItems(RoadType.COUNTRYSIDE))
            fillRoadItems(layout.layoutCity, info.getRoadItems(RoadType.CITY))
            fillAlcoholLimits(info)

            // The value is followed by each extra info line after a newline: "Yes" with ["Outside
            // towns"] gives "Yes\nOutside towns", and null or empty extra info adds nothing.
            layout.txtDaylights.value = (info.daytimeLights.value + info.daytimeLights.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
            layout.txtWinterTires.value = (info.winterTires.value + info.winterTires.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
            layout.txtEquipVest.value = (info.equipment.vest.value + info.equipment.vest.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
            layout.txtEquipTriangle.value = (info.equipment.triangle.value + info.equipment.triangle.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
            layout.txtEquipFirstaid.value = (info.equipment.firstAid.value + info.equipment.firstAid.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
            layout.txtEquipExtinguisher.value = (info.equipment.extinguisher.value + info.equipment.extinguisher.addInfo.let { if (it.isNullOrEmpty()) "" else "\n${it?.joinToString("\n")}" })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if the fragment is not attached; by the time onCreate runs, the
        // fragment is attached.
        layout = CountryDetailLayout(context!!)
        // Link clicks in the description open the link, and clicks on plain text do nothing.
        textViewClickMovement = TextViewClickMovement(object: TextViewClickMovement.OnTextViewClickMovementListener {
            override fun onLinkClick(linkText: String, linkType: TextViewClickMovement.LinkType) {
                openLink(linkText)
            }

            override fun onTextClick(text: String) {
            }
        }, context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view from super is discarded; the screen shows only the view built by
        // layout.createView().
        super.onCreateView(inflater, container, savedInstanceState)

        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        // Shows the up arrow in the action bar for this detail screen.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

}
