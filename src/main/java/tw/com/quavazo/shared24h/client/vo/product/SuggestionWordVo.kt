/*
 * Holds one suggested word; only name is required, while bu, linkUrl and imgSrc may be null.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class SuggestionWordVo(
        val name: String,
        val bu: String?,
        val linkUrl: String?,
        val imgSrc: String?
)
