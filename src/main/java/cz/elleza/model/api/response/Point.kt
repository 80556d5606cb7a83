/*
 * A Parcelable latitude and longitude pair, both 0.0 by default, that can give its distance to
 * another point in kilometres.
 */
package cz.elleza.model.api.response

import android.os.Parcel
import android.os.Parcelable

data class Point(
        val lat: Double = 0.0,
        val lng: Double = 0.0) : Parcelable {

    /**
     * Delegates to the distanceKm function in cz.elleza.utils.
     */
    fun distanceKm(other: Point): Double = cz.elleza.utils.distanceKm(this, other)

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            // Reads lat and then lng, the order in which writeToParcel writes them.
            return Point(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }
}
