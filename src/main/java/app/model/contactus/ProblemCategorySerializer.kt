/*
 * Serializes and deserializes a problem category as a structure of three required string elements.
 * The descriptor fixes the element order, and both directions index by that position: 0 for EName,
 * 1 for Name, 2 for No. Decoding accepts elements in whatever order the decoder reports them,
 * records each one in a bit mask, and fails if any element is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.model.contactus

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProblemCategorySerializer : GeneratedSerializer<ProblemCategory> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.contactus.ProblemCategory", this, 3).apply {
        addElement("EName", false)
        addElement("Name", false)
        addElement("No", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): ProblemCategory {
        // Each decoded element sets one bit; for example, receiving only EName and No gives 1 or 4
        // = 5, which fails the comparison with 7.
        var decodingCount = 0
        val compositeDecoder = decoder.beginStructure(descriptor)
        val actualContents = true
        // These may stay unassigned if an element never arrives; the mask check runs before any of
        // them is read, so a missing-field error is raised instead of an uninitialized-property
        // error.
        lateinit var variable0: String
        lateinit var variable1: String
        lateinit var variable2: String

        while (actualContents) {
            // A result of -1 means no more elements remain; any index outside 0..2 raises an
            // unknown-field error.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> { // "EName"
                    variable0 = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodingCount = decodingCount or 1
                }
                1 -> { // "Name"
                    variable1 = compositeDecoder.decodeStringElement(descriptor, 1)
                    decodingCount = decodingCount or 2
                }
                2 -> { // "No"
                    variable2 = compositeDecoder.decodeStringElement(descriptor,2)
                    decodingCount = decodingCount or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if (7 != (decodingCount and 7)) {
            throwMissingFieldException(decodingCount, 7, descriptor)
        }
        return ProblemCategory(variable0, variable1, variable2)
    }

    override fun serialize(encoder: Encoder, value: ProblemCategory) {
        // Writes all three elements in descriptor order every time, because none of them is
        // optional.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.EName)
        compositeEncoder.encodeStringElement(descriptor, 1, value.Name)
        compositeEncoder.encodeStringElement(descriptor, 2, value.No)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
