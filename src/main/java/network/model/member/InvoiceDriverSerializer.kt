/*
 * Converts InvoiceDriver to and from a one-element structure. Its only element, cirId, may hold
 * null but must still be present. deserialize records the index as a bit and checks it after
 * endStructure. serialize always writes the element, null included, so its own output always
 * passes that check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object InvoiceDriverSerializer : GeneratedSerializer<InvoiceDriver> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.InvoiceDriver", this, 1).apply {
        addElement("cirId", false)
    }
    /**
     * The nullable wrapper lets the element descriptor accept a null value for cirId.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)
    override fun deserialize(decoder: Decoder): InvoiceDriver {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local1: String? = null
        var input = true
        while (input) when (val index = dec.decodeElementIndex(descriptor)) {
            -1 -> input = false
            0 -> {
                // The nullable call yields null for an explicit null value, and the bit is set
                // either way, so a null counts as present; a repeated key replaces the earlier
                // value.
                local1 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local1)
                bitMask0 = bitMask0 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // the element is required even though its value may be null
        if (0x1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 0x1, descriptor)
        // Example: {} leaves bitMask0 = 0, so the check above throws; {"cirId":null} sets bit 0
        // and returns InvoiceDriver(null).
        return InvoiceDriver(cirId = local1
        )
    }
    override fun serialize(encoder: Encoder, value: InvoiceDriver) {
        val enc = encoder.beginStructure(descriptor)
        // Writes cirId even when it is null, so decoding this output always finds the element.
        enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.cirId)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
