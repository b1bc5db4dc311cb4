/*
 * Converts ProductCreditCardBonusAdsDuration to and from a structure of two required strings,
 * Start at index 0 and End at index 1. deserialize opens the structure, reads elements until
 * DECODE_DONE, closes the structure and only then checks that both strings were present. serialize
 * writes Start and then End between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductCreditCardBonusAdsDurationSerializer : GeneratedSerializer<ProductCreditCardBonusAdsDuration> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCreditCardBonusAdsDuration", this, 2).also {
            // Both elements are added as not optional, and the order of the addElement calls gives
            // Start index 0 and End index 1.
            it.addElement("Start", false)
            it.addElement("End", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ProductCreditCardBonusAdsDuration {
        val dec = decoder.beginStructure(descriptor)
        // seen gathers presence bits, 1 for Start and 2 for End; with End absent it stays 1, and 1
        // and 3 is 1, so throwMissingFieldException reports the missing End.
        var seen = 0
        var start: String? = null
        var end: String? = null
        while (true) {
            val index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // Any index other than 0 or 1 ends decoding with UnknownFieldException.
            when (index) {
                0 -> {
                    start = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    end = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the presence check runs.
        dec.endStructure(descriptor)
        // Every element is required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Both !! are guarded by the mask check, which throws first when either value was never
        // decoded.
        return ProductCreditCardBonusAdsDuration(start!!, end!!)
    }

    override fun serialize(encoder: Encoder, value: ProductCreditCardBonusAdsDuration) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.Start)
        enc.encodeStringElement(descriptor, 1, value.End)
        enc.endStructure(descriptor)
    }
}
