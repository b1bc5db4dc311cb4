/*
 * Converts Region2 to and from a structure with a required id and an optional nullable url. The
 * property regionId is written under the key id, so the wire name and the property name differ,
 * and both methods must keep that mapping. A missing id raises MissingFieldException carrying the
 * descriptor's serial name, and a missing url leaves it null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RegionSerializer : GeneratedSerializer<Region2>{
    /**
     * This serial name, not the Region2 class name, is what appears in MissingFieldException and
     * in any format that records serial names.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.Region") {
        element("id", serialDescriptor<String>(), isOptional = false)
        element("url", serialDescriptor<String?>(), isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: Region2
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.regionId)
            // url is written only when it is non-null, unless defaults are forced, so
            // Region2("r1", null) encodes as just the id key.
            if(shouldEncodeElementDefault(descriptor, 1) || value.url != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.url)
            }
        }
    }

    override fun deserialize(decoder: Decoder): Region2 =
        decoder.decodeStructure(descriptor) {
            var id: String? = null
            var id_is_required_and_not_received = true
            var url: String? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        id_is_required_and_not_received = false
                    }
                    1 -> {
                        url = decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Since only id is required, the missing list is always the single name "id".
            if (id_is_required_and_not_received) {
                throw MissingFieldException(
                    listOf("id"),
                    descriptor.serialName
                )
            }
            // id!! is reached only after the check above, so it cannot fail here.
            Region2(regionId = id!!, url = url)

        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable
    )
}
