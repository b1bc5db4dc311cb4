/*
 * A kotlinx.serialization serializer for AlterInfoRequest with six wire fields: a required string
 * Op, nullable strings Email, Mobile, OTPCode and ValidToken, and a nullable integer VerifyOnly.
 * The descriptor, childSerializers, deserialize and serialize all depend on the same element index
 * order, 0 through 5, so adding or moving a field means changing all four together. Decoding
 * records in a bitmask which indices arrived and passes that mask to the AlterInfoRequest
 * constructor. Encoding always writes Op and leaves out null optional fields unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.api

import kotlinx.serialization.builtins.nullable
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

@OptIn(InternalSerializationApi::class)
object AlterInfoRequestSerializer : GeneratedSerializer<AlterInfoRequest> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.api.MemberApi.AlterInfoRequest", this, 6).apply {
                // Only Op is marked non-optional; the true flag on the other five tells formats
                // that those keys may be missing from the input.
                addElement("Op", false)
                addElement("Email", true)
                addElement("Mobile", true)
                addElement("OTPCode", true)
                addElement("VerifyOnly", true)
                addElement("ValidToken", true)
            }

    /**
     * Each position must match its descriptor index: index 4 is a nullable Int, indices 1 to 5 are
     * nullable, and Op is a plain String.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    String.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    Int.serializer().nullable,
                    String.serializer().nullable
            )

    override fun deserialize(decoder: Decoder): AlterInfoRequest {
        var op: String?
        var email: String?
        var mobile: String?
        var otPCode: String?
        var verifyOnly: Int?
        var bitmask1: Int
        var isNotDone: Boolean
        var serialClassDescImpl: SerialDescriptor
        var bitmask0: Int
        var validToken: String?
        serialClassDescImpl = descriptor
        // This is the bit for index 5 (1 shl 5 = 32), ORed in when ValidToken is read.
        bitmask0 = 32
        // Each decoded index sets bit 1 shl index; for example, input carrying only Op and Mobile
        // ends with 1 or 4 = 5.
        bitmask1 = 0
        isNotDone = true
        op = null
        email = null
        mobile = null
        otPCode = null
        verifyOnly = null
        validToken = null
        val decoder2: CompositeDecoder = decoder.beginStructure(serialClassDescImpl)
        while (isNotDone) {
            // Indices come in input order, not descriptor order; -1 means the structure has ended,
            // and any other index outside 0 to 5 throws UnknownFieldException.
            val passedInt: Int = decoder2.decodeElementIndex(serialClassDescImpl)
            when (passedInt) {
                -1 -> {
                    val isDone: Boolean = false
                    isNotDone = isDone
                }
                0 -> {
                    op = decoder2.decodeStringElement(serialClassDescImpl, 0)
                    bitmask1 = bitmask1 or 1
                }
                1 -> {
                    // The current value is passed in as the previous value, so a repeated key is
                    // decoded again on top of the earlier one.
                    email = decoder2.decodeNullableSerializableElement(serialClassDescImpl, 1, String.serializer(), email) as String?
                    bitmask1 = bitmask1 or 2
                }
                2 -> {
                    mobile = decoder2.decodeNullableSerializableElement(serialClassDescImpl, 2, String.serializer(), mobile) as String?
                    bitmask1 = bitmask1 or 4
                }
                3 -> {
                    otPCode = decoder2.decodeNullableSerializableElement(serialClassDescImpl, 3, String.serializer(), otPCode) as String?
                    bitmask1 = bitmask1 or 8
                }
                4 -> {
                    verifyOnly = decoder2.decodeNullableSerializableElement(serialClassDescImpl, 4, Int.serializer(), verifyOnly) as Int?
                    bitmask1 = bitmask1 or 16
                }
                5 -> {
                    validToken = decoder2.decodeNullableSerializableElement(serialClassDescImpl, 5, String.serializer(), validToken) as String?
                    bitmask1 = bitmask1 or bitmask0
                }
                else -> throw UnknownFieldException(passedInt)
            }
        }
        decoder2.endStructure(serialClassDescImpl)
        // The constructor arguments are not in element order: the mask comes first, then
        // VerifyOnly before Op.
        return AlterInfoRequest(bitmask1, verifyOnly, op, email, mobile, otPCode, validToken)
    }

    override fun serialize(encoder: Encoder, value: AlterInfoRequest) {
        val encoder2: Encoder = encoder
        val serialDesc: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder2.beginStructure(serialDesc)
        // Op is written unconditionally because it is the one required element.
        output.encodeStringElement(serialDesc, 0, value.Op)
        // A null optional field is written only when the format's settings request default-valued
        // elements; a non-null one is always written.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.email != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.email)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.mobile != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.mobile)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.otpCode != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.otpCode)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.verifyOnly != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), value.verifyOnly)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.validToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.validToken)
        }
        output.endStructure(serialDesc)
    }

    /**
     * No type-parameter serializers are supplied, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
