/*
 * Copies every field into the database entity with no checks; nulls pass through unchanged.
 */
@file:JvmName("InsuranceCompanyKt")

package cz.elleza.model.entity

import cz.elleza.model.db.entities.DbInsuranceCompany

fun InsuranceCompany.toDbInsuranceCompany(): DbInsuranceCompany =
        DbInsuranceCompany(id, name, helpcall, assistance, infolink, email, web, logo)
