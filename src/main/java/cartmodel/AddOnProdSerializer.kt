/*
 * Converts AddOnProd to and from a three-element structure keyed TI, YTQ and MYTQ for any
 * kotlinx.serialization format, and the data class names this object as its serializer. The
 * descriptor fixes the element names and order. childSerializers, deserialize and serialize all
 * address elements by the same indexes 0 to 2, so they must change together. Decoding takes
 * elements in whatever order the decoder yields them, records each with a bit, and fails unless
 * all three were present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cartmodel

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
object AddOnProdSerializer : GeneratedSerializer<AddOnProd> {
    /**
     * Built once. Each addElement call appends the next index, and false marks the element as not
     * optional, so a missing key is an error even for the nullable YTQ and MYTQ.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.cart.AddOnProd",
        this, 3
    ).apply {
        addElement("TI", false)
        addElement("YTQ", false)
        addElement("MYTQ", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        return arrayOf(String.serializer(), intSerializer.nullable, intSerializer.nullable)
    }

    /**
     * Each index sets bit 1 shl index. For example, input with only TI and MYTQ leaves bit = 5,
     * and since 5 and 7 != 7, YTQ is reported missing.
     */
    override fun deserialize(decoder: Decoder): AddOnProd {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var readElement = true
        var bit = 0
        var temp: String? = null
        var temp2: Int? = null
        var temp3: Int? = null

        while (readElement) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 means the decoder has no more elements, which ends the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw UnknownFieldException(index)
                        }

                        // A null value here still sets the bit, because the key was present and
                        // only its value is null.
                        temp3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), temp3)
                        bit = bit or 4
                    } else {
                        temp2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), temp2)
                        bit = bit or 2
                    }
                } else {
                    temp = compositeDecoder.decodeStringElement(descriptor, 0)
                    bit = bit or 1
                }
            } else {
                readElement = false
            }
        }

        compositeDecoder.endStructure(descriptor)

        // every element is required
        if (7 != (bit and 7)) {
            throwMissingFieldException(bit, 7, descriptor)
        }

        // The mask check guarantees index 0 was decoded, so temp holds a string here.
        return AddOnProd(temp!!, temp2, temp3)
    }

    /**
     * Writes every element in index order and passes nulls to the encoder instead of omitting
     * them.
     */
    override fun serialize(encoder: Encoder, value: AddOnProd) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.run {
            encodeStringElement(descriptor, 0, value.TI)
            val intSerializer = Int.serializer()
            encodeNullableSerializableElement(descriptor, 1, intSerializer, value.YTQ)
            encodeNullableSerializableElement(descriptor, 2, intSerializer, value.MYTQ)
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
