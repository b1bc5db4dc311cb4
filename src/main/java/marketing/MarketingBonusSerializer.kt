/*
 * Converts MarketingBonus to and from a twelve-element structure made of four strings, five
 * integers, two list elements and a nested MarketingBonusActDetail. The two list elements use the
 * serializers in slots 7 and 8 of MarketingBonus.serializers. Reading takes element indices in
 * input order, keeps each value in a local and sets bit n of seen for index n. After the end
 * marker, all twelve bits must be set before the object is built. Writing emits the twelve
 * elements in index order, so the descriptor, childSerializers and both methods must keep the same
 * indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object MarketingBonusSerializer : GeneratedSerializer<MarketingBonus> {
    /**
     * Element names are the exact input keys, with the capitalization shown, and none is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingBonus", this, 12).apply {
            addElement("ActId", false)
            addElement("ActName", false)
            addElement("StartDate", false)
            addElement("EndDate", false)
            addElement("isEntireSite", false)
            addElement("isEntire24h", false)
            addElement("isEntireMall", false)
            addElement("ActCate", false)
            addElement("ActProdId", false)
            addElement("AmountLimit", false)
            addElement("BonusAmount", false)
            addElement("ActDetail", false)
        }

    /**
     * The !! calls throw NullPointerException if slot 7 or 8 of MarketingBonus.serializers is
     * empty.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = MarketingBonus.serializers
        val actCateSerializer = serializers[7]!!
        val actProdIdSerializer = serializers[8]!!
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        // Array positions must match descriptor indices: strings at 0–3, ints at 4–6 and 9–10,
        // list serializers at 7–8 and the detail serializer at 11.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, actCateSerializer, actProdIdSerializer, intSerializer, intSerializer, MarketingBonusActDetailSerializer)
    }

    override fun deserialize(decoder: Decoder): MarketingBonus {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        // Read once and reused for indices 7 and 8 in the loop.
        val serializers = MarketingBonus.serializers
        var reading = true
        var seen = 0
        var actId: String? = null
        var actName: String? = null
        var startDate: String? = null
        var endDate: String? = null
        // The int locals start at 0 only as placeholders; the mask check after the loop rejects
        // input that omits any of them.
        var isEntireSite = 0
        var isEntire24h = 0
        var isEntireMall = 0
        // Typed as Any? because the slot serializers are untyped; they are cast to List<String>
        // when the object is built.
        var actCate: Any? = null
        var actProdId: Any? = null
        var amountLimit = 0
        var bonusAmount = 0
        var actDetail: MarketingBonusActDetail? = null
        while (reading) {
            // Returns -1 when the structure ends; other values select the branch below.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    actId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    actName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    startDate = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    endDate = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    isEntireSite = composite.decodeIntElement(descriptor, 4)
                    seen = seen or 16
                }

                5 -> {
                    isEntire24h = composite.decodeIntElement(descriptor, 5)
                    seen = seen or 32
                }

                6 -> {
                    isEntireMall = composite.decodeIntElement(descriptor, 6)
                    seen = seen or 64
                }

                7 -> {
                    // The previous value goes back to the slot serializer, so a repeated ActCate
                    // key is merged or replaced by that serializer.
                    actCate = composite.decodeSerializableElement(descriptor, 7, serializers[7]!!, actCate)
                    seen = seen or 128
                }

                8 -> {
                    actProdId = composite.decodeSerializableElement(descriptor, 8, serializers[8]!!, actProdId)
                    seen = seen or 256
                }

                9 -> {
                    amountLimit = composite.decodeIntElement(descriptor, 9)
                    seen = seen or 512
                }

                10 -> {
                    bonusAmount = composite.decodeIntElement(descriptor, 10)
                    seen = seen or 1024
                }

                11 -> {
                    // The nested detail is decoded by MarketingBonusActDetailSerializer, which
                    // enforces its own required fields.
                    actDetail = composite.decodeSerializableElement(descriptor, 11, MarketingBonusActDetailSerializer, actDetail)
                    seen = seen or 2048
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must come before the mask check, so that the decoder consumes the closing
        // of the structure even when the check then throws.
        composite.endStructure(descriptor)
        // All twelve elements are required
        if ((seen and 0xfff) != 0xfff) {
            // Example: with only ActDetail absent, seen is 0x7ff, not 0xfff, so this throws and
            // names the missing element.
            throwMissingFieldException(seen, 0xfff, descriptor)
        }
        // The List<String> casts are unchecked and hold only while slots 7 and 8 contain
        // serializers that produce List<String>.
        return MarketingBonus(actId as String, actName as String, startDate as String, endDate as String, isEntireSite, isEntire24h, isEntireMall, actCate as List<String>, actProdId as List<String>, amountLimit, bonusAmount, actDetail as MarketingBonusActDetail)
    }

    override fun serialize(encoder: Encoder, value: MarketingBonus) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // These are the same slot serializers used for reading, so an element written here can be
        // read back with the same type.
        val serializers = MarketingBonus.serializers
        composite.encodeStringElement(descriptor, 0, value.actId)
        composite.encodeStringElement(descriptor, 1, value.actName)
        composite.encodeStringElement(descriptor, 2, value.startDate)
        composite.encodeStringElement(descriptor, 3, value.endDate)
        composite.encodeIntElement(descriptor, 4, value.isEntireSite)
        composite.encodeIntElement(descriptor, 5, value.isEntire24h)
        composite.encodeIntElement(descriptor, 6, value.isEntireMall)
        // The untyped slot serializer is cast to KSerializer<Any?> so that it accepts the list
        // value.
        composite.encodeSerializableElement(descriptor, 7, serializers[7] as KSerializer<Any?>, value.actCate)
        composite.encodeSerializableElement(descriptor, 8, serializers[8] as KSerializer<Any?>, value.actProdId)
        composite.encodeIntElement(descriptor, 9, value.amountLimit)
        composite.encodeIntElement(descriptor, 10, value.bonusAmount)
        // The detail is always written, because actDetail is a non-null part of every
        // MarketingBonus.
        composite.encodeSerializableElement(descriptor, 11, MarketingBonusActDetailSerializer, value.actDetail)
        composite.endStructure(descriptor)
    }

    /**
     * MarketingBonus has no type parameters, so the interface default is kept.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
