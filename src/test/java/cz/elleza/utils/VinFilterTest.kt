/*
 * Checks that VinFilter, set as an EditText's only input filter, also rewrites text placed by
 * setText.
 */
package cz.elleza.utils

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VinFilterTest {

    @Test
    fun typedVinIsUpperCasedWithLettersThatLookLikeDigitsReplaced() {
        val edit = EditText(RuntimeEnvironment.getApplication())
        edit.filters = arrayOf(VinFilter)
        edit.setText("tmbjj7ne-oqi")
        assertEquals("TMBJJ7NE001", edit.text.toString())
    }
}
