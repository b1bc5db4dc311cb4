/*
 * Converts HotSaleImg for kotlinx.serialization formats as a two-element structure, with B at
 * index 0 and S at index 1, both optional. Deserialize reads elements in whatever order the
 * decoder reports them until it returns -1, then builds the image. Absent keys stay null.
 * Serialize writes a field only when it is non-null or the format requests defaults, so an image
 * with both fields null encodes as an empty structure unless defaults are requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object HotSaleImgSerializer : GeneratedSerializer<HotSaleImg> {
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleImg", this, 2).also {
            it.addElement("B", true)
            it.addElement("S", true)
        }

    override val descriptor: SerialDescriptor
        get() = this.serialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable)
    }

    public override fun deserialize(decoder: Decoder): HotSaleImg {
        val composite = decoder.beginStructure(serialDescriptor)
        // result holds B and text holds S; both start at the class default, null.
        var result: String? = null
        var text: String? = null
        var flag: Boolean
        // array is the loop flag, cleared when the decoder signals the end.
        var array = true
        var index: Int
        while (array)
        {
            index = composite.decodeElementIndex(this.serialDescriptor)
            when (index)
            {
                -1 ->
                {
                    flag = false
                    array = flag
                }
                0 ->
                {
                    result = composite.decodeNullableSerializableElement(this.serialDescriptor, 0, String.serializer(), result)
                }
                1 ->
                {
                    text = composite.decodeNullableSerializableElement(this.serialDescriptor, 1, String.serializer(), text)
                }
                else ->
                {
                    // Reached only for an index this two-element descriptor lacks.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(this.serialDescriptor)
        return HotSaleImg(result, text)
    }

    public override fun serialize(encoder: Encoder, value: HotSaleImg) {
        val output: CompositeEncoder = encoder.beginStructure(this.serialDescriptor)
        // Example: with defaults off, B = null and S set writes only S.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.B != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.B)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.S != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.S)
        }
        output.endStructure(this.serialDescriptor)
    }
}
