/*
 * Defines the two hooks a list-pick presenter must supply: filtering by query and handling a
 * tapped item.
 */
package cz.elleza.views.listpick

import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.base.IListPickView

abstract class ListPickPresenter<View: IListPickView<T>, T>: BaseRxPresenter<View>() {

    abstract fun search(query: String)

    abstract fun onItemClick(item: T)


}
