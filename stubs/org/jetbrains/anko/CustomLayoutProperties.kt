// Stand-in for Anko (org.jetbrains.anko), which no registry serves: layout-parameter sizes and the
// margin shorthands. The margins can only be written.
package org.jetbrains.anko

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

var ViewGroup.MarginLayoutParams.margin: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) {
        topMargin = value
        bottomMargin = value
    }
