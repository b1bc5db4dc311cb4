/*
 * One product entry with all fields nullable. Only PcatId has a default, so RowSerializer treats
 * it alone as optional.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = RowSerializer::class)
data class Row(
    @SerialName("Id") val id: String?,
    @SerialName("Name") val name: String?,
    @SerialName("BrandList") val brandList: List<String?>?,
    @SerialName("BoughtTimes") val boughtTimes: Int?,
    @SerialName("PcatId") val pCateId: String? = null
)
