/*
 * Converts Activity to and from any kotlinx.serialization format by hand, in the same shape a
 * plugin-made serializer has. The descriptor names six elements in a fixed order. deserialize
 * reads elements by index into locals, records each one in a bit mask, and builds the Activity
 * only once every bit is set; serialize writes the same six indexes in order. childSerializers
 * supplies the nullable serializer for each index and must keep that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import marketing.MarketActivityDescription as MarketingActivityDescription
import marketing.MarketActivityDescriptionSerializer as MarketingActivityDescriptionSerializer

/**
 * The serial name ends in Activity. Formats identify this type by that name, not by
 * the Kotlin class name.
 */
@OptIn(InternalSerializationApi::class)
object ActivitySerializer : GeneratedSerializer<Activity> {
    /**
     * Built once, when the object is initialised. Passing this lets the descriptor take its
     * element descriptors from childSerializers. Each addElement with false marks the key as not
     * optional, so the key must appear even when its value is null.
     */
    override val descriptor: SerialDescriptor =
        run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Activity", this, 6)
            serialDescriptor.addElement("ActId", false)
            serialDescriptor.addElement("ActName", false)
            serialDescriptor.addElement("EndDtm", false)
            serialDescriptor.addElement("StartDtm", false)
            serialDescriptor.addElement("Url", false)
            serialDescriptor.addElement("Description", false)
            serialDescriptor
        }

    /**
     * Entry i describes element i of the descriptor, and every entry has the nullable wrapper, so
     * each element is marked as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            MarketingActivityDescriptionSerializer.nullable
        )

    /**
     * Empty because Activity has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Activity {
        val input = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var localActId: String? = null
        var localActName: String? = null
        var localEndDtm: String? = null
        var localStartDtm: String? = null
        var localUrl: String? = null
        var localDescription: MarketingActivityDescription? = null
        var elementIndex = 0

        // Loops until the decoder returns -1, its end-of-structure code. Elements may arrive in
        // any order, and the index, not the position, picks the field.
        loop@ while (elementIndex != -1) {
            elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> elementIndex = -1
                0 -> {
                    localActId = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), localActId)
                    // Bit n marks element n as seen; ActId is bit 0, which has the value 1.
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localActName = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), localActName)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    localEndDtm = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), localEndDtm)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    localStartDtm = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localStartDtm)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    localUrl = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localUrl)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    localDescription = input.decodeNullableSerializableElement(descriptor, 5, MarketingActivityDescriptionSerializer, localDescription)
                    bitMask0 = bitMask0 or 32
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        // The structure is closed before the presence check. Example: with no Url key the mask is
        // 1+2+4+8+32 = 47, and 47 and 63 is 47, not 63, so throwMissingFieldException reports the
        // missing element from the descriptor.
        input.endStructure(descriptor)
        // All six elements are required
        if ((bitMask0 and 63) != 63) throwMissingFieldException(bitMask0, 63, descriptor)
        // Reached only when every key was seen, though any of the values may still be null.
        return Activity(localActId, localActName, localEndDtm, localStartDtm, localUrl, localDescription)
    }

    /**
     * Writes the six elements in descriptor order and hands null values to the encoder instead of
     * skipping them here.
     */
    override fun serialize(encoder: Encoder, value: Activity) {
        val serialClassDesc: SerialDescriptor = descriptor
        val output = encoder.beginStructure(serialClassDesc)
        output.encodeNullableSerializableElement(serialClassDesc, 0, String.serializer(), value.actId)
        output.encodeNullableSerializableElement(serialClassDesc, 1, String.serializer(), value.actName)
        output.encodeNullableSerializableElement(serialClassDesc, 2, String.serializer(), value.endDtm)
        output.encodeNullableSerializableElement(serialClassDesc, 3, String.serializer(), value.startDtm)
        output.encodeNullableSerializableElement(serialClassDesc, 4, String.serializer(), value.url)
        output.encodeNullableSerializableElement(serialClassDesc, 5, MarketingActivityDescriptionSerializer, value.description)
        output.endStructure(serialClassDesc)
    }
}
