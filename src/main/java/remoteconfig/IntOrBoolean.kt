package remoteconfig

import kotlinx.serialization.Serializable

/**
 * A flag the server sends either as a number or as a boolean; IntOrBooleanSerializer reads it.
 */
@Serializable(with = IntOrBooleanSerializer::class)
sealed class IntOrBoolean {
    data class Int(val value: kotlin.Int) : IntOrBoolean()
    data class Bool(val value: Boolean) : IntOrBoolean()
}

typealias IntOrBooleanInt = IntOrBoolean.Int
typealias IntOrBooleanBool = IntOrBoolean.Bool
