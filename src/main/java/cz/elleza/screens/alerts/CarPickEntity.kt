/*
 * Parcelable pick-list row: car id, display name and selection flag.
 */
package cz.elleza.screens.alerts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize data class CarPickEntity(val id: Int?, val name: String?, val selected: Boolean = false) : Parcelable
