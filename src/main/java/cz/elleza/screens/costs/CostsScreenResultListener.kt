/*
 * Callback contract through which a screen receives a CostsScreenResult.
 */
package cz.elleza.screens.costs

interface CostsScreenResultListener {
    fun onCostsScreenResult(result: CostsScreenResult)
}
