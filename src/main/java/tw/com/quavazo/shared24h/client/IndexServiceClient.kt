/*
 * Turns home-page responses from the API objects into view objects: auto-theme areas, videos, bank
 * offers, on-sale lists, hot-sale categories, index blocks and category menus. Each fetch method
 * calls the API layer, resolves links with SwitchApiUtil.resolveUrl and image paths with
 * HtmlParser.parseUrl, then reshapes the data. The fetch methods catch any Exception and log it;
 * all but fetchCmsOnsale then return null, while fetchCmsOnsale returns what it built before the
 * failure. The auto-area map is shared state: fetchIndexPage refreshes it on every call, and
 * fetchAutoTheme reuses it whenever it is set. fetchIndexPage hands each block to getIndexBlockVo,
 * which builds entries with parseItem, and builds hero entries with parseEntry.
 */
package tw.com.quavazo.shared24h.client

import category.CategoryNode
import categoryvo.CategoryGroupVo
import categoryvo.CategoryItemVo
import categoryvo.CategoryResult
import sign.model.CategoryVo
import tw.com.quavazo.app24h.util.ReflectiveJsonSerializer
import config.SwapSetting
import app.index.model.AutoThemeData
import app.index.model.AutoThemeNode
import response.IndexBlockData
import app.index.model.IndexBlockNode
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.api.CategoryApi
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.ShareApiClient2
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.HtmlParser
import vo.AutoThemeBlockVo
import vo.AutoThemeLinkVo
import vo.AutoThemeProdVo
import vo.AutoThemeVo
import app.model.AutoVideoVo
import app.model.BankOfferNodeVo
import app.model.BankOfferVo
import app.model.CmsOnsaleProdPriceVo
import app.model.CmsOnsaleProdVo
import app.model.CmsOnsaleVo
import app.model.HotSaleCateNodeVo
import app.model.HotSaleProdNodeVo
import vo.IndexBlockVo
import vo.IndexItemVo
import vo.IndexProdVo
import vo.IndexTrackingVo

/**
 * Besides the lazily built API objects, the only state is the cached auto-area map, so reusing one
 * instance across calls also reuses that cache.
 */
class IndexServiceClient : BaseClient() {
    /**
     * Prefix for the AppLogger calls here; the debug line in getIndexBlockVo logs with an empty
     * tag instead.
     */
    private val logTag = "[ShareLib][IndexServiceClient]"

    /**
     * Each API object is created on first access through lazy, so constructing the client builds
     * none of them; indexApi supplies the swap settings and the category type map.
     */
    val indexApi: CommonApi by lazy { CommonApi() }
    /**
     * Source of the auto areas, videos, bank offer, on-sale campaigns, hot-sale data and index
     * blocks used below.
     */
    val networkApi: ShareApiClient2 by lazy { ShareApiClient2() }
    private val categoryApi: CategoryApi by lazy { CategoryApi() }

    /**
     * Auto-area data keyed by area key. fetchIndexPage overwrites it on every call. fetchAutoTheme
     * fetches only while it is null, so after the first fill it serves the same map whatever
     * areaKey or includeHidden it is given. Setting it to null makes the next fetchAutoTheme fetch
     * again.
     */
    var autoThemeDataMap: Map<String, AutoThemeData>? = null

