/*
 * Adds a SelectableItemView to this ViewGroup through Anko's ankoView with theme 0, setting its
 * title to o(textRes).
 */
@file:JvmName("SelectableItemViewKt")

package cz.elleza.views

import android.view.ViewGroup

import cz.alrenex.extensions.android.o

import org.jetbrains.anko.custom.ankoView

inline fun ViewGroup.addSelectableItemView(textRes: Int): SelectableItemView {
    return ankoView({ SelectableItemView(it) }, theme = 0) {
        titleText = o(textRes)
    }
}
