/*
 * Turns the category service's layout data for a page into an ordered list of display sections.
 * loadSections fetches every block key, passes each SignBlock through buildSection, which maps
 * node ids to block fields or to node entries depending on the key, and keeps only sections that
 * end up with blocks. For "hot1" it then has attachProducts replace node fields with main-product
 * data, dropping entries with no product or no non-sold-out button, and pads the result from
 * loadNodes up to 15 blocks. The three APIs are built lazily on the shared networkClient. Failures
 * are logged: loadSections then returns null, while loadNodes returns what it collected so far.
 */
package tw.com.quavazo.shared24h.client

import app.category.model.SignBlock
import sign.model.SignSectionBlockVo
import sign.model.SignSectionNodeVo
import sign.model.SignSectionVo
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.api.CategoryApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.api.HomeContentApi
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.HtmlParser

class SectionRepository : BaseClient() {

    private val logTag = "[ShareLib][${SectionRepository::class.java.simpleName}]"

    /**
     * Each API is created on first access and reused afterwards, so all three share the same
     * networkClient.
     */
    private val sectionApi: CategoryApi by lazy { CategoryApi(networkClient) }
    private val productApi: ProductApi by lazy { ProductApi(networkClient) }
    private val layoutApi: HomeContentApi by lazy { HomeContentApi(networkClient) }

    /**
     * Returns sections in the iteration order of the fetched map's keys. Sections without blocks
     * are omitted, and any exception yields null rather than a partial list.
     */
    suspend fun loadSections(pageId: String, sectionKey: String): List<SignSectionVo>? {
        try {
            // replace removes every "h24/" occurrence, for example "h24/ABC" becomes "ABC". The
            // same stripped id is later passed to loadNodes as the match key.
            val categoryMain = sectionApi.fetchCategoryContent(pageId.replace("h24/",""), sectionKey)

            // LinkedHashMap keeps the insertion order, so the returned list follows the response's
            // key order.
            val sectionMap = LinkedHashMap<String, SignSectionVo>()

            // A key whose value is null is skipped, so no section is created for it.
            categoryMain.keys.toList().forEach { blockKey ->
                val block = categoryMain[blockKey] ?: return@forEach

                // Starts with an empty, mutable block list that the steps below fill or replace.
                val section = SignSectionVo(
                    block.scheduleId,
                    blockKey,
                    block.styleId,
                    block.duration.startTime,
                    mutableListOf()
                )

                if (block.blocks.isNotEmpty()) {
                    val productIdSet = mutableListOf<String>()

                    block.blocks.forEach { signBlock ->
                        val signSectionVo = buildSection(blockKey, signBlock)

                        if(null != signSectionVo) {
                            section.blocks.add(signSectionVo)
                            // buildSection returns a "hot1" block only when it has at least one
                            // node, so nodes[0] is safe here. That node's linkUrl is collected as
                            // the product id for attachProducts.
                            if (blockKey == "hot1") {
                                signSectionVo.nodes[0].linkUrl?.let {
                                    productIdSet.add(it)
                                }
                            }
                        }
                    }

                    if (blockKey == "hot1") {

                        // The list is replaced by attachProducts' result. It keeps the original
                        // order but contains only blocks whose product and non-sold-out button
                        // were both found.
                        section.blocks = attachProducts(
                            productIdSet,
                            section.blocks
                        ).toMutableList()

                        // top up with nodes from the layout service up to 15 blocks
                        if (section.blocks.size < 15) {
                            // The current size is passed as the base for numbering the appended
                            // blocks. With 9 blocks, every block loadNodes adds gets both id and
                            // sort 10.
                            section.blocks.addAll(loadNodes(section.blocks.size, pageId.replace("h24/","")))
                            // Trims any overflow. For example, 9 existing plus 8 appended gives
                            // 17, and only the first 15 are kept.
                            if (section.blocks.size > 15) section.blocks = section.blocks.subList(0, 15)
                        }
                    }
                }

                // Any key whose blocks all came back null from buildSection is dropped here.
                if (section.blocks.isNotEmpty()) {
                    sectionMap[blockKey] = section
                }
            }

            return ArrayList(sectionMap.values)

        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            return null
        }
    }

