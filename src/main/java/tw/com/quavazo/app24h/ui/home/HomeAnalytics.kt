/*
 * Turns home-page blocks into analytics events for AnalyticsTracker. Each block carries a styleId,
 * a blockId and a blockData payload whose type depends on the style. The view, slot, cover and
 * click entry points first check their key sets and then start an IO coroutine. From there
 * trackBlockEvent or trackCoverEvent picks the right payload, builds one Bundle per banner,
 * promotion or product, and hands the list to sendItemsEvent, which adds the user id and the page.
 * The key sets are shared by every caller and keep their contents until clearTrackedKeys runs.
 * toCampaign and toPageInfo separately map a block or a tab to the Campaign and PageInfo
 * descriptors.
 */
package tw.com.quavazo.app24h.ui.home

import android.os.Bundle
import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.CampaignNodeVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.TextCampaignVo
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Campaign
import tw.com.quavazo.app24h.service.event.PageInfo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.shared24h.client.SstPageViewParser

/**
 * A singleton, so the sent-key sets and trackingEnabled are shared by every screen in the process
 * until clearTrackedKeys empties the sets.
 */
object HomeAnalytics {
    /**
     * Used only by resolveSstParam to look up the sst_id value attached to click events.
     */
    val sharedClient = SstPageViewParser()
    /**
     * One set holds three kinds of key: blockIds from trackBlockView, styleIds from
     * trackSmallCovSelect, and the literal "small_cov". Equal strings from different sources count
     * as the same key. It is read and written without a lock.
     */
    val sentBlockKeys = HashSet<String>()
    /**
     * Keys of the form "<blockId>_<pr_pos>", for example "B7_2", recorded by trackBlockView when
     * isBlockInit is true.
     */
    val sentIndexedKeys = HashSet<String>()
    /**
     * Keys of the form "<styleId>_<position>", recorded by trackSlotView so that each slot of a
     * style reports its view once.
     */
    val sentSlotKeys = HashSet<String>()
    /**
     * Written from IO coroutines in trackBlockEvent and trackCoverEvent, so every access here goes
     * through synchronized on the set itself. It holds blockIds plus the COV style value for the
     * cover.
     */
    val sentBlockIds = HashSet<String>()
    /**
     * Starts false. trackBlockView, trackSmallCovSelect and trackSlotView return early until it is
     * set true. trackBlockClick does not read it.
     */
    val trackingEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * matches() must cover the whole style id, so this accepts the WINDOW value followed by zero
     * or more digits. The plain value and the value plus "12" both match, while any other suffix
     * does not.
     */
    fun createWindowRegex() = Regex("""${HomeBlockEnum.WINDOW.value}\d*""")
    fun createWindowStyle2Regex() =
        Regex("""${HomeBlockEnum.WINDOW_STYLE2.value}\d*""")

    // A new Regex is built on every access.
    val windowRegex: Regex get() = createWindowRegex()
    /**
     * Read only by toCampaign. trackBlockEvent and resolveSstParam build their own patterns with
     * the same shape.
     */
    val windowStyle2Regex: Regex get() = createWindowStyle2Regex()

