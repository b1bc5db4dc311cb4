/*
 * Encodes and decodes SideMenuItem as a five-element structure in which the four string elements
 * are non-null and only isPick may be null. serialize writes the strings with the primitive string
 * calls and isPick through the nullable path. deserialize gathers elements in decoder order, marks
 * each index in a bitmask, and throws unless all five appeared. A present isPick holding null is
 * therefore accepted, while a missing one is not.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SideMenuItemSerializer :
    GeneratedSerializer<SideMenuItem> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.pageapi.SideMenuItem", this, 5
    ).apply {
        addElement("Id", false)
        addElement("Name", false)
        addElement("isPick", false)
        addElement("Type", false)
        addElement("Path", false)
    }

    /**
     * Only index 2 is wrapped as nullable, matching the Int? property.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer().nullable,
            String.serializer(),
            String.serializer(),
        )

    override fun serialize(encoder: Encoder, value: SideMenuItem) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.name)
        // isPick is the one element that can be written as null.
        output.encodeNullableSerializableElement(desc, 2, Int.serializer(), value.isPick)
        output.encodeStringElement(desc, 3, value.type)
        output.encodeStringElement(desc, 4, value.path)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SideMenuItem {
        val desc = this.descriptor
        val input = decoder.beginStructure(desc)
        var index = 0
        
        // These initial values only give the locals a definite assignment; the mask check rejects
        // any input that would leave one of them unset.
        var id = ""
        var name = ""
        var isPick: Int? = null
        var type = ""
        var path = ""


        while (true) {
            val decision = input.decodeElementIndex(desc)
            if (decision == CompositeDecoder.DECODE_DONE) break
            // For example, input without Path gives 1 or 2 or 4 or 8 = 15, and 15 and 31 = 15, so
            // the check below throws.
            index = index or (1 shl decision)

            when (decision) {
                0 -> {
                    id = input.decodeStringElement(desc,  0)
                }

                1 -> {
                    name = input.decodeStringElement(desc,  1)
                }

                2 -> {
                    // A present null decodes to null here and still sets bit 2.
                    isPick = input.decodeNullableSerializableElement(desc,  2, Int.serializer(), isPick)
                }

                3 -> {
                    type = input.decodeStringElement(desc,  3)
                }

                4 -> {
                    path = input.decodeStringElement(desc,  4)
                }


                else -> throw UnknownFieldException(decision)
            }
        }
        input.endStructure(desc)
        // all five elements are required
        if ((index and 31) != 31) throwMissingFieldException(index, 31, desc)
        return SideMenuItem(
            id = id,
            name = name,
            isPick = isPick,
            type = type,
            path = path
        )
    }
    
    /**
     * SideMenuItem is not generic, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyList<KSerializer<*>>().toTypedArray()
    }
}
