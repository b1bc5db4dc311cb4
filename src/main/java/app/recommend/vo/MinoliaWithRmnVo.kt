/*
 * Pairs an isRmn flag with optional MinoliaVo and RmnRecommendVo payloads, both null by default,
 * and a default SstPositionVo.
 */
package app.recommend.vo

import app.shipping.SstPositionVo
import rmn.vo.RMNRecommendVo as RmnRecommendVo

data class MinoliaWithRmnVo(
    val isRmn: Boolean,
    val minoliaVo: MinoliaVo? = null,
    val rmnRecommendVo: RmnRecommendVo? = null,
    val sstPositionVo: SstPositionVo = SstPositionVo()
)
