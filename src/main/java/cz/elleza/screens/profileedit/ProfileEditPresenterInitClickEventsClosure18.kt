/*
 * Receives an Optional string from the optional library and ignores it, acting as a no-op handler.
 */
package cz.elleza.screens.profileedit

import com.hadisatrio.optional.Optional
import kotlin.Unit

internal object ProfileEditPresenterInitClickEventsClosure18 : (Optional<String>) -> Unit {
    override fun invoke(it: Optional<String>) {
    }
}