    /**
     * Builds one single-node block per child of the layout node whose Link.Text1 equals s. Zero-price
     * entries are skipped.
     */
    private suspend fun loadNodes(index: Int, s: String): List<SignSectionBlockVo> {
        // One idx is shared by every block and node built in this call, so all of them carry the
        // same id and sort.
        val idx = index + 1
        val nodeList = mutableListOf<SignSectionBlockVo>()

        try {
            val result = layoutApi.fetchAutoAutoRep()

            // A null result or an empty node list yields an empty list, which adds nothing to the
            // caller's section.
            if (result == null || result.Nodes.isEmpty()) {
                return emptyList()
            }

            // Every top-level group whose link.text1 matches contributes its children, so several
            // matches append to one list.
            result.Nodes.forEach {
                // The category code is the group's Link.Text1 (guess: as the best-seller tabs read it)
                if (it.link.text1 == s)
                {
                    it.nodes.forEach { list ->
                        val nodeVoList = mutableListOf<SignSectionNodeVo>()

                        val signSectionBlock = SignSectionBlockVo(idx, idx, nodeVoList)

                        // mPrice is the mid price only when it differs from price, and 0
                        // otherwise. For example, mid 1290 and price 990 give 1290, while mid 990
                        // and price 990 give 0. A null Price also gives 0, because both sides are
                        // null.
                        var mPrice = if ((list.extraData.Price?.mid != list.extraData.Price?.price)) list.extraData.Price?.mid else 0

                        val signSectionNode =
                            SignSectionNodeVo(
                                idx,
                                list.link.text,
                                list.extraData.Price?.price.toString(),
                                null,
                                null,
                                list.id,
                                SwitchApiUtil.resolveImageUrl(list.img.B),
                                null,
                                null,
                                null,
                                null,
                                list.extraData.Price?.low,
                                list.extraData.Price?.price,
                                mPrice
                            )

                        // A child is skipped only when low, price and mPrice all equal 0. With a
                        // null Price, low and price are null rather than 0, so the child is kept
                        // with null prices.
                        if (list.extraData.Price?.low == 0 && list.extraData.Price?.price == 0 && mPrice == 0) {
                            AppLogger.logInfo("",  "## ExtraData price: " + list.extraData.Price
                                        + "  mPrice:" + mPrice
                                        + " signSectionNode:" + signSectionNode
                                        + "  nodeList: " + nodeVoList
                            )
                        } else {
                            // nodeVoList is the same list the block was built with, so adding the
                            // node here fills that block.
                            nodeVoList.add(signSectionNode)
                            nodeList.add(signSectionBlock)
                        }
                    }
                }
            }

            return nodeList
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
        }

        // Reached after an exception, and returns the blocks collected before the failure.
        return nodeList
    }

