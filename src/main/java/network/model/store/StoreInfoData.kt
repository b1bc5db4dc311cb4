/*
 * Holds a store record whose Sort key may be absent, in which case it defaults to 0. Every other
 * key is required, including the nested Extra object, and the flag-like properties are plain Int
 * values.
 */
package network.model.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = StoreInfoDataSerializer::class)
data class StoreInfoData(
    @SerialName("Id") val id: String,
    @SerialName("OriginId") val originId: String,
    @SerialName("Name") val name: String,
    @SerialName("Sort") val sort: Int = 0,
    @SerialName("is24h") val open24h: Int,
    @SerialName("isVip") val vip: Int,
    @SerialName("isPick") val pick: Int,
    @SerialName("isNC17") val nc17: Int,
    @SerialName("Extra") val extra: StoreInfoExtraData,
    @SerialName("isNFC") val nfc: Int,
    @SerialName("isEbook") val ebook: Int,
) {
    /**
     * Uses the serial key names, so is24h labels open24h.
     */
    override fun toString(): String =
        "StoreInfoData(Id=$id, OriginId=$originId, Name=$name, Sort=$sort, is24h=$open24h, isVip=$vip, isPick=$pick, isNC17=$nc17, Extra=$extra, isNFC=$nfc, isEbook=$ebook)"
}
