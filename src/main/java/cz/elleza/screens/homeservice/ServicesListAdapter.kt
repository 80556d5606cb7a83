/*
 * Binds a list of places to rows showing name, vicinity and distance from the user's current
 * position. Changing currentPosition redraws every row, so the distances follow the new position.
 */
package cz.elleza.screens.homeservice

import android.view.ViewGroup

import cz.elleza.model.api.response.PlaceResult
import cz.elleza.model.api.response.Point
import cz.elleza.utils.distanceKm
import cz.elleza.utils.formatOneDecimalOrRounded
import cz.elleza.views.listpick.ListPickAdapter

class ServicesListAdapter(currentPosition: Point?) : ListPickAdapter<PlaceResult>() {

    /**
     * Setting a new position, including null, refreshes all rows; a null position makes every row
     * show "?" as the distance.
     */
    var currentPosition:Point? = currentPosition
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    inner class ServicesListViewHolder(val layout: ServicesListItemLayout):ListPickViewHolder<PlaceResult>(layout.createView()){
        override fun bind(entity: PlaceResult) {
            // Shows "?" when either the current position or the place's location is missing.
            // Otherwise the distance in km is formatted by formatOneDecimalOrRounded.
            val distance: String = currentPosition?.let {
                if(entity.geometry?.location==null){
                    "?"
                }else{
                    entity.geometry.location.distanceKm(it).formatOneDecimalOrRounded()
                }
            }?:"?"
            layout.txtDistance.text = distance
            layout.txtName.text = entity.name
            layout.txtAddress.text = entity.vicinity
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPickViewHolder<PlaceResult> = ServicesListViewHolder(ServicesListItemLayout(parent))
}
