/*
 * Shows cost types or categories in a divided list and returns the user's pick to the fragment
 * that opened it. The presenter fills the list through setValues and receives taps through the
 * controller. returnType or returnCategory then deliver an Intent to the target fragment's
 * onActivityResult with RESULT_OK, and a back press leaves the screen.
 */
package cz.elleza.screens.costs.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import cz.elleza.R
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.dip

@RequiresPresenter(TypeCategoryPickerPresenter::class)
class TypeCategoryPickerFragment: BaseNucleusFragment<TypeCategoryPickerPresenter>(), ITypeCategoryPickerView {

    /**
     * The lambda reads presenter only when a row is tapped, so the controller can be built before
     * any tap occurs.
     */
    private val controller = TypeCategoryPickerController { presenter.onValueSelected(it) }

    override fun returnType(type: CostType, hasCategories: Boolean) {
        // The extras are keyed type and type_has_categories, and the receiver must read those
        // keys. With no target fragment nothing is delivered, but the screen still closes.
        Intent().apply {
            putExtra("type", type)
            putExtra("type_has_categories", hasCategories)
        }.let { data ->
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }.also {
            fragmentActivity.onBackPressed()
        }
    }

    override fun returnCategory(category: CostTypeCategory) {
        Intent().apply {
            putExtra("category", category)
        }.let { data ->
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        }.also {
            fragmentActivity.onBackPressed()
        }
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The list view is built in code with no layout resource and fills its parent.
        return EpoxyRecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            setController(controller)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.divider)
                    .size(requireActivity().dip(1))
                    .margin(requireActivity().dip(16))
                    .build())
        }
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * isType picks the title: true for type selection, false for category selection.
     */
    override fun setValues(values: List<ValueWithId>, isType: Boolean) {
        controller.setData(values)
        setTitle(if(isType) R.string.select_type else R.string.select_category)
    }
}
