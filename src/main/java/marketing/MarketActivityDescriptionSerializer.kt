/*
 * Reads and writes MarketActivityDescription as a structure with one optional string element,
 * "Min". Since nothing is required, deserialize keeps no seen-bitmask and never throws for a
 * missing key; an absent "Min" becomes an empty string. Serialize skips "Min" when it is empty
 * unless the encoder asks for defaults. An empty value therefore round-trips as an absent key and
 * decodes back to "".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MarketActivityDescriptionSerializer : GeneratedSerializer<MarketActivityDescription> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketActivityDescription", this, 1)
        // true marks the element optional, which lets decoders accept input without it.
        pluginGeneratedSerialDescriptor.addElement("Min", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer())
    }

    override fun deserialize(decoder: Decoder): MarketActivityDescription {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var str: String? = null
        var z = true
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex == -1) {
                z = false
            } else if (decodeElementIndex == 0) {
                // A repeated "Min" key overwrites the earlier value.
                str = beginStructure.decodeStringElement(descriptor, 0)
            } else {
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // "Min" is optional and falls back to an empty string.
        var str2 = str
        if (str2 == null) {
            str2 = ""
        }
        return MarketActivityDescription(str2)
    }

    override fun serialize(encoder: Encoder, marketActivityDescription: MarketActivityDescription) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault is true when the format is set to write default values;
        // otherwise only a non-empty Min is written. Example: Min = "" writes nothing, while Min =
        // "5" writes the element.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || marketActivityDescription.Min != "") {
            beginStructure.encodeStringElement(descriptor, 0, marketActivityDescription.Min)
        }
        beginStructure.endStructure(descriptor)
    }
}