    /**
     * Dispatches on the section key. Each branch returns null when the SignBlock has no nodes, and
     * any key not listed also returns null.
     */
    private suspend fun buildSection(
        blockId: String,
        block: SignBlock
    ): SignSectionBlockVo? {
        when (blockId) {
            "hero", "hot1", "bestseller" -> {
                var productIdSet = mutableListOf<String>()

                if (block.nodes.isEmpty()) return null

                var nodeVoList = mutableListOf<SignSectionNodeVo>()

                // A node whose text, text1, text2, image src and element type are all null or
                // empty produces no entry.
                block.nodes.forEach { node ->
                    if (node.link?.text.isNullOrEmpty()
                        && node.link?.text1.isNullOrEmpty()
                        && node.link?.text2.isNullOrEmpty()
                        && node.img?.src.isNullOrEmpty()
                        && node.extraData?.elementType.isNullOrEmpty()
                    )
                    {
                        // nodes without any text, image or element type are skipped
                    }
                    else {
                        node.link?.url?.let { url -> productIdSet.add(url) }
                        // Only the main text goes through HtmlParser.parseHtml, while the other
                        // link and image fields are copied as they are.
                        SignSectionNodeVo(
                            node.id,
                            HtmlParser.parseHtml(node.link?.text, false),
                            node.link?.text1,
                            node.link?.text2,
                            node.link?.background,
                            node.link?.url,
                            SwitchApiUtil.resolveImageUrl(node.img?.src),
                            node.img?.text,
                            node.extraData?.elementType,
                            node.extraData?.sort,
                            node.extraData?.icon,
                            node.price?.M,
                            node.price?.P
                        ).let {
                            // A node whose text1 is exactly "0" is logged and left out of the
                            // list.
                            if (node.link?.text1 == "0") {
                                AppLogger.logInfo( "",  "$blockId ## price: ${node.link?.text1} signSectionNode:$it nodeVoList:$nodeVoList")
                            } else {
                                nodeVoList.add(it)
                            }
                        }
                    }
                }

                // Returns null when every node was filtered out, so loadSections drops the block
                // and "hot1" never sees a nodeless block.
                return if (nodeVoList.size > 0) {
                    AppLogger.logDebug(logTag, "$blockId nodeVoList size: ${nodeVoList.size}")

                    SignSectionBlockVo(block.blockId, block.sort, nodeVoList)

                } else null
            }
            "focus1" -> {
                if (block.nodes.isEmpty()) {
                    return null
                }

                // A focus1 block always keeps an empty node list, because node ids only set
                // block-level fields.
                val sectionBlockVo = SignSectionBlockVo(block.blockId, block.sort, mutableListOf())

                block.nodes.forEach { node ->
                    when (node.id) {
                        // Node id 1 supplies the background image, title, background, element type
                        // and link. Other ids except 2 are ignored.
                        1 -> {
                            sectionBlockVo.apply {
                                // 背景圖
                                bannerImgSrc = SwitchApiUtil.resolveImageUrl(node.img?.src)
                                title = node.link?.text
                                background = node.link?.background
                                linkElementType = node.extraData?.elementType
                                linkUrl = node.link?.url
                            }
                        }
                        2 -> {
                            // A logo node with no image discards the whole block, even when node 1
                            // was already applied.
                            if (node.img?.src.isNullOrEmpty()) {
                                return null
                            }

                            sectionBlockVo.apply {
                                logoImgSrc = SwitchApiUtil.resolveImageUrl(node.img?.src)
                            }
                        }
                    }
                }

                // Returned even when no node had id 1 or 2, so the block may have only its id and
                // sort set.
                return sectionBlockVo
            }
            "hit1", "hit2", "hit3" -> {
                if (block.nodes.isEmpty()) {
                    return null
                }

                val nodeVoList: MutableList<SignSectionNodeVo> = java.util.ArrayList()

                val sectionBlockVo = SignSectionBlockVo(block.blockId, block.sort, nodeVoList)

                block.nodes.forEach { node ->
                    if (node.id == 1) {
                        sectionBlockVo.apply {
                            linkUrl = node.link?.url
                            title = node.link?.text ?: ""
                            // 資訊圖
                            bannerImgSrc = SwitchApiUtil.resolveImageUrl(node.img?.src)
                            linkElementType = node.extraData?.elementType
                        }
                    }
                    else
                    {
                        val signSectionNode = SignSectionNodeVo(
                            node.id,
                            node.link?.text ?: node.link?.text,
                            node.link?.text1 ?: node.link?.text1,
                            node.link?.text2 ?: node.link?.text2,
                            node.link?.background ?: node.link?.background,
                            node.link?.url ?: node.link?.url,
                            SwitchApiUtil.resolveImageUrl(node.img?.src),
                            node.img?.text ?: node.img?.text,
                            node.extraData?.elementType ?: node.extraData?.elementType,
                            node.extraData?.sort ?: node.extraData?.sort,
                            node.extraData?.icon ?: node.extraData?.icon
                        )

                        if (node.link?.text1 == "0") {
                            AppLogger.logInfo("", "hit ## price: ${node.link?.text1} signSectionNode:$signSectionNode nodeVoList:$nodeVoList")
                        } else {
                            nodeVoList.add(signSectionNode)
                        }
                    }
                }

                // Returned even if every entry was filtered out, so the section is still kept.
                return sectionBlockVo
            }
            "window1", "window2", "window3" -> {
                if (block.nodes.isNullOrEmpty()) {
                    return null
                }

                val nodeVoList = mutableListOf<SignSectionNodeVo>()
                val sectionBlockVo = SignSectionBlockVo(block.blockId, block.sort, nodeVoList)

                block.nodes.forEach { node ->
                    if (node.id == 1) {
                        sectionBlockVo.apply {
                            title = node.link?.text
                            subTitle = node.link?.text1
                            // 資訊圖
                            bannerImgSrc = node.img?.src
                        }
                    }
                    else if (node.id in 7..30) {
                        val sni = SwitchApiUtil.resolveImageUrl(node.img?.src)

                        val signSectionNode = SignSectionNodeVo(
                            node.id,
                            node.link?.text,
                            node.link?.text1,
                            node.link?.text2,
                            node.link?.background,
                            node.link?.url,
                            sni,
                            node.img?.text,
                            node.extraData?.elementType,
                            node.extraData?.sort,
                            node.extraData?.icon
                        )

                        if (node.link?.text1 == "0") {
                            AppLogger.logInfo("", "$blockId ## price: ${node.link?.text1} signSectionNode:$signSectionNode nodeVoList: $nodeVoList")
                        } else {
                            nodeVoList.add(signSectionNode)
                        }
                    }
                }

                return sectionBlockVo
            }
            "brand1" -> {
                if (block.nodes.isEmpty()) return null

                val nodeVoList: MutableList<SignSectionNodeVo> = java.util.ArrayList<SignSectionNodeVo>()

                val signSectionBlock = SignSectionBlockVo(block.blockId, block.sort, nodeVoList)

                block.nodes.forEach { node ->
                    when (node.id) {
                        // Node 1 supplies the title and logo, node 2 the link, banner and element
                        // type, and all other ids become list entries.
                        1 -> {
                            signSectionBlock.apply {
                                title = node.link?.text
                                logoImgSrc = SwitchApiUtil.resolveImageUrl(node.img?.src)
                            }
                        }
                        2 -> {
                            signSectionBlock.apply {
                                linkUrl = node.link?.url
                                bannerImgSrc = SwitchApiUtil.resolveImageUrl(node.img?.src)
                                linkElementType = node.extraData?.elementType
                            }
                        }
                        else -> {
                            val signSectionNode = SignSectionNodeVo(
                                node.id,
                                node.link?.text,
                                node.link?.text1,
                                node.link?.text2,
                                node.link?.background,
                                node.link?.url,
                                SwitchApiUtil.resolveImageUrl(node.img?.src),
                                node.img?.text,
                                node.extraData?.elementType,
                                node.extraData?.sort,
                                node.extraData?.icon
                            )

                            if (node.link?.text1 == "0") {
                                AppLogger.logInfo("", "brand1 ## price: ${node.link?.text1} signSectionNode: $signSectionNode nodeVoList:$nodeVoList")
                            } else {
                                nodeVoList.add(signSectionNode)
                            }
                        }
                    }
                }

                return signSectionBlock
            }
            else -> {}
        }

        return null
    }

