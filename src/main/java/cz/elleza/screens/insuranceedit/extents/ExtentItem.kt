/*
 * Holds one extent's display name and its mutable checked state.
 */
package cz.elleza.screens.insuranceedit.extents

data class ExtentItem(
        val name: String,
        var selected: Boolean
)
