/*
 * Serializer for RoadSignItemVo that maps its nine properties to element indices 0 to 8. The
 * descriptor fixes names and order, and childSerializers gives each element's serializer in that
 * same order. deserialize reads elements in whatever order the decoder yields them and records
 * each one seen as a bit in a mask passed to the constructor. serialize writes all nine in index
 * order. Names, indices, child serializers and mask bits must stay aligned across all four
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * internal kotlinx.serialization APIs.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RoadSignItemVoSerializer : GeneratedSerializer<RoadSignItemVo> {
    /**
     * The serial name is the fully qualified class name, and 9 is the element count. Each false
     * marks that element as non-optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.RoadSignItemVo", RoadSignItemVoSerializer, 9).apply {
            addElement("regionId", false)
            addElement("regionName", false)
            addElement("url", false)
            addElement("icon", false)
            addElement("isClothing", false)
            addElement("isEBook", false)
            addElement("roadSignId", false)
            addElement("roadSignName", false)
            addElement("showActivity", false)
        }

    /**
     * Positions match the descriptor: url (2) and icon (3) are nullable strings, 4, 5 and 8 are
     * booleans, and the rest are plain strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableString = stringSerializer.nullable
        val nullableIcon = stringSerializer.nullable
        val booleanSerializer = Boolean.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            nullableString,
            nullableIcon,
            booleanSerializer,
            booleanSerializer,
            stringSerializer,
            stringSerializer,
            booleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): RoadSignItemVo {
        val input = decoder.beginStructure(descriptor)
        // index is a bitmask, not a position: bit n (value 2^n) is set once element n is read.
        // Reading only regionId and roadSignId gives 1 or 64 = 65.
        var index = 0
        var regionId: String? = null
        var regionName: String? = null
        var url: String? = null
        var icon: String? = null
        // Unread booleans stay false and unread strings stay null. The mask passed alongside them
        // records which elements were actually read.
        var isClothing = false
        var isEBook = false
        var roadSignId: String? = null
        var roadSignName: String? = null
        var showActivity = false
        var loop = true
        while (loop) {
            // decodeElementIndex returns -1 when no elements remain, which ends the loop. Any
            // index outside 0 to 8 throws UnknownFieldException.
            val field = input.decodeElementIndex(descriptor)
            when (field) {
                -1 -> loop = false
                0 -> {
                    regionId = input.decodeStringElement(descriptor, 0)
                    index = index or 1
                }

                1 -> {
                    regionName = input.decodeStringElement(descriptor, 1)
                    index = index or 2
                }

                2 -> {
                    // Nullable elements use decodeNullableSerializableElement, so an explicit null
                    // decodes to null instead of failing.
                    url = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), url)
                    index = index or 4
                }

                3 -> {
                    icon = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), icon)
                    index = index or 8
                }

                4 -> {
                    isClothing = input.decodeBooleanElement(descriptor, 4)
                    index = index or 16
                }

                5 -> {
                    isEBook = input.decodeBooleanElement(descriptor, 5)
                    index = index or 32
                }

                6 -> {
                    roadSignId = input.decodeStringElement(descriptor, 6)
                    index = index or 64
                }

                7 -> {
                    roadSignName = input.decodeStringElement(descriptor, 7)
                    index = index or 128
                }

                8 -> {
                    showActivity = input.decodeBooleanElement(descriptor, 8)
                    index = index or 256
                }

                else -> throw UnknownFieldException(field)
            }
        }
        // endStructure is called only after the loop has consumed every element.
        input.endStructure(descriptor)
        // The mask comes first, then the values in descriptor order.
        return RoadSignItemVo(
            index,
            regionId,
            regionName,
            url,
            icon,
            isClothing,
            isEBook,
            roadSignId,
            roadSignName,
            showActivity
        )
    }

    /**
     * Writes every element, including null url or icon, in index order, whatever their values.
     */
    override fun serialize(encoder: Encoder, value: RoadSignItemVo) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.regionId)
        output.encodeStringElement(descriptor, 1, value.regionName)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.url)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.icon)
        output.encodeBooleanElement(descriptor, 4, value.isClothing)
        output.encodeBooleanElement(descriptor, 5, value.isEBook)
        output.encodeStringElement(descriptor, 6, value.roadSignId)
        output.encodeStringElement(descriptor, 7, value.roadSignName)
        output.encodeBooleanElement(descriptor, 8, value.showActivity)
        output.endStructure(descriptor)
    }
}
