/*
 * Room table of car kinds, each a text id with its kind name.
 */
package cz.elleza.model.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "car_kind")
data class DbCarKind(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "kind") val carKind: String
)
