/*
 * Forwards a tap on an image row to the presenter. It also shows or hides the single-image action
 * when the number of marked images crosses from one to more than one, or back again.
 */
package cz.elleza.screens.caredit

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cz.elleza.R
import cz.elleza.utils.ItemClickSupport

import kotlin.jvm.internal.Ref

class EditCarFragmentClickListener(
    private val adapter: Ref.ObjectRef<CarImagesAdapter>,
    private val fragment: EditCarFragment
) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        if (adapter.element.getItemViewType(position) == 0) {
            // Captured before the presenter call so the change in count can be compared
            // afterwards.
            val prevCount = fragment.presenter.markedCount
            fragment.presenter.onCarImageSingleClick(adapter.element.images[position], position)

            // the menu item is only shown while at most one image is marked
            if (prevCount <= 1 && fragment.presenter.markedCount > 1) {
                // For example, going from 1 marked to 2 hides the item, while going from 2 to 3
                // changes nothing; the item is touched only when the count crosses that boundary.
                fragment.actionMode
                    ?.menu
                    ?.findItem(R.id.action_single_image)!!
                    .isVisible = false
            } else if (prevCount > 1 && fragment.presenter.markedCount <= 1) {
                fragment.actionMode
                    ?.menu
                    ?.findItem(R.id.action_single_image)!!
                    .isVisible = true
            }
        }
    }
}
