/*
 * Converts RMNProduct to and from kotlinx.serialization formats by hand, using a seven-element
 * descriptor whose order matches the constructor parameters. Strings and the Int go through
 * primitive element calls, while the three lists use the serializers in RMNProduct.serializers
 * slots 4 to 6. Deserializing loops over the indices the decoder reports, sets one mask bit per
 * element and requires every bit before calling the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.rmn.model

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
object RMNProductSerializer : GeneratedSerializer<RMNProduct> {
    /**
     * The count 7 must equal the number of addElement calls in init, since indices 0 to 6 are used
     * throughout.
     */
    private val generatedDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.rmn.RMNProduct",
            this,
            7
        )

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    init {
        // productId becomes index 0 and clicks index 6; the when branches and the encode calls use
        // these same numbers, and false marks each element required.
        generatedDescriptor.addElement("productId", false)
        generatedDescriptor.addElement("index", false)
        generatedDescriptor.addElement("sponsorImgUrl", false)
        generatedDescriptor.addElement("ctaImgUrl", false)
        generatedDescriptor.addElement("impressions", false)
        generatedDescriptor.addElement("viewableImpressions", false)
        generatedDescriptor.addElement("clicks", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element in index order; the !! relies on slots 4 to 6 being filled.
        val markers = RMNProduct.serializers
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            markers[4]!!,
            markers[5]!!,
            markers[6]!!
        )
    }

    override fun deserialize(decoder: Decoder): RMNProduct {
        val composite = decoder.beginStructure(descriptor)
        val markers = RMNProduct.serializers
        // Each element sets its own bit, 1 for productId up to 64 for clicks, so a complete object
        // gives 1+2+4+8+16+32+64 = 127.
        var bitMask = 0
        var productId: String? = null
        // An Int cannot start as null, so 0 is only the starting value; the mask, not this value,
        // shows whether index was read.
        var index: Int = 0
        var sponsorImgUrl: String? = null
        var ctaImgUrl: String? = null
        var impressions: List<String>? = null
        var viewableImpressions: List<String>? = null
        var clicks: List<String>? = null
        var processing = true
        while (processing) {
            // Elements may arrive in any order; -1 ends the loop and each branch handles one
            // index.
            when (val idx = composite.decodeElementIndex(descriptor)) {
                -1 -> processing = false
                0 -> {
                    productId = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    index = composite.decodeIntElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    sponsorImgUrl = composite.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    ctaImgUrl = composite.decodeStringElement(descriptor, 3)
                    bitMask = bitMask or 8
                }

                // The list read so far is passed as the previous value, so a repeated key hands
                // that list to the decoder.
                4 -> {
                    impressions = composite.decodeSerializableElement(
                        descriptor,
                        4,
                        markers[4] as KSerializer<List<String>>,
                        impressions
                    )
                    bitMask = bitMask or 16
                }

                5 -> {
                    viewableImpressions = composite.decodeSerializableElement(
                        descriptor,
                        5,
                        markers[5] as KSerializer<List<String>>,
                        viewableImpressions
                    )
                    bitMask = bitMask or 32
                }

                6 -> {
                    clicks = composite.decodeSerializableElement(
                        descriptor,
                        6,
                        markers[6] as KSerializer<List<String>>,
                        clicks
                    )
                    bitMask = bitMask or 64
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        composite.endStructure(descriptor)
        // All seven fields are required
        if (127 != (bitMask and 0x7f)) {
            // Input without clicks leaves bitMask at 63; 63 and 0x7f is 63, not 127, so this
            // throws and reports clicks as missing.
            throwMissingFieldException(bitMask, 127, descriptor)
        }
        // After the mask check each nullable local holds a value, so every !! succeeds.
        return RMNProduct(
            productId!!,
            index,
            sponsorImgUrl!!,
            ctaImgUrl!!,
            impressions!!,
            viewableImpressions!!,
            clicks!!
        )
    }

    /**
     * All seven elements are written every time, in index order 0 to 6.
     */
    override fun serialize(encoder: Encoder, value: RMNProduct) {
        val composite = encoder.beginStructure(descriptor)
        val markers = RMNProduct.serializers
        composite.encodeStringElement(descriptor, 0, value.productId)
        composite.encodeIntElement(descriptor, 1, value.index)
        composite.encodeStringElement(descriptor, 2, value.sponsorImgUrl)
        composite.encodeStringElement(descriptor, 3, value.ctaImgUrl)
        composite.encodeSerializableElement(descriptor, 4, markers[4] as KSerializer<List<String>>, value.impressions)
        composite.encodeSerializableElement(
            descriptor,
            5,
            markers[5] as KSerializer<List<String>>,
            value.viewableImpressions
        )
        composite.encodeSerializableElement(descriptor, 6, markers[6] as KSerializer<List<String>>, value.clicks)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // RMNProduct is not generic, so the array is empty.
        return emptyArray()
    }
}
