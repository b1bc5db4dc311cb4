/*
 * Converts OptionLink to and from a structure of three string links, RecycleUrl, BuyoutUrl and
 * ExtendUrl, at indices 0 to 2. deserialize stores each link as the decoder reports it and sets
 * that link's bit in the mask i. OptionLink is built only when all three bits are set. serialize
 * writes the three links in index order.
 */
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object OptionLinkSerializer : GeneratedSerializer<OptionLink> {
    /**
     * None of the three elements is marked nullable or optional.
     */
    private val desc =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.OptionLink") {
            element("RecycleUrl", String.serializer().descriptor)
            element("BuyoutUrl", String.serializer().descriptor)
            element("ExtendUrl", String.serializer().descriptor)
        }

    override val descriptor: SerialDescriptor = desc
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): OptionLink {
        val desc = descriptor
        val dec: CompositeDecoder = decoder.beginStructure(desc)

        var recycleUrl: String? = null
        var buyoutUrl: String? = null
        var extendUrl: String? = null
        // Here i is the bit mask of elements seen, and j below is the element index; bit n marks
        // element n.
        var i = 0

        var loop = true
        while (loop) {
            // -1 ends the loop; an index above 2 raises SerializationException.
            when (val j = dec.decodeElementIndex(desc)) {
                -1 -> loop = false
                0 -> {
                    recycleUrl = dec.decodeStringElement(desc, j)
                    i = i or 0x1
                }
                1 -> {
                    buyoutUrl = dec.decodeStringElement(desc, j)
                    i = i or 0x2
                }
                2 -> {
                    extendUrl = dec.decodeStringElement(desc, j)
                    i = i or 0x4
                }
                else -> throw SerializationException("An unknown field for index $j")
            }
        }
        dec.endStructure(desc)

        // All three links are required
        if ((i and 0x7) != 0x7) {
            // For example, a payload lacking ExtendUrl leaves i = 0x3, which fails against 0x7,
            // and the exception names that element.
            throwMissingFieldException(i, 0x7, desc)
        }

        // The !! calls cannot throw once all three bits have passed the check.
        return OptionLink(recycleUrl!!, buyoutUrl!!, extendUrl!!)
    }

    /**
     * Writes the links in index order, with no optional element to skip.
     */
    override fun serialize(encoder: Encoder, value: OptionLink) {
        val desc = descriptor
        val enc = encoder.beginStructure(desc)

        enc.encodeStringElement(desc, 0, value.RecycleUrl)
        enc.encodeStringElement(desc, 1, value.BuyoutUrl)
        enc.encodeStringElement(desc, 2, value.ExtendUrl)
        enc.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
