/*
 * Reads and writes HotSaleNodeLink as a one-element structure holding the string Text. Deserialize
 * loops over element indices until DECODE_DONE, rejects any other index, and throws if Text never
 * appeared. Serialize writes the single element at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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

@OptIn(InternalSerializationApi::class)
object HotSaleNodeLinkSerializer : GeneratedSerializer<HotSaleNodeLink> {

    /**
     * Created lazily, once; Text becomes element 0.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleNodeLink",
                this, 1)
                .also {
                    it.addElement(HotSaleNodeLink.Text, isOptional = false)
                }
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(

                String.serializer()

        )

    }

    override fun deserialize(decoder: Decoder): HotSaleNodeLink {

        var text: String? = null
        // Only one flag exists, so setting seen to 1 has the same effect as or-ing in bit 0.
        var seen = 0

        decoder.decodeStructure(descriptor) {

            while (true) {

                when (val index = decodeElementIndex(descriptor)) {

                    0 -> {

                        text = decodeStringElement(descriptor, 0)
                        seen = 1
                    }

                    // Ends the loop; an empty structure leaves seen at 0.
                    CompositeDecoder.DECODE_DONE ->

                        break

                    else ->

                        throw UnknownFieldException(index)

                }

            }

        }

        // With no Text key, seen stays 0, and 0 and 1 is 0, so this throws instead of reaching
        // text!! with a null value.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return HotSaleNodeLink(
                text = text!!
        )

    }

    /**
     * Text is written on every call, since the model always holds a non-null string.
     */
    override fun serialize(encoder: Encoder, value: HotSaleNodeLink) {

        encoder.encodeStructure(descriptor) {

            encodeStringElement(descriptor, 0, value.text)

        }

    }

}
