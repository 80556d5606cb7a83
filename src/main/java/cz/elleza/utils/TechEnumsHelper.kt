/*
 * Converts drive-type and transmission string resource IDs into stored keys and back. Unknown
 * resource IDs become "rear" or "semi-automatic", while unknown keys become the 4x4 or
 * semi-automatic resource, so the drive defaults differ by direction.
 */
package cz.elleza.utils

import cz.elleza.R

object TechEnumsHelper {

    // Map drive type values between string resources and their keys
    fun driveResToKey(resId: Int) : String {
        return when(resId) {
            R.string.driveOption4x4 -> "4x4"
            R.string.driveOptionForwd -> "front"
            else -> "rear"
        }
    }

    fun keyToDriveRes(key: String) : Int {
        return when(key) {
            "4x4" -> R.string.driveOption4x4
            "front" -> R.string.driveOptionForwd
            "rear" -> R.string.driveOptionRwd
            else -> R.string.driveOption4x4
        }
    }

    /**
     * Any ID other than automatic or manual, including the semi-automatic resource itself, yields
     * "semi-automatic".
     */
    fun transmissionResToKey(resId: Int) : String {
        return when (resId) {
            R.string.transmissionAutomatic -> "automatic"
            R.string.transmissionManual -> "manual"
            else -> "semi-automatic"
        }
    }

    fun keyToTransmissionRes(key: String) : Int {
        return when (key) {
            "automatic" -> R.string.transmissionAutomatic
            "manual" -> R.string.transmissionManual
            "semi-automatic" -> R.string.transmissionSemiAutomatic
            else -> R.string.transmissionSemiAutomatic
        }
    }
}
