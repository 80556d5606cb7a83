/*
 * Drives a picker that lists either cost types or, when the arguments carry a type id, only the
 * categories of that type. Both database streams are mapped to ValueWithId rows and pushed into
 * one subject, which is paired with the view so the newest list reaches it together with the mode
 * flag. initWithBundle must run first, because typeId decides both what is listed and what a
 * selection returns.
 */
package cz.elleza.screens.costs.edit

import android.os.Bundle
import cz.alrenex.extensions.rx.observeOnMainThread
import cz.alrenex.extensions.rx.subscribeOnIO
import cz.elleza.App
import cz.elleza.model.db.dao.RoomCostCategoryDao
import cz.elleza.model.db.dao.RoomCostTypeDao
import cz.elleza.model.entity.CostType
import cz.elleza.model.entity.CostTypeCategory
import cz.elleza.screens.base.BaseRxPresenter
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class TypeCategoryPickerPresenter : BaseRxPresenter<ITypeCategoryPickerView>() {

    @Inject lateinit var typeDao:RoomCostTypeDao
    @Inject lateinit var categoryDao: RoomCostCategoryDao

    // null while a type is picked, otherwise a category of this type is picked
    var typeId:String? = null

    /**
     * A BehaviorSubject keeps the last list, so a view that attaches after the data arrived still
     * gets it.
     */
    private val itemsSubject = BehaviorSubject.create<List<ValueWithId>>()

    init {
        App.appComponent.injectTypeCategoryPicker(this)
    }

    override fun initWithBundle(arguments: Bundle) {
        typeId = arguments.getString(TYPE_ID_KEY)

        if(typeId == null) {
            add(typeDao.observeCostTypes().subscribeOnIO().observeOnMainThread().subscribe {
                itemsSubject.onNext(it.map { ValueWithId(it.id, it.typeName)})
            })
        }
        else {
            // Categories are filtered in memory by typeId; a type with no categories yields an
            // empty list.
            add(categoryDao.observeCostTypeCategories().map {
                it.filter { it.typeId == typeId }
            }.subscribeOnIO().observeOnMainThread().subscribe {
                itemsSubject.onNext(it.map { ValueWithId(it.id, it.categoryName)})
            })
        }

        add(itemsSubject.pairWithView().observeOnMainThread().subscribe {
            // The flag is true when types are listed and false when categories are listed.
            it.first.view?.setValues(it.second, typeId == null)
        })
    }

    /**
     * In category mode the pick is returned at once with the current typeId; in type mode the
     * categories are read first to report whether the chosen type has any.
     */
    fun onValueSelected(value: ValueWithId) {
        if(typeId != null) {
            onViewReady {
                returnCategory(CostTypeCategory(value.id, value.value, typeId!!))
            }
            return
        }

        add(categoryDao.observeCostTypeCategories().take(1).map {
            // For example, if type "t1" has two categories, the filtered list is non-empty and
            // returnType gets true.
            it.filter { it.typeId == value.id }
        }.subscribeOnIO().observeOnMainThread().subscribe {
            onViewReady { _ ->
                returnType(CostType(value.id, value.value), it.isNotEmpty())
            }
        })
    }

    override fun onSave(state: Bundle) {
        super.onSave(state)
        // Stored under the same key initWithBundle reads, so the picker keeps its mode.
        state.putString(TYPE_ID_KEY, typeId)
    }

    companion object {
        private const val TYPE_ID_KEY = "type_id"

        fun createArguments(typeId:String? = null):Bundle {
            val result = Bundle()

            // With no typeId the key is left out, initWithBundle then reads null, and types are
            // listed.
            typeId?.let {
                result.putString(TYPE_ID_KEY, it)
            }

            return result
        }
    }

}
