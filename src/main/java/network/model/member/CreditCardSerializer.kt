/*
 * Serializes CreditCard as eight required elements, seven strings and the Int isCoBrand, mapping
 * capitalised serial names such as BankId and CUID onto properties such as bankId and cuid. The
 * descriptor fixes each element's index, and childSerializers supplies that element's serializer
 * at the same position. serialize and deserialize use those same indexes, so reordering one
 * without the others corrupts the mapping. Decoding accepts elements in any order, marks each in
 * an eight-bit mask and throws unless every bit is set; no element has a default.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(
    forClass = CreditCard::class
)
public object CreditCardSerializer : GeneratedSerializer<CreditCard> {
    /**
     * The element count 8 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.CreditCard", this, 8).apply {
        addElement("BankId", false)
        addElement("BankName", false)
        addElement("CUID", false)
        addElement("CardNo", false)
        addElement("CardType", false)
        addElement("CardUID", false)
        addElement("Expire", false)
        addElement("isCoBrand", false)
    }

    /**
     * Position 7 is the Int serializer, so the descriptor reports isCoBrand as an integer; the
     * other seven are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Elements are written in index order 0 to 7, so a format that keeps order, such as JSON,
     * emits BankId first and isCoBrand last.
     */
    override fun serialize(encoder: Encoder, value: CreditCard) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeStringElement(descriptor, 0, value.bankId)
            encodeStringElement(descriptor, 1, value.bankName)
            encodeStringElement(descriptor, 2, value.cuid)
            encodeStringElement(descriptor, 3, value.cardNo)
            encodeStringElement(descriptor, 4, value.cardType)
            encodeStringElement(descriptor, 5, value.cardUid)
            encodeStringElement(descriptor, 6, value.expire)
            encodeIntElement(descriptor, 7, value.isCoBrand)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CreditCard {
        var bankId: String? = null
        var bankName: String? = null
        var cuid: String? = null
        var cardNo: String? = null
        var cardType: String? = null
        var cardUid: String? = null
        var expire: String? = null
        var isCoBrand = 0
        // Bit i of seen, from 0x1 for BankId up to 0x80 for isCoBrand, records that element i was
        // read.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            // Index -1 ends the loop, and any index outside 0 to 7 raises UnknownFieldException.
            when (index) {
                -1 -> done = true
                0 -> {
                    // A repeated key is decoded again and replaces the earlier value, and its bit
                    // is simply set a second time.
                    bankId = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    bankName = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x00000002
                }
                2 -> {
                    cuid = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x00000004
                }
                3 -> {
                    cardNo = input.decodeStringElement(descriptor, 3)
                    seen = seen or 0x00000008
                }
                4 -> {
                    cardType = input.decodeStringElement(descriptor, 4)
                    seen = seen or 0x00000010
                }
                5 -> {
                    cardUid = input.decodeStringElement(descriptor, 5)
                    seen = seen or 0x00000020
                }
                6 -> {
                    expire = input.decodeStringElement(descriptor, 6)
                    seen = seen or 0x00000040
                }
                7 -> {
                    isCoBrand = input.decodeIntElement(descriptor, 7)
                    seen = seen or 0x00000080
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // All eight elements are required
        if (seen and 0xff != 0xff) {
            // Input missing only Expire gives seen = 0xbf, which differs from 0xff, so decoding
            // fails here before any !! below is reached.
            throwMissingFieldException(seen, 0xff, descriptor)
        }
        // Every !! is reached only when all eight bits are set, and each string bit is set right
        // after a non-null assignment.
        return CreditCard(
            bankId = bankId!!,
            bankName = bankName!!,
            cuid = cuid!!,
            cardNo = cardNo!!,
            cardType = cardType!!,
            cardUid = cardUid!!,
            expire = expire!!,
            isCoBrand = isCoBrand
        )
    }
}
