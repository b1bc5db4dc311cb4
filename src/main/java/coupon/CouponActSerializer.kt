/*
 * Converts CouponAct to and from any kotlinx.serialization format by hand, using a fixed
 * sixteen-element descriptor. The descriptor built in init sets each key's index.
 * childSerializers, deserialize and serialize all address elements by those same indices, so all
 * four must change together. Decoding accepts elements in whatever order the decoder reports them,
 * records each one in a bit mask, and fails unless all sixteen bits are set before it builds the
 * object. The file-level suppression lets the code reach library internals such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coupon

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Opts in because GeneratedSerializer and the descriptor class used below are internal or
 * experimental library API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CouponActSerializer : GeneratedSerializer<CouponAct> {
    /**
     * Assigned once in init. Both deserialize and serialize copy it to a local and pass it to
     * every element call.
     */
    override val descriptor: SerialDescriptor

    init {
        // Must equal the number of addElement calls below and the size of the childSerializers
        // array. The mask 0xffff in deserialize is this count as low bits: 2^16 − 1.
        val elementCount = 16
        // Receives this serializer, so the element descriptors can be taken from childSerializers.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.coupon.CouponAct", this, elementCount)
        // The order of insertion sets the indices: Id is 0, Name is 1, and so on up to isPublic at
        // 15. The false flag marks each element as not optional, so even nullable elements must
        // appear in the input.
        pluginGeneratedSerialDescriptor.addElement("Id", false)
        pluginGeneratedSerialDescriptor.addElement("Name", false)
        pluginGeneratedSerialDescriptor.addElement("Status", false)
        pluginGeneratedSerialDescriptor.addElement("UseStartDate", false)
        pluginGeneratedSerialDescriptor.addElement("UseEndDate", false)
        pluginGeneratedSerialDescriptor.addElement("SendAmtMode", false)
        pluginGeneratedSerialDescriptor.addElement("SendAmt", false)
        pluginGeneratedSerialDescriptor.addElement("UseAmtLimit", false)
        pluginGeneratedSerialDescriptor.addElement("isUseLimit", false)
        pluginGeneratedSerialDescriptor.addElement("UseDevice", false)
        pluginGeneratedSerialDescriptor.addElement("CouponId", false)
        pluginGeneratedSerialDescriptor.addElement("UseType", false)
        pluginGeneratedSerialDescriptor.addElement("UseLimitMode", false)
        pluginGeneratedSerialDescriptor.addElement("UseLimit", false)
        pluginGeneratedSerialDescriptor.addElement("SendType", false)
        pluginGeneratedSerialDescriptor.addElement("isPublic", false)
        // Published only after all sixteen elements are added.
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Returns one serializer per element, placed by index. Slot 6 is Float, slots 7, 13 and 15 are
     * nullable Int, slot 8 is plain Int, slots 12 and 14 are nullable String, and the rest are
     * String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val integerSerializer = Int.serializer()
        val nullableIntegerSerializer = integerSerializer.nullable
        val nullableStringSerializer = stringSerializer.nullable
        val nullableIntegerSerializer2 = integerSerializer.nullable
        val nullableStringSerializer2 = stringSerializer.nullable
        val nullableIntegerSerializer3 = integerSerializer.nullable
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Float.serializer(),
            nullableIntegerSerializer,
            integerSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            nullableStringSerializer,
            nullableIntegerSerializer2,
            nullableStringSerializer2,
            nullableIntegerSerializer3
        )
    }

    /**
     * Builds a CouponAct from the decoder's elements in any order, and throws if any of the
     * sixteen keys is absent or if the decoder reports an index it does not know.
     */
    override fun deserialize(decoder: Decoder): CouponAct {
        // lateinit lets these non-null locals stay unassigned until their element arrives. The
        // mask check below guarantees each one is set before the constructor reads it.
        lateinit var id: String
        lateinit var name: String
        lateinit var status: String
        lateinit var useStartDate: String
        lateinit var useEndDate: String
        lateinit var sendAmtMode: String
        var sendAmt: Float
        var useAmtLimit: Int?
        var isUseLimit: Int
        lateinit var useDevice: String
        lateinit var couponId: String
        lateinit var useType: String
        var useLimitMode: String?
        var useLimit: Int?
        var sendType: String?
        var isPublic: Int?
        val descriptor = descriptor
        // Every element read between here and endStructure comes from this composite decoder.
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)

        // Each bit marks an element that was read from the input
        var decodeElementIndex = 0
        // These starting values only satisfy definite assignment for the locals that are not
        // lateinit. Every element is required, so each value is overwritten before it reaches the
        // constructor, or decoding fails. The null starting values are also passed as the previous
        // value to decodeNullableSerializableElement.
        sendAmt = 0.0f
        useAmtLimit = null
        isUseLimit = 0
        useLimitMode = null
        useLimit = null
        sendType = null
        isPublic = null
        // Stays true until the decoder returns -1, its end-of-structure index.
        var endStructure = true
        while (endStructure) {
            // The decoder chooses the order. For input that lists Status before Id, this returns 2
            // and then 0, and each branch stores its value and sets bit 1 shl index.
            val decodeElementIndex2: Int = beginStructure.decodeElementIndex(descriptor)
            // Any index other than -1 and 0 to 15 ends in UnknownFieldException.
            when (decodeElementIndex2) {
                -1 -> endStructure = false
                0 -> {
                    // If the same index arrives twice, the later value replaces the earlier one,
                    // and setting the bit again changes nothing.
                    id = beginStructure.decodeStringElement(descriptor, 0)
                    decodeElementIndex = decodeElementIndex or 1
                }
                1 -> {
                    name = beginStructure.decodeStringElement(descriptor, 1)
                    decodeElementIndex = decodeElementIndex or 2
                }
                2 -> {
                    status = beginStructure.decodeStringElement(descriptor, 2)
                    decodeElementIndex = decodeElementIndex or 4
                }
                3 -> {
                    useStartDate = beginStructure.decodeStringElement(descriptor, 3)
                    decodeElementIndex = decodeElementIndex or 8
                }
                4 -> {
                    useEndDate = beginStructure.decodeStringElement(descriptor, 4)
                    decodeElementIndex = decodeElementIndex or 16
                }
                5 -> {
                    sendAmtMode = beginStructure.decodeStringElement(descriptor, 5)
                    decodeElementIndex = decodeElementIndex or 32
                }
                6 -> {
                    sendAmt = beginStructure.decodeFloatElement(descriptor, 6)
                    decodeElementIndex = decodeElementIndex or 64
                }
                7 -> {
                    // Accepts an explicit null as well as an Int. Either way bit 7 (128) is set,
                    // because the mask records that the key was present, not that it was non-null.
                    useAmtLimit = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        Int.serializer(),
                        useAmtLimit
                    )
                    decodeElementIndex = decodeElementIndex or 128
                }
                8 -> {
                    isUseLimit = beginStructure.decodeIntElement(descriptor, 8)
                    decodeElementIndex = decodeElementIndex or 256
                }
                9 -> {
                    useDevice = beginStructure.decodeStringElement(descriptor, 9)
                    decodeElementIndex = decodeElementIndex or 512
                }
                10 -> {
                    couponId = beginStructure.decodeStringElement(descriptor, 10)
                    decodeElementIndex = decodeElementIndex or 1024
                }
                11 -> {
                    useType = beginStructure.decodeStringElement(descriptor, 11)
                    decodeElementIndex = decodeElementIndex or 2048
                }
                12 -> {
                    useLimitMode =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            String.serializer(),
                            useLimitMode
                        )
                    decodeElementIndex = decodeElementIndex or 4096
                }
                13 -> {
                    useLimit = beginStructure.decodeNullableSerializableElement(
                        descriptor, 13, Int.serializer(), useLimit
                    )
                    decodeElementIndex = decodeElementIndex or 8192
                }
                14 -> {
                    sendType = beginStructure.decodeNullableSerializableElement(
                        descriptor, 14, String.serializer(), sendType
                    )
                    decodeElementIndex = decodeElementIndex or 16384
                }
                15 -> {
                    isPublic = beginStructure.decodeNullableSerializableElement(
                        descriptor, 15, Int.serializer(), isPublic
                    )
                    decodeElementIndex = decodeElementIndex or 32768
                }
                else -> throw UnknownFieldException(decodeElementIndex2)
            }
        }
        // Runs after the loop has seen -1 and before the completeness check.
        beginStructure.endStructure(descriptor)
        // All 16 elements are required
        if (0xffff != (decodeElementIndex and 0xffff)) {
            // Example: if only UseEndDate (index 4) is absent, the mask is 0xffef, which differs
            // from 0xffff, and the library builds the error from the names of the unset bits in
            // the descriptor.
            throwMissingFieldException(decodeElementIndex, 0xffff, descriptor)
        }
        // The arguments follow constructor order, which matches the element indices.
        return CouponAct(
            id,
            name,
            status,
            useStartDate,
            useEndDate,
            sendAmtMode,
            sendAmt,
            useAmtLimit,
            isUseLimit,
            useDevice,
            couponId,
            useType,
            useLimitMode,
            useLimit,
            sendType,
            isPublic
        )
    }

    /**
     * Writes all sixteen elements in index order, matching the descriptor. Nullable properties go
     * through encodeNullableSerializableElement, so a null is passed to the encoder rather than
     * skipped here.
     */
    override fun serialize(encoder: Encoder, value: CouponAct) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.id)
        beginStructure.encodeStringElement(descriptor, 1, value.name)
        beginStructure.encodeStringElement(descriptor, 2, value.status)
        beginStructure.encodeStringElement(descriptor, 3, value.useStartDate)
        beginStructure.encodeStringElement(descriptor, 4, value.useEndDate)
        beginStructure.encodeStringElement(descriptor, 5, value.sendAmtMode)
        beginStructure.encodeFloatElement(descriptor, 6, value.sendAmt)
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            7,
            Int.serializer(),
            value.useAmtLimit
        )
        // isUseLimit is a plain Int, so it uses the primitive call.
        beginStructure.encodeIntElement(descriptor, 8, value.isUseLimit)
        beginStructure.encodeStringElement(descriptor, 9, value.useDevice)
        beginStructure.encodeStringElement(descriptor, 10, value.couponId)
        beginStructure.encodeStringElement(descriptor, 11, value.useType)
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            12,
            String.serializer(),
            value.useLimitMode
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            13,
            Int.serializer(),
            value.useLimit
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            14,
            String.serializer(),
            value.sendType
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            15,
            Int.serializer(),
            value.isPublic
        )
        // Must follow the last element call, to close the structure opened above.
        beginStructure.endStructure(descriptor)
    }

    /**
     * Defers to the interface default, since CouponAct has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
