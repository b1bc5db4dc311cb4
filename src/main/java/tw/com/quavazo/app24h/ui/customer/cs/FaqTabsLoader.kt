/*
 * Fetches FAQ categories from remote config and turns them into tabs. It then gives each tab an
 * empty content slot and selects a starting tab, which starts that tab's content load.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Reflection
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.shared24h.client.CommonClient.RemoteConfigType

// 初次載入 Tab 列表
internal suspend fun CoroutineScope.FaqTabsLoader(
    faqViewModel: FaqViewModel,
    defaultTabItemId: String?,
) {
    try {
        val categories = AppStartupManager.loadRemoteConfig(RemoteConfigType.FAQ_CATEGORY, true)
        if (!categories.isNullOrEmpty()) {
            // Categories are appended to any tabs already present, and each tab keeps its category
            // id and title.
            faqViewModel.tabItems.value += categories.map {
                TabItemVo(it.id, it.title)
            }
        }
    } catch (e: Exception) {
        AppLogger.logError(this.javaClass.simpleName, null, e)
    } finally {
        faqViewModel.tabsLoading.value = false
    }
    if (faqViewModel.tabItems.value.isNotEmpty()) {
        try {
            // Init faqItems list
            faqViewModel.tabContents.value = faqViewModel.tabItems.value.mapTo(ArrayList<List<FAQVo>?>()) {
                null
            }
            // A null or blank default falls back to the first tab's id.
            val itemId: String = if (!defaultTabItemId.isNullOrBlank()) {
                defaultTabItemId
            } else {
                faqViewModel.tabItems.value[0].itemId
            }
            faqViewModel.selectTab(itemId)
        } catch (e: Exception) {
            AppLogger.logError(this.javaClass.simpleName, null, e)
        }
    }
}
