package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A new receiver address: a home address (zip in addrName, address) or a convenience store
 * (cvsType, cvsStoreId); the fields of the other kind are null.
 */
@Serializable
data class AddrRequest(
    @SerialName("CvsType") val cvsType: String?, // guessed key
    @SerialName("Type") val type: String, // guessed key
    @SerialName("ReceiverName") val name: String, // guessed key
    @SerialName("Mobile") val mobile: String, // guessed key
    @SerialName("Zip") val addrName: String?, // guessed key
    @SerialName("Address") val address: String?, // guessed key
    @SerialName("StoreId") val cvsStoreId: String?, // guessed key
)
