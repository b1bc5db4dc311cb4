/*
 * Holds three nullable picture strings under the keys B, S and W. The mask constructor throws the
 * missing-field error unless every bit of 7 is set; for example, seen = 5 lacks bit 2, which is S.
 * The values themselves may still be null.
 */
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

    /** The decoding constructor ProductGiftItemPicDataSerializer calls; all three keys are required. */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, bigPic: String?, smallPic: String?, widePic: String?) : this(
        if ((seen and 7) != 7) kotlinx.serialization.internal.throwMissingFieldException(seen, 7, ProductGiftItemPicDataSerializer.descriptor) as Nothing else bigPic,
        smallPic,
        widePic,
    )
}
