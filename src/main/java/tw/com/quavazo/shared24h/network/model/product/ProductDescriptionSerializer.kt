/*
 * Converts ProductDescription to and from serial form, with the same structure the serialization
 * plugin would produce. The fifteen descriptor entries fix the element indexes, and
 * childSerializers, deserialize and serialize all list elements in that order. Twelve elements are
 * plain strings, one is a nested ProductDescriptionMetaData and two are lists. Decoding collects
 * values into nullable locals and records each index in a bit mask, which must be full before the
 * object is built. Encoding writes every element unconditionally, because none is optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductDescriptionSerializer : GeneratedSerializer<ProductDescription> {
    /**
     * Every element is marked non-optional, so each key must appear in the input; the fifteen
     * indexes 0 to 14 map to bits 0x1 through 0x4000 of the decode mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductDescription", this, 15).apply {
            addElement("Id", false)
            addElement("Stmt", false)
            addElement("Equip", false)
            addElement("Remark", false)
            addElement("Liability", false)
            addElement("Kword", false)
            addElement("Slogan", false)
            addElement("Author", false)
            addElement("Transman", false)
            addElement("Pubunit", false)
            addElement("Pubdate", false)
            addElement("Approve", false)
            addElement("Meta", false)
            addElement("SloganInfo", false)
            addElement("RltProdInfo", false)
        }

    /**
     * Entry n must be the serializer for element n; Meta uses ProductDescriptionMetaDataSerializer
     * and indexes 13 and 14 use list serializers of their item types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(),
        String.serializer(), String.serializer(), String.serializer(), String.serializer(),
        String.serializer(), String.serializer(), String.serializer(), String.serializer(),
        ProductDescriptionMetaDataSerializer,
        ListSerializer(ProductDescriptionSloganInfo.serializer()),
        ListSerializer(ProductDescriptionRltProdInfo.serializer())
    )

    override fun deserialize(decoder: Decoder): ProductDescription {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        // Locals start as null and stay null only for elements not yet seen, which the mask check
        // rules out before construction.
        var Id: String? = null
        var Stmt: String? = null
        var Equip: String? = null
        var Remark: String? = null
        var Liability: String? = null
        var Kword: String? = null
        var Slogan: String? = null
        var Author: String? = null
        var Transman: String? = null
        var Pubunit: String? = null
        var Pubdate: String? = null
        var Approve: String? = null
        var Meta: ProductDescriptionMetaData? = null
        var SloganInfo: List<ProductDescriptionSloganInfo>? = null
        var RltProdInfo: List<ProductDescriptionRltProdInfo>? = null
        // Bit for index n is 1 shl n, for example index 12, Meta, sets 0x1000 and index 14 sets
        // 0x4000.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // A repeated key decodes again and overwrites the earlier string; its bit is
                    // already set, so the mask is unaffected.
                    Id = decoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    Stmt = decoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    Equip = decoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    Remark = decoder.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    Liability = decoder.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    Kword = decoder.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    Slogan = decoder.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    Author = decoder.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    Transman = decoder.decodeStringElement(descriptor, 8)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    Pubunit = decoder.decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0x200
                }
                10 -> {
                    Pubdate = decoder.decodeStringElement(descriptor, 10)
                    bitMask0 = bitMask0 or 0x400
                }
                11 -> {
                    Approve = decoder.decodeStringElement(descriptor, 11)
                    bitMask0 = bitMask0 or 0x800
                }
                12 -> {
                    // Meta is decoded as a nested structure by its own serializer, which handles
                    // its inner fields.
                    Meta = decoder.decodeSerializableElement(descriptor, 12, ProductDescriptionMetaDataSerializer, Meta)
                    bitMask0 = bitMask0 or 0x1000
                }
                13 -> {
                    // Each list is decoded as a whole collection, with each item going through its
                    // item serializer.
                    SloganInfo = decoder.decodeSerializableElement(
                        descriptor, 13, ListSerializer(ProductDescriptionSloganInfo.serializer()), SloganInfo
                    )
                    bitMask0 = bitMask0 or 0x2000
                }
                14 -> {
                    RltProdInfo = decoder.decodeSerializableElement(
                        descriptor, 14, ListSerializer(ProductDescriptionRltProdInfo.serializer()), RltProdInfo
                    )
                    bitMask0 = bitMask0 or 0x4000
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure closes the structure opened by beginStructure and must run before the
        // result is returned.
        decoder.endStructure(descriptor)
        // All fifteen elements are required
        if ((bitMask0 and 0x7fff) != 0x7fff) {
            // 0x7fff is fifteen set bits; if Pubdate, index 10, is missing the mask is 0x7bff, the
            // check fails and this throws naming the absent element.
            throwMissingFieldException(bitMask0, 0x7fff, descriptor)
        }
        // Once every bit is set each local has been assigned a non-null value, so these non-null
        // assertions cannot fail here.
        return ProductDescription(
            Id!!, Stmt!!, Equip!!, Remark!!, Liability!!, Kword!!, Slogan!!, Author!!, Transman!!,
            Pubunit!!, Pubdate!!, Approve!!, Meta!!, SloganInfo!!, RltProdInfo!!
        )
    }

    /**
     * All fifteen elements are written in index order with no default checks, so output always
     * contains every key.
     */
    override fun serialize(encoder: Encoder, value: ProductDescription) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.stmt)
        output.encodeStringElement(descriptor, 2, value.equip)
        output.encodeStringElement(descriptor, 3, value.remark)
        output.encodeStringElement(descriptor, 4, value.liability)
        output.encodeStringElement(descriptor, 5, value.kword)
        output.encodeStringElement(descriptor, 6, value.slogan)
        output.encodeStringElement(descriptor, 7, value.author)
        output.encodeStringElement(descriptor, 8, value.transman)
        output.encodeStringElement(descriptor, 9, value.pubunit)
        output.encodeStringElement(descriptor, 10, value.pubdate)
        output.encodeStringElement(descriptor, 11, value.approve)
        // Meta is written as a nested structure through its own serializer, and the two lists
        // follow as collections.
        output.encodeSerializableElement(descriptor, 12, ProductDescriptionMetaDataSerializer, value.meta)
        output.encodeSerializableElement(
            descriptor, 13, ListSerializer(ProductDescriptionSloganInfo.serializer()), value.sloganInfo
        )
        output.encodeSerializableElement(
            descriptor, 14, ListSerializer(ProductDescriptionRltProdInfo.serializer()), value.rltProdInfo
        )
        // Closes the structure opened at the start of serialize; each beginStructure needs this
        // matching call.
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
