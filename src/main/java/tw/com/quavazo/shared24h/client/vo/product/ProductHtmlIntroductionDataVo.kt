/*
 * Immutable holder for a product's introduction text, intro entries and book data; every field is
 * nullable.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class ProductHtmlIntroductionDataVo(
    val introduction: String?,
    val newIntroduction: List<ProductIntroVo>?,
    val bookData: List<BookDataVo>?
)
