/*
 * Holds a pair of string start and end times, encoded and decoded through DurationSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = DurationSerializer::class)
public data class Duration(
  public val EndTime: String,
  public val StartTime: String,
) {
  public companion object
}
