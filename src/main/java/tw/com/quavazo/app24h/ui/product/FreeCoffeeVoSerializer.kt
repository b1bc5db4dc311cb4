/*
 * Serializes FreeCoffeeVo as a two-element structure: a string title at index 0 and a nullable
 * link at index 1, written with FreeCoffeeLinkVoSerializer. deserialize loops on
 * decodeElementIndex until it returns -1 and records each element it reads in a bitmask. It throws
 * when either element is absent, or when an index other than 0 or 1 appears. serialize writes both
 * elements in index order. The descriptor, childSerializers and both methods must agree on element
 * order and count.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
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
@Serializer(forClass = FreeCoffeeVo::class)
object FreeCoffeeVoSerializer : GeneratedSerializer<FreeCoffeeVo> {
    /**
     * Indices follow the order of the addElement calls, so title is 0 and linkItem is 1. The count
     * 2 must match the number of elements added. Both are marked not optional, so each must be
     * present in the input even when linkItem is null.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.product.FreeCoffeeVo", FreeCoffeeVoSerializer, 2
    ).apply {
        addElement("title", false)
        addElement("linkItem", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            FreeCoffeeLinkVoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FreeCoffeeVo {
        val dec = decoder.beginStructure(descriptor)
        var title: String? = null
        var linkItem: FreeCoffeeLink? = null
        // Bit 1 marks title and bit 2 marks linkItem, so 3 after the loop means both were read.
        // For example, input with only title leaves 1 and throws.
        var seen = 0
        var input = true
        while (input) {
            when {
                else -> when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> {
                        input = false
                    }

                    0 -> {
                        title = dec.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        linkItem = dec.decodeNullableSerializableElement(
                            descriptor, 1, FreeCoffeeLinkVoSerializer, linkItem
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)

        // Both elements are required
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // title!! cannot fail here, because bit 1 is set only after decodeStringElement assigns a
        // non-null string.
        return FreeCoffeeVo(title!!, linkItem)
    }

    override fun serialize(
        encoder: Encoder, value: FreeCoffeeVo
    ) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.title)
        enc.encodeNullableSerializableElement(
            descriptor, 1, FreeCoffeeLinkVoSerializer, value.linkItem
        )
        enc.endStructure(descriptor)
    }
}
