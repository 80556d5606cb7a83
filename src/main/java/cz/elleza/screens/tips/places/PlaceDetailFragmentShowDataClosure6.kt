/*
 * Suspending callback, taking a coroutine scope and a view it ignores, that has the given fragment
 * show the stored text.
 */
package cz.elleza.screens.tips.places

import android.view.View
import cz.elleza.utils.showText
import kotlinx.coroutines.CoroutineScope

internal class PlaceDetailFragmentShowDataClosure6(
    private val text: String?,
    private val fragment: PlaceDetailFragment
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, it: View) {
        try {
            // Only act when there is a non-empty text to pass on
            if (!text.isNullOrEmpty()) {
                fragment.showText(label = text)
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed rather than passed to the caller.
            e.printStackTrace()
        }
    }
}
