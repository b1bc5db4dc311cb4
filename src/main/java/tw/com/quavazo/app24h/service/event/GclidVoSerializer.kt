/*
 * Converts a GclidVo to and from a two-element structure for kotlinx.serialization, with gclId as
 * a string and timestamp as a long. deserialize reads elements in whatever order the decoder gives
 * them and records the ones that arrived in a bitmask, which it hands to GclidVo's constructor.
 * serialize leaves out any element still holding its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The file-level suppression and these opt-ins let the object implement GeneratedSerializer, which
 * kotlinx.serialization keeps in its internal package.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GclidVoSerializer : GeneratedSerializer<GclidVo> {
    /**
     * Both elements are optional, so input lacking either key still decodes; their indices 0 and 1
     * are the ones deserialize, serialize and childSerializers use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.GclidVo") {
        element("gclId",     String.serializer().descriptor, isOptional = true)
        element("timestamp",       Long.serializer().descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), Long.serializer())

    override fun deserialize(decoder: Decoder): GclidVo = decoder.decodeStructure(descriptor) {
        // These start values equal the ones serialize compares against, so an element left out on
        // encode decodes back to the same value.
        var gclId: String?= ""
        var timestamp: Long = 0L
        // bit mask of the elements read from the input
        var seen = 0


        while (true) {
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0            -> {
                    gclId       = decodeStringElement(descriptor, i)
                    // Bit 1 marks gclId as read and bit 2 marks timestamp; input holding only
                    // timestamp leaves seen at 2.
                    seen = seen or 1
                }
                1            -> {
                    timestamp         = decodeLongElement(descriptor, i)
                    seen = seen or 2
                }
                else         -> throw UnknownFieldException(i)
            }
        }

        // The mask goes to GclidVo as the middle argument, between the two decoded values.
        GclidVo(gclId, seen, timestamp)

    }

    override fun serialize(encoder: Encoder, value: GclidVo) = encoder.encodeStructure(descriptor) {
        // A gclId of "" or a timestamp of 0 is skipped unless shouldEncodeElementDefault asks for
        // defaults.
        if(shouldEncodeElementDefault(descriptor, 0) || value.gclId != "")
            encodeStringElement(descriptor, 0, value.gclId)
        if(shouldEncodeElementDefault(descriptor, 1) || value.timestamp != 0L)
            encodeLongElement(descriptor, 1, value.timestamp)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
