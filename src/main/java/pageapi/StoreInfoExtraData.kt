/*
 * Three strings serialized by StoreInfoExtraDataSerializer instead of a generated serializer.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = StoreInfoExtraDataSerializer::class)
data class StoreInfoExtraData(
  val amount: String,
  val fee: String,
  val intro: String,
)
