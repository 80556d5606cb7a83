/*
 * Contract for a view that shows a guide's title and content, with base and progress behaviour.
 */
package cz.elleza.screens.tips.guides

import cz.elleza.model.entity.GuidesData
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface IGuidesDetailView : IBaseView, IProgressView {

    fun showGuide(title: String, guidesData: GuidesData)
}
