/*
 * One keyword entry; every field has a default, so each may be absent.
 */
package minolia.model

import kotlinx.serialization.Serializable

@Serializable(with = KeywordItemSerializer::class)
data class KeywordItem (
  val keyword: String = "",
  val imagePath: String? = null,
  val positionType: String = ""
)
