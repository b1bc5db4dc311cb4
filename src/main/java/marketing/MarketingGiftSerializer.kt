/*
 * Encodes and decodes MarketingGift against a twelve-element descriptor. Its positions 0 to 11 are
 * shared by childSerializers, deserialize and serialize. deserialize keeps one local per field
 * plus a bitmask. It reads elements in whatever order the format yields them, then hands
 * everything to MarketingGift's checking constructor, which throws if any bit is unset. Primitives
 * use the Int and String element calls. The two date-times go through nullable calls. ActCate uses
 * the list serializer kept in MarketingGift's companion, and ActDetail uses
 * MarketingGiftActDetailSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object MarketingGiftSerializer : kotlinx.serialization.internal.GeneratedSerializer<marketing.MarketingGift> {
    /**
     * Twelve elements, indices 0 to 11. None is marked optional, including the nullable
     * date-times.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.marketing.MarketingGift", this, 12
        ).apply {
            addElement("ActId", false)
            addElement("ActName", false)
            addElement("StartDate", false)
            addElement("EndDate", false)
            addElement("StartDateTime", false)
            addElement("EndDateTime", false)
            addElement("ProdName", false)
            addElement("ProdQty", false)
            addElement("isEntire24h", false)
            addElement("ActCate", false)
            addElement("AmountLimit", false)
            addElement("ActDetail", false)
        }

    /**
     * The position of each entry must match its descriptor index; index 9 is the companion's list
     * serializer and index 11 the detail serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = marketing.MarketingGift.childSerializers
        val stringSerializer = String.serializer()
        // Only elements 4 and 5 are nullable, matching the String? fields.
        val startDateTimeSerializer = String.serializer().nullable
        val endDateTimeSerializer = String.serializer().nullable
        val actCateSerializer = serializers[9]!!
        val intSerializer = Int.serializer()
        return arrayOf<KSerializer<*>>(
            intSerializer, stringSerializer, stringSerializer, stringSerializer, startDateTimeSerializer, endDateTimeSerializer, stringSerializer, intSerializer, intSerializer, actCateSerializer, intSerializer, marketing.MarketingGiftActDetailSerializer
        )
    }

    override fun deserialize(decoder: Decoder): marketing.MarketingGift {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val serializers = marketing.MarketingGift.childSerializers
        // The Int locals start at 0, but 0 is not a sign of absence; only the seen mask tells
        // whether a value was actually read.
        var actId = 0
        var seen = 0
        var actName: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var startDateTime: String? = null
        var endDateTime: String? = null
        var prodName: String? = null
        var prodQty = 0
        var isEntire24h = 0
        var actCate: List<marketing.MarketingGiftActCate>? = null
        var amountLimit = 0
        var actDetail: marketing.MarketingGiftActDetail? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    actId = composite.decodeIntElement(desc, 0)
                    seen = seen or 1
                }

                1 -> {
                    actName = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                }

                2 -> {
                    startDate = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                }

                3 -> {
                    endDate = composite.decodeStringElement(desc, 3)
                    seen = seen or 8
                }

                4 -> {
                    // The current value is passed as the previous value. If a key repeats, the
                    // later read replaces the earlier one, and the bit simply stays set.
                    startDateTime = composite.decodeNullableSerializableElement(desc, 4, String.serializer(), startDateTime)
                    seen = seen or 16
                }

                5 -> {
                    endDateTime = composite.decodeNullableSerializableElement(desc, 5, String.serializer(), endDateTime)
                    seen = seen or 32
                }

                6 -> {
                    prodName = composite.decodeStringElement(desc, 6)
                    seen = seen or 64
                }

                7 -> {
                    prodQty = composite.decodeIntElement(desc, 7)
                    seen = seen or 128
                }

                8 -> {
                    isEntire24h = composite.decodeIntElement(desc, 8)
                    seen = seen or 256
                }

                9 -> {
                    // The list serializer comes from the companion's slot 9, the same instance
                    // that serialize uses.
                    actCate = composite.decodeSerializableElement(desc, 9, serializers[9]!!, actCate)
                    seen = seen or 512
                }

                10 -> {
                    amountLimit = composite.decodeIntElement(desc, 10)
                    seen = seen or 1024
                }

                11 -> {
                    actDetail = composite.decodeSerializableElement(desc, 11, marketing.MarketingGiftActDetailSerializer, actDetail)
                    seen = seen or 2048
                }

                else -> {
                    // Indices above 11 have no field and abort decoding.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(desc)
        // The constructor checks the mask. For example, input without AmountLimit gives 4095 -
        // 1024 = 3071 and is rejected.
        return marketing.MarketingGift(
            seen, actId, actName, startDate, endDate, startDateTime, endDateTime, prodName, prodQty, isEntire24h, actCate, amountLimit, actDetail
        )
    }

    /**
     * Fields are written in index order 0 to 11, mirroring the descriptor.
     */
    override fun serialize(encoder: Encoder, value: marketing.MarketingGift) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val serializers = marketing.MarketingGift.childSerializers
        composite.encodeIntElement(desc, 0, value.ActId)
        composite.encodeStringElement(desc, 1, value.ActName)
        composite.encodeStringElement(desc, 2, value.StartDate)
        composite.encodeStringElement(desc, 3, value.EndDate)
        // A null date-time is written as an explicit null, so the key is still present and a later
        // decode sets its bit.
        composite.encodeNullableSerializableElement(
            desc, 4, String.serializer(), value.StartDateTime
        )
        composite.encodeNullableSerializableElement(desc, 5, String.serializer(), value.EndDateTime)
        composite.encodeStringElement(desc, 6, value.ProdName)
        composite.encodeIntElement(desc, 7, value.ProdQty)
        composite.encodeIntElement(desc, 8, value.isEntire24h)
        // The same companion list serializer is used as for decoding, so both directions agree on
        // the element shape.
        composite.encodeSerializableElement(desc, 9, serializers[9]!!, value.ActCate)
        composite.encodeIntElement(desc, 10, value.AmountLimit)
        composite.encodeSerializableElement(desc, 11, marketing.MarketingGiftActDetailSerializer, value.ActDetail)
        composite.endStructure(desc)
    }

    /**
     * MarketingGift has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
