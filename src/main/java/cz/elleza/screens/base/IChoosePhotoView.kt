/*
 * Lets a view open a photo picker, with cropping on by default.
 */
package cz.elleza.screens.base

interface IChoosePhotoView {

    fun displayChoosePhotoDialog(fileName: String?, withCrop : Boolean = true)
}
