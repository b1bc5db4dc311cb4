/*
 * Encodes a NotesItem as a structure with a required text string and two optional, nullable lists,
 * the second holding NotesItem itself, so sub-notes nest through this same serializer. The
 * descriptor, childSerializers and both directions use index 0 for text, 1 for links and 2 for
 * subItems. Links use the serializer stored at NotesItem.serializers[1], while subItems build
 * ListSerializer(NotesItemSerializer) on each use. DeferredDescriptor lets the descriptor name its
 * own list type without reading that descriptor before it is assigned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object NotesItemSerializer : GeneratedSerializer<NotesItem> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.NotesItem") {
            element("text", String.serializer().descriptor)
            // Links are optional and nullable, so input may omit them or give null; either way
            // links stays null.
            element("links", NotesItem.serializers[1]!!.descriptor.nullable, isOptional = true)
            // subItems refers back to this descriptor, so it is resolved on first use
            element(
                "subItems",
                DeferredDescriptor { ListSerializer(NotesItemSerializer).descriptor.nullable },
                isOptional = true
            )
        }

    /**
     * Both lists are wrapped with nullable to match their element descriptors, and the order must
     * stay text, links, subItems.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val links = (NotesItem.serializers[1] as KSerializer<Any>).nullable
        val subItems = ListSerializer(NotesItemSerializer).nullable
        return arrayOf<KSerializer<*>>(String.serializer(), links, subItems)
    }

    override fun deserialize(decoder: Decoder): NotesItem {
        val serializers = NotesItem.serializers
        var text: String? = null
        var links: List<Link>? = null
        var subItems: List<NotesItem>? = null
        val composite = decoder.beginStructure(descriptor)
        var decoding = true
        // Bits: 1 text, 2 links, 4 subItems; only bit 1 is checked after the loop.
        var seen = 0
        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    text = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // Accepts an explicit null as well as a list, and passes the earlier value as
                    // previousValue.
                    links = composite.decodeNullableSerializableElement(
                        descriptor, 1, serializers[1] as KSerializer<List<Link>>,
                        links
                    )
                    seen = seen or 2
                }
                2 -> {
                    // Each child is decoded through this same serializer again, one level per
                    // nesting depth.
                    subItems = composite.decodeNullableSerializableElement(
                        descriptor, 2,
                        ListSerializer(NotesItemSerializer), subItems
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only text is required
        if (1 != (seen and 1)) {
            // For input {"links":[]}, seen is 2 and 2 and 1 is 0, so this throws naming text;
            // {"text":"a"} gives seen 1 and passes with both lists null.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return NotesItem(text!!, links, subItems)
    }

    override fun serialize(encoder: Encoder, value: NotesItem) {
        val serializers = NotesItem.serializers
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.text)
        val links = value.links
        // A null list counts as the default and is skipped unless the format asks for defaults, in
        // which case an explicit null is written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || links != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 1, serializers[1] as KSerializer<List<Link>>,
                links
            )
        }
        val subItems = value.subItems
        // Same rule as links: a null subItems is omitted unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || subItems != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 2,
                ListSerializer(NotesItemSerializer), subItems
            )
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

/** Forwards to a descriptor that is only built when first needed. */
@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.SealedSerializationApi::class)
private class DeferredDescriptor(compute: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * Computed once, on the first access of any member below, using lazy's default synchronized
     * mode; every later call forwards to that same instance.
     */
    private val original: SerialDescriptor by lazy(compute)

    /**
     * Each property is a getter rather than a stored copy, so none of them triggers the
     * computation until it is read.
     */
    override val serialName: String get() = original.serialName
    override val kind: SerialKind get() = original.kind
    override val isNullable: Boolean get() = original.isNullable
    override val isInline: Boolean get() = original.isInline
    override val annotations: List<Annotation> get() = original.annotations
    override val elementsCount: Int get() = original.elementsCount

    /**
     * Element lookups forward too; for subItems they describe the nullable list, whose single
     * element is NotesItem.
     */
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
