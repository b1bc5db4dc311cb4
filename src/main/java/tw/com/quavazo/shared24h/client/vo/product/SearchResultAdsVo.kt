/*
 * Holds one search result ad: its images, start and end times, link url and four text fields.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * startTime and endTime are plain strings, so any parsing is left to callers.
 */
data class SearchResultAdsVo(
        val imgs: ArrayList<AdsImgVo>,
        val startTime: String,
        val endTime: String,
        val linkUrl: String,
        val text: String,
        val text1: String,
        val text2: String,
        val text3: String
)
