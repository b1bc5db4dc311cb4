/*
 * Converts BoxingDayItemVo to and from a kotlinx.serialization format as a structure of five
 * string elements. deserialize reads elements in whatever order the decoder reports them. It
 * records each one in a bitmask with bit 1 shl index, then passes the mask and the values to the
 * item's secondary constructor, which rejects input missing any element. serialize always writes
 * all five in descriptor order. Element indexes must match across the descriptor,
 * childSerializers, both methods and the mask bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BoxingDayItemVoSerializer : GeneratedSerializer<BoxingDayItemVo> {
    /**
     * All five elements are marked non-optional, and their order fixes the indexes 0 to 4 that
     * both directions use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo", this, 5).apply {
            addElement("brandImg", false)
            addElement("brandLogo", false)
            addElement("brandPromotion", false)
            addElement("backgroundColor", false)
            addElement("brandUrl", false)
        }

    /**
     * One String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): BoxingDayItemVo {
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bitmask of elements read so far; a duplicate key sets the same bit again, and its later
        // value replaces the earlier one.
        var seen = 0
        var brandImg: String? = null
        var brandLogo: String? = null
        var brandPromotion: String? = null
        var backgroundColor: String? = null
        var brandUrl: String? = null
        var reading = true
        while (reading) {
            // Returns the next element index, or -1 when the structure has no more elements, which
            // ends the loop.
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    brandImg = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    brandLogo = beginStructure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    brandPromotion = beginStructure.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    backgroundColor = beginStructure.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }

                4 -> {
                    brandUrl = beginStructure.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure only after the loop has consumed every element.
        beginStructure.endStructure(descriptor)
        // Example: input with only brandImg and brandUrl gives seen = 1 or 16 = 17, and the
        // constructor throws because 17 and 31 is not 31.
        return BoxingDayItemVo(seen, brandImg, brandLogo, brandPromotion, backgroundColor, brandUrl)
    }

    /**
     * Writes every field unconditionally, since none has a default to skip.
     */
    override fun serialize(encoder: Encoder, value: BoxingDayItemVo) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.brandImg)
        beginStructure.encodeStringElement(descriptor, 1, value.brandLogo)
        beginStructure.encodeStringElement(descriptor, 2, value.brandPromotion)
        beginStructure.encodeStringElement(descriptor, 3, value.backgroundColor)
        beginStructure.encodeStringElement(descriptor, 4, value.brandUrl)
        beginStructure.endStructure(descriptor)
    }

    /**
     * BoxingDayItemVo has no type parameters, so there are no argument serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
