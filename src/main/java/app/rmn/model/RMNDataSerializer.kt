/*
 * Converts RMNData to and from kotlinx.serialization formats by hand, with a descriptor of two
 * required elements, products at index 0 and errMsg at index 1. Both directions take the product
 * list serializer from RMNData.serializers[0], so each product passes through
 * RMNProductSerializer. Deserializing records each element seen in a bit mask and rejects input
 * lacking either one before building the value. The file-level suppression lets the code reference
 * the library's internal descriptor and missing-field helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.rmn.model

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

@OptIn(InternalSerializationApi::class)
object RMNDataSerializer : GeneratedSerializer<RMNData> {
    private val generatedDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.rmn.RMNData", this, 2)

    override val descriptor: SerialDescriptor
        get() = generatedDescriptor

    init {
        // Registration order fixes the indices used by childSerializers, deserialize and
        // serialize; false marks each element as not optional.
        generatedDescriptor.addElement("products", false)
        generatedDescriptor.addElement("errMsg", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RMNData.serializers[0]!!,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): RMNData {
        val composite = decoder.beginStructure(descriptor)
        val markers = RMNData.serializers
        // Bit 1 is set when products is read and bit 2 when errMsg is read.
        var bitMask = 0
        var products: List<RMNProduct>? = null
        var errMsg: String? = null
        var processing = true
        while (processing) {
            // decodeElementIndex returns -1 once no elements remain; an index the descriptor does
            // not define ends in UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> processing = false
                0 -> {
                    products = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        markers[0] as KSerializer<List<RMNProduct>>,
                        products
                    )
                    bitMask = bitMask or 1
                }

                1 -> {
                    errMsg = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), errMsg)
                    bitMask = bitMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if (3 != (bitMask and 3)) {
            // errMsg is nullable but still required: an explicit null sets bit 2, while an absent
            // key leaves bitMask at 1, and 1 and 3 is 1, so this throws and reports errMsg as
            // missing.
            throwMissingFieldException(bitMask, 3, descriptor)
        }
        // The mask check guarantees products was assigned, so the !! succeeds.
        return RMNData(products!!, errMsg)
    }

    override fun serialize(encoder: Encoder, value: RMNData) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            RMNData.serializers[0] as KSerializer<List<RMNProduct>>,
            value.products
        )
        // The nullable element call writes a null errMsg through the encoder's null path instead
        // of handing null to the String serializer.
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.errMsg)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // RMNData is not generic, so there are no argument serializers to report.
        return emptyArray()
    }
}
