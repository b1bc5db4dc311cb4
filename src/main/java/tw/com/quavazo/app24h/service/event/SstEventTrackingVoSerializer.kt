/*
 * Maps an SSTEventTrackingVo to and from a kotlinx.serialization structure of 17 string elements:
 * four page fields that are never null, followed by thirteen nullable ones. deserialize gathers
 * each element into a local by index, then builds the object with its no-argument constructor and
 * sets every property from those locals. serialize writes an element only when it differs from the
 * local default or when the format asks for defaults. The descriptor, childSerializers,
 * deserialize and serialize all depend on the same index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Being an object, one stateless instance serves every call, and all per-call state lives in the
 * locals of deserialize.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SSTEventTrackingVoSerializer : GeneratedSerializer<SSTEventTrackingVo> {
    /**
     * Element order fixes the indices, with pageType at 0 and sessionId at 16; inserting an
     * element in the middle shifts every later index in the descriptor, childSerializers,
     * deserialize and serialize alike.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.SSTEventTrackingVo") {
        // Every element is optional, so input missing any key still decodes, and that field takes
        // the start value of its local in deserialize.
        element("pageType",     String.serializer().descriptor, isOptional = true)
        element("pageId",       String.serializer().descriptor, isOptional = true)
        element("pageName",     String.serializer().descriptor, isOptional = true)
        element("pageUrl",      String.serializer().descriptor, isOptional = true)
        // From this element on the descriptors are nullable, so the input may carry an explicit
        // null, while elements 0 to 3 are read with decodeStringElement.
        element("pageDeeplinkToApp",    String.serializer().nullable.descriptor, isOptional = true)
        element("utmSource",    String.serializer().nullable.descriptor, isOptional = true)
        element("utmMedium",    String.serializer().nullable.descriptor, isOptional = true)
        element("utmCampaign",  String.serializer().nullable.descriptor, isOptional = true)
        element("utmTerm",      String.serializer().nullable.descriptor, isOptional = true)
        element("utmContent",   String.serializer().nullable.descriptor, isOptional = true)
        element("gclid",        String.serializer().nullable.descriptor, isOptional = true)
        element("gbraid",        String.serializer().nullable.descriptor, isOptional = true)
        element("wbraid",        String.serializer().nullable.descriptor, isOptional = true)
        element("banner",        String.serializer().nullable.descriptor, isOptional = true)
        element("fbclid",        String.serializer().nullable.descriptor, isOptional = true)
        element("sitesBanner",     String.serializer().nullable.descriptor, isOptional = true)
        element("sessionId",    String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Returns one serializer per element in descriptor order, plain String for indices 0 to 3 and
     * nullable String for 4 to 16, which makes 17 in all; a count or order that differs from the
     * descriptor misaligns the elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf<KSerializer<*>>(
            string, string, string, string, string.nullable,
            string.nullable, string.nullable,
            string.nullable, string.nullable,
            string.nullable, string.nullable,
            string.nullable, string.nullable,
            string.nullable, string.nullable,
            string.nullable, string.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SSTEventTrackingVo = decoder.decodeStructure(descriptor) {
        // These start values are what an absent element becomes: an empty string for 0 to 3 and
        // null for 4 to 16. Because apply later assigns every property, the class's own
        // constructor defaults are always overwritten, and these are the same values serialize
        // tests against, so an omitted element reads back unchanged.
        var pageType: String           = ""
        var pageId: String             = ""
        var pageName: String = ""
        var pageUrl: String = ""
        var page_deeplink_to_app: String? = null
        var utmSource: String? = null
        var utmMedium: String? = null
        var utmCampaign: String? = null
        var utmTerm: String? = null
        var utmContent: String? = null
        var gclid: String? = null
        var gbraid: String? = null
        var wbraid: String? = null
        var banner: String? = null
        var fbclid: String? = null
        var sitesBanner: String? = null
        var sessionId: String? = null

        while (true) {
            // Elements arrive in the order the decoder reports them, not in descriptor order, and
            // any index beyond 16 falls to the else branch and aborts decoding with
            // UnknownFieldException carrying that index.
            when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // A key that appears twice is assigned twice, so the later value replaces the
                // earlier one.
                0            -> pageType       = decodeStringElement(descriptor, i)
                1            -> pageId         = decodeStringElement(descriptor, i)
                2            -> pageName       = decodeStringElement(descriptor, i)
                3            -> pageUrl        = decodeStringElement(descriptor, i)
                // The local's current value goes in as the previous value. The local's name
                // differs from the descriptor's pageDeeplinkToApp, but only index 4 links them, so
                // the input key must be pageDeeplinkToApp.
                4            -> page_deeplink_to_app    = decodeNullableSerializableElement(descriptor, i, String.serializer(), page_deeplink_to_app)
                5            -> utmSource      = decodeNullableSerializableElement(descriptor, i, String.serializer(), utmSource)
                6            -> utmMedium      = decodeNullableSerializableElement(descriptor, i, String.serializer(), utmMedium)
                7            -> utmCampaign    = decodeNullableSerializableElement(descriptor, i, String.serializer(), utmCampaign)
                8            -> utmTerm        = decodeNullableSerializableElement(descriptor, i, String.serializer(), utmTerm)
                9            -> utmContent     = decodeNullableSerializableElement(descriptor, i, String.serializer(), utmContent)
                10           -> gclid          = decodeNullableSerializableElement(descriptor, i, String.serializer(), gclid)
                11           -> gbraid         = decodeNullableSerializableElement(descriptor, i, String.serializer(), gbraid)
                12           -> wbraid         = decodeNullableSerializableElement(descriptor, i, String.serializer(), wbraid)
                13           -> banner         = decodeNullableSerializableElement(descriptor, i, String.serializer(), banner)
                14           -> fbclid         = decodeNullableSerializableElement(descriptor, i, String.serializer(), fbclid)
                15           -> sitesBanner    = decodeNullableSerializableElement(descriptor, i, String.serializer(), sitesBanner)
                16           -> sessionId       = decodeNullableSerializableElement(descriptor, i, String.serializer(), sessionId)
                else         -> throw UnknownFieldException(i)
            }
        }

        // Uses the no-argument constructor and then overwrites all 17 properties from the locals,
        // so the class needs that constructor and a writable property for every element.
        SSTEventTrackingVo().apply {
            this.pageType     = pageType
            this.pageId       = pageId
            this.pageName     = pageName
            this.pageUrl      = pageUrl
            this.pageDeeplinkToApp  = page_deeplink_to_app
            this.utmSource    = utmSource
            this.utmMedium    = utmMedium
            this.utmCampaign  = utmCampaign
            this.utmTerm      = utmTerm
            this.utmContent   = utmContent
            this.gclid        = gclid
            this.gbraid       = gbraid
            this.wbraid       = wbraid
            this.banner       = banner
            this.fbclid       = fbclid
            this.sitesBanner  = sitesBanner
            this.sessionId    = sessionId
        }
    }

    /**
     * Every element follows one rule: write it when shouldEncodeElementDefault is true or when the
     * value differs from its decode default. With JSON and encodeDefaults off, a value whose
     * pageType is "home" and whose other fields are all defaults yields just {"pageType":"home"}.
     */
    override fun serialize(encoder: Encoder, value: SSTEventTrackingVo) = encoder.encodeStructure(descriptor) {
        // An empty pageType counts as the default and is skipped, so the decoder finds it missing
        // and restores the empty string.
        if(shouldEncodeElementDefault(descriptor, 0) || value.pageType != "")
            encodeStringElement(descriptor, 0, value.pageType)
        if(shouldEncodeElementDefault(descriptor, 1) || value.pageId != "")
            encodeStringElement(descriptor, 1, value.pageId)
        if(shouldEncodeElementDefault(descriptor, 2) || value.pageName != "")
            encodeStringElement(descriptor, 2, value.pageName)
        if(shouldEncodeElementDefault(descriptor, 3) || value.pageUrl != "")
            encodeStringElement(descriptor, 3, value.pageUrl)
        // For nullable elements only null counts as the default, so an empty string is still
        // written; when defaults are requested, a null value is written as an explicit null rather
        // than left out, and deserialize reads that back as null.
        if(shouldEncodeElementDefault(descriptor, 4) || value.pageDeeplinkToApp != null)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.pageDeeplinkToApp)
        if(shouldEncodeElementDefault(descriptor, 5) || value.utmSource != null)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.utmSource)
        if(shouldEncodeElementDefault(descriptor, 6) || value.utmMedium != null)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.utmMedium)
        if(shouldEncodeElementDefault(descriptor, 7) || value.utmCampaign != null)
            encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.utmCampaign)
        if(shouldEncodeElementDefault(descriptor, 8) || value.utmTerm != null)
            encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.utmTerm)
        if(shouldEncodeElementDefault(descriptor, 9) || value.utmContent != null)
            encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.utmContent)
        if(shouldEncodeElementDefault(descriptor, 10) || value.gclid != null)
            encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.gclid)
        if(shouldEncodeElementDefault(descriptor, 11) || value.gbraid != null)
            encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.gbraid)
        if(shouldEncodeElementDefault(descriptor, 12) || value.wbraid != null)
            encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.wbraid)
        if(shouldEncodeElementDefault(descriptor, 13) || value.banner != null)
            encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.banner)
        if(shouldEncodeElementDefault(descriptor, 14) || value.fbclid != null)
            encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.fbclid)
        if(shouldEncodeElementDefault(descriptor, 15) || value.sitesBanner != null)
            encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.sitesBanner)
        // sessionId at index 16 is the last element, so an element added to the descriptor needs
        // its own check after this one.
        if(shouldEncodeElementDefault(descriptor, 16) || value.sessionId != null)
            encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.sessionId)
    }

    /**
     * Returns an empty array because the serialized type takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
