/*
 * Holds two optional string lists, slogan and bookData, for a new introduction.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductOtherDataNewIntroductionVo(
    val slogan: List<String>?,
    val bookData: List<String>?
)
