/*
 * Reads and writes RegionData as a structure of thirteen elements whose keys differ in case from
 * the property names. The descriptor order fixes the indices used by childSerializers,
 * deserialize, serialize and RegionData.serializers, so all four must change together. Decoding
 * loops over element indices, stores each value and sets one bit per element in seen, then closes
 * the structure and hands everything to RegionData's secondary constructor, which enforces the
 * nine required elements. Encoding always writes elements 0 to 8 and writes the four optional ones
 * only when needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RegionDataSerializer : GeneratedSerializer<RegionData> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.RegionData", this, 13)
        
        // Elements 0 to 8 are marked required and 9 to 12 optional; the names given here are the
        // keys read and written.
        serialDescriptor.addElement("isShowPage", false)
        serialDescriptor.addElement("isNC17", false)
        serialDescriptor.addElement("isEnterprise", false)
        serialDescriptor.addElement("Title", false)
        serialDescriptor.addElement("Keyword", false)
        serialDescriptor.addElement("Description", false)
        serialDescriptor.addElement("Sections", false)
        serialDescriptor.addElement("CategoryPath", false)
        serialDescriptor.addElement("SideMenu", false)
        serialDescriptor.addElement("TargetPath", true)
        serialDescriptor.addElement("TargetId", true)
        serialDescriptor.addElement("TargetUrl", true)
        serialDescriptor.addElement("Ticket", true)

        descriptor = serialDescriptor
    }

    /**
     * One serializer per element, in descriptor order: three Int, three String, the three list
     * serializers, three nullable Strings and a nullable Ticket.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intS = Int.serializer()
        val strS = String.serializer()
        val nullQ = strS.nullable
        val nullTicket = TicketSerializer.nullable
        return arrayOf(
            intS,
            intS,
            intS,
            strS,
            strS,
            strS,
            RegionData.serializers[6]!!,
            RegionData.serializers[7]!!,
            RegionData.serializers[8]!!,
            nullQ,
            nullQ,
            nullQ,
            nullTicket
        )
    }

    override fun deserialize(decoder: Decoder): RegionData {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializerArray = RegionData.serializers
        // The Int flags start at 0, so whether they were present is known only from seen, not from
        // their values.
        var seen = 0; var decoding = true
        var isShowPage = 0; var isNC17 = 0; var isEnterprise = 0
        var title: String? = null; var keyword: String? = null; var sectionDescription: String? = null
        var targetPath: String? = null; var targetId: String? = null; var targetUrl: String? = null
        var ticket: Ticket? = null
        // The lists are held as Any? because the shared array is typed KSerializer<*>; they are
        // cast once, when the object is built.
        var sections: Any? = null; var categoryPath: Any? = null; var sideMenu: Any? = null

        while (decoding) {
            // -1 ends the loop. Each index from 0 to 12 decodes one element and ORs in 1 shifted
            // left by that index; anything else throws UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> decoding = false
                0 -> { isShowPage = compositeDecoder.decodeIntElement(serialDescriptor, 0); seen = seen or 1 }
                1 -> { isNC17 = compositeDecoder.decodeIntElement(serialDescriptor, 1); seen = seen or 2 }
                2 -> { isEnterprise = compositeDecoder.decodeIntElement(serialDescriptor, 2); seen = seen or 4 }
                // A repeated key overwrites the earlier string, and setting its bit again changes
                // nothing.
                3 -> { title = compositeDecoder.decodeStringElement(serialDescriptor, 3); seen = seen or 8 }
                4 -> { keyword = compositeDecoder.decodeStringElement(serialDescriptor, 4); seen = seen or 16 }
                5 -> { sectionDescription = compositeDecoder.decodeStringElement(serialDescriptor, 5); seen = seen or 32 }
                6 -> { sections = compositeDecoder.decodeSerializableElement(serialDescriptor, 6, serializerArray[6]!!, sections); seen = seen or 64 }
                7 -> { categoryPath = compositeDecoder.decodeSerializableElement(serialDescriptor, 7, serializerArray[7]!!, categoryPath); seen = seen or 128 }
                8 -> { sideMenu = compositeDecoder.decodeSerializableElement(serialDescriptor, 8, serializerArray[8]!!, sideMenu); seen = seen or 256 }
                // Optional strings use String.serializer() directly because their slots in
                // RegionData.serializers are null; an explicit null in the input still sets the
                // bit.
                9 -> { targetPath = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), targetPath); seen = seen or 512 }
                10 -> { targetId = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, String.serializer(), targetId); seen = seen or 1024 }
                11 -> { targetUrl = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), targetUrl); seen = seen or 2048 }
                12 -> { ticket = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, TicketSerializer, ticket); seen = seen or 4096 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed before building. With all nine required bits present seen
        // is at least 0x1ff, for example 0x3ff when TargetPath was also read.
        compositeDecoder.endStructure(serialDescriptor)
        // If a required element is missing, the constructor throws here, after endStructure has
        // already run.
        return RegionData(seen, isShowPage, isNC17, isEnterprise, title, keyword, sectionDescription, sections as List<Section>?, categoryPath as List<Breadcrumb>?, sideMenu as List<SideMenu>?, targetPath, targetId, targetUrl, ticket)
    }

    override fun serialize(encoder: Encoder, value: RegionData) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        val serializerArray = RegionData.serializers
        
        // Required elements are written unconditionally and in index order, so the output carries
        // all nine keys even when strings or lists are empty.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, value.isShowPage)
        compositeEncoder.encodeIntElement(serialDescriptor, 1, value.isNC17)
        compositeEncoder.encodeIntElement(serialDescriptor, 2, value.isEnterprise)
        compositeEncoder.encodeStringElement(serialDescriptor, 3, value.title)
        compositeEncoder.encodeStringElement(serialDescriptor, 4, value.keyword)
        compositeEncoder.encodeStringElement(serialDescriptor, 5, value.sectionDescription)
        // The casts recover the element types that the star-typed shared array hides.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 6, serializerArray[6] as KSerializer<List<Section>>, value.sections)
        
        compositeEncoder.encodeSerializableElement(serialDescriptor, 7, serializerArray[7] as KSerializer<List<Breadcrumb>>, value.categoryPath)
        compositeEncoder.encodeSerializableElement(serialDescriptor, 8, serializerArray[8] as KSerializer<List<SideMenu>>, value.sideMenu)

        // Each optional element is written when the format asks for default values or when it is
        // non-null; a null TargetPath with defaults off leaves the key out entirely.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || value.targetPath != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, String.serializer(), value.targetPath)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || value.targetId != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, String.serializer(), value.targetId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || value.targetUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, String.serializer(), value.targetUrl)
        }
        // Ticket follows the same rule but uses TicketSerializer directly instead of the shared
        // array.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || value.ticket != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, TicketSerializer, value.ticket)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
