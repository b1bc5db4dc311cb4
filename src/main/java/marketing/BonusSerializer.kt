/*
 * Encodes a Bonus as a structure of four string elements and decodes it back, throwing when any of
 * the four is absent. The descriptor fixes each element's index, and deserialize, serialize and
 * childSerializers all follow that same order, 0 to 3. The file-level suppression lets this file
 * call the library's non-public throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BonusSerializer : GeneratedSerializer<Bonus> {
    /**
     * Element order here sets the indices 0 to 3 used by both deserialize and serialize, so
     * reordering or inserting an element means renumbering every when branch and encode call.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Bonus") {
            element("ActId", String.serializer().descriptor)
            element("ActName", String.serializer().descriptor)
            element("StartDate", String.serializer().descriptor)
            element("EndDate", String.serializer().descriptor)
        }

    /**
     * Returns one serializer per element in descriptor order, so the array length must match the
     * element count.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): Bonus {
        var actId: String? = null
        var actName: String? = null
        var startDate: String? = null
        var endDate: String? = null
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        // Bitmask of elements read so far: 1 ActId, 2 ActName, 4 StartDate, 8 EndDate.
        var seen = 0
        while (decoding) {
            // Elements may arrive in any order the decoder reports; -1 ends the loop, and any
            // index not matched below is rejected.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    actId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    actName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    startDate = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    endDate = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All four elements are required
        if (15 != (seen and 15)) {
            // Example: with EndDate absent, seen is 7, 7 and 15 is 7, not 15, so this throws and
            // reports EndDate as missing.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The assertions cannot fail here, because each bit is set only after its variable is
        // assigned and the mask check has passed.
        return Bonus(actId!!, actName!!, startDate!!, endDate!!)
    }

    override fun serialize(encoder: Encoder, value: Bonus) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.ActId)
        composite.encodeStringElement(descriptor, 1, value.ActName)
        composite.encodeStringElement(descriptor, 2, value.StartDate)
        composite.encodeStringElement(descriptor, 3, value.EndDate)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
