/*
 * Holds one selectable attribute option, read and written under the keys OptId and OptName.
 */
package pageapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttrOption(
    @SerialName("OptId") val optId: String,
    @SerialName("OptName") val optName: String
) {
    override fun toString(): String = "AttrOption(OptId=$optId, OptName=$optName)"
}
