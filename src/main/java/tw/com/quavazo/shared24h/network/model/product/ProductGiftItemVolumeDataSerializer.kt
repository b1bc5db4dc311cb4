/*
 * Converts ProductGiftItemVolumeData to and from a structure of three doubles keyed Length, Width
 * and Height. deserialize reads the elements in any order with decodeDoubleElement and sets a bit
 * for each one. It checks all three bits after endStructure, then passes the mask along with the
 * values to the data class constructor. serialize writes the three values in index order from the
 * properties Length, Width and Height.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductGiftItemVolumeDataSerializer : GeneratedSerializer<ProductGiftItemVolumeData> {
    override val descriptor: SerialDescriptor

    init {
        // The count 3 must match the addElement calls below, whose order gives Length index 0,
        // Width index 1 and Height index 2.
        val giftItemVolumeData = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductGiftItemVolumeData", this, 3)
        giftItemVolumeData.addElement("Length", false)
        giftItemVolumeData.addElement("Width", false)
        giftItemVolumeData.addElement("Height", false)
        descriptor = giftItemVolumeData
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Double.serializer(),
        Double.serializer(),
        Double.serializer()
    )

    override fun deserialize(decoder: Decoder): ProductGiftItemVolumeData {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(desc)
        var length: Double
        var width: Double
        var height: Double
        var shouldContinue = true
        // Zero starting values only satisfy definite assignment; a missing key throws before they
        // can be used.
        length = 0.0
        width = 0.0
        height = 0.0
        var i = 0
        while (shouldContinue) {
            val index = compositeDecoder.decodeElementIndex(desc)
            when (index) {
                0 -> {
                    length = compositeDecoder.decodeDoubleElement(desc, 0)
                    i = i or 1
                }
                1 -> {
                    width = compositeDecoder.decodeDoubleElement(desc, 1)
                    i = i or 2
                }
                2 -> {
                    height = compositeDecoder.decodeDoubleElement(desc, 2)
                    i = i or 4
                }
                -1 -> shouldContinue = false
                else -> throw UnknownFieldException(index)
            }
        }


        compositeDecoder.endStructure(desc)
        // All elements are required
        if (7 != (i and 7)) {
            // Example: a payload with only Length and Height gives i = 1+4 = 5, and 5 and 7 = 5,
            // so this throws naming Width.
            throwMissingFieldException(i, 7, desc)
        }
        // i is always 7 here, since only bits 1, 2 and 4 are ever set and the check above demands
        // all three.
        return ProductGiftItemVolumeData(i, length, width, height)
    }

    override fun serialize(encoder: Encoder, value: ProductGiftItemVolumeData) {
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeDoubleElement(desc, 0, value.Length)
        compositeEncoder.encodeDoubleElement(desc, 1, value.Width)
        compositeEncoder.encodeDoubleElement(desc, 2, value.Height)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
