/*
 * Converts StoreInfoExtraData to and from kotlinx.serialization formats. Deserialize collects
 * Amount, Fee and Intro by index in whatever order they arrive, marks each in a three-bit mask,
 * and fails unless all three were seen. Serialize writes them in index order 0 to 2.
 * StoreInfoDataSerializer calls it for the Extra element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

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

/**
 * Serializer for [StoreInfoExtraData].
 */
@OptIn(InternalSerializationApi::class)
object StoreInfoExtraDataSerializer : GeneratedSerializer<StoreInfoExtraData> {
    /**
     * Indexes 0 to 2 here must match the when branches and the encode calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreInfoExtraData", this, 3).apply {
        addElement("Amount", false)
        addElement("Fee", false)
        addElement("Intro", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): StoreInfoExtraData {
        var amount: String? = null
        var fee: String? = null
        var intro: String? = null

        decoder.beginStructure(descriptor).run {
            var shouldDecode = true
            var bitMask = 0
            while (shouldDecode) {
                // -1 ends the loop once no elements remain; any index outside 0 to 2 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> {
                        shouldDecode = false
                    }
                    0 -> {
                        amount = decodeStringElement(descriptor, 0)
                        // A repeated key overwrites the field without changing the mask.
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        fee = decodeStringElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        intro = decodeStringElement(descriptor, 2)
                        bitMask = bitMask or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // All three fields are required
            if (7 != (bitMask and 7)) {
                // Example: seeing only Amount and Intro gives 5, and 5 and 7 is not 7, so this
                // throws, and the descriptor lets the error name Fee.
                throwMissingFieldException(bitMask, 7, descriptor)
            }
            // Each !! follows a passed check, so none of them can fail here.
            return StoreInfoExtraData(
                amount!!, fee!!, intro!!
            )
        }
    }

    override fun serialize(encoder: Encoder, value: StoreInfoExtraData) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.amount)
            encodeStringElement(descriptor, 1, value.fee)
            encodeStringElement(descriptor, 2, value.intro)
            endStructure(descriptor)
        }
    }

    /**
     * No generic parameters to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
