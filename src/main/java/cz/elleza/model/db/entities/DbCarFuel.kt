/*
 * Room table of fuel options, each a text id with its fuel name.
 */
package cz.elleza.model.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fuel_option")
data class DbCarFuel (
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "fuel") val fuel: String
)
