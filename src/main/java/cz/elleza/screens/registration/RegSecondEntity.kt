/*
 * Second-step values; only gender is mutable, the others are fixed at construction.
 */
package cz.elleza.screens.registration

data class RegSecondEntity(
        val age: Int? = null,
        val zip: String? = null,
        var gender: String? = null
)
