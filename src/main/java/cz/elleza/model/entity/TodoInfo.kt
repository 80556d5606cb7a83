/*
 * Value holder pairing a nullable title and carNames, both defaulting to empty strings.
 */
package cz.elleza.model.entity

data class TodoInfo(
    val title: String? = "",
    val carNames: String? = ""
)
