/*
 * Converts a Prod to and from an 18-key structure whose key names come from the descriptor. The
 * descriptor fixes each key's index, and childSerializers, deserialize and serialize all address
 * elements by those same indices, so adding, removing or reordering a key means changing all four
 * together. deserialize collects values into locals and records each seen index in a bit mask. It
 * builds Prod only after confirming that all 18 keys arrived. The file-level suppressions allow
 * use of kotlinx.serialization internals such as GeneratedSerializer and
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProdSerializer : GeneratedSerializer<Prod> {
    /**
     * Holds 18 identical List<String> serializers so a slot can be picked by descriptor index. The
     * methods below read only slot 3 (CouponActId) and slot 8 (PCateId).
     */
    private val listSerializers: Array<KSerializer<List<String>>> = Array(18) { ListSerializer(String.serializer()) }
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Prod", this, 18).apply {
            addElement("Author", false)
            addElement("BU", false)
            addElement("Brand", false)
            addElement("CouponActId", false)
            addElement("Describe", false)
            addElement("Id", false)
            addElement("Name", false)
            addElement("OriginPrice", false)
            addElement("PCateId", false)
            addElement("PicB", false)
            addElement("PicS", false)
            addElement("Price", false)
            addElement("PublishDate", false)
            addElement("isNC17", false)
            addElement("isPChome", false)
            addElement("ratingValue", false)
            addElement("reviewCount", false)
            addElement("isBook", false)
        }

    /**
     * The slots must line up with the descriptor indices. Slots 3 and 8 are the list serializers
     * taken from listSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val genericSerializers = listSerializers
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), genericSerializers[3], String.serializer(), String.serializer(), String.serializer(), Int.serializer(), genericSerializers[8], String.serializer(), String.serializer(), Int.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Double.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Prod {
        val composite = decoder.beginStructure(descriptor)
        val genericSerializers = listSerializers
        var index: Int
        // Bit i is set once element i has been decoded, so a complete object gives 0x3FFFF, which
        // is the low 18 bits.
        var seenMask = 0
        var author: String? = null
        var bu: String? = null
        var brand: String? = null
        var couponActId: List<String>? = null
        var describe: String? = null
        var id: String? = null
        var name: String? = null
        // The Int fields start at 0 only so that they are definitely assigned. The mask check, not
        // this value, decides whether the key was present.
        var originPrice: Int = 0
        var pCateId: List<String>? = null
        var picB: String? = null
        var picS: String? = null
        var price: Int = 0
        var publishDate: String? = null
        var isNC17: Int = 0
        var isPChome: Int = 0
        var ratingValue: Double? = null
        var reviewCount: Int? = null
        var isBook: Int? = null
        loop@while(true) {
            // Returns the index of the next key in the input, in whatever order the input lists
            // the keys, or -1, the decoder's done marker, when no keys remain.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> author = composite.decodeStringElement(descriptor, 0)
                1 -> bu = composite.decodeStringElement(descriptor, 1)
                2 -> brand = composite.decodeStringElement(descriptor, 2)
                // The current local is passed as the previous value, so the decoder receives the
                // earlier list if the same key appears again.
                3 -> couponActId = composite.decodeSerializableElement(descriptor, 3, genericSerializers[3], couponActId)
                4 -> describe = composite.decodeStringElement(descriptor, 4)
                5 -> id = composite.decodeStringElement(descriptor, 5)
                6 -> name = composite.decodeStringElement(descriptor, 6)
                7 -> originPrice = composite.decodeIntElement(descriptor, 7)
                8 -> pCateId = composite.decodeSerializableElement(descriptor, 8, genericSerializers[8], pCateId)
                9 -> picB = composite.decodeStringElement(descriptor, 9)
                10 -> picS = composite.decodeStringElement(descriptor, 10)
                11 -> price = composite.decodeIntElement(descriptor, 11)
                12 -> publishDate = composite.decodeStringElement(descriptor, 12)
                13 -> isNC17 = composite.decodeIntElement(descriptor, 13)
                14 -> isPChome = composite.decodeIntElement(descriptor, 14)
                // A null in the input decodes to null here and still sets bit 15, so presence and
                // nullness are tracked separately.
                15 -> ratingValue = composite.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), ratingValue)
                16 -> reviewCount = composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), reviewCount)
                17 -> isBook = composite.decodeNullableSerializableElement(descriptor, 17, Int.serializer(), isBook)
                else -> throw UnknownFieldException(index)
            }
            // This line is reached only for indices 0 to 17, because any other index threw above,
            // so the shift never passes bit 17.
            seenMask = seenMask or (1 shl index)
        }
        composite.endStructure(descriptor)
        // every element is required
        if (seenMask != 0x3FFFF) {
            throwMissingFieldException(seenMask, 0x3FFFF, descriptor)
        }
        // This line is reached only when all bits are set, and each reference-typed local is
        // assigned whenever its bit is set, so none of these !! operators can throw.
        return Prod(author!!, bu!!, brand!!, couponActId!!, describe!!, id!!, name!!, originPrice, pCateId!!, picB!!, picS!!, price, publishDate!!, isNC17, isPChome, ratingValue, reviewCount, isBook)
    }

    /**
     * Writes each of the 18 elements in index order. The last three go through the nullable path,
     * so a null value reaches the encoder as null.
     */
    override fun serialize(encoder: Encoder, value: Prod) {
        val composite = encoder.beginStructure(descriptor)
        val genericSerializers = listSerializers
        composite.encodeStringElement(descriptor, 0, value.Author)
        composite.encodeStringElement(descriptor, 1, value.BU)
        composite.encodeStringElement(descriptor, 2, value.Brand)
        composite.encodeSerializableElement(descriptor, 3, genericSerializers[3], value.CouponActId)
        composite.encodeStringElement(descriptor, 4, value.Describe)
        composite.encodeStringElement(descriptor, 5, value.Id)
        composite.encodeStringElement(descriptor, 6, value.Name)
        composite.encodeIntElement(descriptor, 7, value.OriginPrice)
        composite.encodeSerializableElement(descriptor, 8, genericSerializers[8], value.PCateId)
        composite.encodeStringElement(descriptor, 9, value.PicB)
        composite.encodeStringElement(descriptor, 10, value.PicS)
        composite.encodeIntElement(descriptor, 11, value.Price)
        composite.encodeStringElement(descriptor, 12, value.PublishDate)
        composite.encodeIntElement(descriptor, 13, value.isNC17)
        composite.encodeIntElement(descriptor, 14, value.isPChome)
        composite.encodeNullableSerializableElement(descriptor, 15, Double.serializer(), value.ratingValue)
        composite.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.reviewCount)
        composite.encodeNullableSerializableElement(descriptor, 17, Int.serializer(), value.isBook)
        composite.endStructure(descriptor)
    }

    /**
     * Prod has no type parameters, so there are no serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
