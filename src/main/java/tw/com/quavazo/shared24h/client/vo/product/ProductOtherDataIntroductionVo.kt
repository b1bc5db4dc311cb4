/*
 * Pairs an optional plain introduction with an optional structured new introduction.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductOtherDataIntroductionVo (
    val introduction : String?,
    val newIntroduction : ProductOtherDataNewIntroductionVo?
)
