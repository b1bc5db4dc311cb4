/*
 * Supplies paged product lists for a store or category screen to the Paging library, picking a
 * backend query by category type and turning each page into display items. On each load, a search
 * keyword is resolved from the store id and cached, a page is fetched, an ad-click session start
 * may be reported on page one, every item is logged for analytics, and display objects are built.
 * fetchProducts fills rating and review-count maps that buildItems reads right after, and these
 * maps live as long as the instance, so they are shared by every page it loads.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import android.os.Bundle
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.MarcoTagTracker
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductDetailClient
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.vo.product.ProductSearchResultVo
import tw.com.quavazo.shared24h.client.vo.product.ProdVo
import tw.com.quavazo.shared24h.client.vo.product.RegionProduct
import tw.com.quavazo.shared24h.client.vo.product.RegionProductImg
import tw.com.quavazo.shared24h.client.vo.product.RegionProductNode
import tw.com.quavazo.shared24h.client.vo.product.RegionProductPrice

class ProductRepository(
    private val enabled: Boolean,
    private val context: Context?,
    private val selectedCategoryId: String,
    private val filterAttributeList: List<AttributesVo>,
    private val searchFilterVo: SearchFilter,
    private val fromSearch: Boolean,
    private val gclid: String?,
    private val storeId: String,
    private val categoryType: CategoryType,
    private val sort: SortType
) : PagingSource<Int, ProductSearchVo>() {

    private val searchClient = RegionDataLoader()
    private val productListClient = ProductDetailClient()
    private val productQueryClient = ProductSearchClient()

    /**
     * Holds the totalPage value of the most recent non-empty page, not a count of items.
     */
    private val totalCount = MutableStateFlow(0)
    /**
     * Once set to a non-blank value, the keyword is reused for every later page and never resolved
     * again.
     */
    private val keyword = MutableStateFlow("")

    private val itemIdAndRatingValueMap = mutableMapOf<String, Double>()
    private val itemIdAndReviewCountMap = mutableMapOf<String, Int>()

    /**
     * Returning null means a refresh starts from the first page, because load treats a null key as
     * page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        return try {
            // A disabled source ends paging at once with an empty page and no keys, making no
            // network calls.
            if(!enabled) {
                return LoadResult.Page(emptyList(), null, null)
            }

            if (keyword.value.isBlank()) {
                // For ALL with a store id longer than 4 characters, the first fetched card's
                // non-blank value becomes the keyword; if the lookup gives nothing usable, or in
                // any other case, the store id itself is used.
                if (storeId.length > 4 && categoryType == CategoryType.ALL) {
                    val bidIds = listOf(storeId)
                    val bidOffers = searchClient.fetchProductCards(bidIds)
                    keyword.value = bidOffers?.firstOrNull()?.value?.takeIf { it.isNotBlank() } ?: storeId
                } else {
                    keyword.value = storeId
                }
            }

            val page = params.key ?: 1

            val regionProduct = when(categoryType) {
                CategoryType.ALL -> {
                    fetchProducts(page, false, false)
                }
                CategoryType.LIST -> {
                    fetchProducts(page, false, true)
                }
                CategoryType.BESTSELLERS -> {
                    fetchProducts(page, false, false)
                }
                CategoryType.NEW -> {
                    // NEW, COUPON and ACTIVITY call the loader directly with a page size of 10 and
                    // skip fetchProducts, so they put nothing into the rating maps.
                    searchClient.fetchProductPageCount(keyword.value, page, 10)
                }
                CategoryType.PROMOTION -> {
                    fetchProducts(page, true, false)
                }
                CategoryType.COUPON -> {
                    searchClient.fetchProductList(keyword.value, page, 10)
                }
                CategoryType.ACTIVITY -> {
                    searchClient.fetchProductPages(keyword.value, page, 10)
                }
            }

            val nodes = regionProduct?.nodes
            // A null result or one with no nodes gives an empty page with no keys, which stops
            // further loading.
            if (regionProduct == null || nodes.isNullOrEmpty()) {
                return LoadResult.Page(emptyList(), null, null)
            }

            totalCount.value = regionProduct.totalPage

            if (page == 1) {
                // Report a session start for ad-click launches when the first product carries a link id
                if (!gclid.isNullOrBlank()) {
                    // Only the first product on the page is looked up, and only when a non-blank
                    // gclid was given.
                    productListClient.convertProductMap(listOf(nodes[0].id))
                        ?.firstOrNull()
                        ?.apply {
                            meta.groups.forEach {
                                // Each group sends at most one event, using its first
                                // session_start event that has a non-blank link id. A null context
                                // skips that group.
                                val linkId = it.events.firstOrNull { it.eventName == "session_start" && it.linkId.isNotBlank() }?.linkId
                                if (linkId != null) {
                                    MarcoTagTracker.trackEvent(
                                        context ?: return@forEach,
                                        "session_start",
                                        mapOf(
                                            "gclid" to gclid,
                                            "value" to 1,
                                            "link_id" to linkId
                                        )
                                    )
                                }
                            }
                        }
                }
            }

            var searchVos = buildItems(nodes, page)

            // Items missing a name or image are dropped after analytics was logged for them, so a
            // page can hold fewer items than nodes.
            searchVos = searchVos.filter { it.prodName.isNotBlank() && it.prodImg.isNotBlank() }

            val prevKey = when {
                page == 1 -> null
                else -> page - 1
            }

            val nextKey = when {
                // With totalPage 3, loading page 3 gives no next key. Under TOP sorting only one
                // page is ever loaded, which matches the cap of 30 sent in fetchProducts.
                page == regionProduct.totalPage -> null
                sort == SortType.TOP -> null
                else -> page + 1
            }

            LoadResult.Page(searchVos, prevKey, nextKey)
        } catch (e: Exception) {
            // Any failure becomes an error result instead of being thrown, including a non-numeric
            // price filter in fetchProducts.
            LoadResult.Error(e)
        }
    }

    private suspend fun buildItems(
        nodes: List<RegionProductNode>,
        page: Int
    ): List<ProductSearchVo> {
        val productSearchVos = mutableListOf<ProductSearchVo>()

        nodes.forEachIndexed { index, node ->
            val productId = node.id
            logAnalytics(productId, index, node, page)

            val productSearchVo = ProductSearchVo().apply {
                setId(productId)
                // These lookups read the maps that fetchProducts filled earlier in the same load.
                // Ids not found there give null rating and review values.
                ratingValue = itemIdAndRatingValueMap[productId]
                reviewCount = itemIdAndReviewCountMap[productId]
            }

            productSearchVos.add(productSearchVo)
        }

        return ProductDisplayHelper.buildDisplayProductVos(productSearchVos)
    }

    private fun logAnalytics(productId: String, index: Int, node: RegionProductNode, page: Int) {
        val bundle = Bundle().apply {
            // The position is counted across pages, assuming 10 items per page, and starts at 1:
            // index 2 on page 3 gives 2 + 20 + 1 = 23.
            putInt("index", index + (10 * (page - 1)) + 1)
            putString("item_id", productId.take(16))
            putString("item_name", node.name)
            putInt("price", node.price.getSalePrice())
            putString("item_category", storeId)
            putInt("quantity", 1)
            putString("item_list_id", storeId)
        }
        AnalyticsTracker.logEvent2("view_item_list", bundle)
    }

    private suspend fun fetchProducts(
        page: Int,
        loadSale: Boolean,
        loadTuangou: Boolean
    ): RegionProduct {
        // ALL and BESTSELLERS send the keyword as showStore, PROMOTION sends it as searchKeyword,
        // and LIST sends it as searchStore. The other two parameters are null in each case.
        val searchKeyword = if (loadSale) keyword.value else null
        val showStore = if (loadSale || loadTuangou) null else keyword.value
        val searchStore = if (loadTuangou) keyword.value else null
        val cateId = selectedCategoryId
        val value: ProductSearchResultVo?
        if (filterAttributeList.isEmpty() && !fromSearch && !(loadSale && cateId.isNotBlank())) {
            value = productQueryClient.searchProducts(
                page = page,
                sortType = sort,
                showStore = showStore,
                topValue = if(sort == SortType.TOP) 30 else null,
                searchKeyword = searchKeyword,
                searchStore = searchStore
            )
        } else {
            // A sale load sends an empty tag name, while other loads send null.
            val rdsTagName = if (loadSale) "" else null
            val filterOperation = searchFilterVo.toFilterOpValue()
            val filterKeyword = when (searchFilterVo.searchType) {
                AdvancedSearchType.Include -> searchFilterVo.includeKeyword
                AdvancedSearchType.Exclude -> searchFilterVo.excludeKeyword
            }.takeIf { it.isNotBlank() }
            // A non-blank price that isn't an integer throws here, and load turns this into an
            // error result.
            val minPrice = searchFilterVo.minPrice.takeIf { it.isNotBlank() }?.toInt()
            val maxPrice = searchFilterVo.maxPrice.takeIf { it.isNotBlank() }?.toInt()
            val scope = searchFilterVo.toSearchScope()
            val condition = searchFilterVo.toConditionList()
            // Flattens the two nested levels of sub-attributes into a single list of attribute
            // ids.
            val attrIds = filterAttributeList.flatMap { it.subAttributes }.flatMap { it.subAttributesList }.map { it.attrId }
            // The category id is sent only for sale loads. This is also the case that forced the
            // filtered branch above.
            val categoryId = if (loadSale && cateId.isNotBlank()) cateId else null
            val rdsType = null

            value = productQueryClient.searchProductsWithFilter(
                scope = scope,
                rdsType = rdsType,
                rdsTagName = rdsTagName,
                page = page,
                sortType = sort,
                filterOperation = filterOperation,
                filterCategory = attrIds,
                filterKeyword = filterKeyword,
                minPrice = minPrice,
                maxPrice = maxPrice,
                condition = condition,
                showCategory = categoryId,
                showStore = showStore,
                searchKeyword = searchKeyword,
                searchStore = searchStore
            )
        }
        
        if (value == null) {
            // A missing response becomes zero pages with no nodes, which load turns into an empty
            // final page.
            return RegionProduct(0, 0, emptyList())
        }

        // Entries persist across pages, and a later page overwrites an id that was seen before.
        // Null ratings and counts are stored as 0.0 and 0.
        value.prods.filterIsInstance<ProdVo>().forEach { 
            itemIdAndRatingValueMap[it.productId] = it.ratingValue ?: 0.0
            itemIdAndReviewCountMap[it.productId] = it.reviewCount ?: 0
        }
        
        // Only ProdVo entries are mapped. Store id, sequence, discount and deal-tag fields are
        // left empty or zero, and the third price argument is always 0.
        return RegionProduct(0, value.totalPage, value.prods.filterIsInstance<ProdVo>().map {
            RegionProductNode(
                id = it.productId,
                name = it.name,
                storeId = null,
                img = RegionProductImg(it.picB, it.picS),
                price = RegionProductPrice(it.originPrice, it.price, 0),
                seq = 0,
                discount = 0,
                dealTagRule = null
            )
        })
    }
}
