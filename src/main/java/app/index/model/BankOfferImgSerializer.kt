/*
 * Converts BankOfferImage to and from a structure with one optional key, Src. serialize leaves Src
 * out when it is null unless the encoder asks for defaults. deserialize treats a missing Src the
 * same as an explicit null. A one-bit mask records whether Src was read, and it picks the
 * constructor call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BankOfferImgSerializer : GeneratedSerializer<BankOfferImage> {
    override fun serialize(encoder: Encoder, value: BankOfferImage) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // For Json, encodeDefaults controls this, and a non-null src is written either way.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.src != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.src)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BankOfferImage {
        var flag: Boolean = true
        var index: Int = 0
        var src: String? = null
        // bit 0 is set once "Src" has been read
        var seenMask: Int = 0
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    src = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, src)
                    seenMask = seenMask or 1
                }
                else -> {
                    // Any index other than -1 or 0 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        val result: BankOfferImage
        // Both branches give equal objects because the default of src is null, so {} and
        // {"Src":null} both decode to a null src. Changing that default would make the branches
        // differ.
        if (seenMask == 0) {
            result = BankOfferImage()
        } else {
            result = BankOfferImage(src)
        }
        return result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One entry, matching element 0, Src.
        return arrayOf(String.serializer().nullable)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.BankOfferImg", this, 1).apply {
        // true marks Src as optional, so its absence is not an error.
        addElement("Src", true)
    }
}
