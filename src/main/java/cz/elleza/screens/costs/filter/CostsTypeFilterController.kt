/*
 * Renders a one-level expandable list of cost types and their categories, and reports which filter
 * the user picked. Callers must call setData before any model build, because buildModels reads the
 * lateinit types and categories. The "all" row comes first, then one row per type, each followed
 * by its categories only while that type is in expandedTypes. A tap on a row's label sends the
 * row's filter to onFilterSelected. A tap on a type's arrow only toggles that type in
 * expandedTypes.
 */
package cz.elleza.screens.costs.filter

import com.airbnb.epoxy.EpoxyController
import com.bugfender.sdk.Bugfender
import cz.elleza.model.entity.CarCostsTypeFilter
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.utils.modelBuildingProperty

class CostsTypeFilterController(
    private val noFiltersName: String,
    private val onFilterSelected: (selectedFilter: CarCostsTypeFilter?) -> Unit
) : EpoxyController() {

    private lateinit var types: List<CostType>

    private lateinit var categories: List<CostTypeCategory>

    private var selection: CarCostsTypeFilter? = null

    private var expandedTypes: Set<String> by modelBuildingProperty(this, emptySet())

    /**
     * Replaces the whole data set. expandedTypes is assigned last, once types, categories and
     * selection are all in place.
     */
    fun setData(types: List<CostType>, categories: List<CostTypeCategory>, selection: CarCostsTypeFilter? = null) {
        this.types = types
        this.categories = categories
        this.selection = selection
        // Only a selection that names a category opens its type. Selection (type "A", category
        // "B") gives {"A"}, so the selected category row is visible. Selection (type "A", no
        // category) gives an empty set.
        this.expandedTypes = if (selection?.type != null && selection.category != null) setOf(selection.type) else emptySet()
    }

    override fun buildModels() {
        // This row is marked as the current choice whenever no type is selected. Choosing it
        // reports null, meaning no filter.
        add(CostFilterTypeModel_()
            .text("all")
            .filterName(noFiltersName)
            .rootItem(selection?.type == null)
            .selected(false)
            .expandable(true) // not expandable, the arrow click does nothing
            .expanded(false)
            .onClick { }
            .onFolderClick { onFilterSelected(null) })

        for (type in types) {
            // The id combines a prefix with the type id, so rows stay distinct from the "all" row
            // and from category rows.
            add(CostFilterTypeModel_()
                .text("cost_type_${type.id}")
                .filterName(type.name)
                .rootItem(selection?.type == type.id && selection?.category == null)
                .selected(categories.any { it.type == type.id })
                .expandable(true)
                .expanded(expandedTypes.contains(type.id))
                .onClick {
                    // A new set is assigned instead of mutating the old one, so the change goes
                    // through the modelBuildingProperty delegate.
                    expandedTypes =
                            if (expandedTypes.contains(type.id))
                                expandedTypes.minus(type.id)
                            else
                                expandedTypes.plus(type.id)
                }
                .onFolderClick { onFilterSelected(CarCostsTypeFilter(type.id, null)) })

            if (expandedTypes.contains(type.id)) {
                // Categories are matched to their type by CostTypeCategory.type. A type with no
                // categories expands to nothing.
                for (category in categories.filter { c -> c.type == type.id }) {
                    add(CostFilterTypeModel_()
                        .text("cost_category_${type.id}_${category.id}")
                        .filterName(category.name)
                        .rootItem(
                            selection?.type == type.id
                                    && selection?.category != null
                                    && selection?.category == category.id
                        )
                        .selected(false)
                        .expandable(false)
                        .expanded(false)
                        .onClick { Bugfender.w(
                                "Wrong arrow click",
                                "Clicked arrow that expands collapsable item, that should be invisible at the moment"
                        ) }
                        .onFolderClick { onFilterSelected(CarCostsTypeFilter(type.id, category.id)) })
                }
            }
        }
    }
}
