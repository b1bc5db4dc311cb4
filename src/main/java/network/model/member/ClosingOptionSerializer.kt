/*
 * Converts ClosingOption to and from any kotlinx.serialization format through the library's
 * internal GeneratedSerializer contract, which the file-level opt-in and suppression make
 * reachable. The descriptor lists four elements. Their indexes 0 to 3 match both childSerializers
 * and the encode and decode calls, so all three must change together. serialize writes the
 * elements in index order. deserialize reads them in whatever order the decoder yields, records
 * each in a bit mask and rejects input that lacks any of the four before building the object.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializer(
    forClass = ClosingOption::class
)
public object ClosingOptionSerializer : GeneratedSerializer<ClosingOption> {
    /**
     * The count 4 must equal the number of addElement calls. Each false marks that element as
     * required, so no absent element is filled from a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.ClosingOption", this, 4).apply {
        addElement("Status", false)
        addElement("OptionLink", false)
        addElement("SubStoreUrl", false)
        addElement("isSub", false)
    }

    /**
     * PluginGeneratedSerialDescriptor takes element descriptors from these serializers by
     * position, so position 1 must stay OptionLinkSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), OptionLinkSerializer, String.serializer(), Int.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: ClosingOption) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeStringElement(descriptor, 0, value.Status)
            encodeSerializableElement(descriptor, 1, OptionLinkSerializer, value.OptionLink)
            encodeStringElement(descriptor, 2, value.SubStoreUrl)
            encodeIntElement(descriptor, 3, value.isSub)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ClosingOption {
        var status: String? = null
        var optionLink: OptionLink? = null
        var subStoreUrl: String? = null
        var isSub = 0
        // Bit i is set once element i has been decoded; for example, reading only Status and isSub
        // gives 0b1001.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    status = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    optionLink = input.decodeSerializableElement(descriptor, 1, OptionLinkSerializer, optionLink)
                    seen = seen or 0x00000002
                }
                2 -> {
                    subStoreUrl = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x00000004
                }
                3 -> {
                    isSub = input.decodeIntElement(descriptor, 3)
                    seen = seen or 0x00000008
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // All four elements are required
        if (seen and 0xf != 0xf) {
            // Input missing only SubStoreUrl leaves seen = 0xb, which fails the check, and the
            // library exception names the absent elements.
            throwMissingFieldException(seen, 0xf, descriptor)
        }
        // None of the !! can fail here, because each bit is set only right after its non-null
        // string or object was stored.
        return ClosingOption(
            Status = status!!,
            OptionLink = optionLink!!,
            SubStoreUrl = subStoreUrl!!,
            isSub = isSub
        )
    }
}
