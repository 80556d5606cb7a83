/*
 * A Room row for an insurance company, keyed by an integer id the caller supplies, since
 * autoGenerate defaults to false. Every contact and branding field may be null.
 */
package cz.elleza.model.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "insurance_company")
data class DbInsuranceCompany (
    @PrimaryKey
    val id: Int,
    val name: String?,
    val helpcall: String?,
    val assistance: String?,
    val infolink: String?,
    val email: String?,
    val web: String?,
    val logo: String?
)
