/*
 * Converts MarketingNoteItemVo to and from kotlinx.serialization formats as three elements: a
 * required text string and optional links and subItems. The addElement order in init sets the
 * indices that childSerializers, serialize and deserialize all share. Encoding skips an optional
 * element that holds its default. Decoding fills an absent optional element with that same
 * default, an empty list or null. A missing text stops decoding with an exception.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MarketingNoteItemVoSerializer : GeneratedSerializer<MarketingNoteItemVo> {
    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.app24h.ui.product.MarketingNoteItemVo",
            this,
            3
        )
        generatedDescriptor.addElement("text", false)
        // The true flag marks links and subItems as optional, so input may leave them out.
        generatedDescriptor.addElement("links", true)
        generatedDescriptor.addElement("subItems", true)
        descriptor = generatedDescriptor
    }

    /**
     * Slot 2 is wrapped with nullable because subItems may be null. Slot 1 is used as it is.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = MarketingNoteItemVo.childSerializers
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            lazySerializers[1].value,
            (lazySerializers[2].value as KSerializer<Any>).nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun serialize(encoder: Encoder, value: MarketingNoteItemVo) {
        val serialDescriptor: SerialDescriptor = MarketingNoteItemVoSerializer.descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val lazySerializers = MarketingNoteItemVo.childSerializers
        val text: String = value.text
        val links: List<String?> = value.links
        val subItems: List<String?>? = value.subItems
        // text has no default, so it is written unconditionally.
        composite.encodeStringElement(serialDescriptor, 0, text)
        // Optional elements are only written when they differ from their defaults.
        if (composite.shouldEncodeElementDefault(
                serialDescriptor,
                1
            ) || links != emptyList<String?>()
        ) {
            composite.encodeSerializableElement(
                serialDescriptor,
                1,
                lazySerializers[1].value as KSerializer<Any?>,
                links
            )
        }
        // subItems is written when the format asks for defaults or when it is non-null. A null is
        // written only in the first case, through the nullable element encoder.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || subItems != null) {
            composite.encodeNullableSerializableElement(
                serialDescriptor, 2,
                lazySerializers[2].value as KSerializer<Any?>,
                subItems
            )
        }
        composite.endStructure(serialDescriptor)
    }

    /**
     * Reads indices in any order until -1. Each element sets its own bit in seen: 1 for text, 2
     * for links and 4 for subItems.
     */
    override fun deserialize(decoder: Decoder): MarketingNoteItemVo {
        val serialDescriptor: SerialDescriptor = MarketingNoteItemVoSerializer.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val lazySerializers = MarketingNoteItemVo.childSerializers
        var reading = true
        // One bit per element index that was read.
        var seen = 0
        var text: String? = null
        var subItems: List<MarketingNoteItemVo>? = null
        var links: List<MarketingLinkVo>? = null
        while (reading) {
            val index: Int = composite.decodeElementIndex(serialDescriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                text = composite.decodeStringElement(serialDescriptor, 0)
                seen = seen or 1
            } else if (index == 1) {
                // The lazy serializer is stored untyped, so the result is cast back to the list
                // type held in links.
                links = composite.decodeSerializableElement(
                    serialDescriptor,
                    1,
                    lazySerializers[1].value as KSerializer<Any?>,
                    links
                ) as List<MarketingLinkVo>?
                seen = seen or 2
            } else if (index == 2) {
                // The nullable decode lets the input carry an explicit null for subItems.
                subItems = composite.decodeNullableSerializableElement(
                    serialDescriptor, 2,
                    lazySerializers[2].value as KSerializer<Any?>,
                    subItems
                ) as List<MarketingNoteItemVo>?
                seen = seen or 4
            } else {
                throw UnknownFieldException(index)
            }
        }
        composite.endStructure(serialDescriptor)
        // Only text is required, so 1 is the required mask. For example, input carrying only links
        // leaves seen at 2. Since 2 and 1 is 0, throwMissingFieldException reports text as
        // missing.
        if (seen and 1 == 0) throwMissingFieldException(seen, 1, serialDescriptor)
        // text!! depends on the check above, because bit 0 is set only after text is assigned a
        // String. An absent links becomes an empty list, matching the default skipped on encode,
        // and an absent subItems stays null.
        return MarketingNoteItemVo(
            text!!,
            links ?: emptyList(),
            subItems
        )
    }

}
