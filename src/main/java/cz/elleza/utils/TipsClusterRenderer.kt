/*
 * Draws MapCluster items on a Google Map through the maps-utils cluster manager. A group of five
 * or fewer items is drawn as separate markers, and each separate marker gets an icon chosen by the
 * mode string given at construction.
 */
package cz.elleza.utils

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import cz.elleza.R
import cz.elleza.model.entity.MapCluster

class TipsClusterRenderer(private val ctx: Context, private val mode: String, map: GoogleMap, clusterManager: ClusterManager<MapCluster>) : DefaultClusterRenderer<MapCluster>(ctx, map, clusterManager)  {

    override fun shouldRenderAsCluster(cluster: Cluster<MapCluster>): Boolean {
        // Render as a cluster only when it holds more than 5 items
        return cluster.size > 5
    }

    override fun onBeforeClusterItemRendered(item: MapCluster, markerOptions: MarkerOptions) {
        // Only "car_repair" and "gas_station" set an icon; any other mode keeps the default
        // marker. The 0.5, 0.5 anchor centres the icon on the item's position instead of pinning
        // it by its bottom edge.
        when (mode) {
            "car_repair" -> {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.carRepairIcon)).anchor(0.5f, 0.5f)
            }
            "gas_station" -> {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.gasStationIcon)).anchor(0.5f, 0.5f)
            }
        }
    }
}
