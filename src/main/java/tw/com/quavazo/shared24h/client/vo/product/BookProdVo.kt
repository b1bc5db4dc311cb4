/*
 * Holds one book product's listing fields: author, brand, prices, pictures, publish date and
 * flags.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * Only couponActId may be null; isNC17 and isPChome are plain Ints rather than Booleans, so any
 * integer value passes through as given.
 */
data class BookProdVo(
        val author: String,
        val bu: String,
        val brand: String,
        val couponActId: List<Any?>?,
        val describe: String,
        val id: String,
        val name: String,
        val originPrice: Int,
        val pCateId: List<Any?>,
        val picB: String,
        val picS: String,
        val price: Int,
        val publishDate: String,
        val isNC17: Int,
        val isPChome: Int
)
