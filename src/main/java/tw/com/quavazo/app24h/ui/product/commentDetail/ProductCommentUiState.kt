/*
 * Holds the rating summary and the current filter for the comment page. By default it has no
 * ratings, no photo-only filter and BEST sort.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.serialization.Serializable

@Serializable
data class ProductCommentUiState (
     val totalFraction: Double = 0.0,
     val totalComment: Int = 0,
     val fraction: @Serializable(with = FractionVoSerializer::class) FractionVo = FractionVo(),
     val onlyPic: Boolean = false,
     val sortType: SortType = SortType.BEST,
)
