/*
 * Converts ThemeWindowStyle2Vo to and from a kotlinx.serialization format as a structure of eight
 * elements, each of them optional. deserialize collects the elements it finds plus a bitmask with
 * bit 1 shl index for each one; the item's secondary constructor then puts defaults in place of
 * unset bits. serialize leaves out an element equal to its default unless the encoder asks for
 * defaults, so absent elements come back with the same values. The tabItems, bannerMap and itemMap
 * serializers all come from ThemeWindowStyle2Vo.lazySerializers, so indexes must stay aligned
 * across the descriptor, that array, the bit values and the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ThemeWindowStyle2VoSerializer : GeneratedSerializer<ThemeWindowStyle2Vo> {
    /**
     * Every element is optional, so an absent key leaves its bit unset instead of throwing; the
     * order fixes indexes 0 to 7.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo", this, 8).apply {
            addElement("scheduleId", true)
            addElement("scheduleName", true)
            addElement("themeTitle", true)
            addElement("tabItems", true)
            addElement("bannerMap", true)
            addElement("itemMap", true)
            addElement("selectedTabItemId", true)
            addElement("sectionIdx", true)
        }

    /**
     * Listed in element order: slots 3 to 5 are the lazy serializers made nullable, index 6 is a
     * nullable String, and the other four are plain Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ThemeWindowStyle2Vo.lazySerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            (lazySerializers[3]!!.value as KSerializer<Any>).nullable,
            (lazySerializers[4]!!.value as KSerializer<Any>).nullable,
            (lazySerializers[5]!!.value as KSerializer<Any>).nullable,
            String.serializer().nullable,
            String.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ThemeWindowStyle2Vo {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // The lazy values are forced here only when an element 3 to 5 is actually present in the
        // input.
        val lazySerializers = ThemeWindowStyle2Vo.lazySerializers
        var scheduleId: String? = null
        var scheduleName: String? = null
        var themeTitle: String? = null
        var tabItems: List<*>? = null
        var bannerMap: Map<*, *>? = null
        var itemMap: Map<*, *>? = null
        var selectedTabItemId: String? = null
        var sectionIdx: String? = null
        // Bit i set means element i appeared; for example, input with scheduleId and an explicit
        // null selectedTabItemId yields seen = 1 or 64 = 65.
        var seen = 0
        var reading = true
        while (reading) {
            // -1 means there are no more elements and ends the loop; any index above 7 throws
            // UnknownFieldException.
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    scheduleId = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    scheduleName = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    themeTitle = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                // The value read so far is passed as the previous value. The result is cast to
                // List<*>?, which throws ClassCastException if the serializer returns something
                // else.
                3 -> {
                    tabItems = beginStructure.decodeNullableSerializableElement(
                        descriptor, 3, lazySerializers[3]!!.value as KSerializer<Any>, tabItems
                    ) as List<*>?
                    seen = seen or 8
                }

                4 -> {
                    bannerMap = beginStructure.decodeNullableSerializableElement(
                        descriptor, 4, lazySerializers[4]!!.value as KSerializer<Any>, bannerMap
                    ) as Map<*, *>?
                    seen = seen or 16
                }

                5 -> {
                    itemMap = beginStructure.decodeNullableSerializableElement(
                        descriptor, 5, lazySerializers[5]!!.value as KSerializer<Any>, itemMap
                    ) as Map<*, *>?
                    seen = seen or 32
                }

                // An explicit null still sets bit 64, and the constructor keeps that null.
                6 -> {
                    selectedTabItemId = beginStructure.decodeNullableSerializableElement(
                        descriptor, 6, String.serializer(), selectedTabItemId
                    )
                    seen = seen or 64
                }

                7 -> {
                    sectionIdx = beginStructure.decodeStringElement(descriptor, 7)
                    seen = seen or 128
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure after the loop has consumed every element.
        beginStructure.endStructure(descriptor)
        // Hands over the raw values and the mask; the constructor turns unset strings into empty
        // strings and unset nullable fields into null.
        return ThemeWindowStyle2Vo(
            seen,
            scheduleId,
            scheduleName,
            themeTitle,
            tabItems,
            bannerMap,
            itemMap,
            selectedTabItemId,
            sectionIdx
        )
    }

    /**
     * Each element follows one rule: it is written when shouldEncodeElementDefault is true for
     * that index, and otherwise only when it differs from the constructor default.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ThemeWindowStyle2Vo) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = ThemeWindowStyle2Vo.lazySerializers
        val encodeScheduleId: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0)) {
            encodeScheduleId = true
        } else {
            // Example: an empty scheduleId under a format that omits defaults is skipped, and
            // decoding restores the empty string because bit 1 stays unset.
            encodeScheduleId = value.scheduleId != ""
        }
        if (encodeScheduleId) {
            beginStructure.encodeStringElement(descriptor, 0, value.scheduleId)
        }
        val encodeScheduleName: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1)) {
            encodeScheduleName = true
        } else {
            encodeScheduleName = value.scheduleName != ""
        }
        if (encodeScheduleName) {
            beginStructure.encodeStringElement(descriptor, 1, value.scheduleName)
        }
        val encodeThemeTitle: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2)) {
            encodeThemeTitle = true
        } else {
            encodeThemeTitle = value.themeTitle != ""
        }
        if (encodeThemeTitle) {
            beginStructure.encodeStringElement(descriptor, 2, value.themeTitle)
        }
        val encodeTabItems: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3)) {
            encodeTabItems = true
        } else {
            // The default for the three collections and selectedTabItemId is null, so only
            // non-null values are written when defaults are omitted.
            encodeTabItems = value.tabItems != null
        }
        if (encodeTabItems) {
            beginStructure.encodeNullableSerializableElement(
                descriptor, 3, lazySerializers[3]!!.value as KSerializer<Any>, value.tabItems
            )
        }

        val encodeBannerMap: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4)) {
            encodeBannerMap = true
        } else {
            encodeBannerMap = value.bannerMap != null
        }
        if (encodeBannerMap) {
            beginStructure.encodeNullableSerializableElement(
                descriptor, 4, lazySerializers[4]!!.value as KSerializer<Any>, value.bannerMap
            )
        }

        val encodeItemMap: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5)) {
            encodeItemMap = true
        } else {
            encodeItemMap = value.itemMap != null
        }
        if (encodeItemMap) {
            beginStructure.encodeNullableSerializableElement(
                descriptor, 5, lazySerializers[5]!!.value as KSerializer<Any>, value.itemMap
            )
        }

        val encodeSelectedTabItemId: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6)) {
            encodeSelectedTabItemId = true
        } else {
            encodeSelectedTabItemId = value.selectedTabItemId != null
        }
        if (encodeSelectedTabItemId) {
            // Uses the nullable element call because the value can be null when the encoder asks
            // for defaults.
            beginStructure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.selectedTabItemId)
        }

        val encodeSectionIdx: Boolean
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7)) {
            encodeSectionIdx = true
        } else {
            // sectionIdx is non-null with an empty-string default, like the first three strings.
            encodeSectionIdx = value.sectionIdx != ""
        }
        if (encodeSectionIdx) {
            beginStructure.encodeStringElement(descriptor, 7, value.sectionIdx)
        }

        // Ends the structure once all eight elements have been considered.
        beginStructure.endStructure(descriptor)
    }

    /**
     * ThemeWindowStyle2Vo has no type parameters, so there are no argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
