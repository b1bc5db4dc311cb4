/*
 * Converts AutoThemeLink to and from any kotlinx.serialization format, following the
 * plugin-generated pattern by hand. The descriptor fixes five optional elements in constructor
 * order. deserialize, serialize and childSerializers all address each element by that index, so
 * the three must stay in step. Decoding starts every field at null and fills whichever indices the
 * format reports until it signals the end, then builds the object. Encoding skips null fields
 * unless the format asks for defaults, and AutoThemeNodeSerializer uses this object for its Link
 * element.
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
internal object AutoThemeLinkSerializer : GeneratedSerializer<AutoThemeLink> {
    /**
     * The third argument is the element count and must match the five addElement calls; true marks
     * each element optional, so a missing key leaves that field null.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoThemeLink", this, 5).also {
            it.addElement("Url", true)
            it.addElement("Text", true)
            it.addElement("Text1", true)
            it.addElement("Text2", true)
            it.addElement("Background", true)
        }

    override val descriptor: SerialDescriptor
        get() = this.serialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    /**
     * Order must match the descriptor indices; every element is a nullable string.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    public override fun deserialize(decoder: Decoder): AutoThemeLink {
        val composite = decoder.beginStructure(serialDescriptor)
        var url: String? = null
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        var background: String? = null
        var flag: Boolean
        var result = true
        var array: Int
        // Loops until decodeElementIndex returns -1, meaning no elements remain; elements arrive
        // in whatever order the decoder reports them.
        while (result)
        {
            array = composite.decodeElementIndex(this.serialDescriptor)
            when (array)
            {
                -1 ->
                {
                    flag = false
                    result = flag
                }
                0 ->
                {
                    // A key that appears twice is decoded again and overwrites the earlier value,
                    // which is passed in as the previous value.
                    url = composite.decodeNullableSerializableElement(this.serialDescriptor, 0, String.serializer(), url)
                }
                1 ->
                {
                    text = composite.decodeNullableSerializableElement(this.serialDescriptor, 1, String.serializer(), text)
                }
                2 ->
                {
                    text1 = composite.decodeNullableSerializableElement(this.serialDescriptor, 2, String.serializer(), text1)
                }
                3 ->
                {
                    text2 = composite.decodeNullableSerializableElement(this.serialDescriptor, 3, String.serializer(), text2)
                }
                4 ->
                {
                    background = composite.decodeNullableSerializableElement(this.serialDescriptor, 4, String.serializer(), background)
                }
                else ->
                {
                    // Any index outside 0..4 is an element this descriptor does not define.
                    throw UnknownFieldException(array)
                }
            }
        }
        // The structure is closed after the loop and before the object is built, so the decoder
        // finishes reading this object first.
        composite.endStructure(this.serialDescriptor)
        return AutoThemeLink(url, text, text1, text2, background)
    }

    public override fun serialize(encoder: Encoder, value: AutoThemeLink) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Null is the default for every field, so a field is written only when set or when
        // defaults are requested; with defaults off, Url = null is omitted and Url = "a" is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.Url != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.Url)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.Text != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.Text)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.Text1 != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.Text1)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.Text2 != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.Text2)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.Background != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.Background)
        }
        output.endStructure(descriptor)
    }
}
