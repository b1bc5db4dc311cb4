/*
 * Converts ReserveInfo as a structure of four nullable String elements, StoreName, Region, Date
 * and Time at indices 0 to 3, none of them optional. deserialize gathers the values in any order
 * with a bit mask of the indices it has seen. It passes both to ReserveInfo's mask constructor,
 * which accepts nulls but throws unless all four bits are set. serialize always writes all four
 * elements and writes null values rather than leaving them out, so its output carries every key
 * the decoder requires.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ReserveInfoSerializer : GeneratedSerializer<ReserveInfo> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.ReserveInfo",
            generatedSerializer = ReserveInfoSerializer,
            elementsCount = 4
        ).apply {
            addElement("StoreName", isOptional = false)
            addElement("Region", isOptional = false)
            addElement("Date", isOptional = false)
            addElement("Time", isOptional = false)
        }
    }

    /**
     * Every element uses a nullable String serializer, listed in index order to match the four
     * addElement calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Indices 0 to 3 set bits 1, 2, 4 and 8. Example: StoreName "A", Region null and Date present
     * but no Time gives mask 7, and 7 != 15 makes the constructor throw a missing-field exception.
     * If Time is also given as null, the mask is 15 and an object with two nulls is built.
     */
    override fun deserialize(decoder: Decoder): ReserveInfo {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        val inputClass = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val i = inputClass.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // decodeNullableSerializableElement accepts an explicit null and still counts
                    // the key as read, which is what separates a null field from an absent one.
                    local0 =
                        inputClass.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 =
                        inputClass.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 =
                        inputClass.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 =
                        inputClass.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    bitMask0 = bitMask0 or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return ReserveInfo(bitMask0, local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, value: ReserveInfo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.StoreName)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.Region)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.Date)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.Time)
        output.endStructure(descriptor)
    }
}
