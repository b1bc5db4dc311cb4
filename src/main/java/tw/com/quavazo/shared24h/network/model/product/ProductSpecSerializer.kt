/*
 * Converts ProductSpec to and from a nine-element kotlinx.serialization structure whose serial
 * names differ from the Kotlin property names; for example, the preOrderDate property is carried
 * as PreOrdDate. The descriptor fixes names and indices, and childSerializers, serialize and
 * deserialize all follow that index order. Every element is required. Serialization writes all
 * nine elements unconditionally. Deserialization collects elements in any order, tracks which
 * arrived in a bit mask, and throws MissingFieldException for any absent one instead of building a
 * ProductSpec.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object ProductSpecSerializer : kotlinx.serialization.internal.GeneratedSerializer<ProductSpec> {
    /**
     * All nine elements are added as non-optional, so nothing falls back to a default. The order
     * of the addElement calls is the index mapping used by the encode and decode calls below.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.product.ProductSpec",
            this,
            9
        ).also {
            it.addElement("Group", false)
            it.addElement("Id", false)
            it.addElement("Name", false)
            it.addElement("Pic", false)
            // Input must use the serial name PreOrdDate; it maps to the preOrderDate property.
            it.addElement("PreOrdDate", false)
            it.addElement("Qty", false)
            it.addElement("Seq", false)
            it.addElement("Spec", false)
            it.addElement("isPreOrder24h", false)
        }

    /**
     * Index-aligned with the descriptor. Pic is handled by SpecPicSerializer, and Qty, Seq and
     * isPreOrder24h are plain Ints, with no nullable wrappers because nothing here accepts null.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            SpecPicSerializer,
            String.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            Int.serializer()
        )
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf()
    }

    /**
     * Reads the lower-case Kotlin properties and writes them in index order under the capitalised
     * serial names from the descriptor.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ProductSpec) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.group)
        output.encodeStringElement(descriptor, 1, value.id)
        output.encodeStringElement(descriptor, 2, value.name)
        output.encodeSerializableElement(descriptor, 3, SpecPicSerializer, value.pic)
        output.encodeStringElement(descriptor, 4, value.preOrderDate)
        output.encodeIntElement(descriptor, 5, value.qty)
        output.encodeIntElement(descriptor, 6, value.seq)
        output.encodeStringElement(descriptor, 7, value.spec)
        output.encodeIntElement(descriptor, 8, value.isPreOrder24h)
        output.endStructure(descriptor)
    }

    /**
     * Elements can arrive in any order and each sets its bit. Validation happens only after
     * endStructure has consumed the whole structure.
     */
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ProductSpec {
        var localgroup: String? = null
        var localid: String? = null
        var localname: String? = null
        var localpic: SpecPic? = null
        var localpreOrderDate: String? = null
        // Int locals start at 0, which real input could also contain, so the presence of Qty, Seq
        // and isPreOrder24h is decided by the bit mask, not the value.
        var localqty = 0
        var localseq = 0
        var localspec: String? = null
        var localisPreOrder24h = 0
        // One bit per element index that was present in the input
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        var looping = true
        while (looping) {
            // Returning false on DECODE_DONE ends the loop. Any other index outside 0 to 8 throws
            // UnknownFieldException, and a repeated element overwrites the earlier value.
            looping = when (val index = input.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> {
                    false
                }
                0 -> {
                    localgroup = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                    true
                }
                1 -> {
                    localid = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                    true
                }
                2 -> {
                    localname = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                    true
                }
                3 -> {
                    // The previous SpecPic, or null the first time, is passed along for formats
                    // that merge repeated elements.
                    localpic = input.decodeSerializableElement(descriptor, 3, SpecPicSerializer, localpic)
                    bitMask0 = bitMask0 or (1 shl 3)
                    true
                }
                4 -> {
                    localpreOrderDate = input.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                    true
                }
                5 -> {
                    localqty = input.decodeIntElement(descriptor, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                    true
                }
                6 -> {
                    localseq = input.decodeIntElement(descriptor, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                    true
                }
                7 -> {
                    localspec = input.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or (1 shl 7)
                    true
                }
                8 -> {
                    localisPreOrder24h = input.decodeIntElement(descriptor, 8)
                    bitMask0 = bitMask0 or (1 shl 8)
                    true
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Missing-field errors use the serial names, so an absent preOrderDate is reported as
        // PreOrdDate. Checks run in argument order; for example, input lacking both Name and Qty
        // reports Name, because name is evaluated first.
        return ProductSpec(
            group = localgroup ?: throw kotlinx.serialization.MissingFieldException("Group", descriptor.serialName),
            id = localid ?: throw kotlinx.serialization.MissingFieldException("Id", descriptor.serialName),
            name = localname ?: throw kotlinx.serialization.MissingFieldException("Name", descriptor.serialName),
            pic = localpic ?: throw kotlinx.serialization.MissingFieldException("Pic", descriptor.serialName),
            preOrderDate = localpreOrderDate ?: throw kotlinx.serialization.MissingFieldException("PreOrdDate", descriptor.serialName),
            qty = if ((bitMask0 and (1 shl 5)) == 0) throw kotlinx.serialization.MissingFieldException("Qty", descriptor.serialName) else localqty,
            seq = if ((bitMask0 and (1 shl 6)) == 0) throw kotlinx.serialization.MissingFieldException("Seq", descriptor.serialName) else localseq,
            spec = localspec ?: throw kotlinx.serialization.MissingFieldException("Spec", descriptor.serialName),
            isPreOrder24h = if ((bitMask0 and (1 shl 8)) == 0) throw kotlinx.serialization.MissingFieldException("isPreOrder24h", descriptor.serialName) else localisPreOrder24h
        )
    }
}
