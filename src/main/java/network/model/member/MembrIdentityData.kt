/*
 * Holds identity strings, an Int Code and three nullable values, converted by
 * MembrIdentityDataSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = MembrIdentityDataSerializer::class)
data class MembrIdentityData(
    val IdentityNum: String,
    val Location: String,
    val Date: String,
    val Code: Int,
    val isIdentityVerified: Int?,
    val AuthCode: String?,
    val isModifyIdentity: Int?,
)
