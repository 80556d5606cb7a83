package cz.elleza.screens.costs.dashboard

import androidx.annotation.StringRes
import cz.elleza.model.entity.CarCostStats

/** One page of the statistics pager: a cost type (null for all costs) and its loaded stats. */
data class CostStatsScreen(
        val typeId: String?,
        val costTypeName: String,
        val costStats: CarCostStats?,
        @StringRes val pagerItemName: Int
)
