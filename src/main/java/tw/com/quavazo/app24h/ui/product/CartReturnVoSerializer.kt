/*
 * Converts CartReturnVo to and from a kotlinx.serialization format through a ten-element
 * descriptor, where the order of the addElement calls fixes each field's index. The init block
 * builds that descriptor once and marks type and isSuccess as required. childSerializers lists one
 * serializer per index in the same order. deserialize accepts elements in whatever order the
 * decoder reports them and records the ones it saw in a bit mask passed to the CartReturnVo
 * constructor. serialize writes elements back in ascending index order.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [CartReturnVo]. Optional elements are only written when they differ
 * from their defaults, unless the encoder asks for defaults to be written.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("DEPRECATION_ERROR", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
object CartReturnVoSerializer : GeneratedSerializer<CartReturnVo>{

    /**
     * Assigned once in init; encode and decode both read this instance, so their indices always
     * agree.
     */
    override val descriptor: SerialDescriptor

    init {
        // The count 10 must equal the number of addElement calls below; reordering those calls
        // changes which index every method uses for a field.
        val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.CartReturnVo", this, 10)
        // The second argument is isOptional, so type and isSuccess are the only elements with no
        // default to fall back on.
        serialDescriptor.addElement("type", false)
        serialDescriptor.addElement("isSuccess", false)
        serialDescriptor.addElement("storeId", true)
        serialDescriptor.addElement("isSoldOut", true)
        serialDescriptor.addElement("link", true)
        serialDescriptor.addElement("lockTime", true)
        serialDescriptor.addElement("isTrackingLimitExceeded", true)
        serialDescriptor.addElement("isTrackingServerError", true)
        serialDescriptor.addElement("isTrackingProductNotFound", true)
        serialDescriptor.addElement("overQtyMsg", true)
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Entries follow descriptor index order. Only link (4) and overQtyMsg (9) are wrapped in
     * nullable, because they are the only elements that accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0's serializer comes from CartReturnVo.childSerializers, and deserialize and
        // serialize read the same entry for it.
        val lazySerializers = CartReturnVo.childSerializers
        val booleanSerializer = BooleanSerializer
        val stringSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(
            lazySerializers[0].value,
            booleanSerializer,
            stringSerializer,
            booleanSerializer,
            stringSerializer.nullable,
            LongSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            stringSerializer.nullable
        )
    }

    /**
     * Each local starts at the value kept when its element is absent. If an index appears twice,
     * the later value overwrites the earlier one, and OR-ing the same bit again leaves bitMask
     * unchanged.
     */
    override fun deserialize(decoder: Decoder): CartReturnVo {
        val descriptor = CartReturnVoSerializer.descriptor
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = CartReturnVo.childSerializers
        var loopContinue = true
        var isTrackingLimitExceeded: Boolean
        isTrackingLimitExceeded = false
        var isTrackingServerError: Boolean
        isTrackingServerError = false
        var isTrackingProductNotFound: Boolean
        isTrackingProductNotFound = false
        var overQtyMsg: String?
        overQtyMsg = null
        var storeId: String
        storeId = ""
        var link: String?
        link = null
        var type: ReturnEnum?
        type = null
        var lockTime: Long
        lockTime = 0L
        var isSuccess: Boolean
        isSuccess = false
        var isSoldOut: Boolean
        isSoldOut = false
        // Bit i (1 shl i) is set once element i has been read. For example, input with only type,
        // isSuccess and lockTime gives 1 or 2 or 32 = 35.
        var bitMask: Int
        bitMask = 0
        while (loopContinue) {
            // -1 means no elements remain. Any index outside 0..9 is not in the descriptor and
            // ends decoding with UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loopContinue = false
                }

                0 -> {
                    // The current value is passed as the previous value, and the untyped result is
                    // cast to ReturnEnum?.
                    type = composite.decodeSerializableElement(descriptor, 0, lazySerializers[0].value, type) as ReturnEnum?
                    bitMask = bitMask or 1
                }

                1 -> {
                    isSuccess = composite.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    storeId = composite.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    isSoldOut = composite.decodeBooleanElement(descriptor, 3)
                    bitMask = bitMask or 8
                }

                4 -> {
                    link = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, link)
                    bitMask = bitMask or 16
                }

                5 -> {
                    lockTime = composite.decodeLongElement(descriptor, 5)
                    bitMask = bitMask or 32
                }

                6 -> {
                    isTrackingLimitExceeded = composite.decodeBooleanElement(descriptor, 6)
                    bitMask = bitMask or 64
                }

                7 -> {
                    isTrackingServerError = composite.decodeBooleanElement(descriptor, 7)
                    bitMask = bitMask or 128
                }

                8 -> {
                    isTrackingProductNotFound = composite.decodeBooleanElement(descriptor, 8)
                    bitMask = bitMask or 256
                }

                9 -> {
                    overQtyMsg = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, overQtyMsg)
                    bitMask = bitMask or 512
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Arguments follow index order after bitMask. A type that never arrived is still null
        // here, and its bit 0 is clear.
        return CartReturnVo(bitMask, type, isSuccess, storeId, isSoldOut, link, lockTime, isTrackingLimitExceeded, isTrackingServerError, isTrackingProductNotFound, overQtyMsg)
    }

    override fun serialize(encoder: Encoder, value: CartReturnVo) {
        val lazySerializers = CartReturnVo.childSerializers
        val type = value.type
        val isSuccess = value.isSuccess
        val overQtyMsg = value.overQtyMsg
        val isTrackingProductNotFound = value.isTrackingProductNotFound
        val isTrackingServerError = value.isTrackingServerError
        val isTrackingLimitExceeded = value.isTrackingLimitExceeded
        val lockTime = value.lockTime
        val link = value.link
        val isSoldOut = value.isSoldOut
        val storeId = value.storeId
        val descriptor = CartReturnVoSerializer.descriptor
        val composite = encoder.beginStructure(descriptor)
        // type and isSuccess are written unconditionally, so every output carries both
        // non-optional elements.
        composite.encodeSerializableElement(descriptor, 0, lazySerializers[0].value as KSerializer<Any?>, type)
        composite.encodeBooleanElement(descriptor, 1, isSuccess)
        // shouldEncodeElementDefault is checked first, so a format set to encode defaults writes
        // even an empty storeId. Otherwise an empty storeId is left out and decodes back as empty.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || storeId != "") {
            composite.encodeStringElement(descriptor, 2, storeId)
        }
        // Flags default to false, so each one is written only when true. For example, isSoldOut =
        // false is omitted and reads back as false.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || isSoldOut) {
            composite.encodeBooleanElement(descriptor, 3, isSoldOut)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || link != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, link)
        }
        // Only a lockTime of exactly 0 is omitted; every other value, negatives included, is
        // written.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || lockTime != 0L) {
            composite.encodeLongElement(descriptor, 5, lockTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || isTrackingLimitExceeded) {
            composite.encodeBooleanElement(descriptor, 6, isTrackingLimitExceeded)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || isTrackingServerError) {
            composite.encodeBooleanElement(descriptor, 7, isTrackingServerError)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || isTrackingProductNotFound) {
            composite.encodeBooleanElement(descriptor, 8, isTrackingProductNotFound)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || overQtyMsg != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer, overQtyMsg)
        }
        composite.endStructure(descriptor)
    }
}
