/*
 * Converts TagVo to and from kotlinx.serialization formats by hand, describing ten optional fields
 * with fixed indices 0 to 9. childSerializers, deserialize and serialize must all follow the
 * descriptor's index order; the tag list at index 0 and ShipEnum at index 5 use serializers taken
 * from TagVo.lazySerializers. Decoding starts from default values and overwrites only the fields
 * present in the input. Encoding leaves out any field still equal to its default unless the format
 * asks for defaults.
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

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object TagVoSerializer :
    GeneratedSerializer<TagVo> {
    /**
     * Every element is marked optional, so input missing any of them still decodes; the count of
     * 10 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.TagVo", this, 10).apply {
        addElement("tag", true)
        addElement("transDate", true)
        addElement("preorderDate", true)
        addElement("pickData", true)
        addElement("specialQty", true)
        addElement("shipType", true)
        addElement("preorderType", true)
        addElement("isArrival24h", true)
        addElement("isToday", true)
        addElement("tagContent", true)
    }

    /**
     * Array position i must match descriptor index i; swapping two entries would decode one field
     * with another field's serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = TagVo.lazySerializers
        return arrayOf(
            lazySerializers[0].value,
            String.serializer(),
            String.serializer(),
            PickDataVoSerializer,
            Int.serializer(),
            lazySerializers[5].value,
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): TagVo {
        // Fields missing from the input keep the TagVo defaults
        var tag: List<String> = emptyList()
        var transDate = ""
        var preorderDate = ""
        // These defaults must equal the ones serialize compares against, for example TRANS for
        // shipType and true for isArrival24h, or an omitted field would decode to a different
        // value.
        var pickData = PickDataVo()
        var specialQty = 0
        var shipType: ShipEnum = ShipEnum.TRANS
        var preorderType = ""
        var isArrival24h = true
        var isToday = false
        var tagContent = ""
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val lazySerializers = TagVo.lazySerializers

        // Elements arrive in whatever order the input has them; the loop runs until
        // decodeElementIndex returns -1 (DECODE_DONE).
        loop@ while (true) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    // The current value is passed as the old value, so a format that merges can
                    // build on it.
                    tag = beginStructure.decodeSerializableElement(descriptor, 0, lazySerializers[0].value as KSerializer<List<String>>, tag)
                }
                1 -> {
                    transDate = beginStructure.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    preorderDate = beginStructure.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    pickData = beginStructure.decodeSerializableElement(descriptor, 3, PickDataVoSerializer, pickData)
                }
                4 -> {
                    specialQty = beginStructure.decodeIntElement(descriptor, 4)
                }
                5 -> {
                    shipType = beginStructure.decodeSerializableElement(descriptor, 5, lazySerializers[5].value as KSerializer<ShipEnum>, shipType)
                }
                6 -> {
                    preorderType = beginStructure.decodeStringElement(descriptor, 6)
                }
                7 -> {
                    isArrival24h = beginStructure.decodeBooleanElement(descriptor, 7)
                }
                8 -> {
                    isToday = beginStructure.decodeBooleanElement(descriptor, 8)
                }
                9 -> {
                    tagContent = beginStructure.decodeStringElement(descriptor, 9)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure closes the object before the constructor receives every field in descriptor
        // order.
        beginStructure.endStructure(descriptor)
        return TagVo(tag, transDate, preorderDate, pickData, specialQty, shipType, preorderType, isArrival24h, isToday, tagContent)
    }

    /**
     * Each field is written only when the format asks for defaults or the value differs from its
     * default; for example, a TagVo with only tagContent set writes just that element.
     */
    override fun serialize(encoder: Encoder, value: TagVo) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val lazySerializers = TagVo.lazySerializers
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.tag != emptyList<String>()) {
            beginStructure.encodeSerializableElement(descriptor, 0, lazySerializers[0].value as KSerializer<List<String>>, value.tag)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.transDate != "") {
            beginStructure.encodeStringElement(descriptor, 1, value.transDate)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.preorderDate != "") {
            beginStructure.encodeStringElement(descriptor, 2, value.preorderDate)
        }

        // Relies on PickDataVo equality with a freshly built default instance to decide whether
        // pickData is default.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.pickData != PickDataVo()) {
            beginStructure.encodeSerializableElement(descriptor, 3, PickDataVoSerializer, value.pickData)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.specialQty != 0) {
            beginStructure.encodeIntElement(descriptor, 4, value.specialQty)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.shipType != ShipEnum.TRANS) {
            beginStructure.encodeSerializableElement(descriptor, 5, lazySerializers[5].value as KSerializer<ShipEnum>, value.shipType)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.preorderType != "") {
            beginStructure.encodeStringElement(descriptor, 6, value.preorderType)
        }

        // isArrival24h defaults to true, so only false is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || !value.isArrival24h) {
            beginStructure.encodeBooleanElement(descriptor, 7, value.isArrival24h)
        }

        // isToday defaults to false, so only true is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.isToday) {
            beginStructure.encodeBooleanElement(descriptor, 8, value.isToday)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.tagContent != "") {
            beginStructure.encodeStringElement(descriptor, 9, value.tagContent)
        }

        beginStructure.endStructure(descriptor)
    }
}
