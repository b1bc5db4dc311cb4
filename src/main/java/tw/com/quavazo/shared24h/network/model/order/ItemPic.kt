/*
 * Holds one item picture's type and URL as two required strings, with read-only aliases and a
 * suspending conversion to ItemPicVo.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import app.vo2.ItemPicVo

@Serializable(with = ItemPicSerializer::class)
data class ItemPic(
    val PicType: String,
    val PicUrl: String
) {
    /** The picture's size name ("tw-wt", "tw-s", "tw-l"): its PicType. */
    val size: String get() = PicType

    val url: String get() = PicUrl

    /**
     * Suspends while SwitchApiUtil resolves PicUrl, and passes PicType through unchanged.
     */
    suspend fun loadPicPair() = ItemPicVo(
        picType = PicType,
        picUrl = SwitchApiUtil.resolveImageUrl(PicUrl)
    )
}
