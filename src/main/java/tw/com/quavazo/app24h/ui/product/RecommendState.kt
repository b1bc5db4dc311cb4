/*
 * Immutable recommendation state: the latest response, a page number starting at 0, and a loading
 * flag.
 */
package tw.com.quavazo.app24h.ui.product

import app.recommend.vo.MinoliaWithRmnRespVo

data class RecommendState(
    val resp: MinoliaWithRmnRespVo? = null,
    val page: Int = 0,
    val isLoading: Boolean = false
)
