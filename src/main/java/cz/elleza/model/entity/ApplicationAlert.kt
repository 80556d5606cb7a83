/*
 * Serializable contract for an alert, giving its subject, title and text, an optional icon, avatar
 * and percentage, and button text with a clickAction lambda.
 */
package cz.elleza.model.entity

import java.io.Serializable

interface ApplicationAlert : Serializable {
    val iconResource: Int?
    val subject: String
    val userAvatar: String?
    val title: String
    val text: String
    val percentage: Int?
    val buttonText: String
    val clickAction: () -> Unit
}
