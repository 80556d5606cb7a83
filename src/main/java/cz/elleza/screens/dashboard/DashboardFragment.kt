/*
 * Tab 0 of the main screen: the dashboard feed that DashboardPresenter's Epoxy controller builds
 * (prompt cards, the to-do card and the paged posts). Paging and pull-to-refresh come from
 * BaseDashboardFragment; this class opens the screens the cards and posts lead to.
 */
package cz.elleza.screens.dashboard

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import cz.elleza.R
import cz.elleza.model.db.entities.DbCarDetail
import cz.elleza.screens.alerts.CarPickEntity
import cz.elleza.screens.alerts.EditAlertFragment
import cz.elleza.screens.alerts.EditAlertPresenter
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.cardetail.CardetailFragment
import cz.elleza.screens.caredit.EditCarFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailFragment
import cz.elleza.screens.dashboard.articles.ArticleDetailPresenter
import cz.elleza.screens.dashboard.todos.TodoFragment
import cz.elleza.screens.insurance.CarInsuranceFragment
import cz.elleza.screens.profileedit.ProfileEditActivity
import nucleus5.factory.RequiresPresenter
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.support.v4.startActivity

@RequiresPresenter(DashboardPresenter::class)
class DashboardFragment : BaseDashboardFragment<DashboardPresenter>(), IDashboardView {

    override val adapter: RecyclerView.Adapter<EpoxyViewHolder>
        get() = presenter.controller.adapter

    override fun getTitle(): String = getString(R.string.app_name)

    override fun openCarDetail(carId: Int) = startCarScreen(CardetailFragment::class.java.name, carId)

    override fun openCarEdit(carId: Int) = startCarScreen(EditCarFragment::class.java.name, carId)

    override fun openCarService(carId: Int) = startCarScreen(CarInsuranceFragment::class.java.name, carId)

    override fun showCarDetail(carDetail: DbCarDetail) = openCarDetail(carDetail.car.id)

    override fun openPost(postId: Int) {
        BaseFragmentActivity.startWithArgs(requireContext(), ArticleDetailFragment::class.java.name,
                bundleOf(ArticleDetailPresenter.ARG_ARTICLE_ID to postId))
    }

    // Called when the prompt sources fail: the prompts stop updating, so they leave the feed
    override fun showApplicationAlerts() = presenter.showApplicationAlerts(emptyList())

    override fun showTodoList() = BaseFragmentActivity.start(requireContext(), TodoFragment::class.java.name)

    // The profile-completion prompt opens the profile editor
    override fun showEmptyState() = startActivity<ProfileEditActivity>()

    // The disabled technical-inspection alert opens in the alert editor with its car field shown
    override fun showCarPicker(carPickEntity: CarPickEntity, alertId: Int) {
        BaseFragmentActivity.startWithArgs(requireContext(), EditAlertFragment::class.java.name,
                EditAlertPresenter.createAlertArguments(carPickEntity, alertId, null, showCarPicker = true))
    }

    private fun startCarScreen(fragmentName: String, carId: Int) =
            BaseFragmentActivity.startWithArgs(requireContext(), fragmentName, bundleOf("car_id" to carId))
}
