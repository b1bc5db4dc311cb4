/*
 * Converts PointDeductionInfo to and from a four-element structure whose second element is a
 * nested PointInfo, handled by PointInfoSerializer. deserialize collects the elements in any order
 * and records each index as a bit. After endStructure it requires all four bits. A failure inside
 * the nested PointInfo propagates out of this decode. serialize writes the four elements in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PointDeductionInfoSerializer : GeneratedSerializer<PointDeductionInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.PointDeductionInfo", this, 4).apply {
        addElement("PlatformId", false)
        addElement("PointInfo", false)
        addElement("Status", false)
        addElement("UserId", false)
    }
    /**
     * Index 1 uses PointInfoSerializer, so the nested object's own required and optional rules
     * apply inside this one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
        PointInfoSerializer, String.serializer(), String.serializer())
    override fun deserialize(decoder: Decoder): PointDeductionInfo {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: String? = null
        var bitMask1 = 0
        var local1: PointInfo? = null
        var bitMask2 = 0
        var local2: String? = null
        var bitMask3 = 0
        var local3: String? = null
        var input = true
        while (input) when (val index = dec.decodeElementIndex(descriptor)) {
            -1 -> input = false
            0 -> {
                local0 = dec.decodeStringElement(descriptor, index)
                bitMask0 = bitMask0 or (1 shl index)
            }
            1 -> {
                // The result is assigned to local1, so if the PointInfo element is repeated, the
                // later decode replaces the earlier one.
                local1 = dec.decodeSerializableElement(descriptor, index, PointInfoSerializer, local1)
                bitMask1 = bitMask1 or (1 shl index)
            }
            2 -> {
                local2 = dec.decodeStringElement(descriptor, index)
                bitMask2 = bitMask2 or (1 shl index)
            }
            3 -> {
                local3 = dec.decodeStringElement(descriptor, index)
                bitMask3 = bitMask3 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // every element is required
        val seen = bitMask0 or bitMask1 or bitMask2 or bitMask3
        // Example: with Status absent, seen = 0b1011 (0xb); 0xb and 0xf is 0xb, so decoding throws
        // instead of building a partial object.
        if (0xf != (seen and 0xf)) throwMissingFieldException(seen, 0xf, descriptor)
        // All four !! are covered by the mask check, because each set bit means its local was
        // assigned a non-null value.
        return PointDeductionInfo(PlatformId = local0!!, PointInfo = local1!!, Status = local2!!, UserId = local3!!
        )
    }
    override fun serialize(encoder: Encoder, value: PointDeductionInfo) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.PlatformId)
        // Delegates the nested PointInfo to PointInfoSerializer, which may leave out
        // decimalDigits.
        enc.encodeSerializableElement(descriptor, 1, PointInfoSerializer, value.PointInfo)
        enc.encodeStringElement(descriptor, 2, value.Status)
        enc.encodeStringElement(descriptor, 3, value.UserId)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
