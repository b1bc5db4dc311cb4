/*
 * Converts AutoVideoProdImg to and from a two-element structure keyed Src and Title, using
 * kotlinx.serialization's internal serializer API. The descriptor fixes the element indices,
 * childSerializers reports their types, and deserialize and serialize walk the same indices.
 * Decoding records each key it sees in a bitmask and fails if either key is absent, so both keys
 * must appear even when their values are null.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AutoVideoProdImgSerializer : GeneratedSerializer<AutoVideoProdImg> {

    /**
     * Built lazily on first use; the addElement order defines indices 0 and 1, which every method
     * below relies on.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoVideoProdImg",
                this, 2)
                .also {
                    it.addElement(AutoVideoProdImg.Src, isOptional = false)
                    it.addElement(AutoVideoProdImg.Title, isOptional = false)
                }
    }

    /**
     * The order must match the addElement calls; .nullable marks both elements as accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf<KSerializer<*>>(

                String.serializer().nullable,
                String.serializer().nullable

        )

    }

    override fun deserialize(decoder: Decoder): AutoVideoProdImg {

        var src: String? = null
        var title: String? = null
        // Bit 0 marks Src as seen and bit 1 marks Title; together they make 3.
        var seen = 0

        decoder.decodeStructure(descriptor) {

            while (true) {

                when (val index = decodeElementIndex(descriptor)) {

                    0 -> {

                        // A null value in the input is accepted and still counts as seen. If the
                        // key repeats, the later value overwrites src.
                        src = decodeNullableSerializableElement(descriptor, 0,
                                String.serializer(), src)
                        seen = seen or 1
                    }

                    1 -> {

                        title = decodeNullableSerializableElement(descriptor, 1,
                                String.serializer(), title)
                        seen = seen or 2
                    }

                    CompositeDecoder.DECODE_DONE ->

                        break

                    else ->

                        throw UnknownFieldException(index)

                }

            }

        }

        // Example: input with only Src gives seen 1, and 1 and 3 is 1, so this throws a
        // missing-field exception naming Title.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return AutoVideoProdImg(
                src = src,
                title = title
        )

    }

    override fun serialize(encoder: Encoder, value: AutoVideoProdImg) {

        encoder.encodeStructure(descriptor) {

            // Both elements are passed to the encoder on every call; the nullable variant handles
            // a null value itself instead of giving it to String.serializer().
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.src)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)

        }

    }

}
