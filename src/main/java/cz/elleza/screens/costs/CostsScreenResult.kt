package cz.elleza.screens.costs

/** What a cost screen tells the screen that opened it when it closes. */
enum class CostsScreenResult {
    EDITED,
    DELETED
}
