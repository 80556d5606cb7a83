/*
 * Attachment record tied to a car document by carDocumentId; Parcelize generates the Parcelable
 * code.
 */
package cz.elleza.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentApiEntity(
    val id: Int,
    val name: String,
    val path: String,
    val carDocumentId: Int
) : Parcelable
