/*
 * Holds an address record whose JSON form is read and written by NormalAddrSerializer; the
 * nullable properties accept null, but that serializer still demands every key.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = NormalAddrSerializer::class)
data class NormalAddr(
    val address: String,
    val subAddress: String?,
    val receiverName: String,
    val id: String,
    val zip: String,
    val mobile: String,
    val isDefault: String?,
    val tel: String?,
    val cityText: String?,
    val regionText: String?,
    val isLand: String?,
    val token: String?
) {
    /**
     * Labels values with the serializer's element names, such as Address and Token.
     */
    override fun toString(): String =
        "NormalAddr(Address=$address, SubAddress=$subAddress, ReceiverName=$receiverName, Id=$id, " +
            "Zip=$zip, Mobile=$mobile, isDefault=$isDefault, Tel=$tel, CityText=$cityText, " +
            "RegionText=$regionText, isLand=$isLand, Token=$token)"
}
