/*
 * Builds the tachometer update screen. It shows a header for the car when carModel is set. If any
 * history exists, it then shows a title, the first items of the history and a show-more row. The
 * text the user types lives in tachoText, is kept across recreation through the saved-state
 * bundle, and is cleared by resetTacho.
 */
package cz.elleza.screens.tachoupdate.epoxy

import android.os.Bundle
import com.airbnb.epoxy.EpoxyController
import cz.elleza.model.entity.CarHistoryItem
import cz.elleza.screens.tachoupdate.CarViewModel
import cz.elleza.utils.modelBuildingProperty

class TachoUpdateController(
        private val onUpdateClick: (Int) -> Unit,
        private val onEditClick: () -> Unit
) : EpoxyController() {

    var carModel: CarViewModel? by modelBuildingProperty(null)

    /**
     * Unlike its neighbours, this is a plain field. Typing updates it through onTextChanged
     * without a rebuild, so resetTacho has to request the build itself.
     */
    var tachoText: String? = null

    var items: List<CarHistoryItem> by modelBuildingProperty(emptyList())

    private var itemsCount: Int by modelBuildingProperty(showMoreStartValue)

    var valuations: Int? by modelBuildingProperty(null)

    override fun buildModels() {
        carModel?.let {
            HeaderModel_()
                    .withId("header")
                    .carVM(it)
                    .initialText(tachoText)
                    .onTextChanged { tachoText = it }
                    .currentTacho(items.firstOrNull()?.tacho)
                    .valuations(valuations ?: 0)
                    .onUpdateClick(onUpdateClick)
                    .addTo(this)
        }

        if (items.isNotEmpty()) {
            HistoryTitleModel()
                    .id("history title")
                    .addTo(this)

            items.take(itemsCount).forEachIndexed { index, item ->
                HistoryModel_()
                        .withIds(item.id)
                        .showEditButton(index == 0)
                        .onEditClick(onEditClick)
                        .item(item)
                        .addTo(this)
            }

            // Example with 8 items: 3 are shown, then 6. Then take(9) yields all 8, and this row
            // disappears because 9 is not below 8.
            if (itemsCount < items.size)
                ShowMoreModel_()
                        .withId("show more")
                        .onClick { itemsCount += showMoreStartValue }
                        .addTo(this)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        tachoText = savedInstanceState?.getString(TACHO_TEXT_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TACHO_TEXT_KEY, tachoText)
    }

    fun resetTacho() {
        tachoText = ""
        requestModelBuild()
    }

    companion object {

        private const val TACHO_TEXT_KEY = "tacho_text"

        private const val showMoreStartValue = 3
    }
}
