/*
 * Fetches one region page from PageApi and maps it into a RegionDataVo, reordering its sections
 * for display. The PageApi is created on the first fetch from BaseClient's networkClient and then
 * reused. Each hero banner section (layout "1" or "2") becomes an image section, added where it
 * stood, and a product section, held until the end. A fixed group of layout codes is collected
 * separately and appended after that. Any failure other than cancellation is logged and becomes a
 * null result.
 */
package tw.com.quavazo.shared24h.client

import pageapi.resolvePageLink
import tw.com.quavazo.shared24h.client.vo.pageapi.TicketProvider
import tw.com.quavazo.shared24h.network.api.PageApi
import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.coroutines.cancellation.CancellationException
import app.ui.vo.ContentVo
import app.ui.vo.RegionDataVo
import app.ui.vo.SectionVo
import app.ui.vo.TicketRedeemSectionVo

class RegionPageClient : BaseClient() {

    /**
     * The lazy delegate builds PageApi only when fetchRegionData first runs, and later calls share
     * that instance.
     */
    private val regionApiLazy = lazy { PageApi(networkClient) }


    /**
     * Returns null when the API yields no data or anything other than cancellation throws; the
     * exception is logged, not rethrown. Cancellation is rethrown.
     */
    suspend fun fetchRegionData(
        region: String,
        queryParams: MutableMap<String, String>,
    ): RegionDataVo? {
        try {
            // A null response ends the call with null before any mapping is done.
            val data = regionApiLazy.value.fetchRegion(region, queryParams) ?: return null

            val ticket = data.ticket

            val regionDataVo =
                RegionDataVo(
                    isShowPage = data.isShowPage == 1,
                    isNC17 = data.isNC17 == 1,
                    isEnterprise = data.isEnterprise == 1,
                    targetUrl = data.targetUrl,
                    title = data.title,
                    keyword = data.keyword,
                    description = data.sectionDescription,
                    categoryPath = ArrayList(data.categoryPath.map { it.Name }), // guessed: RegionDataVo keeps the path's names
                    sideMenu = ArrayList(data.sideMenu.map { it.toDomain() }),
                    ticketRedeemSection = ticket?.let {
                        // A null ticket leaves ticketRedeemSection null; otherwise only the exact
                        // string "anyuan" maps to ANYUAN, and any other provider value gives a
                        // null provider.
                        TicketRedeemSectionVo(
                            showRedeemSection = it.ShowRedeemSection == 1,
                            provider = if (it.Provider == "anyuan") TicketProvider.ANYUAN else null,
                        )
                    },
                )

            // sections keeps display order, sec11 holds the pending hero product section, and
            // listOfAdd2last collects the trailing group.
            val sections = mutableListOf<SectionVo>()
            var sec11 : SectionVo? = null
            val listOfAdd2last : MutableList<SectionVo> = mutableListOf()

            for (section in data.sections) {
                val schedule = section.schedule
                val isAutomatic = section.isAutomatic == 1
                val layoutCode = schedule.layoutCode
                // Both codes "1" and "2" are rewritten to "11" for images and "21" for products;
                // the original code is still passed as the last argument.
                if (layoutCode == SectionLayoutCode.SECTION_HERO_BANNER_1.id || layoutCode == SectionLayoutCode.SECTION_HERO_BANNER_2.id) {
                    var contents = schedule.contents
                    // The cleaned image links are computed but not stored.
                    contents.data.forEach {
                        it.image?.list?.forEach { item ->
                            item.link?.let {
                                resolvePageLink(it)
                            }
                        }
                    }
                    // This yields one ContentVo per content item, so an item without an image
                    // still produces an entry, with a null image.
                    val images = contents.data.map {
                        val imageVo = it.image?.toModel()
                        ContentVo(image = imageVo, product = null)
                    }
                    val sec3 = SectionVo(
                        section.sectionId,
                        isAutomatic,
                        SectionLayoutCode.SECTION_HERO_BANNER.id,
                        schedule.scheduleId,
                        schedule.scheduleName,
                        contents.title,
                        contents.moreLink?.let { resolvePageLink(it) },
                        images.toList(),
                        section.templateName,
                        layoutCode
                    )
                    AppLogger.logDebug("", "heroImageSection: $sec3")
                    // The image section takes the position the hero section had in the API's
                    // order.
                    sections.add(sec3)
                    val products = contents.data.map {
                        val productVo = it.product?.toDomain()
                        ContentVo(image = null, product = productVo)
                    }
                    // Each later hero section overwrites this value, so with two hero sections
                    // only the second one's product section reaches the result.
                    sec11 = SectionVo(
                        section.sectionId,
                        isAutomatic,
                        SectionLayoutCode.SECTION_HERO_BANNER_PRODUCT.id,
                        schedule.scheduleId,
                        schedule.scheduleName,
                        contents.title,
                        contents.moreLink?.let { resolvePageLink(it) },
                        products.toList(), section.templateName, layoutCode
                    )

                }else if (layoutCode in listOf(
                        SectionLayoutCode.SECTION_TOP30.id,
                        SectionLayoutCode.SECTION_COUPON.id,
                        SectionLayoutCode.SECTION_STORE_PROD_LIST.id,
                        SectionLayoutCode.SECTION_MORE_PRODUCTS.id,
                        SectionLayoutCode.SECTION_REVIEWS.id,
                        SectionLayoutCode.SECTION_HOT_KEYWORDS.id,
                    )
                ) {
                    listOfAdd2last.add(section.toDomain())
                }else{
                    // Every other code, including "3", "4" and unknown codes, is mapped as is and
                    // keeps its original position.
                    sections.add(section.toDomain())
                }
            }
            // Example: API order [hero "1", top30 "6", banner "3"] becomes [images "11", banner
            // "3", products "21", top30 "6"].
            sec11?.let { sections.add(it) }
            sections.addAll(listOfAdd2last)

            regionDataVo.sections = ArrayList(sections)

            AppLogger.logDebug("", "regionData: $regionDataVo")
            return regionDataVo
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a null result.
            throw e
        } catch (e: Exception) {
            AppLogger.logError("RegionPageClient", null, e)
            return null
        }
    }

    /**
     * Only the id strings are compared against schedule.layoutCode; HERO_BANNER and
     * HERO_BANNER_PRODUCT are the codes given to the two halves of a split hero section.
     */
    private enum class SectionLayoutCode(
        val id: String,
    ) {
        SECTION_HERO_BANNER_1("1"),
        SECTION_HERO_BANNER_2("2"),
        SECTION_HERO_BANNER("11"),

        SECTION_BANNER("3"),
        SECTION_CATEGORIES("4"),


        SECTION_HERO_BANNER_PRODUCT("21"),




        /**
         * This group of codes goes to the trailing list; its output order follows the API's
         * section order, not the declaration order here.
         */
        SECTION_TOP30("6"),
        SECTION_COUPON("7"),
        SECTION_STORE_PROD_LIST("8"),
        SECTION_MORE_PRODUCTS("10"),
        SECTION_REVIEWS("9"),
        SECTION_HOT_KEYWORDS("99")
    }

}
