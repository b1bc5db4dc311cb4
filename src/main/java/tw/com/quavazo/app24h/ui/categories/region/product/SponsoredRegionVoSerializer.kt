/*
 * Reads and writes SponsoredRegionVo as a fixed structure of fifteen indexed elements: seven
 * strings, two plain Ints, a nullable Int, two nullable strings, and three elements whose
 * serializers come from SponsoredRegionVo.childSerializers. serialize writes every element in
 * index order. deserialize accepts elements in any order, keeps each in a local holder and records
 * its arrival in a bit mask. The descriptor, childSerializers and both directions must agree on
 * each property's index, so moving one element means changing it in all four places.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object SponsoredRegionVoSerializer : GeneratedSerializer<SponsoredRegionVo> {
    /**
     * Every element is registered with optional set to false. The order of the addElement calls
     * fixes the indices 0 to 14 used below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.categories.region.product.SponsoredRegionVo", this, 15
    ).apply {
        addElement("productId", false)
        addElement("title", false)
        addElement("price", false)
        addElement("marketPrice", false)
        addElement("salePrice", false)
        addElement("lowPrice", false)
        addElement("productImg", false)
        addElement("bannerImgUrl", false)
        addElement("sponsorImgUrl", false)
        addElement("ctaImgUrl", false)
        addElement("slogan", false)
        addElement("tagline", false)
        addElement("impressions", false)
        addElement("viewableImpressions", false)
        addElement("clicks", false)
    }

    /**
     * Indices 5, 8 and 9 use nullable serializers to match the nullable holders in deserialize.
     * The last three reuse the serializers SponsoredRegionVo exposes, so they match the ones
     * serialize and deserialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val p3 = SponsoredRegionVo.childSerializers

        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            p3[12].value,
            p3[13].value,
            p3[14].value
        )
    }

    /**
     * Writes all fifteen elements in index order. Null values at indices 5, 8 and 9 go through
     * encodeNullableSerializableElement.
     */
    override fun serialize(encoder: Encoder, value: SponsoredRegionVo) {
        val b = encoder.beginStructure(descriptor)
        with(b) {
            encodeStringElement(descriptor, 0, value.productId)
            encodeStringElement(descriptor, 1, value.title)
            encodeStringElement(descriptor, 2, value.price)
            encodeIntElement(descriptor, 3, value.marketPrice)
            encodeIntElement(descriptor, 4, value.salePrice)
            encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.lowPrice)
            encodeStringElement(descriptor, 6, value.productImg)
            encodeStringElement(descriptor, 7, value.bannerImgUrl)
            encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.sponsorImgUrl)
            encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.ctaImgUrl)
            encodeStringElement(descriptor, 10, value.slogan)
            encodeStringElement(descriptor, 11, value.tagline)
            // The list elements are written with the same childSerializers entries that
            // deserialize reads them with.
            encodeSerializableElement(descriptor, 12, SponsoredRegionVo.childSerializers[12].value, value.impressions)
            encodeSerializableElement(descriptor, 13, SponsoredRegionVo.childSerializers[13].value, value.viewableImpressions)
            encodeSerializableElement(descriptor, 14, SponsoredRegionVo.childSerializers[14].value, value.clicks)
            // endStructure is called on b inside the with block, closing the structure after index
            // 14.
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): SponsoredRegionVo {
        // Bit mask of the elements that were read
        var i = 0
        val c = decoder.beginStructure(descriptor)
        var b1: String? = null
        var b2: String? = null
        var b3: String? = null
        // The two Int holders start at 0 instead of null, so a missing marketPrice or salePrice
        // can only be told apart from 0 through the mask.
        var b4 = 0
        var b5 = 0
        var b6: Int? = null
        var b7: String? = null
        var b8: String? = null
        var b9: String? = null
        var b10: String? = null
        var b11: String? = null
        var b12: String? = null
        var b13: List<String>? = null
        var b14: List<String>? = null
        var b15: List<String>? = null
        while(true) {
            // -1 means the decoder has no more elements; any index outside 0 to 14 throws
            // UnknownFieldException.
            when ( val v = c.decodeElementIndex(descriptor)) {
                -1 -> break
                // Each branch sets bit 1 shl index in the mask: index 0 sets 0x1, index 5 sets
                // 0x20 and index 14 sets 0x4000. Reading all fifteen elements yields 0x7FFF.
                0 -> { b1 = c.decodeStringElement(descriptor, 0); i = i or 0x1 }
                1 -> { b2 = c.decodeStringElement(descriptor, 1); i = i or 0x2 }
                2 -> { b3 = c.decodeStringElement(descriptor, 2); i = i or 0x4 }
                3 -> { b4 = c.decodeIntElement(descriptor, 3); i = i or 0x8 }
                4 -> { b5 = c.decodeIntElement(descriptor, 4); i = i or 0x10 }
                // The current holder is passed as the previous value, and the decoded result,
                // which may be null, replaces it.
                5 -> { b6 = c.decodeNullableSerializableElement(descriptor, 5, IntSerializer, b6); i = i or 0x20 }
                6 -> { b7 = c.decodeStringElement(descriptor, 6); i = i or 0x40 }
                7 -> { b8 = c.decodeStringElement(descriptor, 7); i = i or 0x80 }
                8 -> { b9 = c.decodeNullableSerializableElement(descriptor, 8, StringSerializer, b9); i = i or 0x100 }
                9 -> { b10 = c.decodeNullableSerializableElement(descriptor, 9, StringSerializer, b10); i = i or 0x200 }
                10 -> { b11 = c.decodeStringElement(descriptor, 10); i = i or 0x400 }
                11 -> { b12 = c.decodeStringElement(descriptor, 11); i = i or 0x800 }
                // Reads with the serializer from SponsoredRegionVo.childSerializers at index 12,
                // the same one serialize writes with.
                12 -> { b13 = c.decodeSerializableElement(descriptor, 12, SponsoredRegionVo.childSerializers[12].value, b13); i = i or 0x1000 }

                13 -> { b14 = c.decodeSerializableElement(descriptor, 13, SponsoredRegionVo.childSerializers[13].value, b14); i = i or 0x2000 }

                14 -> { b15 = c.decodeSerializableElement(descriptor, 14, SponsoredRegionVo.childSerializers[14].value, b15); i = i or 0x4000 }

                else -> throw UnknownFieldException(v)
            }
        }
        c.endStructure(descriptor)
        // Hands over the mask first, then the fifteen holders in index order. Any element not read
        // is still null, or 0 for the two Int fields.
        return SponsoredRegionVo(
            i,
            b1,
            b2,
            b3,
            b4,
            b5,
            b6, b7,
            b8, b9, b10, b11, b12, b13, b14, b15)
    }

    /**
     * Returns the empty array, since this serializer takes no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }

}
