/*
 * Builds the shipping tag rows shown for a product page. load gets shipping tag entries from the
 * view model's product repository, using the product, its page button, its spec list, the shop
 * combination and the first region and store entries. It maps each entry's tag strings to
 * ShippingTagEnum values and wraps them in a TagVo with pick, preorder, ship type and A71 timing
 * data. It also writes preorder text into the view model's cmsTitle and cmsDate, and load is a
 * suspend function, so it must run in a coroutine.
 */
package tw.com.quavazo.app24h.ui.product

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import region.BidStatus
import store.BidOffer
import tw.com.quavazo.shared24h.client.ProductShippingTagType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductOtherDataVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSpecVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

class ProductShippingTagLoader(
    private val buttonStatus: Map<String, ProductButtonVo>?,
    private val viewModel: ProductViewModel,
    private val productData: ProductVo,
    private val specData: Map<String, List<ProductSpecVo>>?,
    private val htmlData: ProductOtherDataVo?,
    private val regionData: List<BidStatus>?,
    private val storeData: List<BidOffer>?,
    private val serverTime: String
) {
    /**
     * 載入商品出貨標籤和相關資訊
     */
    suspend fun load(): List<TagVo> {
        // With no button status, no rows are built, not even the NONE placeholder.
        val buttonStatus = this.buttonStatus ?: return emptyList()

        val tagDataList = mutableListOf<TagVo>()

        // 獲取必要的數據
        val productRepository = viewModel.productRepository
        // The page's button is keyed by pageId followed by "-000"; a missing key makes !! throw
        // NullPointerException.
        val productButtonVo = buttonStatus[viewModel.pageId.plus("-000")]!!
        val productSpecList = specData?.get(viewModel.pageId)
        val availableShop = htmlData?.combine
        
        // 取第一筆區域和商店數據
        val availableRegion = regionData?.firstOrNull()
        val defaultStore = storeData?.firstOrNull()
        
        // 獲取出貨標籤資訊
        val productShippingTagVoList = productRepository.getShippingTags(
            productData,
            productButtonVo,
            productSpecList,
            availableShop,
            availableRegion,
            defaultStore
        )
        // Content entries are matched by tag later, and only for rows that have a single tag.
        val shippingTagVoMap = productRepository.getShippingInfoContents()
        
        // 如果沒有出貨標籤，使用NONE
        if (productShippingTagVoList.isEmpty()) {
            // An empty repository result still yields one row holding only NONE; isArrival24h is
            // true only when productMain's value is exactly 1.
            tagDataList.add(
                TagVo(
                    listOf(ShippingTagEnum.NONE),
                    isArrival24h = viewModel.productMain.isArrival24h == 1
                )
            )
        }

        // One TagVo is added per repository entry, in the repository's order.
        productShippingTagVoList.forEach { productShippingTagVo ->

            val tagPartList = mutableListOf<ShippingTagEnum>()
            
            val pickData = productShippingTagVo.pickData
            val preorderDateType = productShippingTagVo.preorderDateType

            // 檢查是否有 PREORDER 標籤並設置 CMS 相關資料
            if (productShippingTagVo.tags.any { it == ProductShippingTagType.PREORDER.value }) {
                // Each entry with PREORDER overwrites these fields, so the last such entry wins;
                // cmsTitle takes the date and cmsDate takes the date type.
                viewModel.cmsTitle = productShippingTagVo.preorderDate ?: ""
                viewModel.cmsDate = preorderDateType ?: ""
            }

            // 處理所有標籤
            productShippingTagVo.tags.forEach { tag ->
                tagPartList.add(
                    when (tag) {
                        // Each tag string yields exactly one enum, and unknown strings become
                        // NONE, so tagPartList is as long as tags.
                        ProductShippingTagType.H24_COSIGN.value -> ShippingTagEnum.H24_COSIGN
                        ProductShippingTagType.H24.value -> ShippingTagEnum.H24
                        ProductShippingTagType.PREORDER.value -> ShippingTagEnum.PREORDER
                        ProductShippingTagType.FRESH.value -> ShippingTagEnum.FRESH
                        ProductShippingTagType.BIG.value -> ShippingTagEnum.BIG
                        ProductShippingTagType.HUGE.value -> ShippingTagEnum.HUGE
                        ProductShippingTagType.E_TICKET.value -> ShippingTagEnum.E_TICKET
                        ProductShippingTagType.E_BOOK.value -> ShippingTagEnum.E_BOOK
                        ProductShippingTagType.NOT_BIG_CART.value -> ShippingTagEnum.NOT_BIG_CART
                        ProductShippingTagType.SUBSCRIPTION.value -> ShippingTagEnum.SUBSCRIPTION
                        ProductShippingTagType.SPECIAL_QTY.value -> ShippingTagEnum.SPECIAL_QTY
                        ProductShippingTagType.TRANS.value -> ShippingTagEnum.TRANS
                        ProductShippingTagType.INVENTORY.value -> ShippingTagEnum.INVENTORY
                        ProductShippingTagType.PICK.value -> {
                            // 依運費是否為 0 決定標籤
                            if ((pickData?.fee ?: 0) != 0) {
                                ShippingTagEnum.PICK_SHIPPING
                            } else {
                                ShippingTagEnum.PICK_NO_FEE
                            }
                        }
                        ProductShippingTagType.QUICK_SET.value -> ShippingTagEnum.QUICK_SET
                        ProductShippingTagType.A71.value -> ShippingTagEnum.A71
                        else -> ShippingTagEnum.NONE
                    }
                )
            }

            // With exactly one tag, the enum's tag is matched against the content map's values and
            // the first match's content is used; two or more tags, or no match, give an empty
            // string.
            val content = if (tagPartList.size == 1) {
                val itemTag = tagPartList.getOrNull(0)?.tag ?: ""
                val contentData = shippingTagVoMap.values.firstOrNull { it.tag == itemTag }
                contentData?.content ?: ""
            } else {
                ""
            }

            // transShipDate is taken from each entry, while transDate comes from productMain and
            // is the same for every row.
            tagDataList.add(
                TagVo(
                    shipTagList = tagPartList,
                    transShipDate = productShippingTagVo.preorderDate ?: "",
                    transDate = viewModel.productMain.transShipDate ?: "",

                    pickData = PickDataVo(
                        id = pickData?.id ?: "",
                        amount = pickData?.amount ?: 0,
                        fee = pickData?.fee ?: 0
                    ),

                    specialQty = productShippingTagVo.specialQty ?: 0,
                    shipType = if (productData.shipType == "Consign") {
                        // Only a shipType equal to "Consign" gives CONSIGN; any other value gives
                        // TRANS.
                        ShipEnum.CONSIGN
                    } else {
                        ShipEnum.TRANS
                    },
                    preorderType = preorderDateType ?: "",
                    isA71Today = if (productShippingTagVo.tags.any { it == ProductShippingTagType.A71.value }) {
                        try {
                            // serverTime must match yyyy/MM/dd HH:mm:ss; a time of 09:59:59 gives
                            // hour 9 and true, and 10:00:00 gives false.
                            val serverLocalDateTime = LocalDateTime.parse(
                                serverTime,
                                DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")
                            )
                            serverLocalDateTime.hour in 0..9
                        } catch (e: Throwable) {
                            // A serverTime that fails to parse counts as not today rather than
                            // failing the whole load.
                            false
                        }
                    } else {
                        false
                    },
                    tagRImage = content
                )
            )
        }

        return tagDataList
    }
}
