/*
 * Forwards a long-press on an image row to the fragment's presenter, together with the image and
 * its position.
 */
package cz.elleza.screens.caredit

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cz.elleza.utils.ItemClickSupport

import kotlin.jvm.internal.Ref

class EditCarFragmentLongClickListener(
    private val adapter: Ref.ObjectRef<CarImagesAdapter>,
    private val fragment: EditCarFragment
) : ItemClickSupport.OnItemLongClickListener {

    override fun onItemLongClick(recyclerView: RecyclerView, position: Int, v: View): Boolean {
        // The button row has type 1 and is ignored, which also keeps images[position] in range.
        if (adapter.element.getItemViewType(position) == 0) {
            fragment.presenter.onCarImageLongClick(adapter.element.images[position], position)
        }

        return false
    }

}
