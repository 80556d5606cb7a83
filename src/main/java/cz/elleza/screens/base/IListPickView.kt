/*
 * Combines dialog, progress and search abilities with showing and selecting list items.
 */
package cz.elleza.screens.base

interface IListPickView<T> : IBaseView, IProgressView, ISearchView {

	fun showItems(items: List<T>)
	fun onItemSelected(selectedItem: T)

}
