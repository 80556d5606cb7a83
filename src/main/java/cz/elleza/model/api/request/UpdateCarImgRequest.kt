/*
 * Holds one primary flag that defaults to true, so it can be built with no arguments.
 */
package cz.elleza.model.api.request

data class UpdateCarImgRequest(
    val primary: Boolean = true,
)
