/*
 * Adds a SelectableItemView to this ViewGroup through Anko's ankoView with theme 0, setting its
 * title to string(textRes).
 */
@file:JvmName("SelectableItemViewKt")

package cz.elleza.views

import android.view.ViewGroup

import cz.alrenex.extensions.android.string

import org.jetbrains.anko.custom.ankoView

inline fun ViewGroup.createSelectableItem(textRes: Int): SelectableItemView {
    return ankoView({ SelectableItemView(it) }, theme = 0) {
        titleText = string(textRes)
    }
}
