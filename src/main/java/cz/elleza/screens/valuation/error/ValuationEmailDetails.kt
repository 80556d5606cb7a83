/*
 * Holds the three text values placed into the error-report email body.
 */
package cz.elleza.screens.valuation.error

data class ValuationEmailDetails(val userEmail: String, val vin: String, val tacho: String)
