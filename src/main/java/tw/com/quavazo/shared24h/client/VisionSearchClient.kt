/*
 * Sends a base64 image to VisionSearchApi and turns the reply into at most 20 products ranked by
 * score. Items from the flat prodList and from every prodGroup pass the same threshold and are
 * merged, sorted and deduplicated by productId. Any exception is logged and gives a null result.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.VisionSearchApi
import tw.com.quavazo.shared24h.util.AppLogger
import vision.search.VisionSearchProdVo

class VisionSearchClient : BaseClient() {
    private val tag = "[ShareLib][${VisionSearchClient::class.simpleName}]"
    /**
     * Built once, on the first search, from the networkClient that BaseClient provides.
     */
    private val apiLazy = lazy { VisionSearchApi(networkClient) }

    suspend fun searchProducts(
        b64: String,
        confidenceThreshold: Double?
    ): List<VisionSearchProdVo>? {
        // A null threshold falls back to 0.4. The filter keeps scores at or above it, so 0.4
        // passes and 0.39 does not.
        val threshold = confidenceThreshold ?: 0.4
        return try {
            val resp = apiLazy.value.doVisionSearch(b64)
            AppLogger.logToTestLog("resp prodGroup size: ${resp?.prodGroup?.size}")

            val prod = resp?.prodList?.map {
                "${it.productName}-${it.score}\n"
            }

            val prodGroup = resp?.prodGroup?.map {
                " \n group_name: ${it.groupName} - ${it.groupScore} \n ${it.prod?.map { "${it.productName}-${it.score}\n" }}"
            }
            AppLogger.logToTestLog("result 0: ${prod}}\n group #1 results: ${prodGroup}")
            // 計算篩選後 20 個商品
            val list = mutableListOf<VisionSearchProdVo>().apply {
                resp?.prodList?.let { list ->
                    addAll(
                        list
                            .filter { it.score >= threshold }
                            .map { VisionSearchProdVo(it.productId, it.productName, it.score) }
                    )
                }
                resp?.prodGroup?.forEach { group ->
                    addAll(
                        group.prod
                            .filter { it.score >= threshold }
                            .map { VisionSearchProdVo(it.productId, it.productName, it.score) }
                    )
                }
            }


            // Sorting before distinctBy keeps each productId's highest score: scores of 0.9 and
            // 0.5 for one id leave only the 0.9 entry.
            val sortedList = list.sortedByDescending { it.score }
                .distinctBy { it.productId }

            AppLogger.logToTestLog("sortedList: ${sortedList.map { it.productName }}")
            // an empty result fails in subList and ends up as null in the catch below
            when {
                // A result of 25 items is cut to its first 20, which are the highest-scoring ones.
                sortedList.isNotEmpty() && sortedList.size <= 20 -> sortedList
                else -> sortedList.subList(0, 20)
            }
        } catch (e: Exception) {
            AppLogger.logToTestLog("error: ${e.stackTraceToString()}")
            AppLogger.logError(tag, null, e)
            null
        }
    }
}
