/*
 * Serializable holder for slogan and book data lists, both empty by default.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class NewFeaturesVo(
    val slogan: List<SloganVo> = emptyList(),
    val bookData: List<BookDataVo> = emptyList()
)
