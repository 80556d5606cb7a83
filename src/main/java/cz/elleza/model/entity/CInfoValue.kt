/*
 * Pairs a string value with an optional list of additional strings.
 */
package cz.elleza.model.entity

data class CInfoValue(
    val value: String,
    val addInfo: List<String>?
)
