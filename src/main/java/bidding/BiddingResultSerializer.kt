/*
 * Reads and writes ErrorLogger as a structure of two elements: ServerDtm as a string, and Rows
 * through the serializer at ErrorLogger.childSerializers[1]. deserialize collects the elements in
 * any order, marks each in the seen bitmask, and passes it to ErrorLogger's constructor taking a
 * string, the mask and the list. serialize writes both elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object BiddingResultSerializer : GeneratedSerializer<ErrorLogger> {
    /**
     * Rows takes its descriptor from the same slot 1 serializer used to decode and encode it, so
     * the three stay in step.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.bidding.BiddingResult") {
        element("ServerDtm", String.serializer().descriptor)
        element("Rows", ErrorLogger.childSerializers[1]!!.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), ErrorLogger.childSerializers[1]!!)
    }

    override fun deserialize(decoder: Decoder): ErrorLogger {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var serverDtm: String = ""
        // rows is held as List<Any?> and passed as the previous value to the slot 1 serializer.
        // When both elements arrive, seen ends at 0x3.
        var rows: List<Any?> = emptyList()
        var done = false
        while (!done) {
            when (val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                    break
                }
                0 -> {
                    serverDtm = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1
                }
                1 -> {
                    rows = compositeDecoder.decodeSerializableElement(descriptor, descriptorIndex, ErrorLogger.childSerializers[1]!!, rows)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the order serverDtm, seen, rows, and the mask reaches ErrorLogger
        // unchanged.
        return ErrorLogger(serverDtm, seen, rows)
    }

    override fun serialize(encoder: Encoder, value: ErrorLogger) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.serverDtm)
        compositeEncoder.encodeSerializableElement(descriptor, 1, ErrorLogger.childSerializers[1]!!, value.rows)
        compositeEncoder.endStructure(descriptor)
    }
}
