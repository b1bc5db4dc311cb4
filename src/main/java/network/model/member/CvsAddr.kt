/*
 * Serializable data class for an address record with store, zip and receiver fields; ReceiverName
 * takes an empty-string default when absent.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class CvsAddr(
    val Address: String,
    val Id: String,
    val StoreName: String?,
    val StoreId: String,
    val Zip: String?,
    val Mobile: String,
    val ReceiverName: String = "",
    val Type: String,
    val isDefault: String?,
    val CityText: String?,
    val RegionText: String?
)
