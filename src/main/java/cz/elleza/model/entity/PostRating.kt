/*
 * Wraps a numeric rating, with a like fixed at 100 and a dislike at 0.
 */
package cz.elleza.model.entity

data class PostRating (
    val rating: Float
) {
    companion object {
        val likeRating = PostRating(100f)
        val dislikeRating = PostRating(0f)
    }
}
