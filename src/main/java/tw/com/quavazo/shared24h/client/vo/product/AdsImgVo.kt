/*
 * Holds one ad image as two non-null strings: imgSrc and imgTitle.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class AdsImgVo(
        val imgSrc: String,
        val imgTitle: String
)
