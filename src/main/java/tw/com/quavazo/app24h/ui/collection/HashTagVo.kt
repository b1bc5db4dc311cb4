/*
 * Plain data holder pairing a tag with a URL and keyword flag.
 */
package tw.com.quavazo.app24h.ui.collection

data class HashTagVo(
    val tag: String,
    val url: String,
    val isKeyword: Boolean
)