    /**
     * Enriches the first node of each block with main-product data and keeps only blocks that
     * matched both a product and a button.
     */
    private suspend fun attachProducts(
        productIdSet: MutableList<String>,
        blocks: List<SignSectionBlockVo>
    ): List<SignSectionBlockVo> {
        val productFields = ProductMainQueryField.DEFAULT_PRODUCT_FIELD.value
        val productIds = productIdSet // 取出所有商品id
        val products = productApi.fetchProductsMain(productFields, productIds)
        val productIdList = products?.keys?.toList()
        // Buttons are requested only for the ids the product call actually returned. If that call
        // returns null, no buttons are fetched and no block is kept.
        val productButtons = productIdList?.let { productApi.fetchProductButton(it) }
        val validProducts =
            productButtons?.filter { it.ButtonType != ButtonType.SoldOut.name }?.associateBy { it.Id.removeSuffix("-000") } // keyed by bare id (guess)

        val result = mutableListOf<SignSectionBlockVo>()

        for (signSectionBlockVo in blocks) {
            // Only the first node is matched, since loadSections collected exactly one id per
            // block from nodes[0].
            val signSectionNode = signSectionBlockVo.nodes[0]


            // Main-product entries are keyed by the node's linkUrl with "-000" appended, while
            // button entries are keyed by their id without "-000" and matched against the bare linkUrl.
            val postPageProduct = products?.get("${signSectionNode.linkUrl}-000")
            val productButton = validProducts?.get(signSectionNode.linkUrl)


            // A block with no product entry falls out of the result, as does one whose button is
            // missing or sold out.
            if (postPageProduct != null) {
                val productPic = postPageProduct.Pic
                if (validProducts == null || productButton == null) continue

                // The node is updated in place, so the block object passed in is the one added to
                // the result.
                signSectionNode.apply {
                    linkText = postPageProduct.Name

                    // Prefers the big picture, then the small one, then the wide one. When all are
                    // blank, the node keeps its current image.
                    imgSrc = when {
                        !productPic?.bigPicture.isNullOrBlank() ->
                            SwitchApiUtil.resolveImageUrl(productPic?.bigPicture)

                        !productPic?.smallPicture.isNullOrBlank() ->
                            SwitchApiUtil.resolveImageUrl(productPic?.smallPicture)

                        !productPic?.widePicture.isNullOrBlank() ->
                            SwitchApiUtil.resolveImageUrl(productPic?.widePicture)

                        else -> imgSrc
                    }
                    // All three prices are overwritten, even with null, when the product has no
                    // Price.
                    lowPrice = postPageProduct.Price?.Low
                    salePrice = postPageProduct.Price?.P
                    marketPrice = postPageProduct.Price?.M
                }

                result.add(signSectionBlockVo)
            }
        }

        return result
    }
}
