/*
 * Builds a list of equipment sections, each a Triple of optional header, expanded flag and
 * optional item texts. A section with a header gets an ExpandableHeaderModel_. Clicking it
 * replaces the list with a copy in which only that section's flag is flipped. Its items are added
 * only while it is expanded, and a section without a header always shows its items.
 */
package cz.elleza.screens.equipment

import com.airbnb.epoxy.EpoxyController
import cz.elleza.utils.*
import cz.elleza.views.epoxy.ExpandableHeaderModel_

class EquipmentEpoxyController : EpoxyController() {

    var equipment by basicDiff(listOf<Triple<String?, Boolean, List<String>?>>())

    override fun buildModels() {
        // Ids come from one running counter and are used up even for hidden items. A header with
        // two items takes ids 0, 1 and 2, so the next section starts at 3.
        var modelId = 0

        equipment.forEachIndexed { sectionIndex, item ->
            val header = item.first
            val expanded = item.second
            val equipment = item.third

            if (header != null) {
                ExpandableHeaderModel_()
                    .title(header)
                    .expanded(expanded)
                    .onClick {
                        this@EquipmentEpoxyController.equipment = this@EquipmentEpoxyController.equipment
                            .mapIndexed { i, item ->
                                if (sectionIndex == i) {
                                    val header = item.first
                                    val expanded = item.second
                                    val equipment = item.third

                                    Triple(header, !expanded, equipment)
                                } else {
                                    item
                                }
                            }
                    }
                    .id(modelId++)
                    .addTo(this)
            }

            equipment?.forEachIndexed { index, s ->
                EquipmentModel_()
                    .equipment(s)
                    .last(index >= equipment.size - 1)
                    .id(modelId++)
                    .addIf(expanded || header == null, this)

            }
        }
    }

}
