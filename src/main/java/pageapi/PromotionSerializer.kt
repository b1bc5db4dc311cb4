/*
 * Converts Promotion to and from an eight-element structure by hand with the kotlinx.serialization
 * encoder and decoder API. The descriptor order is ActId, ActName, Description, EndDate,
 * IsDisplayRegion, Region, StartDate, Url. That order fixes the indices used by childSerializers,
 * deserialize, serialize and the Promotion constructor call, so all of them must change together.
 * The five string elements are optional and default to an empty string, while Description,
 * IsDisplayRegion and Region are nullable but still required on input. Description and
 * IsDisplayRegion are delegated to their own serializers.
 */
package pageapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import remoteconfig.IntOrBoolean
import remoteconfig.IntOrBooleanSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PromotionSerializer : GeneratedSerializer<Promotion> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.Promotion") {
            // Optional here means deserialize tolerates the element's absence and keeps the
            // empty-string default set there.
            element<String>("ActId", isOptional = true)
            element<String>("ActName", isOptional = true)
            // Nullable but not optional, so the element must be present in input even if its value
            // is null.
            element("Description", DescriptionSerializer.nullable.descriptor)
            element<String>("EndDate", isOptional = true)
            element("IsDisplayRegion", IntOrBooleanSerializer.nullable.descriptor)
            // The same rule holds for Region: input lacking it fails, while an explicit null is
            // accepted.
            element<String?>("Region")
            element<String>("StartDate", isOptional = true)
            element<String>("Url", isOptional = true)
        }

    /**
     * Entries follow descriptor index order, and the nullable wrappers sit exactly at the elements
     * that may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf<KSerializer<*>>(
            string,
            string,
            DescriptionSerializer.nullable,
            string,
            IntOrBooleanSerializer.nullable,
            string.nullable,
            string,
            string
        )
    }

    override fun deserialize(decoder: Decoder): Promotion {
        val composite = decoder.beginStructure(descriptor)
        // Bit i is set when element i is read, so 0x10 marks IsDisplayRegion at index 4 and 0x80
        // marks Url at index 7.
        var seen = 0
        var actId = ""
        var actName = ""
        var description: Description? = null
        var endDate = ""
        var isDisplayRegion: IntOrBoolean? = null
        var region: String? = null
        var startDate = ""
        var url = ""
        var reading = true
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    actId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    actName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    // The current value is passed in as the previous value, and an explicit null
                    // in the input stores null.
                    description = composite.decodeNullableSerializableElement(descriptor, 2, DescriptionSerializer, description)
                    seen = seen or 0x4
                }
                3 -> {
                    endDate = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    isDisplayRegion = composite.decodeNullableSerializableElement(descriptor, 4, IntOrBooleanSerializer, isDisplayRegion)
                    seen = seen or 0x10
                }
                5 -> {
                    region = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), region)
                    seen = seen or 0x20
                }
                6 -> {
                    startDate = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    url = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 0x80
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // Non-optional elements have no default and must have been read
        val missing = (0 until descriptor.elementsCount)
            .filter { !descriptor.isElementOptional(it) && (seen and (1 shl it)) == 0 }
            .map { descriptor.getElementName(it) }
        // Only required elements are checked. With input holding only ActId and Url, seen is 0x81,
        // so Description, IsDisplayRegion and Region are all listed, while the absent string
        // elements simply keep "".
        if (missing.isNotEmpty()) {
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // Arguments follow descriptor order, and any string element the input omitted arrives here
        // as "".
        return Promotion(actId, actName, description, endDate, isDisplayRegion, region, startDate, url)
    }

    override fun serialize(encoder: Encoder, value: Promotion) {
        val composite = encoder.beginStructure(descriptor)
        // A string equal to "" is left out unless the encoder is configured to write defaults, and
        // decoding the output gives "" back.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.actId != "") {
            composite.encodeStringElement(descriptor, 0, value.actId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.actName != "") {
            composite.encodeStringElement(descriptor, 1, value.actName)
        }
        // Nullable elements are always written, null included, which keeps the output decodable by
        // deserialize, where they are required.
        composite.encodeNullableSerializableElement(descriptor, 2, DescriptionSerializer, value.description)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.endDate != "") {
            composite.encodeStringElement(descriptor, 3, value.endDate)
        }
        composite.encodeNullableSerializableElement(descriptor, 4, IntOrBooleanSerializer, value.isDisplayRegion)
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.region)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.startDate != "") {
            composite.encodeStringElement(descriptor, 6, value.startDate)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.url != "") {
            composite.encodeStringElement(descriptor, 7, value.url)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
