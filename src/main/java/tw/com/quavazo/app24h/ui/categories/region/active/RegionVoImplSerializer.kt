/*
 * Converts ActivityVo.RegionVoImpl to and from kotlinx.serialization formats using eight indexed
 * elements. The descriptor names them, childSerializers gives one serializer per index, and
 * deserialize and serialize use the same index numbers, so all four must change together. Decoding
 * gathers values and a bit mask of the indices read, then hands both to the RegionVoImpl
 * constructor. Encoding drops values equal to their defaults unless the format asks for defaults,
 * except for block, which is always written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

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
object RegionVoImplSerializer : GeneratedSerializer<ActivityVo.RegionVoImpl> {

    /**
     * Elements are indexed 0 to 7 in addElement order, and block is the only one added as not
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.app24h.ui.categories.region.active.ActivityVo.RegionVoImpl",
            this,
            8
        ).apply {
            addElement("index", true)
            addElement("styleId", true)
            addElement("isAutomatic", true)
            addElement("templateName", true)
            addElement("scheduleId", true)
            addElement("scheduleName", true)
            addElement("block", false)
            addElement("rawLayoutId", true)
        }

    /**
     * Index 6 reuses the block serializer held in RegionVoImpl.childSerializers without making it
     * nullable. The other indices, in descriptor order, are an int, a string, a boolean, three
     * strings and a final string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ActivityVo.RegionVoImpl.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            Int.serializer(),
            stringSerializer,
            Boolean.serializer(),
            stringSerializer,
            stringSerializer,
            stringSerializer,
            childSerializers[6].value,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ActivityVo.RegionVoImpl {
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = ActivityVo.RegionVoImpl.childSerializers
        var styleId: String? = null
        var templateName: String? = null
        var scheduleId: String? = null
        var scheduleName: String? = null
        var block: Any? = null
        var rawLayoutId: String? = null
        // bit mask of the elements that were read
        var seen = 0
        // index and isAutomatic start at 0 and false, and the strings and block start at null,
        // until their elements are read.
        var index = 0
        var isAutomatic = false
        var decoding = true
        // Elements come in input order until DECODE_DONE, and any index outside 0 to 7 throws
        // UnknownFieldException.
        while (decoding) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    index = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    styleId = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    isAutomatic = composite.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    templateName = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    scheduleId = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    scheduleName = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 0x20
                }
                // Bit 0x40 is 1 shl 6, so input holding index, block and rawLayoutId gives seen =
                // 0x01 or 0x40 or 0x80 = 0xC1.
                6 -> {
                    @Suppress("UNCHECKED_CAST")
                    block = composite.decodeSerializableElement(
                        descriptor,
                        6,
                        childSerializers[6].value as KSerializer<Any?>,
                        block
                    )
                    seen = seen or 0x40
                }
                7 -> {
                    rawLayoutId = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // Arguments are positional: the mask comes first, then the eight values in descriptor
        // index order.
        return ActivityVo.RegionVoImpl(
            seen,
            index,
            styleId,
            isAutomatic,
            templateName,
            scheduleId,
            scheduleName,
            block,
            rawLayoutId
        )
    }

    /**
     * Writes elements 0 to 7 in order; the six fields before block are read first, while block and
     * rawLayoutId are read only when their turn comes.
     */
    override fun serialize(encoder: Encoder, value: ActivityVo.RegionVoImpl) {
        val scheduleName = value.scheduleName
        val scheduleId = value.scheduleId
        val templateName = value.templateName
        val isAutomatic = value.isAutomatic
        val styleId = value.styleId
        val index = value.index
        val composite = encoder.beginStructure(descriptor)
        val childSerializers = ActivityVo.RegionVoImpl.childSerializers
        // With defaults off, an index of 0 is omitted and an index of 3 is written. The strings
        // use the same test against the empty string, and isAutomatic is written only when it is
        // true.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || index != 0) {
            composite.encodeIntElement(descriptor, 0, index)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || styleId != "") {
            composite.encodeStringElement(descriptor, 1, styleId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || isAutomatic) {
            composite.encodeBooleanElement(descriptor, 2, isAutomatic)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || templateName != "") {
            composite.encodeStringElement(descriptor, 3, templateName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || scheduleId != "") {
            composite.encodeStringElement(descriptor, 4, scheduleId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || scheduleName != "") {
            composite.encodeStringElement(descriptor, 5, scheduleName)
        }
        @Suppress("UNCHECKED_CAST")
        val blockSerializer = childSerializers[6].value as KSerializer<Any?>
        val block = value.block
        val rawLayoutId = value.rawLayoutId
        // "block" is required, so it is always written
        composite.encodeSerializableElement(descriptor, 6, blockSerializer, block)
        // rawLayoutId follows the same skip rule as the other strings.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || rawLayoutId != "") {
            composite.encodeStringElement(descriptor, 7, rawLayoutId)
        }
        composite.endStructure(descriptor)
    }
}
