/*
 * Converts Gift values to and from a four-element structure for kotlinx.serialization, with ActId
 * read and written as an Int and ActName, EndDate and StartDate as strings. The descriptor fixes
 * each element's name and its index from 0 to 3, and childSerializers, deserialize and serialize
 * all rely on that same index order. Decoding accepts elements in whatever order the decoder
 * reports them. It records each index it sees in a bitmask and rejects input that lacks any of the
 * four elements or carries an unknown index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GiftSerializer : GeneratedSerializer<Gift> {
    /**
     * The order of addElement calls sets the indices used by every encode and decode call below,
     * and the false flag marks each element as not optional, which is why deserialize requires all
     * four.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Gift",
            this, 4).apply {
            addElement("ActId", false)
            addElement("ActName", false)
            addElement("EndDate", false)
            addElement("StartDate", false)
        }
    /**
     * Entries line up with the descriptor indices: index 0 is an Int and indices 1 to 3 are
     * non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            )
    override fun deserialize(decoder: Decoder): Gift {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Index n sets bit 1 shl n, so a complete object ends at 0xf; input without StartDate, for
        // example, leaves 0x7 and fails the check below.
        var bit0 = 0
        var ActId: Int = 0
        var ActName: String? = null
        var EndDate: String? = null
        var StartDate: String? = null
        var complete = true
        // Runs until the decoder reports DECODE_DONE; if an index repeats, the later value
        // overwrites the earlier one and the same bit is set again.
        while (complete) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> complete = false
                0 -> {
                    ActId = composite.decodeIntElement(descriptor, 0)
                    bit0 = bit0.or(0x1)
                }
                1 -> {
                    ActName = composite.decodeStringElement(descriptor, 1)
                    bit0 = bit0.or(0x2)
                }
                2 -> {
                    EndDate = composite.decodeStringElement(descriptor, 2)
                    bit0 = bit0.or(0x4)
                }
                3 -> {
                    StartDate = composite.decodeStringElement(descriptor, 3)
                    bit0 = bit0.or(0x8)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the completeness check, so a missing element is reported
        // only after this object's input has been consumed.
        composite.endStructure(descriptor)
        // Every element is required, so each one must have been seen
        if (0xf != (bit0 and 0xf)) {
            throwMissingFieldException(bit0, 0xf, descriptor)
        }
        // The casts cannot fail here, because getting past the mask check means bits 0x2, 0x4 and
        // 0x8 are set, so each string was assigned.
        return Gift(
            actId = ActId,
            actName = ActName as String,
            endDate = EndDate as String,
            startDate = StartDate as String,
        )
    }
    override fun serialize(encoder: Encoder, value: Gift) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // All four elements are written in index order with none skipped, so the output carries
        // every name that deserialize demands.
        composite.encodeIntElement(descriptor, 0, value.actId)
        composite.encodeStringElement(descriptor, 1, value.actName)
        composite.encodeStringElement(descriptor, 2, value.endDate)
        composite.encodeStringElement(descriptor, 3, value.startDate)
        composite.endStructure(descriptor)
    }
}
