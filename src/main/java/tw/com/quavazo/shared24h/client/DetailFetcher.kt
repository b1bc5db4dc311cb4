/*
 * Fetches a page's details through PageApi and maps the response into a PageStoreVo, converting
 * its nested category path and side menu items.
 */
package tw.com.quavazo.shared24h.client

import app.ui.vo.PageStoreVo
import tw.com.quavazo.shared24h.network.api.PageApi

class DetailFetcher : BaseClient() {
    /**
     * Built on first use, so networkClient is only read then.
     */
    private val apiService by lazy { PageApi(networkClient) }

    suspend fun fetchDetails(pageId: String, type: String): PageStoreVo? {
        // A null response ends the call with null, and exceptions from fetchList are not caught
        // here.
        val result = apiService.fetchList(pageId, type) ?: return null
        return PageStoreVo(
            isShowPage = result.isShowPage == 1,
            title = result.title,
            categoryPath = result.categoryPath?.map { it.toProductBreadcrumb() },
            targetPath = result.targetPath,
            targetId = result.targetId,
            targetUrl = result.targetUrl,
            sideMenu = result.sideMenu?.map { it.toDomain() }
        )
    }

}
