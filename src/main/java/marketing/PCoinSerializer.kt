/*
 * Reads and writes PCoin, which holds four strings: an id, a name and end and start times. Unlike
 * the other serializers, this one checks the completeness mask itself after endStructure. It then
 * builds PCoin through its primary constructor with the field values in descriptor order. Serial
 * names are capitalised, while the PCoin properties used by serialize are lower-case, so the
 * descriptor alone fixes the keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object PCoinSerializer : kotlinx.serialization.internal.GeneratedSerializer<marketing.PCoin> {
    /**
     * Four required elements, indices 0 to 3, each bound to a string.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.marketing.PCoin", this, 4
        ).apply {
            addElement("ActId", false)
            addElement("ActName", false)
            addElement("EndDtm", false)
            addElement("StartDtm", false)
        }

    /**
     * There is one string serializer per index, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): marketing.PCoin {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bits 1, 2, 4 and 8 record elements 0 to 3 as read.
        var seen = 0
        var actId: String? = null
        var actName: String? = null
        var endDtm: String? = null
        var startDtm: String? = null
        var reading = true
        while (reading) {
            // -1 marks the end of the structure; other indices select the field.
            val index = composite.decodeElementIndex(desc)
            if (index != -1) {
                if (index == 0) {
                    actId = composite.decodeStringElement(desc, 0)
                    seen = seen or 1
                } else if (index == 1) {
                    actName = composite.decodeStringElement(desc, 1)
                    seen = seen or 2
                } else if (index == 2) {
                    endDtm = composite.decodeStringElement(desc, 2)
                    seen = seen or 4
                } else if (index == 3) {
                    startDtm = composite.decodeStringElement(desc, 3)
                    seen = seen or 8
                } else {
                    // Indices past 3 have no matching field and abort decoding.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            } else {
                reading = false
            }
        }
        // The structure is closed before the mask is checked, so a missing field is reported only
        // after the whole object has been consumed.
        composite.endStructure(desc)
        // seen is checked against all four bits so an unread element is reported as missing.
        if (seen != 15) kotlinx.serialization.internal.throwMissingFieldException(seen, 15, desc)
        // The `!!` checks cannot fail here, because each bit is set only after its string is
        // assigned and the mask has already been confirmed as 15.
        return marketing.PCoin(
            actId!!, actName!!, endDtm!!, startDtm!!
        )
    }

    /**
     * All four values are non-null and are written in index order.
     */
    override fun serialize(encoder: Encoder, value: marketing.PCoin) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.actId)
        composite.encodeStringElement(desc, 1, value.actName)
        composite.encodeStringElement(desc, 2, value.endDtm)
        composite.encodeStringElement(desc, 3, value.startDtm)
        composite.endStructure(desc)
    }

    /**
     * PCoin has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
