/*
 * Converts BankOfferLink to and from a structure of six optional string keys: Text, Text1, Text2,
 * Text3, Url and Background at indices 0 to 5. serialize writes a key only when its value is
 * non-null or the encoder asks for defaults. deserialize keeps no presence mask. Every local
 * starts as null and is replaced only when its key arrives. The direct constructor call at the end
 * relies on every class default being null, so that an absent key and its default agree.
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
object BankOfferLinkSerializer : GeneratedSerializer<BankOfferLink> {
    override fun serialize(encoder: Encoder, value: BankOfferLink) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // All six checks share this form: null fields are dropped from output unless defaults are
        // requested, which for Json means encodeDefaults.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.text != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.text)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.text1 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.text1)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.text2 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.text2)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.text3 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.text3)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.url != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.url)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.background != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, value.background)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BankOfferLink {
        var flag: Boolean = true
        var index: Int = 0
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var text3: String? = null
        var url: String? = null
        var background: String? = null
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            // Keys may arrive in any order, and -1 ends the loop.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    text = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, text)
                }
                1 -> {
                    text1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, text1)
                }
                2 -> {
                    text2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, text2)
                }
                3 -> {
                    text3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, text3)
                }
                4 -> {
                    url = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, url)
                }
                5 -> {
                    background = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, background)
                }
                else -> {
                    // Any index outside 0 to 5 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        // Pairs with beginStructure above and has to run after the loop has seen -1.
        compositeDecoder.endStructure(descriptor)
        // Example: {"Url":"u"} yields url "u" with the other five fields null, and {} yields all
        // six null.
        return BankOfferLink(text, text1, text2, text3, url, background)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Six entries, one per element index, in descriptor order.
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.BankOfferLink", this, 6).apply {
        // true marks each key optional, and the element count passed above is 6.
        addElement("Text", true)
        addElement("Text1", true)
        addElement("Text2", true)
        addElement("Text3", true)
        addElement("Url", true)
        addElement("Background", true)
    }
}
