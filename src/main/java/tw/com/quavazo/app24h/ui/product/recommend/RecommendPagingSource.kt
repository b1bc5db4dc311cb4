package tw.com.quavazo.app24h.ui.product.recommend

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.ProductRepository

/**
 * 本 PagingSource 負責將推薦商品的 ID List (`guessIds`) 分頁載入 UI。
 *
 * **設計重點：**
 * - 每組商品 ID 需要分別呼叫兩支 API 來補齊商品資訊（基本資訊與價格）。
 * - 本類別將 ID List 拆成多個子群組，並以分段載入方式，每次只呼叫一組。
 *
 * **主要流程：**
 * 1. 初始化時將 `guessIds` 切分為每群 20 個商品。
 * 2. 每次 Paging 載入新頁時，只發送該組商品 ID 對應的兩支 API：
 *    - `fetchProducts()` 取基本資訊
 *    - `fetchProductButtons()` 取價格資訊
 * 3. 成功後合併為 `RecommendItemVo`，並計算目前頁面的 prevKey / nextKey。
 *
 * @param product 推薦商品資訊，包含 guessIds 與推薦 ID。
 */
class RecommendPagingSource(
    product: RecommendGuess,
) : PagingSource<Int, RecommendItemVo>() {

    // 與後端通訊的客戶端
    private val client = ProductRepository()

    // 所有推薦商品 IDs
    private val guessIds = product.guessId

    // 推薦 ID（來源商品）
    private val recommendId = product.recommendId

    // 將所有 IDs 切割為多個群組，每組最多 20 項
    private val guessChunks: List<List<String>> = guessIds.chunked(20)

    // Paging 重新整理時用來定位當前錨點
    override fun getRefreshKey(
        state: PagingState<Int, RecommendItemVo>
    ): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    /**
     * 載入指定頁面資料（一次呼叫一群 guessIds）
     */
    override suspend fun load(
        params: PagingSource.LoadParams<Int>
    ): PagingSource.LoadResult<Int, RecommendItemVo> {
        // Any throw becomes an Error result instead of a crash, including a missing chunk when
        // guessIds is empty or an id shorter than 16 characters.
        return try {
            // 取得當前頁碼（第幾組 ID）若為初始化則給 0
            val groupIndex = params.key ?: 0

            // 呼叫第一支 API 取得商品基本資訊
            val productMap = client.fetchProducts(guessChunks[groupIndex])

            // 呼叫第二支 API 取得商品價格（根據第一支 API map_key 回傳）
            val buttonMap = productMap?.let { client.fetchProductButtons(it) }

            // 合併 productVo 和 buttonVo 結果，轉為畫面用的 RecommendItemVo
            val mergedList = buildItems(productMap, buttonMap, recommendId)

            // 設定 prev/next key，作為 Paging 的頁碼控制
            val prevKey = if (groupIndex == 0) null else groupIndex - 1
            // Keys are chunk indices. With 45 ids the chunks are 0, 1 and 2 (20, 20 and 5 ids), so
            // page 0 has prevKey null and page 2 has nextKey null.
            val nextKey = if (groupIndex < guessChunks.lastIndex) groupIndex + 1 else null

            PagingSource.LoadResult.Page(
                data = mergedList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // 發生錯誤時（如網路錯誤），回傳錯誤給 Paging 系統處理
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * 將 API 回傳結果轉換為 List<RecommendItemVo>
     * @param guessId 推薦來源商品 ID
     */
    private fun buildItems(
        products: Map<String, ProductVo>?,
        buttons: Map<String, ProductButtonVo>?,
        guessId: String?,
    ): ArrayList<RecommendItemVo> {
        val itemList = ArrayList<RecommendItemVo>()

        // When fetchProducts returns null, buttons are never fetched and the page is empty. A
        // product missing from buttons is shown at price 0.
        products?.forEach { (id, p) ->
            val price = buttons?.get(id)?.salePrice ?: 0
            // itemId keeps characters 0 through 15 of the product id, 16 characters in all.
            itemList += RecommendItemVo(
                id = p.id.slice(0..15),
                imageUrl = client.getImageUrl(p.smallPic, p.bigPic, null),
                title = p.name,
                salePrice = formatIntWithPrefix(price, "$"),
                salePriceInt = price,
                recommendId = guessId ?: ""
            )
        }

        return itemList
    }
}
