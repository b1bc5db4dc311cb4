/*
 * Reads and writes FrameVo as a two-field structure of strings, type at index 0 and path at index
 * 1, both marked optional. Decoding loops over whatever element indices the input yields, in any
 * order, and any key left unread becomes an empty string. Encoding skips a field that equals the
 * empty default unless the format asks for defaults. The descriptor built once below supplies the
 * indices both directions rely on.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FrameVoSerializer : GeneratedSerializer<FrameVo> {

    /**
     * The order of addElement calls fixes the indices matched in deserialize and serialize; the
     * true flag lets a format omit either key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.common.FrameVo", this, 2).apply {
            addElement("type", true)
            addElement("path", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): FrameVo {
        val composite = decoder.beginStructure(descriptor)
        var type: String? = null
        var path: String? = null
        var reading = true
        while (reading) {
            // An index other than 0, 1 or DECODE_DONE throws UnknownFieldException, so a decoder
            // that reports a third element fails here.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> type = composite.decodeStringElement(descriptor, 0)
                1 -> path = composite.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Missing fields fall back to the empty default.
        return FrameVo(type = type ?: "", path = path ?: "")
    }

    override fun serialize(encoder: Encoder, value: FrameVo) {
        val composite = encoder.beginStructure(descriptor)
        // A non-empty type is always written; an empty one is written only when
        // shouldEncodeElementDefault says the format wants defaults. The same rule applies to path
        // below.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.type != "") {
            composite.encodeStringElement(descriptor, 0, value.type)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.path != "") {
            composite.encodeStringElement(descriptor, 1, value.path)
        }
        composite.endStructure(descriptor)
    }
}
