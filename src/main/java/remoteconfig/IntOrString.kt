package remoteconfig

import kotlinx.serialization.Serializable

/**
 * A value the server sends either as a number or as a string; IntOrStringSerializer reads it.
 */
@Serializable(with = IntOrStringSerializer::class)
sealed class IntOrString

/**
 * The integer branch of IntOrString.
 */
data class IntOrStringInt(val value: Int) : IntOrString()
