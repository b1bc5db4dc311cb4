/*
 * Converts IdentitySite to and from a two-element structure. deserialize takes elements in
 * whatever order the decoder reports them and records each seen index as a bit. After endStructure
 * it rejects input that lacks either element. serialize writes both strings in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object IdentitySiteSerializer : GeneratedSerializer<IdentitySite> {
    /**
     * The addElement order sets indices 0 and 1, which deserialize, serialize and childSerializers
     * all rely on; false marks both elements as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.IdentitySite", this, 2).apply {
        addElement("siteName", false)
        addElement("location", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
    override fun deserialize(decoder: Decoder): IdentitySite {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local0: String? = null
        var bitMask1 = 0
        var local1: String? = null
        var input = true
        // Loops until decodeElementIndex reports -1; a repeated index overwrites the earlier
        // value, and any index outside 0..1 throws.
        while (input) when (val index = dec.decodeElementIndex(descriptor)) {
            -1 -> input = false
            0 -> {
                local0 = dec.decodeStringElement(descriptor, index)
                bitMask0 = bitMask0 or (1 shl index)
            }
            1 -> {
                local1 = dec.decodeStringElement(descriptor, index)
                bitMask1 = bitMask1 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // every element is required
        val seen = bitMask0 or bitMask1
        // Example: with only siteName present, seen = 0b01, and 0b01 and 0x3 is 0x1, not 0x3, so
        // the call throws for the missing location.
        if (0x3 != (seen and 0x3)) throwMissingFieldException(seen, 0x3, descriptor)
        // The !! cannot fail here, because the mask check proved that both strings were decoded.
        return IdentitySite(siteName = local0!!, location = local1!!
        )
    }
    override fun serialize(encoder: Encoder, value: IdentitySite) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.siteName)
        enc.encodeStringElement(descriptor, 1, value.location)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
