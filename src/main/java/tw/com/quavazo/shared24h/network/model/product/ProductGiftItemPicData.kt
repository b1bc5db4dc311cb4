package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductGiftItemPicData(
    @SerialName("B") val bigPic: String?,
    @SerialName("S") val smallPic: String?,
    @SerialName("W") val widePic: String?
) {
    override fun toString(): String = "ProductGiftItemPicData(B=$bigPic, S=$smallPic, W=$widePic)"
}
