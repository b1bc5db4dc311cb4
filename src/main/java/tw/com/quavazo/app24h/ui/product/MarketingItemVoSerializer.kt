/*
 * Reads and writes MarketingItemVo through kotlinx.serialization with hand-written element
 * handling. The descriptor declares six elements whose indices match childSerializers and the
 * index branches in deserialize and serialize. The first four are optional. The last two, notes
 * and tableContent, are required even though both accept null: deserialize records whether each
 * key arrived and throws after the loop if one did not, and serialize always writes both.
 * Serializers for type, titleStyle and notes come from MarketingItemVo's companion table, while
 * tableContent uses MarketingTableItemVoSerializer made nullable.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

public object MarketingItemVoSerializer:
    GeneratedSerializer<MarketingItemVo> {
    // Element descriptors follow the order of childSerializers()
    public override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.product.MarketingItemVo") {
        val elementSerializers = childSerializers()
        element("type", elementSerializers[0].descriptor, isOptional = true)
        element("title", elementSerializers[1].descriptor, isOptional = true)
        element("titleStyle", elementSerializers[2].descriptor, isOptional = true)
        element("text", elementSerializers[3].descriptor, isOptional = true)
        // isOptional false makes these two keys mandatory in input, even when their value is null.
        element("notes", elementSerializers[4].descriptor, isOptional = false)
        element("tableContent", elementSerializers[5].descriptor, isOptional = false)
    }

    /**
     * Indices 0, 3, 4 and 5 are wrapped in nullable because those fields accept null. titleStyle
     * at index 2 is not wrapped, so its descriptor is non-nullable.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[0]!!.value as KSerializer<MarketingTextTypeEnum>).nullable,
            String.serializer(),
            tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[2]!!.value,
            String.serializer().nullable,
            (tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[4]!!.value as KSerializer<List<Any>>).nullable,
            tw.com.quavazo.app24h.ui.product.MarketingTableItemVoSerializer.nullable)

    public override fun deserialize(decoder: Decoder): tw.com.quavazo.app24h.ui.product.MarketingItemVo {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Missing optional keys fall back at construction: title becomes "", titleStyle becomes BOLD,
        // and type and text stay null. Missing notes or tableContent fail the decode.
        var type: tw.com.quavazo.app24h.ui.product.MarketingTextTypeEnum? = null
        var title: kotlin.String? = null
        var titleStyle: tw.com.quavazo.app24h.ui.product.TitleStyleEnum? = null
        var text: kotlin.String? = null
        var notes: List<Any>? = null
        var tableContent: tw.com.quavazo.app24h.ui.product.MarketingTableItem? = null
        // These flags are needed because null is a legal decoded value for notes and tableContent,
        // so the variables alone cannot show whether the key arrived.
        var notesSeen = false
        var tableContentSeen = false
        while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // The nullable decode lets an explicit null through, and the previous value is
                // handed in when the key repeats.
                0 -> type = compositeDecoder.decodeNullableSerializableElement(descriptor,
                        0,
                        tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[0]!!.value as KSerializer<MarketingTextTypeEnum>,
                        type)
                1 -> title = compositeDecoder.decodeStringElement(descriptor,
                        1)
                // This is a non-nullable decode, so titleStyle stays null only when its key is
                // absent. In that case it becomes BOLD at construction.
                2 -> titleStyle = compositeDecoder.decodeSerializableElement(descriptor,
                        2,
                        tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[2]!!.value as KSerializer<TitleStyleEnum>,
                        titleStyle)
                3 -> text = compositeDecoder.decodeNullableSerializableElement(descriptor,
                        3,
                        String.serializer(), text)
                // The flag is set even when the decoded value is null, so an explicit null passes
                // the required check.
                4 -> {
                    notes = compositeDecoder.decodeNullableSerializableElement(descriptor,
                            4,
                            tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[4]!!.value as KSerializer<List<Any>>,
                            notes)
                    notesSeen = true
                }
                // Same pattern as notes: any value for the key, null included, marks tableContent
                // as present.
                5 -> {
                    tableContent = compositeDecoder.decodeNullableSerializableElement(descriptor,
                            5,
                            tw.com.quavazo.app24h.ui.product.MarketingTableItemVoSerializer, tableContent)
                    tableContentSeen = true
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The required checks run only after endStructure, so the whole structure has been read
        // before a missing key is reported. notes is checked before tableContent.
        if (!notesSeen) throw SerializationException("Field 'notes' is required for type with serial name '${descriptor.serialName}', but it was missing")
        if (!tableContentSeen) throw SerializationException("Field 'tableContent' is required for type with serial name '${descriptor.serialName}', but it was missing")
        // With only notes and tableContent given as null this yields MarketingItemVo(null, "", BOLD,
        // null, null, null).
        return MarketingItemVo(type, title ?: "", titleStyle ?: TitleStyleEnum.BOLD, text, notes, tableContent)
    }

    public override fun serialize(encoder: Encoder, `value`: tw.com.quavazo.app24h.ui.product.MarketingItemVo) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Optional elements are omitted when they equal the defaults that deserialize would
        // restore (null, "", BOLD, null), unless shouldEncodeElementDefault says otherwise. For
        // example, titleStyle BOLD is omitted by default.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.type != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0,
                    tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[0]!!.value as KSerializer<MarketingTextTypeEnum>,
                    value.type)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.title
                != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, value.title)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2)
                || value.titleStyle != TitleStyleEnum.BOLD) {
            compositeEncoder.encodeSerializableElement(descriptor, 2,
                    tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[2]!!.value as KSerializer<TitleStyleEnum>,
                    value.titleStyle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.text
                != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3,
                    String.serializer(), value.text)
        }
        // notes and tableContent are written every time, even as null, so the output always
        // carries both required keys and decodes again without error.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4,
                tw.com.quavazo.app24h.ui.product.MarketingItemVo.Companion.childSerializers[4]!!.value as KSerializer<List<Any>>,
                value.notes)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5,
                tw.com.quavazo.app24h.ui.product.MarketingTableItemVoSerializer, value.tableContent)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * MarketingItemVo has no type parameters, so this array stays empty.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
