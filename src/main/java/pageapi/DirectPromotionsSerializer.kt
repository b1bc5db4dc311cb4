/*
 * Reads and writes DirectPromotions by hand, mapping the capitalized keys Type, StartDate and
 * EndDate onto its three nullable properties. The descriptor fixes each key's index, and
 * deserialize and serialize both rely on those same indices 0 to 2. Keys may come in any order or
 * be left out, and missing ones stay null, which matches the class defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object DirectPromotionsSerializer : KSerializer<DirectPromotions> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.DirectPromotions") {
            element<String?>("Type", isOptional = true)
            element<String?>("StartDate", isOptional = true)
            element<String?>("EndDate", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): DirectPromotions {
        return decoder.decodeStructure(descriptor) {
            var type: String? = null
            var startDate: String? = null
            var endDate: String? = null

            while (true) {
                // Each branch passes the value read so far as the previous value, so a repeated
                // key is decoded again and the later string replaces the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the object, and any index other than 0, 1 or 2 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> type = decodeNullableSerializableElement(
                        descriptor, 0, String.serializer().nullable, type
                    )
                    1 -> startDate = decodeNullableSerializableElement(
                        descriptor, 1, String.serializer().nullable, startDate
                    )
                    2 -> endDate = decodeNullableSerializableElement(
                        descriptor, 2, String.serializer().nullable, endDate
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
            // All three locals start as null, so a missing key needs no tracking because it yields
            // the same null as the constructor default.
            DirectPromotions(type, startDate, endDate)
        }
    }

    /**
     * Skips each null property unless the format asks for defaults to be encoded, so a value with
     * type null and startDate "x" writes only StartDate, and reading that back gives type null
     * again.
     */
    override fun serialize(encoder: Encoder, value: DirectPromotions) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.type)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.startDate != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.startDate)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.endDate != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.endDate)
            }
        }
    }
}
