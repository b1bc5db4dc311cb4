/*
 * Carries a non-null placementId plus nullable uId and deviceId, serialized by
 * HotKeywordRequestBodySerializer.
 */
package minolia.model

import kotlinx.serialization.Serializable

@Serializable(with = HotKeywordRequestBodySerializer::class)
data class HotKeywordRequestBody(
  val placementId: String,
  val uId: String?,
  val deviceId: String?
)
