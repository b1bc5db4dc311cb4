/*
 * Encodes and decodes ContentsObject as a three-element structure named by the descriptor.
 * serialize writes title, moreLink and data in index order. deserialize reads elements in whatever
 * order the decoder reports them, records each index it sees as a bit, and rejects input that
 * lacks any of the three. The data list goes through the serializer held in
 * ContentsObject.serializers, so that array and this object must agree on index 2.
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
object ContentsObjectSerializer :
    GeneratedSerializer<ContentsObject> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.pageapi.ContentsObject", this, 3
    ).apply {
        // Passing false makes each element non-optional, which matches the all-bits check at the
        // end of deserialize.
        addElement("title", false)
        addElement("moreLink", false)
        addElement("data", false)
    }

    /**
     * Entries must follow the element indices 0 to 2 declared in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            ContentsObject.serializers[2]!!,
        )

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ContentsObject) {
        val desc = this.descriptor
        // Every element write must sit between beginStructure and the endStructure call below.
        val output = encoder.beginStructure(desc)
        output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.title)
        output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.moreLink)
        // The cast is unchecked and holds only while serializers[2] is a list of Content.
        output.encodeSerializableElement(desc, 2, ContentsObject.serializers[2] as KSerializer<List<Content>>, value.data)
        output.endStructure(desc)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ContentsObject {
        val desc = this.descriptor
        val input = decoder.beginStructure(desc)
        var index = 0
        
        var title: String? = null
        var moreLink: String? = null
        var data: List<Content>? = null


        while (true) {
            val decision = input.decodeElementIndex(desc)
            if (decision == CompositeDecoder.DECODE_DONE) break
            // Each decoded index sets one bit; for example, title then data gives 1 or 4 = 5, and
            // 5 and 7 = 5, so the check below throws.
            index = index or (1 shl decision)

            when (decision) {
                0 -> {
                    title = input.decodeNullableSerializableElement(desc,  0, String.serializer(), title)
                }

                1 -> {
                    moreLink = input.decodeNullableSerializableElement(desc,  1, String.serializer(), moreLink)
                }

                2 -> {
                    data = input.decodeSerializableElement(desc,  2, ContentsObject.serializers[2] as KSerializer<List<Content>>, data)
                }


                else -> throw UnknownFieldException(decision)
            }
        }
        input.endStructure(desc)
        // all three elements are required
        if ((index and 7) != 7) throwMissingFieldException(index, 7, desc)
        return ContentsObject(
            title = title,
            moreLink = moreLink,
            data = data!!
        )
    }
    
    /**
     * ContentsObject has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyList<KSerializer<*>>().toTypedArray()
    }
}
