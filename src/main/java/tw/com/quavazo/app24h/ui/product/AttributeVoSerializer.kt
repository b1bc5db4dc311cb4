/*
 * Reads and writes AttributeVo as a three-element structure whose indices 0, 1 and 2 are attrId,
 * attrName and options. deserialize takes the indices in whatever order the decoder reports them
 * and marks each one in a bit mask. It rejects the result unless all three bits are set. serialize
 * always writes all three elements in index order. The Suppress annotation lets the file reach
 * library members that are not public, such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AttributeVoSerializer : GeneratedSerializer<AttributeVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.AttributeVo", this, 3).apply {
            // false marks the element as required, which matches the mask check in deserialize.
            addElement("attrId", false)
            addElement("attrName", false)
            addElement("options", false)
        }

    /**
     * Array positions must match the descriptor indices; the !! relies on the companion entry at
     * index 2 being non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            AttributeVo.childSerializers[2]!!.value
        )
    }

    override fun deserialize(decoder: Decoder): AttributeVo {
        decoder.beginStructure(descriptor).run {
            var attrId: String? = null
            var options: List<String>? = null
            var attrName: String? = null
            // Bits 1, 2 and 4 mark indices 0, 1 and 2; a repeated key overwrites the variable and
            // sets the same bit again.
            var bits = 0
            var input = true
            while (input) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> input = false
                    0 -> {
                        attrId = decodeStringElement(descriptor, 0)
                        bits = bits or 1
                    }
                    1 -> {
                        attrName = decodeStringElement(descriptor, 1)
                        bits = bits or 2
                    }
                    2 -> {
                        options = decodeSerializableElement(descriptor, 2, AttributeVo.childSerializers[2]!!.value, options) as List<String>
                        bits = bits or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // All three elements are required.
            if ((bits and 7) != 7) {
                // Example: input holding only attrId and options leaves bits at 5, so 5 and 7 is
                // not 7 and attrName is reported missing.
                throwMissingFieldException(bits, 7, descriptor)
            }
            // These !! checks cannot fail, because a bit is set only after its variable has been
            // assigned a non-null value.
            return AttributeVo(attrId!!, attrName!!, options!!)
        }
    }

    override fun serialize(encoder: Encoder, value: AttributeVo) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.attrId)
            encodeStringElement(descriptor, 1, value.attrName)
            // There is no default check here, so every element is written for each value.
            encodeSerializableElement(descriptor, 2, AttributeVo.childSerializers[2]!!.value as KSerializer<List<String>>, value.options)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
