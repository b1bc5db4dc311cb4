/*
 * Wraps a single start-time string, serialized by SignDurationSerializer under the key StartTime.
 */
package app.category.model

import kotlinx.serialization.Serializable

@Serializable(with = SignDurationSerializer::class)
data class SignDuration(
    val startTime: String
) {
    override fun toString(): String = "SignDuration(StartTime=$startTime)"
}
