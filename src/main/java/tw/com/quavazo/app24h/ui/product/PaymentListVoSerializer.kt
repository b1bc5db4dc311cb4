/*
 * Converts PaymentListVo to and from a structure of nine optional elements, taking the serializers
 * for noCard, paymentItem, bonusItem and mobilePayment from PaymentListVo.lazyChildSerializers.
 * deserialize keeps a local for each element and reads elements in the order the decoder gives
 * them until -1. After endStructure it builds the object, using defaults for elements never read.
 * serialize mirrors this, skipping any element equal to its default unless the format asks for
 * defaults. Indexes 0 to 8 must match across descriptor, childSerializers, deserialize and
 * serialize; paymentItem, bonusItem and disclaimer are the only elements that can hold null.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PaymentListVoSerializer : GeneratedSerializer<PaymentListVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.PaymentListVo", this, 9).apply {
            addElement("title", true)
            addElement("subTitle", true)
            addElement("desc", true)
            addElement("noCard", true)
            addElement("paymentType", true)
            addElement("paymentItem", true)
            addElement("bonusItem", true)
            addElement("mobilePayment", true)
            addElement("disclaimer", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
    /**
     * Slots 5, 6 and 8 are wrapped as nullable because those properties accept null; the others
     * are not.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        PaymentListVo.lazyChildSerializers[3].value as KSerializer<*>,
        String.serializer(),
        PaymentListVo.lazyChildSerializers[5].value as KSerializer<*>.nullable,
        PaymentListVo.lazyChildSerializers[6].value as KSerializer<*>.nullable,
        PaymentListVo.lazyChildSerializers[7].value as KSerializer<*>,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): PaymentListVo {
        val serialDesc: SerialDescriptor = descriptor
        val device: CompositeDecoder = decoder.beginStructure(serialDesc)
        val superDesc = PaymentListVo.lazyChildSerializers
        var title = ""
        var subTitle = ""
        var desc = ""
        // noCard and mobilePayment use null only as "not read", since their elements are decoded
        // with non-nullable serializers.
        var noCard: List<Any>? = null
        var paymentType = ""
        var paymentItem: List<Any>? = null
        // paymentItem can also be null because the input said null, so a separate flag tells that
        // apart from an element that never appeared.
        var paymentItemSeen = false
        var bonusItem: List<Any>? = null
        var bonusItemSeen = false
        var mobilePayment: List<Any>? = null
        var disclaimer: String? = null

        var shouldContinue = true
        while (shouldContinue) {
            // Indexes arrive in the order the decoder finds elements, not in descriptor order; -1
            // ends the loop and any index outside 0..8 throws.
            when (val index = device.decodeElementIndex(serialDesc)) {
                -1 -> shouldContinue = false

                0 -> title = device.decodeStringElement(serialDesc, 0)

                1 -> subTitle = device.decodeStringElement(serialDesc, 1)

                2 -> desc = device.decodeStringElement(serialDesc, 2)

                3 -> noCard = device.decodeSerializableElement(
                    serialDesc, 3, superDesc?.get(3)?.value as KSerializer<List<Any>>, noCard
                )

                4 -> paymentType = device.decodeStringElement(serialDesc, 4)

                5 -> {
                    paymentItem = device.decodeNullableSerializableElement(
                        serialDesc, 5, superDesc?.get(5)?.value as KSerializer<List<Any>?>, paymentItem
                    )
                    // Set after decoding so that an explicit null in the input reaches the
                    // constructor instead of being replaced by the empty-list default.
                    paymentItemSeen = true
                }

                6 -> {
                    bonusItem = device.decodeNullableSerializableElement(
                        serialDesc, 6, superDesc?.get(6)?.value as KSerializer<List<Any>?>, bonusItem
                    )
                    bonusItemSeen = true
                }

                7 -> mobilePayment = device.decodeSerializableElement(
                    serialDesc, 7, superDesc?.get(7)?.value as KSerializer<List<Any>>, mobilePayment
                )

                // disclaimer's default is null, so leaving it null when absent needs no flag.
                8 -> disclaimer = device.decodeNullableSerializableElement(
                    serialDesc, 8, String.serializer(), disclaimer
                )

                else -> throw UnknownFieldException(index)
            }
        }
        device.endStructure(serialDesc)
        // Elements missing from the input take their declared defaults
        return PaymentListVo(
            title,
            subTitle,
            desc,
            noCard ?: emptyList(),
            paymentType,
            if (paymentItemSeen) paymentItem else emptyList(),
            if (bonusItemSeen) bonusItem else emptyList(),
            mobilePayment ?: emptyList(),
            disclaimer
        )
    }

    override fun serialize(encoder: Encoder, value: PaymentListVo) {
        val title = value.title
        val subTitle = value.subTitle
        val desc = value.desc
        val noCard = value.noCard
        val paymentType = value.paymentType
        val paymentItem = value.paymentItem
        val bonusItem = value.bonusItem
        val mobilePayment = value.mobilePayment
        val disclaimer = value.disclaimer

        val serialDesc: SerialDescriptor = descriptor
        val device: CompositeEncoder = encoder.beginStructure(serialDesc)

        val allSerializers = PaymentListVo.lazyChildSerializers

        if (device.shouldEncodeElementDefault(serialDesc, 0) || title != "") {
            device.encodeStringElement(serialDesc, 0, title)
        }

        if (device.shouldEncodeElementDefault(serialDesc, 1) || subTitle != "") {
            device.encodeStringElement(serialDesc, 1, subTitle)
        }

        if (device.shouldEncodeElementDefault(serialDesc, 2) || desc != "") {
            device.encodeStringElement(serialDesc, 2, desc)
        }

        // noCard is written whenever it holds any item; an empty list is skipped and decodes back
        // to empty.
        if (device.shouldEncodeElementDefault(serialDesc, 3) || noCard != emptyList<Any>()) {
            device.encodeSerializableElement(
                serialDesc, 3, allSerializers[3].value as KSerializer<List<Any>>, noCard
            )
        }

        if (device.shouldEncodeElementDefault(serialDesc, 4) || paymentType != "") {
            device.encodeStringElement(serialDesc, 4, paymentType)
        }

        // A null paymentItem does not equal emptyList, so null is written out explicitly, and on
        // decoding the seen flag keeps it null. Example with a JSON format: null produces
        // "paymentItem": null and reads back as null, while an empty list produces nothing and
        // reads back as empty.
        if (device.shouldEncodeElementDefault(serialDesc, 5) || paymentItem != emptyList<Any>()) {
            device.encodeNullableSerializableElement(
                serialDesc, 5, allSerializers[5].value as KSerializer<List<Any>?>, paymentItem
            )
        }

        // Same rule as paymentItem: only an empty bonusItem list is skipped, and null is written.
        if (device.shouldEncodeElementDefault(serialDesc, 6) || bonusItem != emptyList<Any>()) {
            device.encodeNullableSerializableElement(
                serialDesc, 6, allSerializers[6].value as KSerializer<List<Any>?>, bonusItem
            )
        }

        if (device.shouldEncodeElementDefault(serialDesc, 7) || mobilePayment != emptyList<Any>()) {
            device.encodeSerializableElement(
                serialDesc, 7, allSerializers[7].value as KSerializer<List<Any>>, mobilePayment
            )
        }

        // Omitted only when null, matching the null start value that deserialize uses.
        if (device.shouldEncodeElementDefault(serialDesc, 8) || disclaimer != null) {
            device.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), disclaimer)
        }

        device.endStructure(serialDesc)
    }
}