    /**
     * Builds one AutoThemeVo per area key, each with a block per auto-theme block holding its
     * links, its products and, on the brand area, a brand URL. Results are ordered by header sort.
     * With isHot false, window areas get shuffled blocks and at most four products per block. Any
     * exception, including a header sort that is not an integer, is logged and yields null.
     */
    suspend fun fetchAutoTheme(areaKey: String, isHot: Boolean, includeHidden: Boolean): Map<String, AutoThemeVo>? {
        try {
            if (autoThemeDataMap != null) {
                AppLogger.logDebug(logTag, "fetchAutoTheme use exists autoThemeDataMap")
            } else {
                autoThemeDataMap = networkApi.fetchAutoArea(areaKey, includeHidden)
            }

            // Insertion order follows the fetched map, and sortedBy below is stable, so areas with
            // equal sort keep this order.
            val finalMap = LinkedHashMap<String, AutoThemeVo>()
            val keys = autoThemeDataMap?.keys
            if (keys != null) {
                for (key in keys) {
                    val data = autoThemeDataMap?.get(key) ?: continue
                    val header = data.header
                    val headerSort = header?.sort
                    // A missing or blank header sort becomes 0, and "3" becomes 3; a value such as
                    // "x" throws from toInt and ends in the catch.
                    val sort = if (headerSort != null && !headerSort.isBlank()) header?.sort?.toInt() else 0
                    val themeVo = AutoThemeVo(
                        data.name,
                        data.code,
                        data.description,
                        data.theme.id,
                        ArrayList(),
                        header?.title,
                        header?.color,
                        sort
                    )
                    // The shuffled list is written back into the cached AutoThemeData, so the new
                    // order stays in autoThemeDataMap and the next call shuffles from that order.
                    if (!isHot && key.startsWith("window")) {
                        data.blocks = data.blocks.shuffled()
                    }
                    for (block in data.blocks) {
                        // The image, link and target of the block all come from its first node; a
                        // block with no nodes throws here, and the whole call returns null.
                        val firstNode = block.nodes[0]
                        val title = firstNode.img?.title
                        val src = HtmlParser.parseUrl(firstNode.img?.src, false)
                        val src2x = firstNode.img?.src2x
                        val subTitle = firstNode.img?.subTitle
                        val description = firstNode.img?.description
                        val link = firstNode.link
                        // A missing link, a missing link URL, or a URL that resolveUrl maps to
                        // null all give an empty string rather than null.
                        val blockUrl = if (link != null && link.url != null) {
                            SwitchApiUtil.resolveUrl(firstNode.link?.url) ?: ""
                        } else {
                            ""
                        }
                        val blockVo = AutoThemeBlockVo(
                            block.id,
                            block.sort,
                            title,
                            src,
                            src2x,
                            subTitle,
                            description,
                            blockUrl,
                            block.nodes[0].link?.target,
                            false
                        )
                        // Nodes are sorted by action type: Url and Search become links, Prod
                        // becomes products, and on the brand area the node with id 2 supplies
                        // brandUrl. Kotlin's equals on a nullable String is null-safe, so a node
                        // with no action matches none of the type branches.
                        for (node in block.nodes) {
                            val action = node.action
                            val nodeId = node.id
                            val actionType = action?.type
                            if (actionType.equals("Url") || actionType.equals("Search")) {
                                val img = node.img
                                // Link entries keep img.src as given, while product entries pass
                                // their src through HtmlParser.parseUrl.
                                blockVo.links.add(AutoThemeLinkVo().apply {
                                    id = nodeId
                                    this.src = img?.src
                                    this.title = img?.title
                                    type = actionType
                                })
                            } else if (actionType.equals("Prod")) {
                                val prodId = action?.value
                                val prodUrl = SwitchApiUtil.resolveUrl(node.link?.url)
                                val img = node.img
                                blockVo.products.add(AutoThemeProdVo().apply {
                                    id = nodeId
                                    this.prodId = prodId
                                    url = prodUrl
                                    this.title = img?.title
                                    this.src = HtmlParser.parseUrl(img?.src, false)
                                    this.src2x = node.img?.src2x
                                    type = node.action?.type
                                })
                                // window areas show at most four products per block
                                if (!isHot && key.startsWith("window") && blockVo.products.size >= 4) {
                                    // The break leaves the whole node loop, so link nodes after
                                    // the fourth product are skipped too. Example: nodes Prod,
                                    // Prod, Url, Prod, Prod, Url give one link and four products.
                                    break
                                }
                            } else if (key == "brand" && nodeId == 2) {
                                // This reads the link of the node whose id is 2.
                                val secondLink = node.link
                                blockVo.brandUrl = if (secondLink != null && secondLink.url != null) {
                                    SwitchApiUtil.resolveUrl(secondLink.url) ?: ""
                                } else {
                                    ""
                                }
                            }
                        }
                        themeVo.blocks.add(blockVo)
                    }
                    finalMap[key] = themeVo
                }
            }
            // Orders areas by ascending sort, and toMap keeps that order. With sorts hero 2,
            // window 0 and brand 1, the result is window, brand, hero.
            return finalMap.toList().sortedBy { it.second.sort }.toMap()
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Converts the auto-video feed into AutoVideoVo items. With isHot false, one randomly chosen
     * video is kept and its products are fetched and attached. With isHot true, every video is
     * returned without a product lookup. An empty feed with isHot false makes random() throw,
     * which is caught and returns null.
     */
    suspend fun fetchCategoryList(isHot: Boolean): List<AutoVideoVo>? {
        try {
            var videos = networkApi.fetchAutoVideo()
            if (!isHot) {
                // Replaces the feed with a one-element mutable list holding the random pick.
                videos = mutableListOf(*arrayOf(videos.random()))
            }
            val list = ArrayList<AutoVideoVo>()
            for (video in videos) {
                val videoId = video.videoId
                val title = video.title
                val url = SwitchApiUtil.resolveUrl(video.url)
                var videoVo = AutoVideoVo(
                    videoId,
                    title,
                    url,
                    video.thumbnail,
                    video.duration,
                    video.description,
                    video.channel,
                    video.publishTime,
                    video.id,
                    video.viewCount,
                    "",
                    ArrayList()
                )
                if (!isHot && videoId.isNotEmpty() && videoId.isNotEmpty()) {
                    // When the product list comes back empty, the video keeps its initial vo;
                    // otherwise the vo returned by attachVideoProducts is the one added to the
                    // list.
                    val products = networkApi.fetchVideoProducts(videoVo.videoId)
                    if (products.isNotEmpty()) {
                        videoVo = attachVideoProducts(videoVo, products)
                    }
                }
                list.add(videoVo)
            }
            return list
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Returns null when there is no offer, when it has no entries, or on any exception. Entry id 1
     * only fills the banner fields from its first node. Every node of every other entry becomes a
     * BankOfferNodeVo tagged with its entry id, so the nodes of entries 2 and 3 end up in one flat
     * list. A missing start time becomes an empty string.
     */
    suspend fun fetchSummary(): BankOfferVo? {
        try {
            val model = networkApi.fetchBankOffer() ?: return null
            val entries = model.entries
            if (entries == null || entries.isEmpty()) {
                return null
            }
            val result = BankOfferVo(model.id, model.title, model.url, model.duration?.startTime ?: "", model.schedulePid)
            for (entry in entries) {
                val nodes = entry.nodes
                // the first group only carries the banner of the offer
                if (entry.id == 1) {
                    // An entry 1 with no nodes throws here, which ends in the catch and returns
                    // null.
                    result.bgColor = nodes[0].img.bgColor
                    result.bannerSrc = nodes[0].img.src
                    result.bannerSrc2x = nodes[0].img.src2x
                    result.bannerAlt = nodes[0].img.alt
                    result.bannerText = nodes[0].img.text
                    continue
                }
                for (node in nodes) {
                    val entryId = entry.id
                    val nodeIndex = node.id
                    val linkUrl = node.link?.url
                    // Unlike most methods here, a missing link URL stays null instead of becoming
                    // an empty string.
                    val targetUrl = if (linkUrl == null) null else SwitchApiUtil.resolveUrl(linkUrl)
                    val img = node.img
                    result.nodes.add(BankOfferNodeVo().apply {
                        groupId = entryId
                        nodeId = nodeIndex
                        url = targetUrl
                        src = img.src
                        src2x = img.src2x
                        alt = img.alt
                        title = img.title
                        bgColor = img.bgColor
                        text = img.text
                    })
                }
            }

            // Serializes the whole result with ReflectiveJsonSerializer just for the debug log.
            AppLogger.logDebug(logTag, logTag + " final result: " + ReflectiveJsonSerializer.encodeToJson(result))
            return result
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Never returns null. On an exception it logs and returns the campaigns finished before the
     * failure: a campaign is added only after all its products convert, so the failing one is
     * dropped and the earlier ones remain. Image paths go through parseUrl, with null turned into
     * an empty string. key and includeHidden are passed straight to the network call.
     */
    suspend fun fetchCmsOnsale(includeHidden: Boolean = false, key: String? = null): List<CmsOnsaleVo> {
        val list = ArrayList<CmsOnsaleVo>()
        try {
            for (data in networkApi.fetchCmsOnsale(key, includeHidden)) {
                val onsaleVo = CmsOnsaleVo(data.id, data.title, data.subTitle, data.url, data.startTime, data.endTime, ArrayList())
                for (prod in data.prods) {
                    val prods = onsaleVo.prods
                    val img = HtmlParser.parseUrl(prod.img, false) ?: ""
                    val img2 = HtmlParser.parseUrl(prod.img2, false) ?: ""
                    val price = prod.price
                    val priceVo = CmsOnsaleProdPriceVo(price.original, price.sale, price.member, price.discount)
                    prods.add(CmsOnsaleProdVo(prod.id, img, img2, prod.name, prod.slogan, prod.url, prod.tag, priceVo, prod.stock))
                }
                list.add(onsaleVo)
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }
        // toList hands back a read-only copy rather than the working ArrayList.
        return list.toList()
    }

    /**
     * Builds one category per hot-sale node that has a category title, at least one product and a
     * type other than complex. A null response or one with no nodes gives an empty list, while an
     * exception gives null, so callers see three distinct outcomes.
     */
    suspend fun fetchCategorySections(isHot: Boolean): List<HotSaleCateNodeVo>? {
        val list = ArrayList<HotSaleCateNodeVo>()
        try {
            val hotSaleData = networkApi.fetchHotSale()
            if (hotSaleData == null || hotSaleData.nodes.isEmpty()) {
                return emptyList()
            }

            for (node in hotSaleData.nodes) {
                val info = node.info
                val prods = node.prods
                val isComplex = info.type == "complex"
                val categoryTitle = info.categoryTitle
                if (categoryTitle != null && prods.isNotEmpty() && !isComplex) {
                    val cateNode = HotSaleCateNodeVo(node.id, info.type, info.name, categoryTitle, ArrayList())
                    var count = 0
                    for (prod in prods) {
                        val name = prod.name
                        val img = HtmlParser.parseUrl(prod.img.src, false) ?: ""
                        val linkUrl = prod.link.url
                        val url = if (linkUrl != null) SwitchApiUtil.resolveUrl(linkUrl) ?: "" else ""
                        val appLinkUrl = prod.link.appUrl
                        val appUrl = if (appLinkUrl != null) SwitchApiUtil.resolveUrl(appLinkUrl) ?: "" else ""
                        // A missing product id throws here, which aborts the whole call with null
                        // instead of skipping that product.
                        val prodId = prod.detail.id!!
                        val price = prod.detail.price
                        cateNode.nodes.add(
                            HotSaleProdNodeVo(name, img, url, appUrl, prodId, price?.origin, price?.sale, price?.member)
                        )
                        // only six products per category unless everything is requested
                        val next = count + 1
                        // next counts the products added so far. With isHot false the loop stops
                        // right after the sixth, so 10 products give 6 and 4 give 4. With isHot
                        // true, all are kept.
                        if (!isHot && next == 6) {
                            break
                        }
                        count = next
                    }
                    list.add(cateNode)
                }
            }

            AppLogger.logDebug(logTag, logTag + " : " + ReflectiveJsonSerializer.encodeToJson(list))
            return list
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Builds the home-page block list. It converts each index block, replaces or inserts the hero
     * from the auto area, and fills the first SPOT_ENTR1 block from category data. It then moves
     * BUT and COV blocks to the front and appends a BG block carrying one chosen background.
     * Returns an empty list when there are no blocks, and null on exception.
     */
    suspend fun fetchIndexPage(areaKey: String, categoryKey: String, includeHidden: Boolean): List<IndexBlockVo>? {
        try {
            val blockDataList = networkApi.fetchIndexBlock(areaKey, includeHidden)
            val swapSetting = indexApi.getSwapSettingMap()
            // Refetched on every call, replacing the shared cache that fetchAutoTheme reads.
            autoThemeDataMap = networkApi.fetchAutoArea(areaKey, includeHidden)
            val hero = autoThemeDataMap?.get("hero")
            val list = ArrayList<IndexBlockVo>()
            // This return comes before the hero step, so an empty block list gives no blocks even
            // when a hero area exists.
            if (blockDataList.isEmpty()) {
                return list
            }
            for (blockData in blockDataList) {
                list.add(getIndexBlockVo(blockData.type, blockData, swapSetting))
            }

            // Only the first HER block is rewritten: its items become one entry per hero block,
            // each built from that block's first node. Any later HER blocks keep their own items.
            val heroBlocks = list.filter { it.type == "HER" }
            if (heroBlocks.isNotEmpty() && hero != null) {
                heroBlocks[0].items.clear()
                heroBlocks[0].code = hero.code
                heroBlocks[0].name = hero.name
                for (block in hero.blocks) {
                    heroBlocks[0].items.add(parseEntry(block.nodes[0]))
                }
            } else if (hero != null) {
                // With no HER block, a new one is inserted at index 0; the BUT/COV step below can
                // still move it behind those blocks.
                val heroBlock = IndexBlockVo(name = hero.name, type = "HER", code = hero.code)
                for (block in hero.blocks) {
                    heroBlock.items.add(parseEntry(block.nodes[0]))
                }
                list.add(0, heroBlock)
            }

            // Only the first SPOT_ENTR1 block receives category data; SPOT_ENTR2 and SPOT_ENTR3
            // keep the items parsed from their nodes.
            val spotBlock = list.filter { it.type == "SPOT_ENTR1" }.firstOrNull()
            if (spotBlock != null) {
                val categoryData = categoryApi.fetchCategoryData(categoryKey)
                spotBlock.items = categoryApi.applyCategoryData(spotBlock.items, categoryData)
            }

            // BUT and COV blocks are moved to the top
            val sortedList = list.filter { it.type != "BUT" && it.type != "COV" }.toMutableList()
            // Both filters keep list order within their group. Example: HER, BUT, X, COV becomes
            // BUT, COV, HER, X.
            sortedList.addAll(0, list.filter { it.type == "BUT" || it.type == "COV" })

            val backgroundBlocks = sortedList.filter {
                (it.type.startsWith("HIGHLIGHT_B") || it.type == "FES") && !it.background.isBlank()
            }
            if (backgroundBlocks.isNotEmpty()) {
                // Only blocks with a non-blank background are candidates here. Among them, the
                // HIGHLIGHT_B type with the smallest name wins by string order, so HIGHLIGHT_B1
                // beats HIGHLIGHT_B3. If there is none, the first FES block with a background is
                // taken.
                val target = backgroundBlocks.filter { it.type.startsWith("HIGHLIGHT_B") }.minByOrNull { it.type }
                    ?: backgroundBlocks.first { it.type == "FES" }
                // A block whose background is blank adds no BG block.
                if (!target.background.isBlank()) {
                    // The BG block is appended last and carries only the background; its code is
                    // null.
                    val bgBlock = IndexBlockVo(name = "BG", type = "BG", code = null)
                    bgBlock.background = target.background
                    sortedList.add(bgBlock)
                }
            }
            return sortedList
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Builds the category menu. Base nodes come from CategoryApi and are adjusted by the swap
     * setting's category items, then sorted by sort. Each node then becomes a CategoryVo with a
     * normal group and a featured group. Returns the category data count, or 0 when it is missing,
     * together with the list; returns null on exception. A null category list yields an empty
     * list.
     */
    suspend fun fetchCategories(categoryKey: String): CategoryResult? {
        try {
            // The type map is fetched only while it is null; after that, the same map is reused on
            // every call.
            if (categoryTypeMap == null) {
                categoryTypeMap = indexApi.fetchCategoryTypeMap()
            }
            val swapSetting = indexApi.getSwapSettingMap()
            val categoryList = categoryApi.fetchCategoryList()
            val swapItems = swapSetting?.categories
            val result = ArrayList<CategoryVo>()
            val categoryData = categoryApi.fetchCategoryData(categoryKey)
            if (categoryList != null) {
                val nodes = categoryApi.buildCategoryNodes(categoryList, categoryData)
                if (swapItems != null) {
                    // Only enabled items act. ADD appends a node without children, using the
                    // item's sort or, if it has none, the current node count: with 12 nodes the
                    // new one gets sort 12. UPDATE replaces the node with the same id, keeping its
                    // children and, if the item has no sort, its old sort. An UPDATE for an
                    // unknown id does nothing, and other actions are ignored.
                    for (item in swapItems) {
                        val sort = item.sort
                        val action = item.action
                        if (item.enabled == true && action == "ADD") {
                            nodes.add(CategoryNode(sort ?: nodes.size, item.id, item.name, item.url, null))
                            continue
                        }
                        if (item.enabled == true && action == "UPDATE") {
                            val oldNode = nodes.firstOrNull { it.id == item.id }
                            if (oldNode != null) {
                                nodes.remove(oldNode)
                                nodes.add(CategoryNode(sort ?: oldNode.sort, item.id, item.name, item.url, oldNode.children))
                            }
                        }
                    }
                }
                // sortBy is stable, so nodes with equal sort keep their order, and added or
                // updated nodes, which were appended, come after base nodes with the same sort.
                nodes.sortBy { it.sort }

                for (node in nodes) {
                    var code = ""
                    // An id such as h24/abc gives code abc; an id without h24/ gives an empty
                    // code.
                    if (node.id.contains("h24/")) {
                        code = node.id.replace("h24/", "")
                    }
                    val categoryVo = CategoryVo(node.sort, node.id, node.name, node.url, code, ArrayList())
                    val groups = categoryVo.groups
                    val normalItems = ArrayList<CategoryItemVo>()
                    val featuredItems = ArrayList<CategoryItemVo>()
                    var noSubTitle = true
                    node.children?.forEach { child ->
                        val hidden = child.subTitle.isNullOrBlank()
                        noSubTitle = hidden
                        val itemVo = CategoryItemVo(
                            child.id,
                            child.name,
                            child.sort,
                            child.subTitle,
                            child.url,
                            child.width,
                            child.height,
                            hidden
                        )
                        // Children of type 1 go to the featured group and all others to the normal
                        // group; both groups are added even when empty.
                        if (child.type == 1) {
                            featuredItems.add(itemVo)
                        } else {
                            normalItems.add(itemVo)
                        }
                    }
                    // Each group starts with type and order equal: normal is 0 and featured is 1,
                    // so normal comes first by default.
                    groups.add(CategoryGroupVo(normalItems, 0, 0))
                    groups.add(CategoryGroupVo(featuredItems, 1, 1))
                    result.add(categoryVo)

                    val typeMap = categoryTypeMap
                    if (typeMap != null && typeMap.isNotEmpty()) {
                        // Runs once per node and walks every CategoryVo added so far. For a
                        // category the type map marks as brand, the orders swap to featured 0 and
                        // normal 1, and sorting by order then puts featured first. Nothing is
                        // reordered when the type map is null or empty.
                        for (vo in result) {
                            // brand categories show the featured group first
                            if (categoryTypeMap?.get(vo.id) == "brand") {
                                vo.groups.forEach { group ->
                                    if (group.type == 1) {
                                        group.order = 0
                                    } else {
                                        group.order = 1
                                    }
                                }
                            }
                            vo.groups.sortBy { it.order }
                        }
                    }
                }
            }
            AppLogger.logDebug(
                logTag,
                logTag + " final size: " + result.size + " final result: " + ReflectiveJsonSerializer.encodeToJson(result) + " "
            )
            return CategoryResult(categoryData?.count ?: 0, result)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Maps one index block to an IndexBlockVo by type. Each node's position decides whether it
     * fills a header field (icon, label, more link, title, background) or becomes an item through
     * parseItem. Branches test positions, not list indexes, and where two nodes set the same field
     * the later one in the list wins. Unlisted types only take a title from nodes with non-empty
     * text. The type argument picks the branch, while the block's stored type comes from
     * data.type.
     */
    suspend fun getIndexBlockVo(type: String, data: IndexBlockData, swapSetting: SwapSetting?): IndexBlockVo {
        val nodes = data.nodes
        val block = IndexBlockVo(name = data.name, type = data.type, code = data.code)
        AppLogger.logDebug("", "getIndexBlockVo:  " + type + " - " + block)

        when (type) {
            "SPOT_ENTR1", "SPOT_ENTR2", "SPOT_ENTR3" -> {
                // Positions below 2 are dropped; only position 2 and above become items.
                for (node in nodes) {
                    if (node.position >= 2) {
                        block.items.add(parseItem(node))
                    }
                }
            }

            "NEW_MEMBER", "BUT", "ONE" -> {
                // Only the first node is read; an empty node list throws to the caller, where
                // fetchIndexPage catches it.
                block.label = nodes[0].img?.label?.trim() ?: ""
                val firstUrl = nodes[0].url
                block.moreUrl = if (firstUrl != null) SwitchApiUtil.resolveUrl(firstUrl) ?: "" else ""
                block.moreText = data.nodes[0].text
            }

            "TOOLTIP" -> {
                for (node in nodes) {
                    // applyTitle is called only while the title is blank, and every node,
                    // including the one used for the title, is also added as an item.
                    if (block.title.isBlank()) {
                        block.applyTitle(node.text)
                    }
                    block.items.add(parseItem(node))
                }
            }

            "BES" -> {
                for (node in nodes) {
                    val img = node.img
                    val text = node.text
                    // Positions 1 and 2 both set label and more text, so when both appear the
                    // later node in the list decides the label; only position 1 sets the icon.
                    when (node.position) {
                        1 -> {
                            block.icon = img?.image ?: ""
                            block.label = img?.label?.trim() ?: ""
                            block.applyMoreText(text)
                        }
                        2 -> {
                            block.label = img?.label?.trim() ?: ""
                            block.applyMoreText(text)
                        }
                        3 -> block.applyTitle(text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "CAP" -> {
                for (node in nodes) {
                    val text = node.text
                    when (node.position) {
                        1 -> {
                            val url = node.url
                            // Position 1 here supplies only the more URL, and its text is not
                            // read.
                            block.moreUrl = if (url != null) SwitchApiUtil.resolveUrl(url) ?: "" else ""
                        }
                        2 -> {
                            block.label = node.img?.label?.trim() ?: ""
                            block.applyMoreText(text)
                        }
                        3 -> block.applyTitle(text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "CAW" -> {
                for (node in nodes) {
                    val img = node.img
                    val text = node.text
                    when (node.position) {
                        1 -> block.icon = img?.image ?: ""
                        2 -> {
                            block.label = img?.label?.trim() ?: ""
                            block.applyMoreText(text)
                        }
                        3 -> block.applyTitle(text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "COV" -> {
                for (node in nodes) {
                    when (node.position) {
                        1 -> {
                            val url = node.url
                            block.moreUrl = if (url != null) SwitchApiUtil.resolveUrl(url) ?: "" else ""
                            block.applyMoreText(node.text)
                            // The background comes from the swap setting, not from the node;
                            // without a setting, the block keeps its default background.
                            val background = swapSetting?.background
                            if (background != null) {
                                block.background = background
                            }
                        }
                        2 -> block.applyTitle(node.text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "DOT" -> {
                for (node in nodes) {
                    when (node.position) {
                        1 -> block.badge = node.img?.image ?: ""
                        2 -> block.applyTitle(node.text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "FES" -> {
                for (node in nodes) {
                    val url = node.url
                    val img = node.img
                    val text = node.text
                    when (node.position) {
                        1 -> {
                            // This image background makes the block a FES candidate for the BG
                            // block that fetchIndexPage appends.
                            block.background = img?.image ?: ""
                            block.subtitleUrl = if (url != null) SwitchApiUtil.resolveUrl(url) ?: "" else ""
                            block.subtitle = node.text
                        }
                        2 -> block.moreUrl = if (url != null) SwitchApiUtil.resolveUrl(url) ?: "" else ""
                        3 -> {
                            block.label = img?.label?.trim() ?: ""
                            block.moreText = text
                        }
                        4 -> {
                            // A position-4 node whose text is exactly url becomes an item; any
                            // other text becomes the title.
                            if (text == "url") {
                                block.items.add(parseItem(node))
                            } else {
                                block.applyTitle(text)
                            }
                        }
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "HER", "HERO2", "SLI", "TWO" -> {
                for (node in nodes) {
                    // Position 1 only gives the title; every other node becomes an item.
                    if (node.position == 1) {
                        block.applyTitle(node.text)
                        continue
                    }
                    block.items.add(parseItem(node))
                }
            }

            "PRO" -> {
                for (node in nodes) {
                    val img = node.img
                    val text = node.text
                    when (node.position) {
                        1 -> {
                            block.icon = img?.image ?: ""
                            val url = node.url
                            block.moreUrl = if (url != null) SwitchApiUtil.resolveUrl(url) ?: "" else ""
                            block.moreText = node.text
                        }
                        2 -> {
                            block.label = img?.label?.trim() ?: ""
                            block.applyMoreText(text)
                        }
                        3 -> block.applyTitle(text)
                        else -> block.items.add(parseItem(node))
                    }
                }
            }

            "GOLD", "HIGHLIGHT_A1", "HIGHLIGHT_A2", "HIGHLIGHT_A3" -> {
                for (node in nodes) {
                    // Every node becomes an item, position 1 included; no header fields are set.
                    block.items.add(parseItem(node))
                }
            }

            "HIGHLIGHT_B1", "HIGHLIGHT_B2", "HIGHLIGHT_B3" -> {
                for (node in nodes) {
                    val img = node.img
                    // A position-1 node with a non-blank image sets the background and is still
                    // added as an item. This background is what fetchIndexPage compares when it
                    // picks the BG block.
                    if (node.position == 1 && img != null) {
                        val image = img.image
                        if (image != null && !image.isBlank()) {
                            block.background = image
                        }
                    }
                    block.items.add(parseItem(node))
                }
            }

            else -> {
                for (node in nodes) {
                    // Each node with non-empty text is passed to applyTitle, and no items are
                    // produced for these types.
                    if (node.text.isNotEmpty()) {
                        block.applyTitle(node.text)
                    }
                }
            }
        }
        return block
    }

    /**
     * Converts an auto-theme node into an IndexItemVo for the hero block. The action type fills
     * the slot that parseItem fills with node text. A missing id part, URL, image or title becomes
     * an empty string and a missing sort becomes 0, while src2x stays whatever parseUrl returns,
     * null included.
     */
    suspend fun parseEntry(node: AutoThemeNode): IndexItemVo {
        val id = node.id.toString()
        val type = node.action?.type ?: ""
        val linkUrl = node.link?.url
        val url = if (linkUrl == null) "" else SwitchApiUtil.resolveUrl(linkUrl) ?: ""
        val img = node.img
        val sort = node.sort ?: 0
        val src = HtmlParser.parseUrl(img?.src, false) ?: ""
        val src2x = HtmlParser.parseUrl(img?.src2x, false)
        val title = img?.title?.trim() ?: ""
        return IndexItemVo(id, type, url, sort, src, src2x, title)
    }

    /**
     * Builds an item from an index node in one of two shapes. Without a product, it carries the
     * resolved link, both image URLs, the trimmed label, visibility and tracking. With a product,
     * both image fields are empty strings, and the price, name, product id and three picture URLs
     * go into an IndexProdVo instead. In both shapes the node text and position fill the same two
     * slots.
     */
    suspend fun parseItem(node: IndexBlockNode): IndexItemVo {
        val product = node.product
        val nodeUrl = node.url
        val text = node.text
        val id = node.id ?: ""
        if (product == null) {
            val link = if (nodeUrl == null) "" else SwitchApiUtil.resolveUrl(nodeUrl) ?: ""
            val trackingData = node.tracking
            val img = node.img
            // Tracking is null when the node has none, and it is attached in both shapes.
            val tracking = if (trackingData != null) IndexTrackingVo(trackingData.key, trackingData.value) else null
            val imgUrl = HtmlParser.parseUrl(img?.image, false) ?: ""
            val imgUrl2x = HtmlParser.parseUrl(img?.image2x, false)
            val label = img?.label?.trim() ?: ""
            return IndexItemVo(id, text, link, node.position, imgUrl, imgUrl2x, label, node.visible, tracking = tracking)
        }

        val link = if (nodeUrl == null) "" else SwitchApiUtil.resolveUrl(nodeUrl) ?: ""
        val trackingData = node.tracking
        val prodData = node.product
        val tracking = if (trackingData != null) IndexTrackingVo(trackingData.key, trackingData.value) else null
        // Each picture path goes through parseUrl on its own, then all three are passed to
        // IndexProdVo in the order picB, picS, picM.
        val picS = HtmlParser.parseUrl(prodData.picS, false)
        val picB = HtmlParser.parseUrl(prodData.picB, false)
        val picM = HtmlParser.parseUrl(prodData.picM, false)
        val prodVo = IndexProdVo(prodData.price, prodData.name, prodData.prodId, picB, picS, picM)
        return IndexItemVo(
            id,
            text,
            link,
            node.position,
            "",
            "",
            visible = node.visible,
            product = prodVo,
            tracking = tracking
        )
    }
}