    /**
     * Sends a select_promotion event for a tap inside a block. The location id is
     * "<flag>_<extraIndex>" when extraIndex is given, so flag "tab" with extraIndex 2 gives
     * "tab_2"; otherwise it is the flag alone, which may be null. The index is 1-based, so pos 0
     * is sent as 1. The user is attached only when isLogin is true, so sendEvent then writes a
     * null user id.
     */
    fun trackBlockClick(
        homeBlockVo: HomeBlockVo,
        pos: Int,
        isLogin: Boolean,
        flag: String?,
        extraIndex: Int?
    ) {
        // The scope is created per call and not kept, so the caller cannot cancel or await the
        // event. The suspend lookup in resolveSstParam runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            // The block's styleId is passed as the page id. Window-style2 ids are rewritten inside
            // resolveSstParam, and a failed lookup yields an empty string.
            val sstId = resolveSstParam(homeBlockVo.styleId)
            val bundle = Bundle().apply {
                putString(HomeEventAttrEnum.LOCATION_BLOCK.attrName, homeBlockVo.blockId)
                putString(HomeEventAttrEnum.LOCATION_ID.attrName, if (extraIndex != null) "${flag}_$extraIndex" else flag)
                putInt(HomeEventAttrEnum.INDEX.attrName, pos + 1)
                putString("sst_id", sstId)
            }
            sendEvent("select_promotion", bundle, if (isLogin) LoginManager.getUserInfo() else null)
        }
    }

    /**
     * Reports a block as seen. With neither promotion nor item, and isBlockInit false, it is a
     * whole-block view recorded once per blockId. With isBlockInit it is recorded once per blockId
     * and pr_pos pair. When a promotion or item is passed without isBlockInit, nothing is recorded
     * here and every call goes on to trackBlockEvent.
     */
    fun trackBlockView(
        homeBlockVo: HomeBlockVo,
        pos: Int,
        pr_pos: Int = 0,
        promotion: Any? = null,
        item: Any? = null,
        index: Int? = null,
        isManual: Boolean = false,
        isBlockInit: Boolean = false
    ) {
        val blockId = homeBlockVo.blockId
        if (!trackingEnabled.value) return
        // True only for a plain whole-block view. Any promotion or item, or the init path, skips
        // the blockId check below.
        val shouldCheckDedup = promotion == null && item == null && !isBlockInit
        val isLogin = LoginManager.getUserInfo().isLogin
        // The register block is not tracked for logged-in users.
        if (homeBlockVo.styleId == HomeBlockEnum.REGISTER.value && isLogin) return

        // The key is added before the coroutine runs. A block whose event later throws or is
        // skipped stays marked as sent until clearTrackedKeys.
        if (shouldCheckDedup) {
            if (blockId in sentBlockKeys) return
            sentBlockKeys.add(blockId)
        }
        // This check runs even when a promotion or item is given. A second call with the same
        // blockId and pr_pos returns here.
        if (isBlockInit) {
            val indexKey = "${blockId}_$pr_pos"
            if (indexKey in sentIndexedKeys) return
            sentIndexedKeys.add(indexKey)
        }

        // With isManual true the keys above are still recorded but no event is sent, so a later
        // non-manual call for the same keys is also dropped.
        CoroutineScope(Dispatchers.IO).launch {
            if (!isManual) {
                // The explicit index wins; otherwise an init call passes pr_pos as the slot. For
                // an init call with no promotion or item, trackBlockEvent also checks sentBlockIds
                // by blockId, so only the first pr_pos of a block produces a view event.
                trackBlockEvent(homeBlockVo, LoginManager.getUserInfo(), promotion, item, index ?: if (isBlockInit) pr_pos else null)
            }
        }
    }

    /**
     * Tracks the cover (prestitial) banner. Without banner and index it is a view, recorded once
     * under "small_cov" when isSmallCov is true and under the styleId otherwise. With either one
     * given, it skips that check.
     */
    fun trackSmallCovSelect(
        homeBlockVo: HomeBlockVo?,
        isSmallCov: Boolean = false,
        banner: BannerVo? = null,
        index: Int? = null
    ) {
        // A null block or disabled tracking ends the call before any key is recorded.
        if (!trackingEnabled.value || homeBlockVo == null) return
        val styleId: String = homeBlockVo.styleId
        // For example, banner null with index 3 is not a dedup call, yet trackCoverEvent still
        // receives a null banner and treats it as a view with slot 4.
        val shouldCheckDedup = banner == null && index == null
        if (shouldCheckDedup) {
            if (isSmallCov) {
                if ("small_cov" in sentBlockKeys) return
                sentBlockKeys.add("small_cov")
            } else {
                if (styleId in sentBlockKeys) return
                sentBlockKeys.add(styleId)
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Any other payload type ends the coroutine silently, but the key added above stays
            // recorded.
            val cover = homeBlockVo.blockData as? PrestitialAdsBannerVo ?: return@launch
            // In the dedup case the banner is forced to null so that trackCoverEvent reports a
            // view. trackCoverEvent additionally limits cover views to one through sentBlockIds.
            trackCoverEvent(cover, LoginManager.getUserInfo(), if (shouldCheckDedup) null else banner, index)
        }
    }

    /**
     * Sends one view_promotion item per styleId and position pair. The styleId is the location id,
     * the blockId is the promotion id, the remark is the promotion name, and index + 1 goes into
     * the creative slot.
     */
    fun trackSlotView(homeBlockVo: HomeBlockVo, position: Int, index: Int) {
        if (trackingEnabled.value) {
            val slotKey = "${homeBlockVo.styleId}_$position"
            // The key is recorded before the coroutine is launched, so a second call for the same
            // slot returns here even if the first send has not run yet.
            if (!sentSlotKeys.contains(slotKey)) {
                sentSlotKeys.add(slotKey)
                CoroutineScope(Dispatchers.IO).launch {
                    val items = ArrayList<Bundle>()
                    items.add(buildPromotionBundle(index, homeBlockVo.styleId, null, homeBlockVo.blockId, homeBlockVo.remark))
                    sendItemsEvent("view_promotion", items, LoginManager.getUserInfo())
                }
            }
        }
    }

    /**
     * Strips every "$" and parses the leading number with the default-locale DecimalFormat, then
     * truncates to Int. In a locale with comma grouping, "$1,299.9" gives 1299. Blank input gives
     * 0. Text that does not start with a number makes DecimalFormat.parse throw ParseException.
     */
    fun parsePrice(price: String): Int {
        if (!price.isBlank()) {
            val number = DecimalFormat().parse(price.replace("$", ""))
            if (number != null) {
                return number.toInt()
            }
        }
        return 0
    }

    /**
     * sentBlockIds is cleared under its lock because IO coroutines add to it concurrently. The
     * other three sets are touched only by unlocked callers and are cleared without one.
     */
    fun clearTrackedKeys() {
        synchronized(sentBlockIds) { sentBlockIds.clear() }
        sentBlockKeys.clear()
        sentIndexedKeys.clear()
        sentSlotKeys.clear()
    }

    /** The name the refresh flows (and CouponDisposableEffect) call clearTrackedKeys by. */
    fun clearSentKeys() = clearTrackedKeys()

    /** The name the label and tab click handlers call trackBlockClick by. */
    fun sendItemClick(homeBlockVo: HomeBlockVo, pos: Int, isLogin: Boolean, flag: String?, extraIndex: Int?) =
        trackBlockClick(homeBlockVo, pos, isLogin, flag, extraIndex)

    /**
     * The creative slot is the CREATE_SLOT prefix concatenated with index + 1, so index 0 yields
     * the prefix followed by "1". Null arguments are still stored under their keys.
     */
    fun buildPromotionBundle(
        index: Int,
        locationId: String?,
        creativeName: String?,
        promotionId: String?,
        promotionName: String?
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(HomeEventAttrEnum.LOCATION_ID.attrName, locationId)
        bundle.putString(HomeEventAttrEnum.CREATIVE_SLOT.attrName, HomeEventValueEnum.CREATE_SLOT.ga + (index + 1))
        bundle.putString(HomeEventAttrEnum.CREATIVE_NAME.attrName, creativeName)
        bundle.putString(HomeEventAttrEnum.PROMOTION_ID.attrName, promotionId)
        bundle.putString(HomeEventAttrEnum.PROMOTION_NAME.attrName, promotionName)
        return bundle
    }

    /**
     * Builds a GA-style item: 1-based index, fixed currency, quantity 1 and an explicit null
     * brand. The price key is added only when a price parses.
     */
    fun buildItemBundle(
        index: Int,
        locationId: String?,
        itemId: String?,
        itemName: String?,
        price: String?,
        category: String?,
        listId: String?,
        listName: String?
    ): Bundle {
        val bundle = Bundle()
        // "$1,299" becomes 1299.0f in a comma-grouping locale. A null or blank price leaves PRICE
        // out. A non-numeric price throws from parse, which callers inside trackBlockEvent catch.
        val priceValue = if (price != null && !price.isBlank()) {
            DecimalFormat().parse(price.replace("$", ""))?.toFloat()
        } else {
            null
        }
        if (priceValue != null) {
            bundle.putFloat(HomeEventAttrEnum.PRICE.attrName, priceValue)
        }
        bundle.putString(HomeEventAttrEnum.LOCATION_ID.attrName, locationId)
        bundle.putInt(HomeEventAttrEnum.INDEX.attrName, index + 1)
        bundle.putString(HomeEventAttrEnum.ITEM_ID.attrName, itemId)
        bundle.putString(HomeEventAttrEnum.ITEM_NAME.attrName, itemName)
        bundle.putString(HomeEventAttrEnum.CURRENCY.attrName, HomeEventValueEnum.CURRENCY.ga)
        bundle.putString(HomeEventAttrEnum.ITEM_CATEGORY.attrName, category)
        bundle.putString(HomeEventAttrEnum.ITEM_BRAND.attrName, null)
        bundle.putString(HomeEventAttrEnum.ITEM_LIST_ID.attrName, listId)
        bundle.putString(HomeEventAttrEnum.ITEM_LIST_NAME.attrName, listName)
        bundle.putInt(HomeEventAttrEnum.QTY.attrName, 1)
        return bundle
    }

    /**
     * For "promo/page?src=home" the creative name is the full string, while promotion id and
     * promotion name are both "promo/page". Only the part before the first "?" is kept.
     */
    fun buildBannerBundle(locationId: String, index: Int, url: String): Bundle {
        // The promotion id is the URL without its query string.
        val queryIndex = url.indexOf("?")
        val promotionId = if (queryIndex != -1) {
            url.substring(0, queryIndex)
        } else {
            url
        }
        val bundle = Bundle()
        bundle.putString(HomeEventAttrEnum.LOCATION_ID.attrName, locationId)
        bundle.putString(HomeEventAttrEnum.CREATIVE_SLOT.attrName, HomeEventValueEnum.CREATE_SLOT.ga + (index + 1))
        bundle.putString(HomeEventAttrEnum.CREATIVE_NAME.attrName, url)
        bundle.putString(HomeEventAttrEnum.PROMOTION_ID.attrName, promotionId)
        bundle.putString(HomeEventAttrEnum.PROMOTION_NAME.attrName, promotionId)
        return bundle
    }

    /**
     * Same layout as buildItemBundle, but it reads the id, title and price from the product card
     * and always sets category and brand to null. The price is parsed the same way, so a
     * non-numeric price throws.
     */
    fun buildProductBundle(
        locationId: String,
        index: Int,
        product: HomeProductCardVo,
        listId: String?,
        listName: String?
    ): Bundle {
        val bundle = Bundle()
        val priceValue = if (!product.price.isBlank()) {
            DecimalFormat().parse(product.price.replace("$", ""))?.toFloat()
        } else {
            null
        }
        if (priceValue != null) {
            bundle.putFloat(HomeEventAttrEnum.PRICE.attrName, priceValue)
        }
        bundle.putString(HomeEventAttrEnum.LOCATION_ID.attrName, locationId)
        bundle.putInt(HomeEventAttrEnum.INDEX.attrName, index + 1)
        bundle.putString(HomeEventAttrEnum.ITEM_ID.attrName, product.id)
        bundle.putString(HomeEventAttrEnum.ITEM_NAME.attrName, product.title)
        bundle.putString(HomeEventAttrEnum.CURRENCY.attrName, HomeEventValueEnum.CURRENCY.ga)
        bundle.putString(HomeEventAttrEnum.ITEM_CATEGORY.attrName, null)
        bundle.putString(HomeEventAttrEnum.ITEM_BRAND.attrName, null)
        bundle.putString(HomeEventAttrEnum.ITEM_LIST_ID.attrName, listId)
        bundle.putString(HomeEventAttrEnum.ITEM_LIST_NAME.attrName, listName)
        bundle.putInt(HomeEventAttrEnum.QTY.attrName, 1)
        return bundle
    }

    /**
     * The location id and location block are the only parameters. Routing through sendEvent adds
     * the user id and the home location page.
     */
    fun sendClickMoreEvent(locationId: String, locationBlock: String, user: App24hUser?) {
        val bundle = Bundle()
        bundle.putString(HomeEventAttrEnum.LOCATION_ID.attrName, locationId)
        bundle.putString(HomeEventAttrEnum.LOCATION_BLOCK.attrName, locationBlock)
        sendEvent("click_more_button", bundle, user)
    }

    /**
     * The user id and location page are written first and params are merged after them, so a key
     * in params with the same name replaces them. A null user writes a null user id.
     */
    fun sendEvent(eventName: String, params: Bundle, user: App24hUser?) {
        val bundle = Bundle()
        bundle.putString(HomeEventAttrEnum.USER_ID.attrName, user?.xid)
        bundle.putString(HomeEventAttrEnum.LOCATION_PAGE.attrName, HomeEventValueEnum.LOCATION_PAGE.ga)
        bundle.putAll(params)
        AnalyticsTracker.logEvent(eventName, bundle)
    }

    /**
     * Unlike sendEvent, there are no extra params. The bundles go under the ITEMS key as a
     * parcelable array list, and an empty list is still sent.
     */
    fun sendItemsEvent(eventName: String, items: ArrayList<Bundle>, user: App24hUser?) {
        val bundle = Bundle()
        bundle.putString(HomeEventAttrEnum.USER_ID.attrName, user?.xid)
        bundle.putString(HomeEventAttrEnum.LOCATION_PAGE.attrName, HomeEventValueEnum.LOCATION_PAGE.ga)
        bundle.putParcelableArrayList(HomeEventAttrEnum.ITEMS.attrName, items)
        AnalyticsTracker.logEvent(eventName, bundle)
    }

    // Without promotion and item the block is reported as viewed (once per block),
    // otherwise the given promotion or item is reported as selected.
    fun trackBlockEvent(
        homeBlockVo: HomeBlockVo,
        user: App24hUser?,
        promotion: Any? = null,
        item: Any? = null,
        index: Int? = null
    ) {
        // Each branch below follows one pattern. A view reads the whole list from blockData. A
        // selection wraps the single promotion or item (whichever that style uses) in a
        // one-element list. Otherwise the event name becomes null and nothing is sent. An explicit
        // index replaces the position of every item.
        val blockId = homeBlockVo.blockId
        val isView = promotion == null && item == null
        if (isView) {
            // HashSet.add returns false for a blockId already present, which ends a repeat view.
            // Selections never touch the set.
            if (!synchronized(sentBlockIds) { sentBlockIds.add(blockId) }) return
        }
        // Every cast of blockData, promotion or item below is unchecked against the style. A wrong
        // type, or an empty list read at [0], throws here. The exception is caught below, any
        // later events in that branch are not sent, and the sentBlockIds entry stays recorded.
        try {
            val windowPattern = Regex("""${HomeBlockEnum.WINDOW.value}\d*""")
            val windowStyle2Pattern = Regex("""${HomeBlockEnum.WINDOW_STYLE2.value}\d*""")
            val styleId = homeBlockVo.styleId
            // The first matching condition wins. The exact-value styles are tested before the
            // window patterns.
            when {
                // In a view each banner becomes one bundle with slot i + 1. A selection uses the
                // given promotion with slot index + 1, or slot 1 when index is null. An item
                // without a promotion sends nothing.
                styleId == HomeBlockEnum.HER.value -> {
                    var eventName: String? = "select_promotion"
                    val banners: List<BannerVo>?
                    if (isView) {
                        banners = homeBlockVo.blockData as List<BannerVo>
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        banners = listOf(promotion as BannerVo)
                    } else {
                        banners = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        banners?.forEachIndexed { i, banner ->
                            items.add(buildBannerBundle(HomeEventLocIdEnum.HER.ga, index ?: i, banner.bannerUrl))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // blockData is a grid of rows. Flattening numbers the dots across rows, so [[a,
                // b], [c]] gives slots 1, 2 and 3. The link is the creative name, and the title is
                // used as both promotion id and promotion name.
                styleId == HomeBlockEnum.DOT.value -> {
                    var eventName: String? = "select_promotion"
                    val dots: List<DotVo>?
                    if (isView) {
                        val allDots = ArrayList<DotVo>()
                        for (row in homeBlockVo.blockData as List<List<DotVo>>) {
                            row.forEachIndexed { _, dot -> allDots.add(dot) }
                        }
                        dots = allDots
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        dots = listOf(promotion as DotVo)
                    } else {
                        dots = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        dots?.forEachIndexed { i, dot ->
                            items.add(buildPromotionBundle(index ?: i, HomeEventLocIdEnum.DOT.ga, dot.link, dot.title, dot.title))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // The festival list comes from FestivalVo. Each festival URL is reported as a
                // banner, so its query string is dropped from the promotion id.
                styleId == HomeBlockEnum.FES.value -> {
                    var eventName: String? = "select_promotion"
                    val festivals: List<FestivalNodeVo>?
                    if (isView) {
                        festivals = (homeBlockVo.blockData as FestivalVo).festivalList
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        festivals = listOf(promotion as FestivalNodeVo)
                    } else {
                        festivals = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        festivals?.forEachIndexed { i, festival ->
                            items.add(buildBannerBundle(HomeEventLocIdEnum.FES.ga, index ?: i, festival.festivalUrl))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Product-based, so the item argument drives selections and a promotion alone
                // sends nothing. The copy into a val lets the null check below hold for the use
                // that follows.
                styleId == HomeBlockEnum.GUESS.value -> {
                    var eventName: String? = null
                    var products: List<HomeProductCardVo>? = null
                    run {
                        if (isView) {
                            eventName = "view_item_list"
                            products = homeBlockVo.blockData as List<HomeProductCardVo>
                        } else if (item != null) {
                            eventName = "select_item"
                            products = listOf(item as HomeProductCardVo)
                        }
                    }
                    val name = eventName
                    if (name != null) {
                        val items = ArrayList<Bundle>()
                        // Each product's recommendId is used as the list id, and the list name is
                        // the fixed GUESS name.
                        products?.forEachIndexed { i, product ->
                            items.add(buildProductBundle(HomeEventLocIdEnum.GUESS.ga, index ?: i, product, product.recommendId, HomeEventItemListNameEnum.GUESS.ga))
                        }
                        sendItemsEvent(name, items, user)
                    }
                }

                // The product id fills both item id and list id, the sale price is parsed as the
                // price, and category is null.
                styleId == HomeBlockEnum.SPECIAL_SALE.value -> {
                    var eventName: String? = "select_item"
                    val products: List<SpecialSaleProductVo>?
                    if (isView) {
                        products = (homeBlockVo.blockData as SpecialSaleVo).items
                        eventName = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as SpecialSaleProductVo)
                    } else {
                        products = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildItemBundle(index ?: i, HomeEventLocIdEnum.SPECIAL_SALE.ga, product.id, product.title, product.salePrice, null, product.id,
                                HomeEventItemListNameEnum.SPECIAL_SALE.ga))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // For each card the discount title and detail are joined without a separator, for
                // example "10%" + " off" gives "10% off". The result is both promotion id and
                // promotion name, and the bank icon is the creative name.
                styleId == HomeBlockEnum.AUTO_CARD.value -> {
                    var eventName: String? = "select_promotion"
                    val cards: List<CreditCardNodeVo>?
                    if (isView) {
                        cards = (homeBlockVo.blockData as CreditCardVo).creditCardList
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        cards = listOf(promotion as CreditCardNodeVo)
                    } else {
                        cards = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        cards?.forEachIndexed { i, card ->
                            val promotionName = card.discountTitle + card.discountDetail
                            items.add(buildPromotionBundle(index ?: i, HomeEventLocIdEnum.AUTO_CARD.ga, card.bankIcon, promotionName, promotionName))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // The brand block payload is a BoxingDayVo whose blocks are VideoShareVo. The
                // video image and title describe each promotion.
                styleId == HomeBlockEnum.BRAND.value -> {
                    var eventName: String? = "select_promotion"
                    val brands: List<VideoShareVo>?
                    if (isView) {
                        brands = (homeBlockVo.blockData as BoxingDayVo).blocks
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        brands = listOf(promotion as VideoShareVo)
                    } else {
                        brands = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        brands?.forEachIndexed { i, brand ->
                            items.add(buildPromotionBundle(index ?: i, HomeEventLocIdEnum.BRAND.ga, brand.videoImg, brand.videoTitle, brand.videoTitle))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Can send two events. The first is a promotion for the first theme block; the
                // second is an item list for that block's products. A view sends both. A promotion
                // (a ThemeWindowVo) and an item each send only their own event, so passing both
                // sends both.
                windowPattern.matches(styleId) -> {
                    var promotionEvent: String? = "select_promotion"
                    val block: ThemeWindowBlockVo?
                    if (isView) {
                        block = (homeBlockVo.blockData as ThemeWindowVo).blocks[0]
                        promotionEvent = "view_promotion"
                    } else if (promotion != null) {
                        block = (promotion as ThemeWindowVo).blocks[0]
                    } else {
                        block = null
                        promotionEvent = null
                    }
                    if (promotionEvent != null) {
                        val items = ArrayList<Bundle>()
                        // The WINDOW location id is a format pattern filled with the blockId, so
                        // the location differs per window block.
                        val locationId = String.format(HomeEventLocIdEnum.WINDOW.ga, blockId)
                        items.add(buildPromotionBundle(index ?: 0, locationId, block?.bannerImageUrl, block?.title, block?.title))
                        sendItemsEvent(promotionEvent, items, user)
                    }
                    var itemEvent: String? = "select_item"
                    val products: List<HomeProductCardVo>?
                    if (isView) {
                        products = block?.items
                        itemEvent = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as HomeProductCardVo)
                    } else {
                        products = null
                        itemEvent = null
                    }
                    if (itemEvent != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildProductBundle(HomeEventLocIdEnum.WINDOW_ITEM.ga, index ?: i, product, product.recommendId,
                                "主題" + block?.blockName + "_" + block?.title))
                        }
                        sendItemsEvent(itemEvent, items, user)
                    }
                }

                // Like the window branch, it reports the video as a promotion and then its
                // products as items. The promotion bundle uses the video id as the promotion id
                // and the title as the promotion name.
                styleId == HomeBlockEnum.AUTO_VIDEO.value -> {
                    var promotionEvent: String? = "select_promotion"
                    val video: VideoShareVo?
                    if (isView) {
                        video = homeBlockVo.blockData as VideoShareVo
                        promotionEvent = "view_promotion"
                    } else if (promotion != null) {
                        video = promotion as VideoShareVo
                    } else {
                        video = null
                        promotionEvent = null
                    }
                    if (promotionEvent != null) {
                        val items = ArrayList<Bundle>()
                        items.add(buildPromotionBundle(index ?: 0, HomeEventLocIdEnum.AUTO_VIDEO.ga, video?.videoImg, video?.videoId, video?.videoTitle))
                        sendItemsEvent(promotionEvent, items, user)
                    }
                    var itemEvent: String? = "select_item"
                    // Products carry only a prodId. Name, price and category are null, and the
                    // video id is the list id, which is null in an item-only selection.
                    val products: List<VideoShareProdVo>?
                    if (isView) {
                        products = video?.videoProdList
                        itemEvent = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as VideoShareProdVo)
                    } else {
                        products = null
                        itemEvent = null
                    }
                    if (itemEvent != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildItemBundle(index ?: i, HomeEventLocIdEnum.AUTO_VIDEO_ITEM.ga, product.prodId, null, null, null, video?.videoId,
                                HomeEventItemListNameEnum.AUTO_VIDEO.ga))
                        }
                        sendItemsEvent(itemEvent, items, user)
                    }
                }

                // Only the first rank category's products are reported in a view. The category is
                // roadSignId, regionId and storeId joined by "_", for example "R1_G2_S3".
                styleId == HomeBlockEnum.HOT.value -> {
                    var eventName: String? = "select_item"
                    val products: List<SaleRankNodeVo>?
                    if (isView) {
                        products = (homeBlockVo.blockData as SaleRankVo).blockVo[0].categoryProdList
                        eventName = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as SaleRankNodeVo)
                    } else {
                        products = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildItemBundle(index ?: i, HomeEventLocIdEnum.HOT.ga, product.prodId, product.prodTitle, product.prodPrice,
                                product.roadSignId + "_" + product.regionId + "_" + product.storeId, product.prodId,
                                HomeEventItemListNameEnum.HOT.ga))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // blockData is cast before the mode is checked, so selections also need a
                // ThemeWindowStyle2Vo payload. Here the promotion argument is a tab id String, not
                // a data object.
                windowStyle2Pattern.matches(styleId) -> {
                    val style2 = homeBlockVo.blockData as ThemeWindowStyle2Vo
                    val tabs = style2.tabItems as List<TabItemVo>?
                    val defaultTabId = style2.selectedTabItemId
                    var promotionEvent: String? = "select_promotion"
                    val tabId: String?
                    if (isView) {
                        tabId = defaultTabId
                        promotionEvent = "view_promotion"
                    } else if (promotion != null) {
                        tabId = promotion as String
                    } else {
                        tabId = null
                        promotionEvent = null
                    }
                    if (promotionEvent != null) {
                        // Falls back to the first tab when the requested one is missing.
                        val tab = tabs?.firstOrNull { it.itemId == tabId } ?: tabs?.firstOrNull()
                        // The banner for the chosen tab comes from bannerMap. Its URL is both
                        // creative name and promotion id, and the tab name is the promotion name.
                        val banner = style2.bannerMap?.get(tab?.itemId) as BannerVo?
                        val items = ArrayList<Bundle>()
                        val locationId = String.format(HomeEventLocIdEnum.WINDOW_STYLE2.ga, tab?.itemName)
                        val bundle = buildPromotionBundle(index ?: 0, locationId, banner?.bannerUrl, banner?.bannerUrl, tab?.itemName)
                        // The creative slot set by buildPromotionBundle is removed, so this
                        // promotion has no slot.
                        bundle.remove(HomeEventAttrEnum.CREATIVE_SLOT.attrName)
                        items.add(bundle)
                        sendItemsEvent(promotionEvent, items, user)
                    }
                    var itemEvent: String? = "select_item"
                    val products: List<HomeProductCardVo>?
                    if (isView) {
                        // A view reports the products of the default selected tab, whatever tab
                        // the promotion event fell back to.
                        products = style2.itemMap?.get(defaultTabId) as List<HomeProductCardVo>?
                        itemEvent = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as HomeProductCardVo)
                    } else {
                        products = null
                        itemEvent = null
                    }
                    if (itemEvent != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildProductBundle(HomeEventLocIdEnum.WINDOW_STYLE2_ITEM.ga, index ?: i, product, product.recommendId, product.recommendId))
                        }
                        sendItemsEvent(itemEvent, items, user)
                    }
                }

                // The list name is the promotion title, or each product's recommendId when the
                // title is blank.
                styleId == HomeBlockEnum.PRO.value -> {
                    val promotionVo = homeBlockVo.blockData as PromotionVo
                    var eventName: String? = "select_item"
                    val products: List<HomeProductCardVo>?
                    if (isView) {
                        products = promotionVo.items as List<HomeProductCardVo>
                        eventName = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as HomeProductCardVo)
                    } else {
                        products = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            val title = promotionVo.title
                            val listName = if (title.isBlank()) product.recommendId else title
                            items.add(buildProductBundle(HomeEventLocIdEnum.PRO.ga, index ?: i, product, product.recommendId, listName))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // A single banner, sent with slot index + 1 or slot 1. If the banner is null, an
                // empty URL is used, giving an empty promotion id.
                styleId == HomeBlockEnum.ONE.value -> {
                    var eventName: String? = "select_promotion"
                    val banner: BannerVo?
                    if (isView) {
                        banner = homeBlockVo.blockData as BannerVo
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        banner = promotion as BannerVo
                    } else {
                        eventName = null
                        banner = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        items.add(buildBannerBundle(HomeEventLocIdEnum.ONE.ga, index ?: 0, banner?.bannerUrl ?: ""))
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Same handling as the HER branch, under the TWO location id.
                styleId == HomeBlockEnum.TWO.value -> {
                    var eventName: String? = "select_promotion"
                    val banners: List<BannerVo>?
                    if (isView) {
                        banners = homeBlockVo.blockData as List<BannerVo>
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        banners = listOf(promotion as BannerVo)
                    } else {
                        banners = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        banners?.forEachIndexed { i, banner ->
                            items.add(buildBannerBundle(HomeEventLocIdEnum.TWO.ga, index ?: i, banner.bannerUrl))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Same handling as the HER branch, under the SLI location id.
                styleId == HomeBlockEnum.SLI.value -> {
                    var eventName: String? = "select_promotion"
                    val banners: List<BannerVo>?
                    if (isView) {
                        banners = homeBlockVo.blockData as List<BannerVo>
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        banners = listOf(promotion as BannerVo)
                    } else {
                        banners = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        banners?.forEachIndexed { i, banner ->
                            items.add(buildBannerBundle(HomeEventLocIdEnum.SLI.ga, index ?: i, banner.bannerUrl))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Every campaign node shares the block's title text as promotion id and promotion
                // name. Only the node URL, used as the creative name, and the slot differ.
                styleId == HomeBlockEnum.CAW.value -> {
                    val textCampaign = homeBlockVo.blockData as TextCampaignVo
                    var eventName: String? = "select_promotion"
                    val nodes: List<CampaignNodeVo>?
                    if (isView) {
                        nodes = textCampaign.campaignList
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        nodes = listOf(promotion as CampaignNodeVo)
                    } else {
                        nodes = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        nodes?.forEachIndexed { i, node ->
                            items.add(buildPromotionBundle(index ?: i, HomeEventLocIdEnum.CAW.ga, node.campaignUrl, textCampaign.campaignTitleText, textCampaign.campaignTitleText))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Each hot-recommend node's image URL is reported as a banner, with its query
                // string stripped for the promotion id.
                styleId == HomeBlockEnum.CAP.value -> {
                    val imageCampaign = homeBlockVo.blockData as ImageCampaignVo
                    var eventName: String? = "select_promotion"
                    val nodes: List<HotRecommendVo>?
                    if (isView) {
                        nodes = imageCampaign.campaignList
                        eventName = "view_promotion"
                    } else if (promotion != null) {
                        nodes = listOf(promotion as HotRecommendVo)
                    } else {
                        nodes = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        nodes?.forEachIndexed { i, node ->
                            items.add(buildBannerBundle(HomeEventLocIdEnum.CAP.ga, index ?: i, node.imageUrl))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Category entries are reported as items: the category id is the item id and the
                // category name the item name. The layout title fills both list id and list name,
                // and there is no price.
                styleId == HomeBlockEnum.BES.value -> {
                    val layout = homeBlockVo.blockData as AppMktLayout5Vo
                    var eventName: String? = "select_item"
                    val products: List<HighLightVo>?
                    if (isView) {
                        products = layout.items
                        eventName = "view_item_list"
                    } else if (item != null) {
                        products = listOf(item as HighLightVo)
                    } else {
                        products = null
                        eventName = null
                    }
                    if (eventName != null) {
                        val items = ArrayList<Bundle>()
                        products?.forEachIndexed { i, product ->
                            items.add(buildItemBundle(index ?: i, HomeEventLocIdEnum.BES.ga, product.categoryId, product.categoryName, null, null, layout.title, layout.title))
                        }
                        sendItemsEvent(eventName, items, user)
                    }
                }

                // Skips sendItemsEvent. The bundle uses raw key names, carries no user id or items
                // list, and sends the banner URL as item_category5, replaced by a fixed address
                // when blank. trackBlockView never reaches this branch for logged-in users.
                styleId == HomeBlockEnum.REGISTER.value -> {
                    val banner = homeBlockVo.blockData as BannerVo
                    val eventName = if (isView) {
                        "view_item_list"
                    } else if (item != null) {
                        "select_item"
                    } else {
                        null
                    }
                    if (eventName != null) {
                        val bundle = Bundle()
                        bundle.putString("location_page", "index")
                        bundle.putString("location_block", "new_member_gift")
                        bundle.putString(
                            "item_category5",
                            if (banner.bannerUrl.isBlank()) "https://shop.example/activity/new-member" else banner.bannerUrl
                        )
                        AnalyticsTracker.logEvent(eventName, bundle)
                    }
                }

                // Sends an event only for views, in a separate coroutine that the surrounding try
                // does not cover. log_url is the toString() of the impressions value, and
                // selections send nothing.
                styleId == HomeBlockEnum.RMN_BANNER.value -> {
                    val rmnBannerVo = homeBlockVo.blockData as RmnBannerVo
                    CoroutineScope(Dispatchers.IO).launch {
                        if (isView) {
                            val params = Bundle().apply {
                                putString("component_id", HomeBlockEnum.RMN_BANNER.value)
                                putString("log_url", rmnBannerVo.impressions.toString())
                            }
                            AnalyticsTracker.logEvent("rmn_impression", params)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            HomeAnalytics::class.simpleName
            e.stackTraceToString()
        }
    }

    /**
     * A cover view is recorded once under the COV style value in sentBlockIds, shared with block
     * views. A selection sends only the given banner, with slot index + 1, or slot 1 when index is
     * null.
     */
    fun trackCoverEvent(
        cover: PrestitialAdsBannerVo,
        user: App24hUser?,
        banner: BannerVo?,
        index: Int?
    ) {
        val isView = banner == null
        if (isView) {
            if (!synchronized(sentBlockIds) { sentBlockIds.add(HomeBlockEnum.COV.value) }) return
        }
        try {
            val eventName: String
            val banners: List<BannerVo>
            if (isView) {
                eventName = "view_promotion"
                // In a view each banner of the cover gets slot i + 1 unless an index was given.
                // The banner image, not a link, is passed as the URL to buildBannerBundle.
                banners = cover.bannerList
            } else {
                banners = listOf(banner)
                eventName = "select_promotion"
            }
            val items = ArrayList<Bundle>()
            banners.forEachIndexed { i, item ->
                items.add(buildBannerBundle(HomeEventLocIdEnum.COV.ga, index ?: i, item.bannerImage))
            }
            sendItemsEvent(eventName, items, user)
        } catch (e: Exception) {
            HomeAnalytics::class.simpleName
            e.stackTraceToString()
        }
    }

    /**
     * Maps a block to the campaign it belongs to. Known styles read a schedule or content id and
     * name from their payload; a payload of another type gives empty strings rather than null.
     * Other styles fall back to the blockId and the remark.
     */
    fun toCampaign(homeBlockVo: HomeBlockVo): Campaign? {
        val blockId = homeBlockVo.blockId
        val styleId = homeBlockVo.styleId
        val data = homeBlockVo.blockData

        // 忽略特定樣式
        when (styleId) {
            HomeBlockEnum.GUESS.value,
            HomeBlockEnum.RMN_BANNER.value -> return null
        }

        when {
            // Each getter call builds a fresh pattern, and both window patterns are tested before
            // the exact-value styles.
            windowRegex.matches(styleId) -> {
                val winData = data as? ThemeWindowVo
                return Campaign(
                    id = winData?.scheduleId ?: "",
                    name = winData?.scheduleName ?: ""
                )
            }
            windowStyle2Regex.matches(styleId) -> {
                val wVo2 = data as? ThemeWindowStyle2Vo
                return Campaign(
                    id = wVo2?.scheduleId ?: "",
                    name = wVo2?.scheduleName ?: ""
                )
            }
            // The sale id is used for both the campaign id and the campaign name.
            styleId == HomeBlockEnum.SPECIAL_SALE.value -> {
                val sSale = data as? SpecialSaleVo
                return Campaign(
                    id = sSale?.id ?: "",
                    name = sSale?.id ?: ""
                )
            }
            styleId == HomeBlockEnum.AUTO_CARD.value -> {
                val cData = data as? CreditCardVo
                return Campaign(
                    id = cData?.scheduleId ?: "",
                    name = cData?.sectionName ?: ""
                )
            }
            styleId == HomeBlockEnum.AUTO_VIDEO.value -> {
                val vData = data as? VideoShareVo
                return Campaign(
                    id = vData?.videoId ?: "",
                    name = vData?.videoTitle ?: ""
                )
            }
            styleId == HomeBlockEnum.BRAND.value -> {
                val bData = data as? BoxingDayVo
                return Campaign(
                    id = bData?.scheduleId ?: "",
                    name = bData?.scheduleName ?: ""
                )
            }
            styleId == HomeBlockEnum.HOT.value -> {
                val hData = data as? SaleRankVo
                return Campaign(
                    id = hData?.scheduleId ?: "",
                    name = hData?.scheduleName ?: ""
                )
            }
            else -> {
                // A null remark becomes an empty name, so only the skipped styles return null.
                val remark = homeBlockVo.remark ?: ""
                return Campaign(
                    id = blockId,
                    name = remark
                )
            }
        }
    }

    /**
     * Window-style2 ids, for example the style2 value plus "3", are sent as style "window2" with
     * the full id as block id. Any other id is sent as the style with a null block id. A null
     * lookup result becomes "".
     */
    private suspend fun resolveSstParam(pageId: String): String {
        val regex = createWindowStyle2Regex()
        val styleId = if (regex.matches(pageId)) "window2" else pageId
        val blockId = if (!regex.matches(pageId)) null else pageId
        return sharedClient.lookupSstParam(styleId, blockId, null) ?: ""
    }

    /**
     * An item id of "h24/sale" gives page "sale" under the "sign" type. substringAfter returns the
     * whole id when "h24/" is absent. A null tab, a null item id, or the page "Featured" all give
     * the plain "home" page.
     */
    fun toPageInfo(tabItemVo: TabItemVo?): PageInfo {
        if (tabItemVo != null) {
            val page = tabItemVo.itemId?.substringAfter("h24/")
            if (page != null && page != "Featured") {
                return PageInfo("sign", page, tabItemVo.itemName)
            }
        }
        return PageInfo("home")
    }

}
