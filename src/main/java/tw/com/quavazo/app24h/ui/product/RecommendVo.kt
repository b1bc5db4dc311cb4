package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class RecommendVo(
    val isClothing:Boolean = false,
    val similar:List<ProdVo> = emptyList(), //類似商品
    val recommendDressUp: List<ProdVo> = emptyList(),
    val guess:List<ProdVo> = emptyList(), // 幫使用者猜
)
