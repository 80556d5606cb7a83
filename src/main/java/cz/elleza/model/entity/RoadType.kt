/*
 * Lists three road kinds: highway, countryside and city.
 */
package cz.elleza.model.entity

enum class RoadType {
    HIGHWAY, COUNTRYSIDE, CITY
}
