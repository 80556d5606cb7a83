/*
 * Holds one country's driving rules and turns its raw speed-limit and emergency-number strings
 * into label and value pairs; an entry lacking its separator becomes the whole string paired with
 * an empty string.
 */
package cz.elleza.model.entity

import kotlin.Pair

data class CountryInfo(
    val name: String,
    val imgUrl: String,
    val SOS: List<String>,
    val speedLimitsHighway: List<String>,
    val speedCountryside: List<String>,
    val speedCountry: List<String>,
    val alcoholLimitExperienced: String,
    val alcoholLimitBeginner: String,
    val alcoholLimitProfessional: String,
    val daytimeLights: CInfoValue,
    val winterTires: CInfoValue,
    val equipment: CountryEquipment
) {
    fun getRoadItems(type: RoadType): List<Pair<String, String>> {
        // Any road type other than HIGHWAY and COUNTRYSIDE falls through to speedCountry.
        return (when (type) {
            RoadType.HIGHWAY -> speedLimitsHighway
            RoadType.COUNTRYSIDE -> speedCountryside
            else -> speedCountry
        }).map {
            if (it.contains("-")) {
                // Splits at the first hyphen and trims both sides, so "Cars - 130" gives ("Cars",
                // "130").
                val firstPart = it.subSequence(0, it.indexOf("-")).trim()
                val secondPart = it.subSequence(it.indexOf("-") + 1, it.length).trim()
                Pair(firstPart.toString(), secondPart.toString())
            } else Pair(it, "")
        }
    }

    fun getSOSItems(): List<Pair<String, String>> {
        return SOS.map {
            if (it.contains(":")) {
                // Splits at the last colon without trimming, so "A:B:112" gives ("A:B", "112").
                val firstPart = it.subSequence(0, it.lastIndexOf(":"))
                val secondPart = it.subSequence(it.lastIndexOf(":") + 1, it.length)
                Pair(firstPart.toString(), secondPart.toString())
            } else Pair(it, "")
        }
    }
}
