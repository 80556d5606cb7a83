/*
 * Picks a string from a list with search turned off, taking its title from the fragment arguments.
 */
package cz.elleza.views.listpick

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(ListPickStringArrayPresenter::class)
open class ListPickStringArrayFragment : ListPickFragment<ListPickStringArrayPresenter, String>() {

    override val emptyText: String?
        get() = ""

    override val isSearchEnabled: Boolean
        get() = false

    override fun createAdapter(): ListPickAdapter<String> {
        return ListPickDefaultAdapter(context!!)
    }

    override fun getTitle(): String {
        // Throws if the arguments or the title entry are missing.
        return arguments!!.getString(ListPickStringArrayPresenter.titleKey)!!
    }

}
