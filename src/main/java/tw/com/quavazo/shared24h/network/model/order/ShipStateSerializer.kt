/*
 * Converts ShipState to and from kotlinx.serialization formats as four required string elements:
 * BranchName, SendDate, SendTime and Status at indices 0 to 3. The descriptor sets the names and
 * the order that childSerializers, deserialize and serialize must all follow. Decoding reads keys
 * in any order, sets one bit for each, and throws if any of the four is missing before it builds
 * the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ShipStateSerializer : GeneratedSerializer<ShipState> {
    /**
     * These names are matched exactly against input keys, and the count 4 must equal the
     * addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.ShipState", this, 4)
            .apply {
                addElement("BranchName", isOptional = false)
                addElement("SendDate", isOptional = false)
                addElement("SendTime", isOptional = false)
                addElement("Status", isOptional = false)
            }

    /**
     * Entry i must be the serializer for descriptor element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ShipState {
        return decoder.decodeStructure(descriptor) {
            // Bits 0x1, 0x2, 0x4 and 0x8 stand for elements 0 to 3, and a full record ends at 0xf.
            var seen = 0
            var branchName: String? = null
            var sendDate: String? = null
            var sendTime: String? = null
            var status: String? = null
            while (true) {
                // -1 ends decoding, and an index outside 0..3 throws UnknownFieldException. A
                // repeated key keeps its last value.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { branchName = decodeStringElement(descriptor, 0); seen = seen or 0x1 }
                    1 -> { sendDate = decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { sendTime = decodeStringElement(descriptor, 2); seen = seen or 0x4 }
                    3 -> { status = decodeStringElement(descriptor, 3); seen = seen or 0x8 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // All four elements are required
            if ((seen and 0xf) != 0xf) throwMissingFieldException(seen, 0xf, descriptor)
            // Example: without Status, seen is 0x7, and 0x7 and 0xf is not 0xf, so the exception
            // comes first. Past the check, all four values are set, so the !! cannot fail.
            ShipState(
                BranchName = branchName!!,
                SendDate = sendDate!!,
                SendTime = sendTime!!,
                Status = status!!
            )
        }
    }

    /**
     * All four elements are always written, in index order.
     */
    override fun serialize(encoder: Encoder, value: ShipState) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.BranchName)
            encodeStringElement(descriptor, 1, value.SendDate)
            encodeStringElement(descriptor, 2, value.SendTime)
            encodeStringElement(descriptor, 3, value.Status)
        }
    }
}
