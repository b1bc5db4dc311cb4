/*
 * Converts IntOrString values: decoding tries an integer and, if that fails, reads a string, and
 * encoding writes the matching primitive.
 */
package remoteconfig

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntOrStringSerializer : KSerializer<IntOrString> {

    override val descriptor = PrimitiveSerialDescriptor("IntOrString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): IntOrString =
        try {
            // A value such as 42 becomes IntOrStringInt(42), while abc fails here and falls
            // through to the string branch.
            IntOrStringInt(decoder.decodeInt())
        } catch (e: SerializationException) {
            // Only a SerializationException leads to this string read; other exceptions from
            // decodeInt are not caught.
            StringValue(decoder.decodeString())
        }

    override fun serialize(encoder: Encoder, value: IntOrString) {
        when (value) {
            is IntOrStringInt -> encoder.encodeInt(value.value)
            is StringValue    -> encoder.encodeString(value.value)
        }
    }
}
