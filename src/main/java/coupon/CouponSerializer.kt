/*
 * Converts Coupon to and from any kotlinx.serialization format by hand, using a fixed
 * nineteen-element descriptor. The indices set in init are shared by childSerializers, deserialize
 * and serialize, and they follow the Coupon constructor order, so a field added or moved must be
 * changed in all four places and in the class. Decoding takes elements in the decoder's order,
 * sets one mask bit per element read, and refuses to build the object unless all nineteen bits are
 * set. Encoding writes every element once, in index order. The file-level suppression lets the
 * code call library internals such as throwMissingFieldException.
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
 * Opts in because GeneratedSerializer and the descriptor class are internal or experimental
 * library API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CouponSerializer : GeneratedSerializer<Coupon> {
    /**
     * Set once in init and shared by decoding and encoding.
     */
    override val descriptor: SerialDescriptor

    init {
        // Must match the nineteen addElement calls and the childSerializers array. The
        // completeness mask 0x7ffff in deserialize is 2^19 − 1.
        val elementCount = 19
        // Receives this serializer, so the descriptor can take each element's descriptor from
        // childSerializers.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.coupon.Coupon", this, elementCount)
        // Indices follow insertion order, from Id at 0 to UseAmtLimit at 18. Every flag is false,
        // so no element is optional.
        pluginGeneratedSerialDescriptor.addElement("Id", false)
        pluginGeneratedSerialDescriptor.addElement("ActId", false)
        pluginGeneratedSerialDescriptor.addElement("ActName", false)
        pluginGeneratedSerialDescriptor.addElement("Status", false)
        pluginGeneratedSerialDescriptor.addElement("UseStartDate", false)
        pluginGeneratedSerialDescriptor.addElement("ExpireDate", false)
        // UseDate and OrderId are nullable but still required keys: null is accepted, absence is
        // not.
        pluginGeneratedSerialDescriptor.addElement("UseDate", false)
        pluginGeneratedSerialDescriptor.addElement("OrderId", false)
        // The key is spelled isUseable here even though the property is isUsable, so renaming the
        // property alone leaves the wire key unchanged.
        pluginGeneratedSerialDescriptor.addElement("isUseable", false)
        pluginGeneratedSerialDescriptor.addElement("isNew", false)
        pluginGeneratedSerialDescriptor.addElement("isExpiring", false)
        pluginGeneratedSerialDescriptor.addElement("UseDevice", false)
        pluginGeneratedSerialDescriptor.addElement("UseType", false)
        pluginGeneratedSerialDescriptor.addElement("UseLimitMode", false)
        pluginGeneratedSerialDescriptor.addElement("UseLimit", false)
        pluginGeneratedSerialDescriptor.addElement("SendAmtMode", false)
        // SendAmt at index 16 is the only Float element.
        pluginGeneratedSerialDescriptor.addElement("SendAmt", false)
        pluginGeneratedSerialDescriptor.addElement("isUseLimit", false)
        pluginGeneratedSerialDescriptor.addElement("UseAmtLimit", false)
        // Published only after all nineteen elements are added.
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Returns the serializer for each index. Slots 6, 7 and 13 are nullable String, slots 14 and
     * 18 are nullable Int, slots 8, 9, 10 and 17 are plain Int, slot 16 is Float, and all others
     * are String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableStringSerializer = stringSerializer.nullable
        val nullableStringSerializer2 = stringSerializer.nullable
        val integerSerializer = Int.serializer()
        val nullableStringSerializer3 = stringSerializer.nullable
        val nullableIntegerSerializer = integerSerializer.nullable
        val nullableIntegerSerializer2 = integerSerializer.nullable
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            nullableStringSerializer,
            nullableStringSerializer2,
            integerSerializer,
            integerSerializer,
            integerSerializer,
            stringSerializer,
            stringSerializer,
            nullableStringSerializer3,
            nullableIntegerSerializer,
            stringSerializer,
            Float.serializer(),
            integerSerializer,
            nullableIntegerSerializer2
        )
    }

    /**
     * Reads the elements in any order into locals, then checks that all nineteen were present
     * before it calls the constructor.
     */
    override fun deserialize(decoder: Decoder): Coupon {
        // lateinit leaves these non-null locals unassigned until their element is read. Reading
        // one unset would throw, which the mask check prevents.
        lateinit var id: String
        lateinit var actId: String
        lateinit var actName: String
        lateinit var status: String
        lateinit var useStartDate: String
        lateinit var expireDate: String
        var useDate: String?
        var orderId: String?
        var isUsable: Int
        // isNew and isExpiring are plain Int elements decoded with decodeIntElement.
        var isNew: Int
        var isExpiring: Int
        lateinit var useDevice: String
        lateinit var useType: String
        var useLimitMode: String?
        var useLimit: Int?
        lateinit var sendAmtMode: String
        var sendAmt: Float
        var isUseLimit: Int
        var useAmtLimit: Int?
        val descriptor = descriptor
        // All reads until endStructure go through this composite decoder.
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)

        // Each bit marks an element that was read from the input
        var decodeElementIndex = 0
        // These starting values exist only so the locals are definitely assigned. A required
        // element always overwrites them, or decoding throws before the constructor runs. The
        // nulls also serve as the previous value for the nullable reads.
        useDate = null
        orderId = null
        isUsable = 0
        isNew = 0
        isExpiring = 0
        useLimitMode = null
        useLimit = null
        sendAmt = 0.0f
        isUseLimit = 0
        useAmtLimit = null
        // Cleared when the decoder returns -1, meaning no more elements.
        var endStructure = true
        // Holds the SendAmtMode string between reading it and assigning sendAmtMode.
        var decodeStringElement: String
        while (endStructure) {
            // Each returned index picks one branch. For example, index 16 reads the Float and sets
            // bit 65536 (1 shl 16).
            val decodeElementIndex2: Int = beginStructure.decodeElementIndex(descriptor)
            // An index that is neither -1 nor 0 to 18 throws UnknownFieldException.
            when (decodeElementIndex2) {
                -1 -> endStructure = false
                0 -> {
                    // A repeated index overwrites the earlier value, and setting its bit again has
                    // no effect.
                    id = beginStructure.decodeStringElement(descriptor, 0)
                    decodeElementIndex = decodeElementIndex or 1
                }
                1 -> {
                    actId = beginStructure.decodeStringElement(descriptor, 1)
                    decodeElementIndex = decodeElementIndex or 2
                }
                2 -> {
                    actName = beginStructure.decodeStringElement(descriptor, 2)
                    decodeElementIndex = decodeElementIndex or 4
                }
                3 -> {
                    status = beginStructure.decodeStringElement(descriptor, 3)
                    decodeElementIndex = decodeElementIndex or 8
                }
                4 -> {
                    useStartDate = beginStructure.decodeStringElement(descriptor, 4)
                    decodeElementIndex = decodeElementIndex or 16
                }
                5 -> {
                    expireDate = beginStructure.decodeStringElement(descriptor, 5)
                    decodeElementIndex = decodeElementIndex or 32
                }
                6 -> {
                    // A present null still sets bit 64, so a key given as null counts as present.
                    useDate = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        useDate
                    )
                    decodeElementIndex = decodeElementIndex or 64
                }
                7 -> {
                    orderId = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        orderId
                    )
                    decodeElementIndex = decodeElementIndex or 128
                }
                8 -> {
                    isUsable = beginStructure.decodeIntElement(descriptor, 8)
                    decodeElementIndex = decodeElementIndex or 256
                }
                9 -> {
                    isNew = beginStructure.decodeIntElement(descriptor, 9)
                    decodeElementIndex = decodeElementIndex or 512
                }
                10 -> {
                    isExpiring = beginStructure.decodeIntElement(descriptor, 10)
                    decodeElementIndex = decodeElementIndex or 1024
                }
                11 -> {
                    useDevice = beginStructure.decodeStringElement(descriptor, 11)
                    decodeElementIndex = decodeElementIndex or 2048
                }
                12 -> {
                    useType = beginStructure.decodeStringElement(descriptor, 12)
                    decodeElementIndex = decodeElementIndex or 4096
                }
                13 -> {
                    useLimitMode =
                        beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            String.serializer(),
                            useLimitMode
                        )
                    decodeElementIndex = decodeElementIndex or 8192
                }
                14 -> {
                    useLimit = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        Int.serializer(),
                        useLimit
                    )
                    decodeElementIndex = decodeElementIndex or 16384
                }
                15 -> {
                    // If this read throws, neither the bit nor sendAmtMode is set, because the
                    // exception leaves the loop first.
                    decodeStringElement = beginStructure.decodeStringElement(descriptor, 15)
                    decodeElementIndex = decodeElementIndex or 32768
                    sendAmtMode = decodeStringElement
                }
                16 -> {
                    sendAmt = beginStructure.decodeFloatElement(descriptor, 16)
                    decodeElementIndex = decodeElementIndex or 65536
                }
                17 -> {
                    isUseLimit = beginStructure.decodeIntElement(descriptor, 17)
                    decodeElementIndex = decodeElementIndex or 131072
                }
                18 -> {
                    // Accepts null or an Int. Bit 18 (262144) is the highest mask bit in use.
                    useAmtLimit = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        Int.serializer(),
                        useAmtLimit
                    )
                    decodeElementIndex = decodeElementIndex or 262144
                }
                else -> throw UnknownFieldException(decodeElementIndex2)
            }
        }
        // Closes the structure once the loop has seen -1, before the completeness check.
        beginStructure.endStructure(descriptor)
        // All 19 elements are required
        if (0x7ffff != (decodeElementIndex and 0x7ffff)) {
            // The library builds the error from the descriptor names of the unset bits, here
            // OrderId.
            throwMissingFieldException(decodeElementIndex, 0x7ffff, descriptor)
        }
        // The arguments follow the constructor order, which matches the element indices.
        return Coupon(id, actId, actName, status, useStartDate, expireDate, useDate, orderId, isUsable, isNew, isExpiring, useDevice, useType, useLimitMode, useLimit, sendAmtMode, sendAmt, isUseLimit, useAmtLimit)
    }

    /**
     * Writes the nineteen elements in index order. Nullable properties use
     * encodeNullableSerializableElement, so a null is passed to the encoder rather than omitted
     * here.
     */
    override fun serialize(encoder: Encoder, value: Coupon) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.id)
        beginStructure.encodeStringElement(descriptor, 1, value.actId)
        beginStructure.encodeStringElement(descriptor, 2, value.actName)
        beginStructure.encodeStringElement(descriptor, 3, value.status)
        beginStructure.encodeStringElement(descriptor, 4, value.useStartDate)
        beginStructure.encodeStringElement(descriptor, 5, value.expireDate)
        // Nullable String, so the value goes through the nullable element call with the String
        // serializer.
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            6,
            String.serializer(),
            value.useDate
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            7,
            String.serializer(),
            value.orderId
        )
        beginStructure.encodeIntElement(descriptor, 8, value.isUsable)
        beginStructure.encodeIntElement(descriptor, 9, value.isNew)
        beginStructure.encodeIntElement(descriptor, 10, value.isExpiring)
        beginStructure.encodeStringElement(descriptor, 11, value.useDevice)
        beginStructure.encodeStringElement(descriptor, 12, value.useType)
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            13,
            String.serializer(),
            value.useLimitMode
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            14,
            Int.serializer(),
            value.useLimit
        )
        // SendAmtMode is non-null, so it is written as a plain string even though nearby elements
        // are nullable.
        beginStructure.encodeStringElement(descriptor, 15, value.sendAmtMode)
        beginStructure.encodeFloatElement(descriptor, 16, value.sendAmt)
        beginStructure.encodeIntElement(descriptor, 17, value.isUseLimit)
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            18,
            Int.serializer(),
            value.useAmtLimit
        )
        // Must come after the last element, to close the structure opened above.
        beginStructure.endStructure(descriptor)
    }

    /**
     * Defers to the interface default, since Coupon has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
