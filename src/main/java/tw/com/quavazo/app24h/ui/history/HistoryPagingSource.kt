/*
 * Pages the browse history stored as a JSON array of product IDs in SharedPreferences under
 * "historyProductView". The IDs are loaded in a single page and turned into display items through
 * ProductDisplayHelper.
 */
package tw.com.quavazo.app24h.ui.history

import android.content.SharedPreferences
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

/**
 * 瀏覽歷史分頁資料來源。
 * 讀 SharedPreferences → 取 product IDs → 載入商品詳情。
 */
class HistoryPagingSource(
    private val preferences: SharedPreferences,
    private val onLoadComplete: () -> Unit
) : PagingSource<Int, ProductSearchVo>() {

    /**
     * With no refresh key, a refresh reloads from a null key, which load treats as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        return try {
            val pageNumber = params.key ?: 0

            // Any key other than 0 returns an empty, terminal page. This is how the extra page
            // requested through nextKey ends the paging.
            if (pageNumber != 0) {
                // 只有第一頁有資料
                return LoadResult.Page(emptyList(), null, null)
            }

            val compressedString = preferences.getString("historyProductView", "")
            // This callback fires after the preferences are read but before parsing. It therefore
            // runs for empty history and also when decoding or loading fails later.
            onLoadComplete()

            if (compressedString.isNullOrBlank()) {
                return LoadResult.Page(emptyList(), null, null)
            }

            // distinct keeps the first occurrence of each ID, in order. For example, ["a","b","a"]
            // becomes ["a","b"].
            val productIds = Json.decodeFromString(ListSerializer(String.serializer()), compressedString).distinct()
            val structuralVoList = productIds.map { ProductSearchVo(id = it) }

            // 依商品編號載入商品詳情
            val resultVoList = ProductDisplayHelper.buildDisplayProductVos(structuralVoList)
            // The original price of every loaded item is blanked, so history rows do not show it.
            resultVoList.forEach { it.originPrice = "" }

            // 有資料就表示可能還有下一頁
            val nextKey = if (resultVoList.isNotEmpty()) pageNumber + 1 else null

            LoadResult.Page(
                data = resultVoList,
                prevKey = null,  // 無向上翻頁
                nextKey = nextKey
            )
        } catch (e: Exception) {
            e.stackTraceToString()
            // Any exception from decoding or loading is returned as a paging error instead of
            // being thrown.
            LoadResult.Error(e)
        }
    }
}
