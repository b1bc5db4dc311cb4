/*
 * Reads an IntOrBoolean by trying an integer first and falling back to a boolean, and writes back
 * whichever primitive the held subclass carries.
 */
package remoteconfig

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntOrBooleanSerializer : KSerializer<IntOrBoolean> {
    /**
     * The descriptor reports BOOLEAN kind, even though integer values are also read and written
     * through it.
     */
    override val descriptor = PrimitiveSerialDescriptor("IntOrBoolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): IntOrBoolean {
        return try {
            IntOrBooleanInt(decoder.decodeInt())
        } catch (e: SerializationException) {
            // Only a SerializationException triggers the boolean read; any other failure from
            // decodeInt propagates unchanged.
            IntOrBooleanBool(decoder.decodeBoolean())
        }
    }

    override fun serialize(encoder: Encoder, value: IntOrBoolean) {
        // Each shown subclass maps to its own primitive, so an integer stays an integer when
        // written.
        when (value) {
            is IntOrBooleanInt -> encoder.encodeInt(value.value)
            is IntOrBooleanBool -> encoder.encodeBoolean(value.value)
        }
    }
}
