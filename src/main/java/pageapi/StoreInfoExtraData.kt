package pageapi

import kotlinx.serialization.Serializable

/**
 * No SerialName is set, so capitalised property names are the serialized keys.
 */
@Serializable
internal data class StoreInfoExtraData(
  val Amount: String,
  val Fee: String,
  val Intro: String,
)
