/*
 * Converts DiscountAmountInfo as a structure of three optional nullable Int elements: Act, Coupon
 * and Others at indices 0 to 2. deserialize notes in a bit mask which keys were present.
 * DiscountAmountInfo's mask constructor then turns every absent key into 0 but keeps an explicit
 * null. serialize leaves out any element still equal to 0 unless the encoder asks for defaults, so
 * an absent key and a 0 read back the same.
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
object DiscountAmountInfoSerializer : GeneratedSerializer<DiscountAmountInfo> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = PluginGeneratedSerialDescriptor(
            serialName = "tw.com.quavazo.shared24h.network.model.order.DiscountAmountInfo",
            generatedSerializer = DiscountAmountInfoSerializer,
            elementsCount = 3
        ).apply {
            addElement("Act", isOptional = true)
            addElement("Coupon", isOptional = true)
            addElement("Others", isOptional = true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable
        )
    }

    /**
     * Bits are 1, 2 and 4 for indices 0, 1 and 2. Example: {"Coupon":null,"Others":5} yields mask
     * 6, so the constructor gives Act 0, Coupon null and Others 5. An index outside 0..2 raises
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): DiscountAmountInfo {
        var bitMask0 = 0
        var local0: Int? = null
        var local1: Int? = null
        var local2: Int? = null
        val inputClass = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val i = inputClass.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded again and its result replaces the earlier one.
                    local0 =
                        inputClass.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 =
                        inputClass.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 =
                        inputClass.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        inputClass.endStructure(descriptor)
        return DiscountAmountInfo(bitMask0, local0, local1, local2)
    }

    /**
     * An element is written when the encoder requests defaults, when it is null or when it is not
     * 0. Example: with defaults off, Act 0, Coupon null and Others 3 writes Coupon as null and
     * Others as 3 and skips Act. Decoding that output restores Act as 0.
     */
    override fun serialize(encoder: Encoder, value: DiscountAmountInfo) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.Act == null || value.Act != 0)
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.Act)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.Coupon == null || value.Coupon != 0)
            output.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.Coupon)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.Others == null || value.Others != 0)
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.Others)
        output.endStructure(descriptor)
    }
}
