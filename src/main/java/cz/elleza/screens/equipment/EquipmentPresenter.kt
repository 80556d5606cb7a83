/*
 * Turns a parcelled list of car equipment into titled sections for an Epoxy controller.
 * initWithBundle reads the list stored under getEquipmentsKey and hands the built sections to
 * epoxyController. Sections come in three bands: first the predefined categories in their
 * configured order, then the remaining names sorted, and last the values whose name is the text
 * "null", under a null heading.
 */
package cz.elleza.screens.equipment

import android.app.Application
import android.os.Bundle
import cz.elleza.App
import cz.elleza.Constants
import cz.elleza.model.entity.CarEquipment
import cz.elleza.screens.base.BaseRxPresenter
import cz.elleza.screens.base.IBaseView
import javax.inject.Inject

class EquipmentPresenter : BaseRxPresenter<IBaseView>() {
    companion object {
        val TAG: String = EquipmentPresenter::class.java.name
        fun getEquipmentsKey() = equipmentsKey
        private val equipmentsKey = "car_equipments"

        /**
         * Puts nulls last: a null first argument returns Int.MAX_VALUE, and a null second argument
         * returns Int.MIN_VALUE.
         */
        private fun compareNullable(s1: String?, s2: String?): Int {
            return if (s1 == null) {
                if (s2 == null) {
                    0
                } else {
                    Int.MAX_VALUE
                }
            } else {
                if (s2 == null) {
                    Int.MIN_VALUE
                } else {
                    s1.compareTo(s2)
                }
            }
        }
    }

    val epoxyController: EquipmentEpoxyController = EquipmentEpoxyController()

    @Inject
    lateinit var application: Application

    init {
        App.appComponent.injectEquipment(this)
    }

    /**
     * Without a list under the key, the controller is left unchanged.
     */
    override fun initWithBundle(arguments: Bundle) {
        (arguments.getParcelableArrayList<CarEquipment>(EquipmentPresenter.getEquipmentsKey()))?.let { equipments ->
            epoxyController.equipment = buildEquipmentSections(equipments)
        }
    }

    fun buildEquipmentSections(equipments: List<CarEquipment>): List<Triple<String?, Boolean, List<String>?>> {
        val equipmentSections: MutableList<Triple<String?, Boolean, List<String>?>> = mutableListOf()
        // The map is mutable so each consumed group can be removed and is not emitted again in the
        // sorted band.
        val groupedEquipments = equipments.groupBy { it.name }.toMutableMap()
        val predefinedHeadings = Constants.categories
        predefinedHeadings.forEach {
            // Values that are null or the text "null" are dropped, and a category left empty adds
            // no section.
            val equipments = groupedEquipments[it]?.filter { eq -> eq.value != null && eq.value != "null" }?.map { eq -> eq.value!! } ?: listOf()
            groupedEquipments.remove(it)
            if (equipments.isNotEmpty()) {
                equipmentSections.add(Triple(it, false, equipments))
            }
        }
        val unmarkedEqs = groupedEquipments["null"]
        groupedEquipments.remove("null")
        // Unlike the first band, these groups are added even when no values are left, with null as
        // the list.
        groupedEquipments.toSortedMap(
            Comparator { s1: String?, s2: String? ->
                compareNullable(
                    s1,
                    s2
                )
            }
        ).entries.forEach { rawSection ->
            equipmentSections.add(
                Triple(
                    rawSection.key,
                    false,
                    rawSection.value.filter {
                        it.value != null && it.value != "null"
                    }
                        .map { it.value!! }
                        .let { if (it.isNotEmpty()) it else null } // an empty value list becomes null
                )
            )
        }

        // Example: with "Safety" among Constants.categories, the inputs (Safety, ABS), (Zeta,
        // null) and ("null", Radio) give ("Safety", false, [ABS]), ("Zeta", false, null) and
        // (null, false, [Radio]).
        unmarkedEqs?.filter { eq -> eq.value != null && eq.value != "null" }?.map { eq -> eq.value!! }?.let {
            if (it.isNotEmpty()) {
                equipmentSections.add(Triple(null, false, it))
            }
        }

        return equipmentSections
    }
}
