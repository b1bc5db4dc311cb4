/*
 * Converts ProductCreditCardBonus to and from a seven-element structure keyed Id, Tag, Nick, Size,
 * Style, ShowVol and Ads. Five elements are plain strings. Size uses ProductCreditCardBonusSize's
 * serializer, and Ads uses the serializer stored at slot 6 of
 * ProductCreditCardBonus.fieldSerializers, which both directions read. deserialize accepts
 * elements in any order, sets bit 1 shl index for each, and builds the object only after
 * endStructure and the all-seven mask check. serialize writes every element in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductCreditCardBonusSerializer : GeneratedSerializer<ProductCreditCardBonus> {
    override val descriptor: SerialDescriptor

    init {
        // The count 7 must equal the number of addElement calls; each name's position is the index
        // that the when branches and encode calls below rely on.
        val creditCardBonus = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonus", this, 7)
        creditCardBonus.addElement("Id", false)
        creditCardBonus.addElement("Tag", false)
        creditCardBonus.addElement("Nick", false)
        creditCardBonus.addElement("Size", false)
        creditCardBonus.addElement("Style", false)
        creditCardBonus.addElement("ShowVol", false)
        creditCardBonus.addElement("Ads", false)
        descriptor = creditCardBonus
    }

    /**
     * The order mirrors the descriptor, so entry n describes element n.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        ProductCreditCardBonusSize.serializer(),
        String.serializer(),
        String.serializer(),
        ProductCreditCardBonus.fieldSerializers[6]!!
    )

    override fun deserialize(decoder: Decoder): ProductCreditCardBonus {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(desc)
        val serializers = ProductCreditCardBonus.fieldSerializers
        var id: String?
        var tag: String?
        var nick: String?
        var size: ProductCreditCardBonusSize?
        var style: String?
        var showVol: String?
        var ads: List<*>?
        var shouldContinue = true
        // Null here means not yet decoded; the mask, not these nulls, decides whether a field was
        // seen.
        id = null
        tag = null
        var i = 0
        nick = null
        size = null
        style = null
        showVol = null
        ads = null
        while (shouldContinue) {
            val index = compositeDecoder.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    id = compositeDecoder.decodeStringElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    tag = compositeDecoder.decodeStringElement(desc, 1)
                    i = i or 2
                }
                2 -> {
                    nick = compositeDecoder.decodeStringElement(desc, 2)
                    i = i or 4
                }
                3 -> {
                    // The previous size is handed back to the serializer if Size repeats, and the
                    // returned value replaces it.
                    size = compositeDecoder.decodeSerializableElement(desc, 3, ProductCreditCardBonusSize.serializer(), size)
                    i = i or 8
                }
                4 -> {
                    style = compositeDecoder.decodeStringElement(desc, 4)
                    i = i or 16
                }
                5 -> {
                    showVol = compositeDecoder.decodeStringElement(desc, 5)
                    i = i or 32
                }
                6 -> {
                    // The slot-6 serializer is untyped, so the result is held as List<*> and
                    // narrowed to List<ProductCreditCardBonusAds> only when the object is built.
                    ads = compositeDecoder.decodeSerializableElement(desc, 6, serializers[6]!!, ads) as List<*>
                    i = i or 64
                }
                -1 -> shouldContinue = false
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(desc)
        // All elements are required
        if (127 != (i and 127)) {
            // Example: a payload lacking Ads and ShowVol gives i = 1+2+4+8+16 = 31, and 31 and 127
            // = 31, so this throws naming both.
            throwMissingFieldException(i, 127, desc)
        }
        // Each !! holds after the mask check, because every bit is set right after its variable is
        // assigned.
        return ProductCreditCardBonus(id!!, tag!!, nick!!, size!!, style!!, showVol!!, ads!! as List<ProductCreditCardBonusAds>)
    }

    override fun serialize(encoder: Encoder, value: ProductCreditCardBonus) {
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(desc)
        val serializers = ProductCreditCardBonus.fieldSerializers
        compositeEncoder.encodeStringElement(desc, 0, value.id)
        compositeEncoder.encodeStringElement(desc, 1, value.tag)
        compositeEncoder.encodeStringElement(desc, 2, value.nick)
        compositeEncoder.encodeSerializableElement(desc, 3, ProductCreditCardBonusSize.serializer(), value.size)
        compositeEncoder.encodeStringElement(desc, 4, value.style)
        compositeEncoder.encodeStringElement(desc, 5, value.showVol)
        // Cast to KSerializer<Any?> so the untyped slot-6 serializer accepts value.ads.
        compositeEncoder.encodeSerializableElement(desc, 6, serializers[6] as KSerializer<Any?>, value.ads)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
