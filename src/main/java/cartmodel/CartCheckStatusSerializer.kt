/*
 * Converts CartCheckStatus to and from a four-element structure keyed Status, Expire, MACExpire
 * and MAC, and is the serializer the data class names. Indexes 0 to 3 come from the descriptor's
 * addElement order. childSerializers, deserialize and serialize reuse those indexes, so they must
 * stay aligned with the descriptor and with the constructor's parameter order. Decoding gathers
 * elements in any order into local variables, tracks each with one bit, and builds the object only
 * when all four were seen.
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
object CartCheckStatusSerializer : GeneratedSerializer<CartCheckStatus> {
    /**
     * All four elements are registered as non-optional, so even the nullable Expire, MACExpire and
     * MAC keys must appear in the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.cart.CartCheckStatus",
        this, 4
    ).apply {
        addElement("Status", false)
        addElement("Expire", false)
        addElement("MACExpire", false)
        addElement("MAC", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // The order must match the descriptor: index 0 is a non-null string, index 1 a nullable
        // Int, and indexes 2 and 3 nullable strings.
        return arrayOf(stringSerializer, Int.serializer().nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): CartCheckStatus {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var bit = 0
        var expire: Int? = null
        var status: String? = null
        var tempString: String? = null
        var tempString2: String? = null
        var readElement = true

        // Loops until decodeElementIndex returns -1. An index outside 0 to 3 throws
        // UnknownFieldException.
        while (readElement) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw UnknownFieldException(index)
                            }

                            tempString2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), tempString2)
                            bit = bit or 8
                        } else {
                            tempString = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), tempString)
                            bit = bit or 4
                        }
                    } else {
                        expire = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), expire)
                        bit = bit or 2
                    }
                } else {
                    status = compositeDecoder.decodeStringElement(descriptor, 0)
                    bit = bit or 1
                }
            } else {
                readElement = false
            }
        }

        compositeDecoder.endStructure(descriptor)

        // every element is required
        if (15 != (bit and 0xf)) {
            throwMissingFieldException(bit, 15, descriptor)
        }

        // By constructor position, tempString goes to MACExpire and tempString2 goes to MAC.
        return CartCheckStatus(status!!, expire, tempString, tempString2)
    }

    override fun serialize(encoder: Encoder, value: CartCheckStatus) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Null values are handed to the encoder as well, so the format decides how a null is
        // written.
        compositeEncoder.run {
            encodeStringElement(descriptor, 0, value.Status)
            encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.Expire)
            val stringSerializer = String.serializer()
            encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.MACExpire)
            encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.MAC)
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
