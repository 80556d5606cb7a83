/*
 * Holds exactly one non-null PlaceDetail as result and, unlike its contents, is not Parcelable.
 */
package cz.elleza.model.api.response

data class PlaceDetailResponse(
    val result: PlaceDetail
)
