package network.model.member

import kotlinx.serialization.Serializable

/**
 * Both keys are required; Date stays a string and is not parsed.
 */
@Serializable
data class ReadyToInvalid(
    val Date: String,
    val Point: Int
)
