/*
 * Serializes OneToTwoProductVo with kotlinx.serialization as nine optional elements with fixed
 * positions: id, img and title as strings, five Int prices, then the isNc17 flag. The descriptor
 * built in init sets each element's name and index. childSerializers, deserialize and serialize
 * all use those same indices, so reordering any one of them alone would pair values with the wrong
 * fields. Decoding starts every field at its empty default and overwrites only the fields present
 * in the input. Encoding leaves out fields equal to that default unless the format asks for
 * defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object OneToTwoProductVoSerializer : GeneratedSerializer<OneToTwoProductVo> {

    /**
     * Assigned in the init block at the end of the object, which runs before the descriptor can be
     * read.
     */
    override val descriptor: SerialDescriptor

    /**
     * Order must match the descriptor indices 0 to 8: three strings, five ints, one boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): OneToTwoProductVo {
        // Element reads are only valid between this beginStructure and the endStructure after the
        // loop.
        val composite = decoder.beginStructure(descriptor)
        // Fields that are absent keep the class defaults
        var id = ""
        var img = ""
        var title = ""
        var lowPrice = 0
        var salePrice = 0
        var marketPrice = 0
        var mainPrice = 0
        var deletePrice = 0
        var isNc17 = false
        // The loop runs until the decoder reports DECODE_DONE, and elements may arrive in any
        // order. If an index repeats, the last value wins.
        var decoding = true
        while (decoding) {
            // Any index outside 0 to 8 throws UnknownFieldException rather than being skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> id = composite.decodeStringElement(descriptor, 0)
                1 -> img = composite.decodeStringElement(descriptor, 1)
                2 -> title = composite.decodeStringElement(descriptor, 2)
                3 -> lowPrice = composite.decodeIntElement(descriptor, 3)
                4 -> salePrice = composite.decodeIntElement(descriptor, 4)
                5 -> marketPrice = composite.decodeIntElement(descriptor, 5)
                6 -> mainPrice = composite.decodeIntElement(descriptor, 6)
                7 -> deletePrice = composite.decodeIntElement(descriptor, 7)
                8 -> isNc17 = composite.decodeBooleanElement(descriptor, 8)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Fields never seen in the input reach the constructor with their defaults, for example a
        // missing salePrice arrives as 0.
        return OneToTwoProductVo(
            id = id,
            img = img,
            title = title,
            lowPrice = lowPrice,
            salePrice = salePrice,
            marketPrice = marketPrice,
            mainPrice = mainPrice,
            deletePrice = deletePrice,
            isNc17 = isNc17
        )
    }

    override fun serialize(encoder: Encoder, value: OneToTwoProductVo) {
        val composite = encoder.beginStructure(descriptor)
        // Each field is written only when it differs from its default or the format requests
        // defaults. For example, salePrice 0 is skipped, and decoding the result gives 0 back.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
            composite.encodeStringElement(descriptor, 0, value.id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.img != "") {
            composite.encodeStringElement(descriptor, 1, value.img)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.title != "") {
            composite.encodeStringElement(descriptor, 2, value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.lowPrice != 0) {
            composite.encodeIntElement(descriptor, 3, value.lowPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.salePrice != 0) {
            composite.encodeIntElement(descriptor, 4, value.salePrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.marketPrice != 0) {
            composite.encodeIntElement(descriptor, 5, value.marketPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.mainPrice != 0) {
            composite.encodeIntElement(descriptor, 6, value.mainPrice)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.deletePrice != 0) {
            composite.encodeIntElement(descriptor, 7, value.deletePrice)
        }
        // The flag is written only when true, unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.isNc17) {
            composite.encodeBooleanElement(descriptor, 8, value.isNc17)
        }
        composite.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so there are none to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    init {
        // Every element is marked optional, which is what lets the decode loop skip absent fields
        // without failing.
        descriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoProductVo") {
            element("id", String.serializer().descriptor, isOptional = true)
            element("img", String.serializer().descriptor, isOptional = true)
            element("title", String.serializer().descriptor, isOptional = true)
            element("lowPrice", Int.serializer().descriptor, isOptional = true)
            element("salePrice", Int.serializer().descriptor, isOptional = true)
            element("marketPrice", Int.serializer().descriptor, isOptional = true)
            element("mainPrice", Int.serializer().descriptor, isOptional = true)
            element("deletePrice", Int.serializer().descriptor, isOptional = true)
            element("isNc17", Boolean.serializer().descriptor, isOptional = true)
        }
    }
}
