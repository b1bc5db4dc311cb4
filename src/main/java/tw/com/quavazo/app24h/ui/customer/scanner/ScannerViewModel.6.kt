package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.vo.SectionVo
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.categories.region.active.BannerContent
import tw.com.quavazo.app24h.ui.categories.region.active.BestsellerProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.BrandBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.CouponVo
import tw.com.quavazo.app24h.ui.categories.region.active.FourImageVo
import tw.com.quavazo.app24h.ui.categories.region.active.HeroBannerItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleVo
import tw.com.quavazo.app24h.ui.categories.region.active.ImageEntry
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoVo
import tw.com.quavazo.app24h.ui.categories.region.active.PersistentBanner
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader

/**
 * Holds the services that resolve products, their stock status and promo labels for sections shown
 * in the scanner.
 */
class ScannerViewModel(
    val application: App24hApplication,
    val cartService: RegionDataLoader,
    val configRepository: ProductRepository,
    val cartApi: PromoRepository,
    val historyState: MutableStateFlow<Any?>,
) : ViewModel() {

    /**
     * Builds the region for a section according to its layout code. The result is null for an
     * unknown layout, for missing content or images, and for product layouts below their minimum
     * count.
     */
    suspend fun buildSection(
        sectionVo: SectionVo,
        locationVo: ProductLocationVo,
        regionList: List<*>?,
        index: Int,
    ): RegionVoImpl? {
        var index = index
        // The returned index is the caller's index advanced by 1 when regionList is null and by 2
        // otherwise. For example, 3 becomes 4 without a list and 5 with one.
        index += if (regionList == null) ONE_INDEX else TWO_INDEX
        val layoutCode = sectionVo.layoutCode
        val automatic = sectionVo.isAutomatic
        val templateName = sectionVo.templateName
        val scheduleId = sectionVo.sectionId
        val scheduleName = sectionVo.scheduleName
        val cgImg = sectionVo.contentTitle
        if (layoutCode == ActivityBlockEnum.BRAND_LOGO.value
            || layoutCode == ActivityBlockEnum.BRAND_BANNER.value
        ) {
            // Only the first content is used. The first image marked for mobile, or with no
            // device, is chosen, and the section is dropped if there is none.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val imageVo = contentVo.image?.images?.firstOrNull {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val imgUrl = imageVo.img
            // A missing link becomes "", so the built items never carry a null link.
            val imgLink = imageVo.link ?: ""
            if (layoutCode == ActivityBlockEnum.BRAND_LOGO.value) {
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    BrandBannerVo(locationVo.regionName, imgUrl, imgLink)
                )
            } else {
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    PersistentBanner(imgUrl, imgLink)
                )
            }
        } else if (layoutCode == ActivityBlockEnum.FORE_IMAGE_GRID.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            // Every mobile or device-less image is kept in order. If none match, the region is
            // still returned with an empty list.
            val images = contentVo.image?.images?.filter {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val imageList = images.map {
                ImageEntry(it.img, it.link ?: "")
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                FourImageVo(cgImg ?: "", imageList)
            )
        } else if (layoutCode == ActivityBlockEnum.BIG_IMAGE.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val images = contentVo.image?.images?.find {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                BannerContent(images.img, images.link ?: "")
            )
        } else if (layoutCode == ActivityBlockEnum.HERO_BANNER.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val images = contentVo.image?.images?.filter {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val banners = images.map {
                HeroBannerItemVo(it.img, it.link ?: "")
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                banners
            )
        } else if (layoutCode == ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value) {
            val itemGroups = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.product?.list?.map { productItem -> productItem }
            }
            val banners = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.image?.images?.filter { it.device == MOBILE_DEVICE || it.device == null }
            }.flatten()
            val idGroups = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.product?.list?.map { productItem -> productItem.itemId }
            }
            // loadCategories is skipped only when no content has a product list. Groups that exist
            // but are empty still trigger the call.
            val map = if (idGroups.isNotEmpty()) {
                loadCategories(ArrayList<String>(idGroups.flatten()))
            } else {
                emptyMap()
            }
            // Ids that loadCategories did not resolve are dropped from each group. Product
            // positions therefore count only resolved products, and a group can end up empty.
            val productGroups = idGroups.map { ids -> ids.mapNotNull { map[it] } }
            // A product counts as in stock only when its status is 1. A null response or a product
            // missing from it leaves the flag false.
            val states = cartService.fetchProductStatus(
                productGroups.flatten().map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            if (banners.isNotEmpty()) {
                // Each banner is paired with the products of the content at the same position
                val items = banners.mapIndexed { bannerIndex, imageVo ->
                    val products = productGroups.getOrNull(bannerIndex)?.mapIndexed { productIndex, (product, button) ->
                        // A product listed more than once uses the list item of its own occurrence
                        val occurrence = (productGroups.getOrNull(bannerIndex)?.take(productIndex + 1)
                            ?.count { it.first.id == product.id } ?: 0) - 1
                        // List items and products are matched on their first 16 characters only,
                        // so item ids with longer suffixes still find their product.
                        val imageType = itemGroups.getOrNull(bannerIndex)
                            ?.filter { it.itemId.take(16) == product.id.take(16) }
                            ?.getOrNull(occurrence)?.imageType
                        val priceInfo = button.priceInfo
                        // Type "w" uses the wide image and "s" or "b" the square one. Any other
                        // type uses a non-blank wide image, then a non-blank square image, and
                        // otherwise keeps the blank wide image. A null wide image gives "" here.
                        val img = when (imageType) {
                            "w" -> product.wideImage ?: ""
                            "s" -> product.squareImage
                            "b" -> product.squareImage
                            else -> product.wideImage?.ifBlank {
                                product.squareImage.ifBlank { product.wideImage } ?: ""
                            } ?: ""
                        }
                        OneToTwoProductVo(
                            product.id.take(16),
                            img,
                            product.name,
                            button.buyLimit ?: 0,
                            button.salePrice,
                            button.marketPrice,
                            priceInfo.member?.value ?: 0,
                            priceInfo.promo?.value ?: 0,
                            states?.get(product.productId) == true
                        )
                    }?.take(2) ?: emptyList()
                    OneToTwoVo(cgImg, imageVo.img, imageVo.link ?: "", products)
                }
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    items
                )
            }
            // Without any mobile or device-less banner image the layout is dropped, even when
            // products were resolved.
            return null
        } else if (layoutCode == ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null

            val ids = ArrayList<String>(productVosMap.map { it.itemId })

            val map = if (ids.isNotEmpty()) loadCategories(ids) else emptyMap()

            // At most ten products are kept, and the region is returned only when six to ten of
            // them resolved.
            val productList = ids.mapNotNull { map[it] }.take(10)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }

            // The list is only shown with at least six products
            if (productList.size >= 6) {
                val items = productList.mapIndexed { itemIndex, (product, button) ->
                    val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                    val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                        .getOrNull(occurrence)?.imageType
                    val priceInfo = button.priceInfo
                    // Products with frames prefer their wide image
                    val img = product.frames?.takeIf { it.isNotEmpty() }
                        ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                        ?: when (imageType) {
                            "w" -> product.wideImage ?: ""
                            "s" -> product.squareImage
                            "b" -> product.squareImage
                            else -> product.wideImage?.ifBlank {
                                product.squareImage.ifBlank { product.wideImage } ?: ""
                            } ?: ""
                        }
                    ProductListItemVo(
                        product.id.take(16),
                        img,
                        product.name,
                        priceInfo.member?.value ?: 0,
                        states?.get(product.productId) == true,
                        FrameVo.fromList(product.frames)
                    )
                }
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    ProductListVo(sectionVo.sectionKey, cgImg ?: "", items)
                )
            }
            return null
        } else if (layoutCode == ActivityBlockEnum.HERO_BANNER_PRODUCT.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) loadCategories(ids) else emptyMap()
            // Promo labels are requested for every listed id before the list is cut to four. They
            // are looked up by the first 16 characters of the product id, and a missing label
            // becomes "".
            val promoLabels = cartApi.fetchPromoLabels(ids, map.mapValues { it.value.first })

            // At most four products are shown, and the region is returned however few resolved.
            val productList = ids.mapNotNull { map[it] }.take(4)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            val items = productList.mapIndexed { itemIndex, (product, button) ->
                val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                    .getOrNull(occurrence)?.imageType
                val priceInfo = button.priceInfo
                val id = product.id.take(16)
                // Here an unknown image type gives "" with no fallback to the wide or square
                // image, unlike the other product layouts.
                val img = product.frames?.takeIf { it.isNotEmpty() }
                    ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                    ?: when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> ""
                    }
                HotSaleProductVo(
                    id,
                    img,
                    product.name,
                    button.buyLimit ?: 0,
                    button.salePrice,
                    button.marketPrice,
                    priceInfo.member?.value ?: 0,
                    priceInfo.promo?.value ?: 0,
                    promoLabels?.get(product.id.take(16)) ?: "",
                    product.extraLabel ?: "",
                    states?.get(product.productId) == true,
                    FrameVo.fromList(product.frames)
                )
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                HotSaleVo(cgImg ?: "", items)
            )
        } else if (layoutCode == ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) loadCategories(ids) else emptyMap()

            // Unlike the custom list, this list has no minimum size and is returned even when no
            // product resolved.
            val productList = ids.mapNotNull { map[it] }.take(10)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            val items = productList.mapIndexed { itemIndex, (product, button) ->
                val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                    .getOrNull(occurrence)?.imageType
                val priceInfo = button.priceInfo
                val img = product.frames?.takeIf { it.isNotEmpty() }
                    ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                    ?: when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> product.wideImage?.ifBlank {
                            product.squareImage.ifBlank { product.wideImage } ?: ""
                        } ?: ""
                    }
                ProductListItemVo(
                    product.id.take(16),
                    img,
                    product.name,
                    priceInfo.member?.value ?: 0,
                    states?.get(product.productId) == true,
                    FrameVo.fromList(product.frames)
                )
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                ProductListVo(sectionVo.sectionKey, cgImg ?: "", items)
            )
        } else if (layoutCode == ActivityBlockEnum.BESTSELLERS.value) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) loadCategories(ids) else emptyMap()

            // At most fifteen products are kept, and the ranking needs at least five of them.
            val productList = ids.mapNotNull { map[it] }.take(15)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            // The ranking is only shown with at least five products
            if (productList.size >= 5) {
                val items = productList.mapIndexed { itemIndex, (product, button) ->
                    val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                    val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                        .getOrNull(occurrence)?.imageType
                    val priceInfo = button.priceInfo
                    val id = product.id.take(16)
                    val img = when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> product.wideImage?.ifBlank {
                            product.squareImage.ifBlank { product.wideImage } ?: ""
                        } ?: ""
                    }
                    BestsellerProductVo(
                        id,
                        img,
                        product.name,
                        button.buyLimit ?: 0,
                        button.salePrice,
                        button.marketPrice,
                        priceInfo.member?.value ?: 0,
                        priceInfo.promo?.value ?: 0,
                        states?.get(product.productId) == true
                    )
                }
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    items
                )
            }
            return null
        } else if (layoutCode == ActivityBlockEnum.COUPONS.value) {
            // Coupons are always returned, even with no content or no matching image. In that case
            // the image and link are both "".
            val contentVo = sectionVo.contents.firstOrNull()
            val image = contentVo?.image?.images?.find { it.device == MOBILE_DEVICE || it.device == null }
            val imgUrl = image?.img ?: ""
            val link = image?.link ?: ""
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                CouponVo(imgUrl, link)
            )
        }
        // Layout codes not matched above produce no region.
        return null
    }

    /**
     * An image whose device is "mobile" or null counts as a mobile image.
     */
    companion object {
        private const val MOBILE_DEVICE = "mobile"
        private const val ONE_INDEX = 1
        private const val TWO_INDEX = 2
    }
}
