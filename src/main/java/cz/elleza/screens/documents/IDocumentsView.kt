/*
 * Screen operations that DocumentsPresenter calls: the refresh indicator, the document list, the
 * empty state, and opening detail or edit screens with prepared argument bundles.
 */
package cz.elleza.screens.documents

import android.os.Bundle
import cz.elleza.model.entity.DocumentApiEntity
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IDocumentsView : IBaseView, IProgressView {
    fun setRefreshing(refreshing: Boolean)
    fun showDocuments(documents: List<DocumentApiEntity>)
    fun showEmptyState(show: Boolean)

    fun showDetail(arguments: Bundle)
    fun showEdit(arguments: Bundle)
}
