/*
 * Serializes DiscountItemVo with three optional string elements in a fixed index order: actId 0,
 * actName 1, region 2. Decoding reads the elements in whatever order the decoder gives them until
 * it reports the end, and any element not read becomes an empty string. Encoding leaves out empty
 * values unless the format asks for defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DiscountItemVoSerializer : GeneratedSerializer<DiscountItemVo> {
    public override val descriptor: SerialDescriptor

    init {
        // The element count of 3 and the order of the addElement calls set the indices that
        // childSerializers, deserialize and serialize rely on.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.DiscountItemVo", this, 3)
        // Passing true marks the element optional, so input without this key still decodes.
        generatedDescriptor.addElement("actId", true)
        generatedDescriptor.addElement("actName", true)
        generatedDescriptor.addElement("region", true)
        descriptor = generatedDescriptor
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Listed in element-index order, one String serializer per field.
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }

    public override fun deserialize(decoder: Decoder): DiscountItemVo {
        val serialDescriptor = descriptor
        val beginStructure = decoder.beginStructure(serialDescriptor)
        var actId: String? = null
        var actName: String? = null
        var region: String? = null
        var hasMore = true
        // Bit mask of the fields that were read: 1 actId, 2 actName, 4 region. Fields which
        // were not read fall back to their defaults.
        var seenFields = 0
        while (hasMore) {
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            // An index of -1 is the decoder's signal that the structure is finished, which ends
            // the loop.
            if (decodeElementIndex == -1) {
                hasMore = false
            } else if (decodeElementIndex == 0) {
                actId = beginStructure.decodeStringElement(serialDescriptor, 0)
                seenFields = seenFields or 1
            } else if (decodeElementIndex == 1) {
                actName = beginStructure.decodeStringElement(serialDescriptor, 1)
                seenFields = seenFields or 2
            } else if (decodeElementIndex == 2) {
                region = beginStructure.decodeStringElement(serialDescriptor, 2)
                seenFields = seenFields or 4
            } else {
                // Any index outside 0..2 aborts decoding with UnknownFieldException.
                throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure is called only after the loop has consumed every element.
        beginStructure.endStructure(serialDescriptor)
        // For example, input holding only actName "A" decodes to DiscountItemVo("", "A", "").
        return DiscountItemVo(actId ?: "", actName ?: "", region ?: "")
    }

    public override fun serialize(encoder: Encoder, value: DiscountItemVo) {
        val serialDescriptor = descriptor
        val beginStructure = encoder.beginStructure(serialDescriptor)
        // Empty strings are the defaults and are only written when defaults are encoded
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.actId != "") {
            beginStructure.encodeStringElement(serialDescriptor, 0, value.actId)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.actName != "") {
            beginStructure.encodeStringElement(serialDescriptor, 1, value.actName)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || value.region != "") {
            beginStructure.encodeStringElement(serialDescriptor, 2, value.region)
        }
        beginStructure.endStructure(serialDescriptor)
    }
}
