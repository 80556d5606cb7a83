/*
 * Lets a presenter start a search on the view with a query.
 */
package cz.elleza.screens.base

interface ISearchView {

	fun searchFor(query: String)

}
