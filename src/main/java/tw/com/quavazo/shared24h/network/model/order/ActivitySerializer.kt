/*
 * Converts Activity to and from a structured encoding with seven required string elements. The
 * descriptor fixes each element's key and index, and childSerializers lists one String serializer
 * per element in that same order. Both deserialize and serialize address elements by those
 * indexes. While decoding, each element that is seen sets bit 1 shl index in a mask, and the mask
 * and the values go to Activity's secondary constructor, which throws if any bit is clear.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Activity under the serial name "Activity". The JSON key "Id" carries activityId.
 */
object ActivitySerializer : GeneratedSerializer<Activity> {
    /**
     * Index i here maps to mask bit 1 shl i in deserialize and to the i-th encode call in
     * serialize, so reordering these lines means changing both methods; all seven are marked
     * non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.Activity", this, 7).apply {
        addElement("EndDate", false)
        addElement("Id", false)
        addElement("Name", false)
        addElement("OrderEndDate", false)
        addElement("OrderStartDate", false)
        addElement("StartDate", false)
        addElement("Status", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    /**
     * Reads elements in whatever order the decoder yields them. A key seen twice overwrites the
     * earlier value and leaves its bit set. A key never seen leaves its variable null and its bit
     * clear. Any index other than -1 and 0..6 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): Activity {
        val compositeDecoder = decoder.beginStructure(this.descriptor)
        // n is the presence mask; n2 is the loop flag, and the end marker -1 clears it.
        var n = 0
        var n2 = 1
        var string: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var string5: String? = null
        var string6: String? = null
        var string7: String? = null
        while (n2 != 0) {
            val v = compositeDecoder.decodeElementIndex(this.descriptor)
            when (v) {
                -1 -> n2 = 0
                0 -> {
                    string = compositeDecoder.decodeStringElement(this.descriptor, 0)
                    n = n or 1
                }

                1 -> {
                    string2 = compositeDecoder.decodeStringElement(this.descriptor, 1)
                    n = n or 2
                }

                2 -> {
                    string3 = compositeDecoder.decodeStringElement(this.descriptor, 2)
                    n = n or 4
                }

                // The local names do not follow the index: index 3 goes to string5, 4 to string6,
                // 5 to string7 and 6 to string4, which matches the constructor's argument order
                // below.
                3 -> {
                    string5 = compositeDecoder.decodeStringElement(this.descriptor, 3)
                    n = n or 8
                }

                4 -> {
                    string6 = compositeDecoder.decodeStringElement(this.descriptor, 4)
                    n = n or 16
                }

                5 -> {
                    string7 = compositeDecoder.decodeStringElement(this.descriptor, 5)
                    n = n or 32
                }

                6 -> {
                    string4 = compositeDecoder.decodeStringElement(this.descriptor, 6)
                    n = n or 64
                }

                else -> throw UnknownFieldException(v)
            }
        }
        // The structure is closed before validation, so a missing field throws only after the
        // whole object has been read.
        compositeDecoder.endStructure(this.descriptor)
        // With all seven keys present n = 127, which the constructor accepts; otherwise it throws
        // naming the missing elements.
        return Activity(n, string, string2, string3, string5, string6, string7, string4)
    }

    /**
     * Writes all seven elements unconditionally in index order, since none has a default that
     * could be skipped.
     */
    override fun serialize(encoder: Encoder, value: Activity) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        compositeEncoder.encodeStringElement(this.descriptor, 0, value.endDate)
        compositeEncoder.encodeStringElement(this.descriptor, 1, value.activityId)
        compositeEncoder.encodeStringElement(this.descriptor, 2, value.name)
        compositeEncoder.encodeStringElement(this.descriptor, 3, value.orderEndDate)
        compositeEncoder.encodeStringElement(this.descriptor, 4, value.orderStartDate)
        compositeEncoder.encodeStringElement(this.descriptor, 5, value.startDate)
        compositeEncoder.encodeStringElement(this.descriptor, 6, value.status)
        compositeEncoder.endStructure(this.descriptor)
    }

    /**
     * Activity has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
    }
}
