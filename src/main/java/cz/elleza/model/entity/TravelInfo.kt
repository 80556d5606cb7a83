/*
 * Groups a main description, a more-info URL and per-country details for travel.
 */
package cz.elleza.model.entity

data class TravelInfo(val mainDesc:String, val moreInfoUrl: String, val countries:List<CountryInfo>)
