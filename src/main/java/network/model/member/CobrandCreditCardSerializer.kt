/*
 * Maps CobrandCreditCard to and from a structured format as six indexed elements; the first five
 * are required and isBind is optional. serialize writes the elements in index order and leaves out
 * isBind when it holds its default 1, unless the encoder asks for defaults. deserialize loops over
 * decoder-supplied indexes in any order and tracks what arrived in a bit mask. It demands the
 * first five keys and substitutes 1 for a missing isBind. The descriptor, childSerializers and
 * both methods share one index per element, so they must change together.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(
    forClass = CobrandCreditCard::class
)
public object CobrandCreditCardSerializer : GeneratedSerializer<CobrandCreditCard> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.CobrandCreditCard", this, 6).apply {
        addElement("Id", false)
        addElement("CardNo", false)
        // IdentityNum, Birthday and Mobile are nullable but not optional: the key must appear,
        // though its value may be null.
        addElement("IdentityNum", false)
        addElement("Birthday", false)
        addElement("Mobile", false)
        // true marks isBind as optional, which matches the default handling in serialize and
        // deserialize.
        addElement("isBind", true)
    }

    /**
     * .nullable makes elements 2 to 4 nullable in the descriptor. serialize and deserialize pass
     * the plain String serializer to the nullable element calls, which handle null themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: CobrandCreditCard) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeStringElement(descriptor, 0, value.Id)
            encodeStringElement(descriptor, 1, value.CardNo)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.IdentityNum)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.Birthday)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.Mobile)
            // The default value 1 is only written when defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 5) || value.isBind != 1) {
                // When the encoder does not encode defaults, isBind 1 produces no key at all,
                // while isBind 0 is written as 0.
                encodeIntElement(descriptor, 5, value.isBind)
            }
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CobrandCreditCard {
        var id: String? = null
        var cardNo: String? = null
        var identityNum: String? = null
        var birthday: String? = null
        var mobile: String? = null
        // This starting 0 is never used when isBind is absent, because the return below picks 1 in
        // that case.
        var isBind = 0
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    cardNo = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x00000002
                }
                2 -> {
                    // An explicit null still sets bit 2, so it counts as present for the required
                    // check.
                    identityNum = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), identityNum)
                    seen = seen or 0x00000004
                }
                3 -> {
                    birthday = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), birthday)
                    seen = seen or 0x00000008
                }
                4 -> {
                    mobile = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), mobile)
                    seen = seen or 0x00000010
                }
                5 -> {
                    isBind = input.decodeIntElement(descriptor, 5)
                    seen = seen or 0x00000020
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The first five elements are required, isBind is optional
        if (seen and 0x1f != 0x1f) {
            // For example, input lacking only Birthday gives seen = 0x37, and 0x37 and 0x1f =
            // 0x17, so this throws.
            throwMissingFieldException(seen, 0x1f, descriptor)
        }
        return CobrandCreditCard(
            Id = id!!,
            CardNo = cardNo!!,
            IdentityNum = identityNum,
            Birthday = birthday,
            Mobile = mobile,
            isBind = if (seen and 0x20 == 0) {
                1
            } else isBind
        )
    }
}
