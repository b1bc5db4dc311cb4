/*
 * Converts AttrOptionVo to and from a structure of two string elements, optId at index 0 and
 * optName at index 1, for kotlinx.serialization. The descriptor fixes those indices, and
 * deserialize and serialize both rely on them. Deserialize accepts the elements in any order and
 * sets a bit for each one it reads. It rejects input that lacks either element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AttrOptionVoSerializer : GeneratedSerializer<AttrOptionVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.AttrOptionVo", this, 2).apply {
            // Passing false marks the element as required, so a missing value is an error, not a
            // default.
            addElement("optId", false)
            addElement("optName", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): AttrOptionVo {
        val dec = decoder.beginStructure(descriptor)
        // These empty strings only fill the slots until decoding ends; the mask check below
        // rejects any result where one of them was never overwritten.
        var optId = ""
        var optName = ""
        // Bit mask of the elements that were read
        var seen = 0
        while (true) {
            // The decoder may report indices in any order, so the loop runs until DECODE_DONE
            // rather than reading index 0 and then index 1.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    optId = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    optName = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // If only optId arrived, seen is 1, and 1 and 3 gives 1, which is not 3, so the call
        // reports optName as missing.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return AttrOptionVo(optId, optName)
    }

    override fun serialize(encoder: Encoder, value: AttrOptionVo) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.optId)
        enc.encodeStringElement(descriptor, 1, value.optName)
        enc.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
