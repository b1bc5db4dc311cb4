/*
 * Models a page region with nine required elements (three Int flags, three strings and three
 * lists) and four optional ones that default to null. RegionDataSerializer decodes it through the
 * secondary constructor, which checks the presence bits, and takes the three list serializers from
 * serializers by element index.
 */
package pageapi

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = RegionDataSerializer::class)
data class RegionData(
    val isShowPage: Int,
    val isNC17: Int,
    val isEnterprise: Int,
    val title: String,
    val keyword: String,
    val sectionDescription: String,
    val sections: List<Section>,
    val categoryPath: List<Breadcrumb>,
    val sideMenu: List<SideMenu>,
    val targetPath: String? = null,
    val targetId: String? = null,
    val targetUrl: String? = null,
    val ticket: Ticket? = null
) {
    /** Used by [RegionDataSerializer]; [seen] has one bit set for every decoded element. */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        isShowPage: Int,
        isNC17: Int,
        isEnterprise: Int,
        title: String?,
        keyword: String?,
        sectionDescription: String?,
        sections: List<Section>?,
        categoryPath: List<Breadcrumb>?,
        sideMenu: List<SideMenu>?,
        targetPath: String?,
        targetId: String?,
        targetUrl: String?,
        ticket: Ticket?
    ) : this(
        isShowPage.also {
            // The mask 0x1ff covers the bits of elements 0 to 8, and the check runs inside also,
            // before any !!. The decoder leaves absent Int flags at 0, so this check is what
            // catches them; for example, seen = 0x1bf lacks 0x40 (Sections) and throws. Optional
            // elements whose bit is unset become null.
            if ((seen and 0x1ff) != 0x1ff) throwMissingFieldException(seen, 0x1ff, RegionDataSerializer.descriptor)
        },
        isNC17,
        isEnterprise,
        title!!,
        keyword!!,
        sectionDescription!!,
        sections!!,
        categoryPath!!,
        sideMenu!!,
        if ((seen and 0x200) == 0) null else targetPath,
        if ((seen and 0x400) == 0) null else targetId,
        if ((seen and 0x800) == 0) null else targetUrl,
        if ((seen and 0x1000) == 0) null else ticket
    )

    override fun toString(): String =
        "RegionData(isShowPage=$isShowPage, isNC17=$isNC17, isEnterprise=$isEnterprise, Title=$title, " +
            "Keyword=$keyword, Description=$sectionDescription, Sections=$sections, CategoryPath=$categoryPath, " +
            "SideMenu=$sideMenu, TargetPath=$targetPath, TargetId=$targetId, TargetUrl=$targetUrl, Ticket=$ticket)"

    /**
     * Entries line up with element indices, and only 6 to 8, the lists, are filled; the other
     * elements are handled with primitive calls or serializers named directly in
     * RegionDataSerializer.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, null, null, null, null, null,
            ListSerializer(Section.serializer()),
            ListSerializer(Breadcrumb.serializer()),
            ListSerializer(SideMenu.serializer()),
            null, null, null, null
        )
    }
}
