/*
 * Holds no state and only sends log lines through Bugfender: UI events go out as debug lines, and
 * the user and list checks send one warning or error line each, and only when they find a problem.
 */
package cz.elleza.utils

import com.bugfender.sdk.Bugfender
import cz.elleza.model.entity.UserEntity

/** Remote log lines for user actions and for states that should not happen. */
object Bug {

    private const val TAG = "Bug"

    fun logUi(tag: String, message: String) {
        Bugfender.d(tag, message)
    }

    fun logMissingUserId(user: UserEntity) {
        if (user.id == null) Bugfender.e(TAG, "User has no id (anonymous: ${user.anonymous})")
    }

    fun logMissingPhoneNumber(user: UserEntity) {
        // Null and empty numbers count as missing; a number made of spaces is not empty and is not
        // logged.
        if (user.phoneNumber.isNullOrEmpty()) Bugfender.w(TAG, "User ${user.id} has no phone number")
    }

    fun logDuplicateServerItems(items: List<*>) = logDuplicates("Server sent", items)

    fun logDuplicateAddedItems(items: List<*>) = logDuplicates("List holds", items)

    private fun logDuplicates(what: String, items: List<*>) {
        // distinct() compares with equals, so [a, b, a, a] gives 4 - 2 = 2 duplicates; an empty
        // list gives 0 and logs nothing.
        val duplicates = items.size - items.distinct().size
        if (duplicates > 0) Bugfender.e(TAG, "$what $duplicates duplicate items")
    }
}
