/*
 * Shows a pick list of string-resource items and, when one is selected, opens the guide detail
 * screen in a new fragment activity with that item's resource id as its argument.
 */
package cz.elleza.screens.tips.guides

import androidx.annotation.StringRes

import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.views.listpick.ListPickStringResArrayFragment
import cz.elleza.views.listpick.ListPickStringResArrayPresenter

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.bundleOf

@RequiresPresenter(ListPickStringResArrayPresenter::class)
class GuidesCategoriesFragment : ListPickStringResArrayFragment() {

    override val navigatesOnSelect: Boolean = true

    override fun onItemSelected(selectedItem: Pair<Int, String>) {
        // Only the pair's Int is passed on; its string is dropped.
        val extras = bundleOf(GuidesDetailPresenter.KEY_GUIDE_RESID to selectedItem.first)
        BaseFragmentActivity.startWithArgs(context!!, GuidesDetailFragment::class.java.name, extras)
    }


}
