/*
 * Gathers a region page's display flags, page metadata, category path, side menu, sections and
 * optional ticket-redeem section.
 */
package app.ui.vo

/**
 * Only sections is a var, and it defaults to null, so it can be assigned after construction.
 */
data class RegionDataVo(
    val isShowPage: Boolean,
    val isNC17: Boolean,
    val isEnterprise: Boolean,

    val targetUrl: String?,
    val title: String,
    val keyword: String,
    val description: String,

    val categoryPath: ArrayList<String>,
    val sideMenu: ArrayList<SideMenuVo>,
    var sections: ArrayList<SectionVo>? = null,
    val ticketRedeemSection: TicketRedeemSectionVo?
)
