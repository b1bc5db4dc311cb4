/*
 * Reads and writes SstEventPostBodyVo as a structure with one required element named "SST", whose
 * value goes through SstEventDetailVoSerializer. deserialize records each element it sees in a bit
 * mask. After the structure ends, it fails with a missing-field error if that element never
 * arrived, which is what makes the later non-null assertion hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.shipping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SstEventPostBodyVoSerializer : GeneratedSerializer<SstEventPostBodyVo> {

    /**
     * false marks SST as not optional, and the element count 1 must match the single addElement
     * call.
     */
    private val pluginDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.client.vo.common.SstEventPostBodyVo", this, 1).apply {
            addElement("SST", false)
        }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            SstEventDetailVoSerializer
        )
    }

    override fun deserialize(decoder: Decoder): SstEventPostBodyVo {
        val decoder0 = decoder.beginStructure(descriptor)
        val loop = true
        var index: Int
        var local0: SstEventDetailVo? = null
        var bitMask0 = 0
        while (loop) {
            index = decoder0.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break
                }
                0 -> {
                    // A repeated SST element is decoded with the earlier value passed in as the
                    // old value; any index other than 0 throws UnknownFieldException.
                    local0 = decoder0.decodeSerializableElement(descriptor, 0, SstEventDetailVoSerializer, local0)
                    bitMask0 = bitMask0 or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder0.endStructure(descriptor)
        if ((bitMask0 and 0x1) != 0x1) {
            throwMissingFieldException(bitMask0, 0x1, descriptor)
        }
        return SstEventPostBodyVo(
            local0!!
        )
    }

    override fun serialize(encoder: Encoder, value: SstEventPostBodyVo) {
        val encoder0 = encoder.beginStructure(descriptor)
        // sst is written unconditionally, so the output always carries the SST element.
        encoder0.encodeSerializableElement(descriptor, 0, SstEventDetailVoSerializer, value.sst)
        encoder0.endStructure(descriptor)
    }
}
