/*
 * Holds three nullable dimensions, each defaulting to 0.0, serialized by VolumeDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = VolumeDataSerializer::class)
public data class VolumeData(val Length: Double? = 0.0, val Width: Double? = 0.0, val Height: Double? = 0.0)
