package cz.elleza.screens.tips.travelinfo

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.elleza.R
import cz.elleza.screens.layout.styleBodyText
import cz.elleza.screens.layout.styleHintLabel
import cz.elleza.screens.layout.styleLargeTitle
import cz.elleza.screens.layout.styleSectionHeader
import cz.elleza.screens.layout.styleSubtitleText
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.getColorFromRes
import cz.elleza.utils.getStringRes
import cz.elleza.utils.regularTypeface
import cz.elleza.views.TextViewField
import org.jetbrains.anko.UI
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CountryDetailLayout(val ctx: Context) {
    lateinit var txtDescription: TextView

    lateinit var imgFlag: ImageView
    lateinit var txtCountryName: TextView
    lateinit var layoutSOS: LinearLayout
    lateinit var layoutHighway: LinearLayout
    lateinit var layoutCountrySide: LinearLayout
    lateinit var layoutCity: LinearLayout
    lateinit var layoutAlcohol: LinearLayout

    lateinit var txtDaylights: TextViewField
    lateinit var txtWinterTires: TextViewField
    lateinit var txtEquipVest: TextViewField
    lateinit var txtEquipTriangle: TextViewField
    lateinit var txtEquipFirstaid: TextViewField
    lateinit var txtEquipExtinguisher: TextViewField

    fun createView(): View =
        ctx.UI {
            scrollView {
                isFillViewport = true
                backgroundColor = getColorFromRes(R.color.screen_background)

                verticalLayout {
                    txtDescription = textView {
                        textColor = colorWithAlpha(R.color.text_primary, 30)
                        textSize = 13f
                        gravity = Gravity.CENTER
                        typeface = regularTypeface()
                        setPadding(
                            dimen(R.dimen.content_padding),
                            dimen(R.dimen.content_padding),
                            dimen(R.dimen.content_padding),
                            0
                        )
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    // Flag + country name
                    linearLayout {
                        setPadding(dimen(R.dimen.content_padding), 0, dimen(R.dimen.content_padding), 0)

                        imgFlag = imageView {
                        }.lparams {
                            width = dip(60)
                            height = dip(60)
                        }

                        txtCountryName = textView {
                            styleLargeTitle()
                        }.lparams {
                            leftMargin = dip(12)
                            width = wrapContent
                            height = wrapContent
                            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        }
                    }.lparams {
                        width = matchParent
                        height = dip(60)
                        bottomMargin = dip(32)
                    }

                    // SOS section
                    textView {
                        styleSectionHeader()
                        text = getStringRes(R.string.travel_info_sos)
                    }.lparams {
                        width = matchParent
                    }

                    layoutSOS = verticalLayout {
                    }

                    // Highway, countryside and city rows
                    textView {
                        styleSectionHeader()
                        text = getStringRes(R.string.travel_info_roads)
                    }.lparams {
                        width = matchParent
                    }

                    addRow(R.string.travel_info_highway, R.drawable.ic_highway)

                    layoutHighway = verticalLayout {
                        setPadding(
                            dimen(R.dimen.content_padding),
                            0,
                            dimen(R.dimen.content_padding),
                            dimen(R.dimen.content_padding)
                        )
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    addRow(R.string.travel_info_countryside, R.drawable.ic_countryside)

                    layoutCountrySide = verticalLayout {
                        setPadding(
                            dimen(R.dimen.content_padding),
                            0,
                            dimen(R.dimen.content_padding),
                            dimen(R.dimen.content_padding)
                        )
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    addRow(R.string.travel_info_city, R.drawable.ic_city)

                    layoutCity = verticalLayout {
                        setPadding(
                            dimen(R.dimen.content_padding),
                            0,
                            dimen(R.dimen.content_padding),
                            dimen(R.dimen.content_padding)
                        )
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    // Alcohol section
                    textView {
                        styleSectionHeader()
                        text = getStringRes(R.string.travel_info_alcohol)
                    }.lparams {
                        width = matchParent
                        topMargin = dip(16)
                    }

                    layoutAlcohol = verticalLayout {
                        padding = dimen(R.dimen.content_padding)
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                    }

                    // Equipment section
                    textView {
                        styleSectionHeader()
                        text = getStringRes(R.string.travel_info_equipment)
                    }.lparams {
                        width = matchParent
                        topMargin = dip(16)
                    }

                    txtDaylights = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_daylights)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }

                    txtWinterTires = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_winter_tires)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }

                    txtEquipVest = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_vest)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }

                    txtEquipTriangle = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_triangle)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }

                    txtEquipFirstaid = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_first_aid)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }

                    txtEquipExtinguisher = ankoView({ TextViewField(it) }, theme = 0) {
                        title = getStringRes(R.string.travel_info_extinguisher)
                        valueView.textColor = getColorFromRes(R.color.text_secondary)
                    }
                }
            }
        }.view

    // Row with an icon and a title label
    fun _LinearLayout.addRow(titleRes: Int, iconRes: Int): LinearLayout =
        linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(60))
            setPadding(dimen(R.dimen.content_padding), 0, dimen(R.dimen.content_padding), 0)

            // Icon
            imageView {
                imageResource = iconRes
            }.lparams {
                gravity = Gravity.CENTER_VERTICAL
                width = wrapContent
                height = wrapContent
            }

            textView {
                styleHintLabel()
                text = getStringRes(titleRes)
            }.lparams {
                leftMargin = dip(12)
                width = wrapContent
                height = wrapContent
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
        }

    companion object {
        fun createKeyValueRow(manager: ViewManager, key: String, value: String) = manager.createKeyValueRow(key, value)

        fun ViewManager.createKeyValueRow(key: String, value: String): LinearLayout =
            linearLayout {
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

                textView {
                    styleSubtitleText()
                    textColor = getColorFromRes(R.color.text_secondary)
                    gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    text = key
                }.lparams {
                    width = 0
                    height = wrapContent
                    weight = 2f
                }

                textView {
                    text = value
                    styleBodyText()
                    textColor = colorWithAlpha(R.color.text_primary, 50)
                    gravity = Gravity.CENTER_VERTICAL
                }.lparams {
                    leftMargin = dip(16)
                    width = 0
                    height = wrapContent
                    weight = 5f
                }
            }
    }
}
