/*
 * Wraps one car image with editable marked and primary flags and an id, passable as a parcel.
 */
package cz.elleza.model.entity

import android.os.Parcelable

import cz.elleza.model.FileUrlImage

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarEditableImage(
    val image: FileUrlImage,
    var marked: Boolean = false,
    var primary: Boolean = false,
    var id: Int = 0
) : Parcelable
