/*
 * Extension functions that restyle Buttons, TextViews, EditTexts, RadioButtons and input views in
 * place by setting fixed text size, typeface, colors, padding and backgrounds. Each call
 * overwrites whatever the view had for those properties, so calling one style after another leaves
 * the last one's values. styleInputField styles the hint and error child views of a TextInputField
 * through styleHintLabel and styleErrorText. styleInputFieldHighlighted runs styleInputField first
 * and then overrides part of it, so the order of those steps matters.
 */
package cz.elleza.screens.layout

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import cz.elleza.R
import cz.elleza.utils.boldTypeface
import cz.elleza.utils.colorWithAlpha
import cz.elleza.utils.regularTypeface
import cz.elleza.utils.resolveThemeDrawable
import cz.elleza.views.TextInputField

import cz.alrenex.extensions.android.colorOf

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor

/**
 * Full-height primary button with white regular text at 16sp and a minimum height of 44dp.
 */
fun Button.styleStandardButton() {
    backgroundResource = R.drawable.bg_button_primary
    textColor = Color.WHITE
    typeface = regularTypeface()
    textSize = 16f
    minHeight = dip(44)
    // Keeps the label in the casing it was given, because Button text is otherwise shown in
    // capitals under many themes.
    isAllCaps = false
    // Clearing stateListAnimator stops any theme-supplied animator, such as press elevation
    // changes, from running on top of the drawable background.
    stateListAnimator = null
}

fun TextInputEditText.styleInputText() {
    textSize = 16f
    typeface = regularTypeface()
    maxLines = 1
    textColor = colorOf(R.color.text_primary)
    inputType = InputType.TYPE_CLASS_TEXT
    // Only the bottom padding changes; the other three sides keep their current values.
    bottomPadding = dip(15)
}

fun TextInputLayout.styleInputLayout() {
    setHintTextAppearance(R.style.InputHintAppearance)
    setErrorTextAppearance(R.style.InputErrorAppearance)
}

/**
 * Sets the two background resource ids held by TextInputField and styles its hint and error child
 * views with the TextView helpers in this file.
 */
fun TextInputField.styleInputField() {
    errorBackgroundResId = R.drawable.bg_input_error
    defaultBackgroundResId = R.drawable.bg_input_default
    hintView.styleHintLabel()
    errorView.styleErrorText()
}

/**
 * Padding is 16dp on the sides and 14dp at top and bottom. singleLine defaults to true, so a
 * multi-line field must pass false.
 */
fun EditText.styleEditText(singleLine: Boolean = true) {
    setPadding(dip(16), dip(14), dip(16), dip(14))
    textSize = 15f
    typeface = regularTypeface()
    gravity = Gravity.CENTER_VERTICAL
    isSingleLine = singleLine
    // Text color comes from a selector resource rather than a single color, so it can change with
    // the view's state.
    setTextColor(ContextCompat.getColorStateList(context, R.drawable.selector_edit_text_color))
}

/**
 * Applies the same settings as styleEditText, repeated for TextInputEditText.
 */
fun TextInputEditText.styleTextInputEdit(singleLine: Boolean = true) {
    setPadding(dip(16), dip(14), dip(16), dip(14))
    textSize = 15f
    typeface = regularTypeface()
    gravity = Gravity.CENTER_VERTICAL
    isSingleLine = singleLine
    setTextColor(ContextCompat.getColorStateList(context, R.drawable.selector_edit_text_color))
}

fun TextView.styleErrorText() {
    textColor = colorOf(R.color.error)
    textSize = 12f
    // setPadding replaces all four sides, so any earlier padding on the view is lost.
    setPadding(dip(14), dip(2), dip(14), dip(2))
    typeface = regularTypeface()
}

fun TextView.styleSubtitleText() {
    textColor = colorWithAlpha(R.color.text_dark, 70)
    textSize = 16f
    typeface = regularTypeface()
}

fun TextView.styleBodyText() {
    textColor = colorOf(R.color.text_primary)
    textSize = 14f
    typeface = regularTypeface()
}

/**
 * A ColorStateList uses the first state set that matches, and the empty IntArray matches every
 * state, so the disabled entry must come before it or the disabled color would never be used.
 */
fun Button.styleTintedButton() {
    backgroundResource = R.drawable.bg_button_tinted
    // Disabled state first, white text for every other state
    setTextColor(
        ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), IntArray(0)),
            intArrayOf(colorOf(R.color.text_disabled), Color.WHITE)
        )
    )
    typeface = regularTypeface()
    textSize = 16f
    minHeight = dip(44)
    isAllCaps = false
    stateListAnimator = null
}

