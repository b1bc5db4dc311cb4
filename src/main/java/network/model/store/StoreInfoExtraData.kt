/*
 * Holds three required string values nested under a store record's Extra key;
 * StoreInfoExtraDataSerializer converts it.
 */
package network.model.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extra information related to a store.
 */
@Serializable(with = StoreInfoExtraDataSerializer::class)
data class StoreInfoExtraData(
    @SerialName("Amount") val amount: String,
    @SerialName("Fee") val fee: String,
    @SerialName("Intro") val intro: String
) {
    /**
     * Labels use the serial key names.
     */
    override fun toString(): String =
        "StoreInfoExtraData(Amount=$amount, Fee=$fee, Intro=$intro)"
}
