package tw.com.quavazo.shared24h.client.vo.product

/**
 * data youtube 區塊
 */
data class YoutubeInfoDataVo(val url: String?, val img: String?)
