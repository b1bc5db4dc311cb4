/*
 * Serializes Feature as a structure of three optional string elements, moduleId, id and value, at
 * indices 0 to 2. Decoding takes elements in whatever order the format gives them and sets one
 * presence bit for each element read. It then passes that mask, together with the three values, to
 * Feature's constructor. Encoding skips any element equal to "" unless the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FeatureSerializer : GeneratedSerializer<Feature> {

    /**
     * The true flag marks each element as optional, so input missing any of them still decodes.
     * The order of the elements fixes the indices used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Feature", this, 3).apply {
            addElement("moduleId", true)
            addElement("id", true)
            addElement("value", true)
        }

    /**
     * Supplies one String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): Feature {
        val serialDescriptor = descriptor
        val input = decoder.beginStructure(serialDescriptor)
        var moduleId: String? = null
        var reading = true
        // Bits 1, 2 and 4 stand for moduleId, id and value, so input holding only id and value
        // gives a mask of 6.
        var seenMask = 0
        var featureId: String? = null
        var featureValue: String? = null
        while (reading) {
            // decodeElementIndex returns -1 when no elements remain, and any index past 2 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDescriptor)) {
                -1 -> reading = false
                0 -> {
                    moduleId = input.decodeStringElement(serialDescriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    featureId = input.decodeStringElement(serialDescriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    featureValue = input.decodeStringElement(serialDescriptor, 2)
                    seenMask = seenMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDescriptor)
        // Elements that were never read stay null here, and their bits stay clear in the mask.
        return Feature(seenMask, moduleId, featureId, featureValue)
    }

    override fun serialize(encoder: Encoder, value: Feature) {
        val featureValue = value.value
        val featureId = value.id
        val moduleId = value.moduleId
        val serialDescriptor = descriptor
        val output = encoder.beginStructure(serialDescriptor)
        // Elements equal to their default "" are only written when the format asks for defaults
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || moduleId != "") {
            output.encodeStringElement(serialDescriptor, 0, moduleId)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || featureId != "") {
            output.encodeStringElement(serialDescriptor, 1, featureId)
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || featureValue != "") {
            output.encodeStringElement(serialDescriptor, 2, featureValue)
        }
        output.endStructure(serialDescriptor)
    }

    /**
     * Delegates to the GeneratedSerializer default.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
