/*
 * Wraps a place result as a map cluster item. Its position is latLng, its title is name, and its
 * snippet is the place's vicinity.
 */
package cz.elleza.model.entity

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import cz.elleza.model.api.response.PlaceResult

data class MapCluster(
    val name: String?,
    val latLng: LatLng,
    val entity: PlaceResult
) : ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = name

    override fun getSnippet(): String? = entity.vicinity
}
