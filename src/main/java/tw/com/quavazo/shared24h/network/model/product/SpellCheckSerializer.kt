/*
 * Reads and writes a SpellCheck as two elements: a required Name string and an Ids list of strings
 * that may be null but must be present. The list serializer comes from SpellCheck.serializers[1].
 * It is wrapped as nullable in childSerializers and used through the nullable element calls in
 * deserialize and serialize.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object SpellCheckSerializer : GeneratedSerializer<SpellCheck> {
    /**
     * Element 1 is named Ids here, though the ids property carries no SerialName; since SpellCheck
     * names this serializer, formats see Ids.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.SpellCheck", this, 2).apply {
        addElement("Name", false)
        addElement("Ids", false)
    }

    /**
     * The entry is cast to KSerializer<Any> so that nullable, which needs a non-null type
     * argument, can wrap it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer,
            (SpellCheck.serializers[1] as KSerializer<Any>).nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SpellCheck {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val `this$serializers` = SpellCheck.serializers
        var bitMask0 = 0
        var name: String? = null
        var ids: List<String>? = null
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    name = composite.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    // A null Ids value decodes to null and still sets bit 0x2; the current ids is
                    // passed as the previous value.
                    ids = composite.decodeNullableSerializableElement(descriptor, 1, `this$serializers`[1] as KSerializer<List<String>>, ids)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every field must be present, even if null.
        if (0x3 != (bitMask0 and 0x3)) {
            // Input with Name but no Ids key gives mask 0x1, so Ids is reported missing even
            // though the property is nullable.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        // After the mask check, name has been assigned a String, so the cast succeeds; ids is
        // passed on as it is, null included.
        return SpellCheck(
            name = name as String,
            ids = ids,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SpellCheck) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val `this$serializers` = SpellCheck.serializers
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeNullableSerializableElement(descriptor, 1, `this$serializers`[1] as KSerializer<List<String>>, value.ids)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
