/*
 * Accepts a picked File and does nothing with it.
 */
package cz.elleza.screens.profileedit

import java.io.File
import kotlin.Unit

internal object ProfileEditPresenterOnPhotoPickedClosure2  : (File) -> Unit {
    override fun invoke(file: File) {
    }
}
