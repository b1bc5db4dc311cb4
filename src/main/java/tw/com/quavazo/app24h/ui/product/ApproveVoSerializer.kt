/*
 * Converts ApproveVo to and from any kotlinx.serialization format as a structure of two required
 * strings, title then content. The descriptor fixes the element names and their indices 0 and 1.
 * Serialize writes by those indices, deserialize reads back by them, and childSerializers lists
 * their serializers in the same order. Deserialize accepts the two keys in either order and fails
 * unless both arrived.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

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
object ApproveVoSerializer : GeneratedSerializer<ApproveVo> {
    /**
     * Both elements are registered as not optional, so a missing one is an error on reading rather
     * than a fallback. Serialize writes both unconditionally to match.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ApproveVo", this, 2).apply {
        addElement("title", false)
        addElement("content", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer()
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: ApproveVo) {
        val serialDesc = descriptor
        val local = encoder.beginStructure(serialDesc)
        local.encodeStringElement(serialDesc, 0, value.title)
        local.encodeStringElement(serialDesc, 1, value.content)
        local.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): ApproveVo {
        val serialDesc = descriptor
        val local = decoder.beginStructure(serialDesc)
        var decoding = true
        var title = ""
        var content = ""
        // Bit mask of the elements read so far
        var seenMask = 0

        while (decoding) {
            val index = local.decodeElementIndex(serialDesc)

            // Indices come back in the order the keys appear in the input, so title and content
            // may arrive either way round. -1 ends the loop, and any index other than 0 or 1 is
            // rejected with UnknownFieldException.
            when (index) {
                -1 -> decoding = false
                0 -> {
                    title = local.decodeStringElement(serialDesc, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    content = local.decodeStringElement(serialDesc, 1)
                    seenMask = seenMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        local.endStructure(serialDesc)
        // 3 covers both bits. Input with only a title leaves seenMask at 1, and 3 and 1 is 1, not
        // 3, so the call throws and names content as missing. Because of this check the
        // empty-string starting values are never returned for an absent field.
        if (3 != (3 and seenMask)) throwMissingFieldException(seenMask, 3, serialDesc)
        return ApproveVo(title, content)
    }
}
