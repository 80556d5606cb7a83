/*
 * Contract for a view that shows progress and renders a single TechSupport record.
 */
package cz.elleza.screens.tips.techsupport

import cz.elleza.model.entity.TechSupport
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

interface ITechSupportView : IBaseView, IProgressView {

    fun showData(techSupport: TechSupport)

}
