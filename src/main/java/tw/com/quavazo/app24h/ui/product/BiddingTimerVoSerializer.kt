/*
 * Converts BiddingTimerVo to and from a structured format through the kotlinx.serialization
 * encoder and decoder API. The descriptor fixes five optional elements in index order, and
 * childSerializers, deserialize and serialize all depend on that order. Slot 4 of
 * BiddingTimerVo.serializers supplies the BidType serializer. deserialize records which fields
 * arrived in a bit mask that it passes to the BiddingTimerVo constructor. serialize leaves out any
 * field equal to its default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BiddingTimerVoSerializer : GeneratedSerializer<BiddingTimerVo> {
    /**
     * The indices 0 to 4 given here are the ones every encode and decode call below uses, so
     * reordering the elements would send values to the wrong fields.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.BiddingTimerVo", this, 5).apply {
            addElement("hour", isOptional = true)
            addElement("min", isOptional = true)
            addElement("sec", isOptional = true)
            addElement("startTime", isOptional = true)
            addElement("biddingStatus", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only slot 4 of the shared lazy array is used here; the four time strings use the
        // built-in String serializer.
        val serializers = BiddingTimerVo.serializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            serializers[4].value
        )
    }

    override fun deserialize(decoder: Decoder): BiddingTimerVo {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = BiddingTimerVo.serializers
        // Bit i of the mask is set when element i is read; for example, input holding only hour
        // and biddingStatus gives 1 or 16 = 17, which lets the constructor tell absent fields from
        // read ones.
        var bitMask: Int
        var hour: String?
        var min: String?
        var sec: String?
        var startTime: String?
        bitMask = 0
        hour = null
        min = null
        sec = null
        startTime = null
        var biddingStatus: BidType? = null
        var index: Int
        var reading: Boolean = true
        while (reading) {
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> reading = false
                0 -> {
                    hour = input.decodeStringElement(desc, 0)
                    bitMask = (bitMask or 1)
                }
                1 -> {
                    min = input.decodeStringElement(desc, 1)
                    bitMask = (bitMask or 2)
                }
                2 -> {
                    sec = input.decodeStringElement(desc, 2)
                    bitMask = (bitMask or 4)
                }
                3 -> {
                    startTime = input.decodeStringElement(desc, 3)
                    bitMask = (bitMask or 8)
                }
                4 -> {
                    // The value read so far is passed back as the old value, so the decoder can
                    // merge with it or overwrite it if the key repeats.
                    biddingStatus = input.decodeSerializableElement(
                        desc,
                        4,
                        serializers[4].value as KSerializer<BidType>,
                        biddingStatus
                    )
                    bitMask = (bitMask or 16)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(desc)
        // Fields never read are still null here, and the mask tells the constructor which fields
        // were present.
        return BiddingTimerVo(bitMask, hour, min, sec, startTime, biddingStatus)
    }

    override fun serialize(encoder: Encoder, value: BiddingTimerVo) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = BiddingTimerVo.serializers
        // Each field is written only when the format wants defaults or the field differs from its
        // default, so a timer with all default values encodes as an empty structure.
        if (
            output.shouldEncodeElementDefault(desc, 0) ||
            (value.hour != "")
        ) {
            output.encodeStringElement(desc, 0, value.hour)
        }
        if (
            output.shouldEncodeElementDefault(desc, 1) ||
            (value.min != "")
        ) {
            output.encodeStringElement(desc, 1, value.min)
        }
        if (
            output.shouldEncodeElementDefault(desc, 2) ||
            (value.sec != "")
        ) {
            output.encodeStringElement(desc, 2, value.sec)
        }
        if (
            output.shouldEncodeElementDefault(desc, 3) ||
            (value.startTime != "")
        ) {
            output.encodeStringElement(desc, 3, value.startTime)
        }
        // For the status, the default it is compared against is BidType.NONE.
        if (
            output.shouldEncodeElementDefault(desc, 4) ||
            (value.biddingStatus != BidType.NONE)
        ) {
            output.encodeSerializableElement(
                desc,
                4,
                serializers[4].value as KSerializer<BidType>,
                value.biddingStatus
            )
        }
        output.endStructure(desc)
    }

    /**
     * BiddingTimerVo takes no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
