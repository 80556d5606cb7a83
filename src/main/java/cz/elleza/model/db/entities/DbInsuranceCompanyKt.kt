/*
 * Maps a stored insurance company row to InsuranceCompany, passing all eight fields by position.
 * Their order must match that constructor's parameter order.
 */
@file:JvmName("DbInsuranceCompanyKt")

package cz.elleza.model.db.entities

import cz.elleza.model.entity.InsuranceCompany

fun DbInsuranceCompany.toInsuranceCompany() : InsuranceCompany {
    return InsuranceCompany(id, name, helpcall, assistance, infolink, email, web, logo)
}
