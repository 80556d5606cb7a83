/*
 * Screen contract that shows an insurance company's contact details; the company may be null.
 */
package cz.elleza.screens.insurance

import cz.elleza.model.entity.InsuranceCompany
import cz.elleza.screens.base.IBaseView

interface IInsuranceContactView : IBaseView {
    fun showCompany(insCompany: InsuranceCompany)
}
