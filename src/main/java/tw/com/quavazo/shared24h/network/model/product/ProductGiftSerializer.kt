/*
 * Encodes and decodes ProductGift as a six-element structure in which every element is required.
 * Decoding walks the indices reported by the decoder, stores each value in a local and sets one
 * mask bit per element. If any of the six bits is missing, it fails before building the object.
 * The Item list goes through the serializer held at index 5 of ProductGift.serializers, which
 * serialize and childSerializers also use. That companion array and the descriptor order here must
 * therefore stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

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
@Suppress("UNCHECKED_CAST")
object ProductGiftSerializer : GeneratedSerializer<ProductGift> {
    override val descriptor: SerialDescriptor

    init {
        // Elements are added in constructor order, and these positions are the indices matched in
        // deserialize and used by serialize.
        val obj = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductGift", this, 6)
        obj.addElement("Id", false)
        obj.addElement("Name", false)
        obj.addElement("isGiveAll", false)
        obj.addElement("isShowPic", false)
        obj.addElement("MaxPick", false)
        obj.addElement("Item", false)
        descriptor = obj
    }

    /**
     * The !! relies on slot 5 of ProductGift.serializers being set, which the companion does with
     * a list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), ProductGift.serializers[5]!!)

    override fun deserialize(decoder: Decoder): ProductGift {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = ProductGift.serializers
        var mask = 0
        // The zeros are only placeholders; the mask check, not these values, decides whether each
        // integer was actually read.
        var id = 0
        var isGiveAll = 0
        var isShowPic = 0
        var maxPick = 0
        var name: String? = null
        var item: List<ProductGiftItem>? = null
        var reading = true
        while (reading) {
            val flag = composite.decodeElementIndex(descriptor)
            when (flag) {
                -1 -> reading = false
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    name = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    isGiveAll = composite.decodeIntElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    isShowPic = composite.decodeIntElement(descriptor, 3)
                    mask = mask or 8
                }
                4 -> {
                    maxPick = composite.decodeIntElement(descriptor, 4)
                    mask = mask or 0x10
                }
                5 -> {
                    // The current list is passed in as the previous value, so a repeated Item key
                    // hands the earlier list to the serializer.
                    item = composite.decodeSerializableElement(
                        descriptor, 5, serializers[5] as KSerializer<List<ProductGiftItem>>, item
                    )
                    // Bits run 1, 2, 4, 8, 0x10 and 0x20 for indices 0 through 5, and together
                    // they make 63.
                    mask = mask or 0x20
                }
                else -> throw UnknownFieldException(flag)
            }
        }
        composite.endStructure(descriptor)
        // Every field is required
        if ((mask and 63) != 63) {
            // For example, input lacking MaxPick gives a mask of 47 (63 minus 16), so the helper
            // names MaxPick as missing.
            throwMissingFieldException(mask, 63, descriptor)
        }
        // The !! calls hold because bits 2 and 0x20 are set only after name and item are assigned.
        return ProductGift(id, name!!, isGiveAll, isShowPic, maxPick, item!!)
    }

    override fun serialize(encoder: Encoder, value: ProductGift) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = ProductGift.serializers
        // All six elements are written in index order with no default check, as none of them is
        // optional.
        composite.encodeIntElement(descriptor, 0, value.Id)
        composite.encodeStringElement(descriptor, 1, value.Name)
        composite.encodeIntElement(descriptor, 2, value.isGiveAll)
        composite.encodeIntElement(descriptor, 3, value.isShowPic)
        composite.encodeIntElement(descriptor, 4, value.MaxPick)
        composite.encodeSerializableElement(
            descriptor, 5, serializers[5] as KSerializer<List<ProductGiftItem>>, value.Item
        )
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
