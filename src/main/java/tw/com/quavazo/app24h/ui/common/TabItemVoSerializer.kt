/*
 * Serializes and deserializes TabItemVo as a five-element structure by hand. The visibility
 * suppressions let it use kotlinx.serialization's internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor. On output, itemId and itemName are always written, while the
 * other three elements are written only when they hold a non-default value or the format asks for
 * defaults. On input, elements are read in whatever order the decoder yields them. A bit mask of
 * the fields seen is passed to TabItemVo's constructor with the decoded values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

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

object TabItemVoSerializer : GeneratedSerializer<TabItemVo> {

    /**
     * The serial name plus five elements. The second argument of addElement marks an element
     * optional, so only itemId and itemName are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.common.TabItemVo", this, 5).apply {
            // Element indexes follow the order these are added. Those indexes must match
            // childSerializers and the numbers used in serialize and deserialize.
            addElement("itemId", false)
            addElement("itemName", false)
            addElement("url", true)
            addElement("testTagId", true)
            addElement("expandedTestTagId", true)
        }

    /**
     * Returns one serializer per element in descriptor order. Only testTagId and expandedTestTagId
     * are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val str = String.serializer()
        return arrayOf<KSerializer<*>>(str, str, str, str.nullable, str.nullable)
    }

    override fun serialize(encoder: Encoder, value: TabItemVo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val itemId = value.itemId
        val expandedTestTagId = value.expandedTestTagId
        val testTagId = value.testTagId
        val url = value.url

        output.encodeStringElement(desc, 0, itemId)
        output.encodeStringElement(desc, 1, value.itemName)

        // url is skipped only when it equals "" and the encoder does not request defaults.
        if (output.shouldEncodeElementDefault(desc, 2) || url != "") {
            output.encodeStringElement(desc, 2, url)
        }
        // Each nullable tag is skipped when it is null, unless defaults are requested.
        if (output.shouldEncodeElementDefault(desc, 3) || testTagId != null) {
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), testTagId)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || expandedTestTagId != null) {
            output.encodeNullableSerializableElement(desc, 4, String.serializer(), expandedTestTagId)
        }

        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): TabItemVo {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)

        // Bit mask of the fields that were present
        var seen = 0
        var _itemId: String? = null
        var _itemName: String? = null
        var _url: String? = null
        var _testTagId: String? = null
        var _expandedTestTagId: String? = null

        var index = composite.decodeElementIndex(desc)
        // decodeElementIndex returns the next present element, in any order, until DECODE_DONE. An
        // index outside 0..4 throws UnknownFieldException.
        while (index != CompositeDecoder.DECODE_DONE) {
            when (index) {
                0 -> {
                    _itemId = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    _itemName = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    _url = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The current value is passed as the previous value for the decoder to use.
                    _testTagId = composite.decodeNullableSerializableElement(desc, 3, String.serializer(), _testTagId)
                    seen = seen or 8
                }
                4 -> {
                    _expandedTestTagId =
                        composite.decodeNullableSerializableElement(desc, 4, String.serializer(), _expandedTestTagId)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
            index = composite.decodeElementIndex(desc)
        }

        // endStructure runs only after DECODE_DONE, closing the structure opened by
        // beginStructure.
        composite.endStructure(desc)

        // Fields never seen stay null here. The mask travels with them so the constructor knows
        // which ones were present.
        return TabItemVo(seen, _itemId, _itemName, _url, _testTagId, _expandedTestTagId)
    }

    /**
     * TabItemVo has no type parameters, so no serializers are supplied for any.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
