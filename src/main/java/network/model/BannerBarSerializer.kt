/*
 * Converts BannerBar to and from a keyed structure whose seven descriptor elements follow the
 * constructor order, so index n means the same property in the descriptor, in serialize, in
 * deserialize and in childSerializers. Serialize always writes id and title. It writes each
 * optional element only when it differs from its constructor default or when the encoder asks for
 * defaults. Deserialize takes elements in whatever order the decoder yields them, tracks whether
 * the two required ones arrived, and rebuilds the object with constructor defaults for anything
 * absent. Wire names are snake_case where property names are camelCase.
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
object BannerBarSerializer : GeneratedSerializer<BannerBar> {
    /**
     * Index order is the contract: icon_url is 1, title 2, cta 4, dismiss_key 6. isOptional true
     * tells the format the key may be absent, and id and title are the only required keys.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.BannerBar") {
        element("id", serialDescriptor<String>(), isOptional = false)
        element("icon_url", serialDescriptor<String?>(), annotations = emptyList(), isOptional = true)
        element("title", serialDescriptor<String>(), annotations = emptyList(), isOptional = false)
        element("subtitle", serialDescriptor<String?>(), isOptional = true)
        element("cta", serialDescriptor<Cta?>(), isOptional = true)
        element("dismissible", serialDescriptor<Boolean>(), isOptional = true)
        element("dismiss_key", serialDescriptor<String?>(), isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: BannerBar
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // Null is the default, so icon_url is skipped when null. For example, with Json and
            // encodeDefaults off, a banner holding only id and title encodes as just those two
            // keys.
            if (shouldEncodeElementDefault(descriptor, 1) || value.iconUrl != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.iconUrl)
            }
            encodeStringElement(descriptor, 2, value.title)
            if (shouldEncodeElementDefault(descriptor, 3) || value.subtitle != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.subtitle)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.cta != null) {
                encodeNullableSerializableElement(descriptor, 4, CtaSerializer, value.cta)
            }
            // Unlike the nullable fields, dismissible is compared with its default false: true is
            // always written, and false only when defaults are forced.
            if (shouldEncodeElementDefault(descriptor, 5) || value.dismissible) {
                encodeBooleanElement(descriptor, 5, value.dismissible)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.dismissKey != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.dismissKey)
            }
        }
    }

    /**
     * Each local starts at the constructor default. The *_is_required_and_not_received flags, not
     * the locals, decide which keys are reported missing.
     */
    override fun deserialize(decoder: Decoder): BannerBar =
        decoder.decodeStructure(descriptor) {
            var id: String? = null
            var id_is_required_and_not_received = true
            var iconUrl: String? = null
            var title: String? = null
            var title_is_required_and_not_received = true
            var subtitle: String? = null
            var cta: Cta? = null
            var dismissible: Boolean = false
            var dismissible_is_optional_and_not_received = true
            var dismissKey: String? = null
            while (true) {
                // Keys may arrive in any order, and an index outside 0..6 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        id_is_required_and_not_received = false
                    }
                    1 -> {
                        // The current value is passed in as the previous one, so a repeated key
                        // replaces the earlier string with the later one.
                        iconUrl = decodeNullableSerializableElement(descriptor, 1, String.serializer(), iconUrl)
                    }
                    2 -> {
                        title = decodeStringElement(descriptor, 2)
                        title_is_required_and_not_received = false
                    }
                    3 -> {
                        subtitle = decodeNullableSerializableElement(descriptor, 3, String.serializer(), subtitle)
                    }
                    4 -> {
                        cta = decodeNullableSerializableElement(descriptor, 4, CtaSerializer, cta)
                    }
                    5 -> {
                        dismissible = decodeBooleanElement(descriptor, 5)
                        dismissible_is_optional_and_not_received = false
                    }
                    6 -> {
                        dismissKey = decodeNullableSerializableElement(descriptor, 6, String.serializer(), dismissKey)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // All missing required names are reported together: a payload lacking both gives
            // ["id", "title"] along with the descriptor's serial name.
            if (id_is_required_and_not_received || title_is_required_and_not_received) {
                throw MissingFieldException(listOfNotNull(
                    "id".takeIf { id_is_required_and_not_received },
                    "title".takeIf { title_is_required_and_not_received }
                ), descriptor.serialName)
            }
            // The !! on id and title cannot fail here, because the check above throws whenever
            // either was not decoded.
            BannerBar(
                id = id!!,
                iconUrl = iconUrl,
                title = title!!,
                subtitle = subtitle,
                cta = cta,
                dismissible = if (dismissible_is_optional_and_not_received) false else dismissible,
                dismissKey = dismissKey
            )

        }

    /**
     * This holds one serializer per descriptor element in the same order, so a change to the
     * element list must be mirrored here and in both methods.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        CtaSerializer.nullable,
        Boolean.serializer(),
        String.serializer().nullable
    )
}
