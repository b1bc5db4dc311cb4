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

/** The plugin-generated serializer of ReadyToInvalid, under the name PointSerializer uses. */
val ReadyToInvalidSerializer = ReadyToInvalid.serializer()
