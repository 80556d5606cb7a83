/*
 * Mutable holder for a VIN, tacho, insurer claim and repair counts with their month ranges, and a
 * coupon. Every field defaults to null, so an instance can be created empty and its fields set
 * later.
 */
package cz.elleza.model.entity

import java.util.Date

data class Autotracer(
    var vin: String? = null,
    var tachoCount: Int? = null,
    var tachoFromYearMonth: Date? = null,
    var tachoToYearMonth: Date? = null,
    var insurerClaimCount: Int? = null,
    var repairCount: Int? = null,
    var repairFromYearMonth: Date? = null,
    var repairToYearMonth: Date? = null,
    var atrCoupon: String? = null
)
