/*
 * Builds the dashboard list from the controller's properties. An optional to-do block comes first.
 * Each supported dashboard item follows, and a section header is inserted whenever the section
 * type changes. A progress model is added while loading and a back row is added last. Click
 * callbacks from the constructor are handed to the item models. Properties are declared through
 * modelBuildingProperty, each with the initial value shown.
 */
package cz.elleza.screens.dashboard.epoxy

import com.airbnb.epoxy.EpoxyController
import cz.elleza.R
import cz.elleza.model.entity.ApplicationAlert
import cz.elleza.model.entity.DashboardItem
import cz.elleza.model.entity.TodoInfo
import cz.elleza.utils.modelBuildingProperty
import cz.elleza.views.epoxy.ProgressModel

class DashboardEpoxyController(
  private val onTodoClick: () -> Unit,
  private val onPostClick: (DashboardItem) -> Unit,
  private val onBackClick: () -> Unit
) : EpoxyController() {

  var dashboardItems: List<DashboardItem> by modelBuildingProperty(emptyList())
  var applicationAlerts: List<ApplicationAlert> by modelBuildingProperty(emptyList())
  var loading: Boolean by modelBuildingProperty(true)
  var showTodosAtTop: Boolean by modelBuildingProperty(false)
  var todoInfo: TodoInfo by modelBuildingProperty(TodoInfo())
  var showBackAtBottom: Boolean by modelBuildingProperty(false)

  /**
   * Must be assigned before buildModels runs, because it is read unconditionally on every build.
   */
  lateinit var progress: ProgressModel

  /**
   * Maps a section type to its header string. Any type other than the four listed throws, so
   * callers pass only types that survived the filter below.
   */
  private fun getTitleForType(type: String): Int {
    return when (type) {
      "post" -> R.string.dashboard_headerNews
      "todo" -> R.string.dashboard_listHeaderTodos
      "post_top" -> R.string.dashboard_headerTopNews
      "appNotifs" -> R.string.applicationNotifications_headerTitle
      else -> throw IllegalArgumentException("Unknown type")
    }
  }

  override fun buildModels() {
    var previousType: String? = null
    if (showTodosAtTop) {
      val type = "todo"
      DashboardHeaderModel(getTitleForType(type)).id("headerTodos").addTo(this)
      DashboardTodoInfoModel_().setKey("todoInfo").setTodoInfo(todoInfo).setClickListener(onTodoClick).addTo(this)
      previousType = type
    }
    // A top post becomes its own section type, post_top. For example, the types post(top), post,
    // post give a post_top header, then a post header before the second item, and no header before
    // the third.
    dashboardItems.forEach { item ->
      val type = if (item.type == "post" && item.data.isTop == true) "post_top" else item.type
      // Items of unsupported types are skipped without updating previousType, so they do not break
      // a running section.
      if (type != "post" && type != "todo" && type != "post_top" && type != "appNotifs") return@forEach
      val headerInclude: Boolean
      // A section header is added only where the section type changes
      if (type != previousType && type != "todo") {
        // The notifications header is added only when there are alerts to show beneath it.
        headerInclude = (type != "appNotifs" || applicationAlerts.isNotEmpty())
        DashboardHeaderModel(getTitleForType(type)).id("${type}Header").addIf(headerInclude, this)
      }
      if (type == "appNotifs") {
        ApplicationAlertsModel_().setKey(type).setApplicationAlerts(applicationAlerts).addIf(applicationAlerts.isNotEmpty(), this)
      } else {
        // Models are chosen by the post's own subtype. A null subtype, or one outside the four
        // listed, adds no model.
        val postType = item.data.type
        if (postType != null) {
          when (postType) {
            "tip" -> DashboardTipModel_().setKeyAndId(type, item.data.id.toLong()).setTipItem(item).setType(item.data.type).setClickListener(onPostClick).addTo(this)
            "alert" -> DashboardTipModel_().setKeyAndId(type, item.data.id.toLong()).setTipItem(item).setType(item.data.type).setClickListener(onPostClick).addTo(this)
            "article" -> DashboardArticleModel_().setKeyAndId("article", item.data.id.toLong()).setArticleItem(item).setClickListener(onPostClick).addTo(this)
            "contest" -> DashboardContestModel_().setKeyAndId("contest", item.data.id.toLong()).setContestItem(item).setClickListener(onPostClick).addTo(this)
          }
        }
      }
      previousType = type
    }
    // Added after all items, so the spinner shows at the end of the list.
    progress.addIf(loading, this)
    if (showBackAtBottom) {
      DashboardBackModel(onBackClick).id("backToDashboard").addTo(this)
    }
  }
}
