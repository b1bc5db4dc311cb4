/*
 * Holds one nullable category code, converted by CateInfoDataSerializer.
 */
package minolia.model

import kotlinx.serialization.Serializable

@Serializable(with = CateInfoDataSerializer::class)
data class CateInfoData (
  val code: String?
)
