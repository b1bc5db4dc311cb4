/*
 * Serializable recommendation lists for a product plus a clothing flag; every field has a default,
 * so missing keys still decode.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

@Serializable
data class RecommendVo(
    val isClothing:Boolean = false,
    val similar:List<RecommendItemVo> = emptyList(), //類似商品
    val recommendDressUp: List<RecommendItemVo> = emptyList(),
    val guess:List<RecommendItemVo> = emptyList(), // 幫使用者猜
)
