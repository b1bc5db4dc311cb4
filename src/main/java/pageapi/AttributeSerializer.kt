/*
 * Reads and writes Attribute as a structure of three elements: AttrId, AttrName and an optional
 * Option list. The descriptor's element order fixes the indices that deserialize, serialize,
 * childSerializers and Attribute.serializers share, so changing one order means changing all of
 * them. Decoding gathers values and presence bits in a loop, then passes them to Attribute's
 * secondary constructor, which rejects missing required keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AttributeSerializer : GeneratedSerializer<Attribute> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.Attribute", this, 3)
        
        // The second argument marks an element optional; only Option may be absent from the input,
        // and the names are the keys used on the wire.
        serialDescriptor.addElement("AttrId", false)
        serialDescriptor.addElement("AttrName", false)
        serialDescriptor.addElement("Option", true)

        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val strS = String.serializer()
        // Index 2 of the shared array holds the list serializer; wrapping it as nullable matches
        // an element that is null when Option is absent or explicitly null.
        val nullOptionsList = (Attribute.serializers[2] as KSerializer<List<AttrOption>>).nullable
        return arrayOf(strS, strS, nullOptionsList)
    }

    override fun deserialize(decoder: Decoder): Attribute {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializerArray = Attribute.serializers
        var decoding = true
        // seen gets bit 1, 2 or 4 when element 0, 1 or 2 is decoded; for example, AttrId plus
        // Option gives seen = 5.
        var seen = 0
        var attrId: String? = null
        var attrName: String? = null
        var options: Any? = null

        while (decoding) {
            // -1 marks the end of the structure; any other index outside 0 to 2 throws
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    attrId = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    attrName = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    options = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, serializerArray[2]!!, options)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built; the missing-field check runs
        // afterwards, inside the constructor.
        compositeDecoder.endStructure(serialDescriptor)
        
        return Attribute(seen, attrId, attrName, options as List<AttrOption>?)
    }

    override fun serialize(encoder: Encoder, value: Attribute) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializerArray = Attribute.serializers
        
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.attrId)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.attrName)
        
        // Option is written only when it is non-null or the format asks for default values, so a
        // null list is normally left out.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || value.options != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, serializerArray[2] as KSerializer<List<AttrOption>>, value.options)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
