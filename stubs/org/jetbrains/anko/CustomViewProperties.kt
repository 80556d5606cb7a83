// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the padding shorthands of a
// view. Each sets only its own sides and can only be written.
package org.jetbrains.anko

import android.view.View
import org.jetbrains.anko.internals.AnkoInternals

var View.padding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, value, value, value)

var View.horizontalPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

/**
 * In Anko, leftPadding, topPadding, rightPadding and bottomPadding read back the view's padding.
 * In this stub, reading any of these four fails at compile time.
 */
var View.leftPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    @Deprecated(AnkoInternals.NO_GETTER, level = DeprecationLevel.ERROR) get() = AnkoInternals.noGetter()
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)