fun TextView.styleLargeTitle() {
    textColor = colorOf(R.color.text_primary)
    typeface = boldTypeface()
    textSize = 22f
}

fun TextView.styleHintLabel() {
    textColor = colorOf(R.color.text_hint)
    textSize = 14f
    typeface = regularTypeface()
    // Top and bottom padding are set to zero, not kept.
    setPadding(dip(14), 0, dip(14), 0)
}

/**
 * styleInputField must run first because the following lines override its default background and
 * hint color; reversing the order would undo the highlight. The error background is set to the
 * same id the base call uses.
 */
fun TextInputField.styleInputFieldHighlighted() {
    styleInputField()
    hintView.textColor = colorOf(R.color.text_primary)
    errorBackgroundResId = R.drawable.bg_input_error
    defaultBackgroundResId = R.drawable.bg_input_highlighted
}

fun TextView.styleCaptionText() {
    textColor = colorWithAlpha(R.color.text_primary, 40)
    textSize = 12f
    typeface = regularTypeface()
}

fun RadioButton.styleRadioButton() {
    setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.radio_button))
    padding = dip(5)
    textSize = 13f
    textColor = colorOf(R.color.text_primary)
    typeface = regularTypeface()
    // The background is the drawable the current theme supplies for selectableItemBackground, so
    // the look follows the theme.
    background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
}

/**
 * Unlike the other radio styles, this one sets no padding, so the view keeps its current padding.
 */
fun RadioButton.styleRadioButtonEnd() {
    setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.radio_button_end))
    textSize = 14f
    textColor = colorWithAlpha(R.color.text_dark, 87)
    typeface = regularTypeface()
    background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
    // Forcing right-to-left direction swaps start and end for this view, so both the radio
    // drawable and the START gravity resolve to the opposite side from a left-to-right layout.
    layoutDirection = View.LAYOUT_DIRECTION_RTL
}

fun RadioButton.styleRadioButtonAlt() {
    setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.radio_button_alt))
    padding = dip(5)
    textSize = 13f
    textColor = colorOf(R.color.text_hint)
    typeface = regularTypeface()
    background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
}

fun TextView.styleSectionHeader() {
    textColor = colorOf(R.color.text_primary)
    textSize = 12f
    typeface = regularTypeface()
    // isAllCaps only changes how the text is displayed; the stored text keeps its casing.
    isAllCaps = true
    setPadding(dip(16), dip(8), dip(16), dip(8))
    backgroundColor = colorOf(R.color.section_background)
}

fun Button.styleSmallButton() {
    // Compact button: 16dp by 5dp padding, 32dp minimum height and centered capital text.
    setPadding(dip(16), dip(5), dip(16), dip(5))
    backgroundResource = R.drawable.bg_button_small
    textColor = Color.WHITE
    typeface = regularTypeface()
    textSize = 13f
    minHeight = dip(32)
    isAllCaps = true
    gravity = Gravity.CENTER
    stateListAnimator = null
}

fun TextView.styleTitleText() {
    textColor = colorOf(R.color.text_dark)
    typeface = boldTypeface()
    textSize = 19f
}

fun TextView.styleDisabledText() {
    textColor = colorWithAlpha(R.color.text_dark, 50)
    textSize = 14f
    typeface = regularTypeface()
    background = context.resolveThemeDrawable(R.attr.selectableItemBackground)
}

fun TextView.styleOverlineText() {
    // Only the top padding is non-zero; the left, right and bottom padding are reset to zero.
    setPadding(0, dip(12), 0, dip(0))
    textColor = colorWithAlpha(R.color.text_primary, 80)
    isAllCaps = true
    textSize = 12f
    typeface = regularTypeface()
}

fun Button.styleGhostButton() {
    backgroundResource = R.drawable.bg_button_ghost
    textColor = colorWithAlpha(R.color.text_primary, 70)
    typeface = regularTypeface()
    textSize = 13f
    minHeight = dip(44)
    isAllCaps = false
    stateListAnimator = null
}

/**
 * No minHeight is set here, so unlike the other buttons its height follows its content and
 * background.
 */
fun Button.floatingMenuButtonStyle() {
    backgroundResource = R.drawable.bg_button_small
    textColor = Color.WHITE
    typeface = regularTypeface()
    textSize = 14f
    isAllCaps = false
    gravity = Gravity.CENTER_VERTICAL
    stateListAnimator = null
}
