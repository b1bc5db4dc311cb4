/*
 * Wraps one SstEventDetailVo, which is written and read under the key "SST".
 */
package app.shipping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SstEventPostBodyVo(
    @SerialName("SST") val sst: SstEventDetailVo,
)
