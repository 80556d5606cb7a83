/*
 * A Room row for a cost category, keyed by a string id the caller supplies and carrying a typeId
 * string.
 */
package cz.elleza.model.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cost_category")
data class DbCostCategory(
    @PrimaryKey(autoGenerate = false)
    val id : String,
    val categoryName: String,
    val typeId: String
)
