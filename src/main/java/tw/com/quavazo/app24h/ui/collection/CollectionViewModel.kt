/*
 * Keeps the sales ranking screen's state as StateFlows: loading and refreshing flags, ranking and
 * product lists, tabs and a search keyword. loadData fetches category sections from
 * IndexServiceClient. It turns them into tabs, clears the sales ranking table and inserts one row
 * per category node. loadProductDetails takes stored rows, fetches search details for them in
 * concurrent chunks through CollectionSaver, copies the serialized detail and tracked flag onto
 * each row, and writes them back. refresh hands this view model and a callback to
 * RefreshSalesRankingJob. Both loaders log and swallow any exception, then log how long they took.
 */
package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct
import tw.com.quavazo.app24h.service.createEmptyFlow
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.HomeRecentItems
import tw.com.quavazo.shared24h.client.IndexServiceClient

class CollectionViewModel(
    private val application: App24hApplication
) : ViewModel() {

    private val client = IndexServiceClient()

    private val repository =
        application.database.salesRankingProductDao()

    // 使用 MutableStateFlow 來處理可變的資料
    private val loadingState = MutableStateFlow(true)
    val loading = loadingState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    val refreshing = refreshingState.asStateFlow()

    private val rankingList = createEmptyFlow<MutableList<SalesRankingProduct>>()
    val rankingListState = rankingList.asStateFlow()

    private val selectedTab = MutableStateFlow(
        HomeRecentItems.recentItems
    )
    val selectedTabState = selectedTab.asStateFlow()

    /**
     * Public and mutable, so UI code can set the search keyword directly; keywordState is a
     * read-only view of the same flow.
     */
    val keyword = MutableStateFlow("")
    val keywordState = keyword.asStateFlow()

    private val productList = createEmptyFlow<MutableList<SalesRankingProduct>>()
    val productListState = productList.asStateFlow()

    /**
     * The job runs on the IO dispatcher in viewModelScope, so it is cancelled when the view model
     * is cleared; onDone is passed through to it.
     */
    fun refresh(onDone: SwipeStateLambda? = null) {
        viewModelScope.launch(Dispatchers.IO, block = RefreshSalesRankingJob(this, onDone))
    }

    /**
     * 讀取商品資訊，更新至 RoomDB
     */
    suspend fun loadProductDetails(
        products: MutableList<SalesRankingProduct>,
        chunkedSize: Int = 10
    ): Unit = coroutineScope {
        val startTime = System.currentTimeMillis()

        try {
            products
                .map {
                    // Only the first 16 characters of prodId become the lookup id; a shorter
                    // prodId throws, the catch below logs it and nothing is written.
                    ProductSearchVo(
                        id = it.prodId.substring(0, 16),
                    )
                }
                .distinct()
                .chunked(chunkedSize)
                .map {
                    // Each chunk gets its own CollectionSaver call, and the calls run concurrently
                    // in this coroutineScope; for example, 25 ids with chunkedSize 10 form chunks
                    // of 10, 10 and 5, giving three calls whose results are flattened and keyed by
                    // id.
                    async {
                        CollectionSaver(
                            productList = it,
                        )
                    }
                }
                .awaitAll()
                .flatten()
                .associateBy { it.id }
                .also { map ->
                    products
                        .forEach {
                            // Products sharing the same 16-character prefix all receive the same
                            // detail; a product with no matching result keeps its previous detail
                            // and tracked flag.
                            val key = it.prodId.substring(0, 16)
                            map[key]?.also { product ->
                                it.detail = Json.encodeToString(ProductSearchVo.serializer(), product)
                                it.isTracked = product.trackedState.value
                            }
                        }
                }
            // Every product is written back, whether it matched or not.
            repository
                .insertAll(products)
        } catch (e: Exception) {
            // A failure in any chunk lands here, so the caller cannot tell that it failed; the
            // timing log below still runs.
            Log.e(this::class.simpleName, e.message, e)
        }
        val time = System.currentTimeMillis() - startTime
        Log.d(this::class.simpleName, "loadProductDetail=> $time")
    }

    suspend fun loadData() {
        val startTime = System.currentTimeMillis()
        try {
            val categoryList = client.fetchCategorySections(true)
            // A null or empty list returns before the tabs or the table are touched, and the timing
            // log is skipped.
            if (categoryList.isNullOrEmpty()) return

            // The tabs are replaced with one entry per category that has a non-blank number and
            // title, and the title is formatted through the salesranking_rank_type string.
            selectedTab.value = mutableListOf<TabItemVo>().apply {
                categoryList?.forEach {
                    val id = it.categoryNo
                    val name = it.categoryTitle
                    if (id.isNullOrBlank() || name.isBlank())
                        return@forEach

                    add(
                        TabItemVo(
                            itemId = id ?: "",
                            itemName = application.getString(
                                R.string.salesranking_rank_type,
                                name
                            ),
                            testTagId = id ?: "",
                            expandedTestTagId = id ?: ""
                        )
                    )
                }
            }

            // The table is emptied before the new rows are built, so an exception after this point
            // leaves it empty until a later load succeeds.
            repository
                .deleteAll()

            val products = mutableListOf<SalesRankingProduct>()
            categoryList
                ?.forEachIndexed { index, category ->
                    category
                        .nodes
                        .forEachIndexed { index2, item ->
                            val name = item.title
                            val id = item.id
                            val price = item
                                .price
                                ?.toString() ?: ""
                            val discountPrice = item
                                .suggestionPrice
                                ?.toString() ?: ""
                            // The large image is used unless it is blank, in which case the small
                            // one is used.
                            val image = item
                                .largeImgSrc
                                .takeIf {
                                    it.isNotBlank()
                                } ?: item.smallImgSrc
                            val rankingType = category.categoryNo ?: ""
                            // Both ranks are 1-based positions, so the second node of the third
                            // category gets rankNo 3 and prodSort 2. Categories skipped as tabs
                            // above still add products, with an empty rankType when categoryNo is
                            // null.
                            val number = index + 1
                            val sort = index2 + 1
                            products.add(
                                SalesRankingProduct(
                                    prodId = id,
                                    description = name,
                                    salePrice = price,
                                    originalPrice = discountPrice,
                                    image = image,
                                    rankType = rankingType,
                                    rankNo = number,
                                    prodSort = sort
                                )
                            )
                        }
                }

            repository
                .insertAll(products)
        } catch (e: Exception) {
            Log.e(this::class.simpleName, e.message, e)
        }

        val time = System.currentTimeMillis() - startTime
        Log.d(this::class.simpleName, "loadData=> $time")
    }

}
