/*
 * A Room row for a cost type, keyed by a string id the caller supplies rather than a generated
 * one.
 */
package cz.elleza.model.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cost_type")
data class DbCostType(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val typeName: String
)
