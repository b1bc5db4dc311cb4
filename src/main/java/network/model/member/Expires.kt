/*
 * Holds StartDtm and EndDtm as two required strings, using default serialization.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class Expires(
    val StartDtm: String,
    val EndDtm: String
)
