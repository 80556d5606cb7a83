/*
 * Groups four equipment entries for a country, each held as a CInfoValue.
 */
package cz.elleza.model.entity

data class CountryEquipment(val vest: CInfoValue,
                            val triangle: CInfoValue,
                            val firstAid: CInfoValue,
                            val extinguisher: CInfoValue)
