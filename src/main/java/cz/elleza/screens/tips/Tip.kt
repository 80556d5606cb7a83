/*
 * One row of the tips list: an id, the title text and an icon drawable resource.
 */
package cz.elleza.screens.tips

data class Tip(
        val id: Int,
        val title: String,
        val iconResId: Int
)
