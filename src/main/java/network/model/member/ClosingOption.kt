/*
 * Holds a status string, a nested OptionLink, a SubStoreUrl string and an Int isSub, each under
 * its @SerialName key.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClosingOption(
    @SerialName("Status") val Status: String,
    @SerialName("OptionLink") val OptionLink: OptionLink,
    @SerialName("SubStoreUrl") val SubStoreUrl: String,
    @SerialName("isSub") val isSub: Int
)
