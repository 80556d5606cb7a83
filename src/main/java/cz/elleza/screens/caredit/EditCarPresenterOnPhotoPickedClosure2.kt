/*
 * Receives a picked File and does nothing with it.
 */
package cz.elleza.screens.caredit

import java.io.File

internal object EditCarPresenterOnPhotoPickedClosure2 : (File) -> Unit {

    override operator fun invoke(file: File) { }

}
