/*
 * Maps MarketingCouponDetails to and from a structured format by hand, through
 * kotlinx.serialization's internal GeneratedSerializer interface, which the file-level suppression
 * allows. All eleven elements are non-nullable and required: nine strings, one Int and one Float.
 * deserialize records each key it reads in a bitmask and fails if any of the eleven is missing;
 * only then does it build the object. The descriptor, childSerializers, deserialize and serialize
 * share the indices 0 to 10.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MarketingCouponDetailsSerializer : GeneratedSerializer<MarketingCouponDetails> {

    override val descriptor: SerialDescriptor
    init {
        // Serial name of the descriptor; it is not derived from the Kotlin package marketing.
        val serialName: String = "tw.com.quavazo.shared24h.network.model.marketing.MarketingCouponDetails"
        descriptor = buildClassSerialDescriptor(serialName) {
            // Declaration order fixes the indices 0 to 10; no element is optional or nullable.
            element("CouponId", String.serializer().descriptor)
            element("Id", String.serializer().descriptor)
            element("Name", String.serializer().descriptor)
            element("UseEndDate", String.serializer().descriptor)
            element("UseType", String.serializer().descriptor)
            element("UseDevice", String.serializer().descriptor)
            element("UseLimitMode", String.serializer().descriptor)
            // UseLimit is the one Int element and SendAmt the one Float; all others are strings.
            element("UseLimit", Int.serializer().descriptor)
            element("SendAmt", Float.serializer().descriptor)
            element("SendAmtMode", String.serializer().descriptor)
            element("UseFieldMode", String.serializer().descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Same order as the descriptor, so entry 7 is the Int serializer and entry 8 the Float one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Float.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Accepts keys in any order. An index the descriptor does not know throws
     * UnknownFieldException, and a key not read by the end triggers the missing-field check.
     */
    override fun deserialize(decoder: Decoder): MarketingCouponDetails = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0

        // These locals are nullable only as placeholders, until the bitmask check below proves
        // that each one was assigned.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Int? = null
        var local8: Float? = null
        var local9: String? = null
        var local10: String? = null

        var done = false
        while (!done) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { // CouponId
                    // decodeStringElement reads a non-null string, so a null value for any string
                    // key is not decoded as null.
                    local0 = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> { // Id
                    local1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> { // Name
                    local2 = decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> { // UseEndDate
                    local3 = decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> { // UseType
                    local4 = decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> { // UseDevice
                    local5 = decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> { // UseLimitMode
                    local6 = decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> { // UseLimit
                    // Read as a primitive Int; local7 is boxed only so that null can mark it as
                    // unread.
                    local7 = decodeIntElement(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> { // SendAmt
                    // Read as a primitive Float.
                    local8 = decodeFloatElement(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                9 -> { // SendAmtMode
                    local9 = decodeStringElement(descriptor, 9)
                    bitMask0 = bitMask0 or (1 shl 9)
                }
                10 -> { // UseFieldMode
                    local10 = decodeStringElement(descriptor, 10)
                    bitMask0 = bitMask0 or (1 shl 10)
                }
                -1 -> done = true
                else -> throw UnknownFieldException(index)
            }
        }

        // all fields are required
        if ((bitMask0 and 0b11111111111) != 0b11111111111) {
            // The mask has all eleven bits 0 to 10 set. Example: input lacking only UseFieldMode
            // gives bitMask0 = 0b01111111111, which differs from 0b11111111111, so the exception
            // is thrown naming UseFieldMode.
            throwMissingFieldException(bitMask0, 0b11111111111, descriptor)
        }

        // Each !! holds because every bit was confirmed set above, and each branch assigns a
        // non-null value before setting its bit.
        MarketingCouponDetails(
            local0!!,
            local1!!,
            local2!!,
            local3!!,
            local4!!,
            local5!!,
            local6!!,
            local7!!,
            local8!!,
            local9!!,
            local10!!,
        )
    }

    /**
     * Every field is written on each call, in descriptor index order. The properties carry the
     * capitalized key names.
     */
    override fun serialize(encoder: Encoder, value: MarketingCouponDetails): Unit = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.CouponId)
        encodeStringElement(descriptor, 1, value.Id)
        encodeStringElement(descriptor, 2, value.Name)
        encodeStringElement(descriptor, 3, value.UseEndDate)
        encodeStringElement(descriptor, 4, value.UseType)
        encodeStringElement(descriptor, 5, value.UseDevice)
        encodeStringElement(descriptor, 6, value.UseLimitMode)
        encodeIntElement(descriptor, 7, value.UseLimit)
        encodeFloatElement(descriptor, 8, value.SendAmt)
        encodeStringElement(descriptor, 9, value.SendAmtMode)
        encodeStringElement(descriptor, 10, value.UseFieldMode)
    }
}
