package tw.com.quavazo.app24h.ui.customer.cs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Reflection
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.shared24h.client.ApiClient

class FaqViewModel : ViewModel() {
    private val client = ApiClient()
    val tabsLoading = MutableStateFlow(true)  // true: 顯示讀取中，false: 載入完成
    val tabsLoadingState: StateFlow<Boolean> = tabsLoading.asStateFlow()
    val contentLoading = MutableStateFlow(true)  // true: 顯示讀取中，false: 載入完成
    val contentLoadingState: StateFlow<Boolean> = contentLoading.asStateFlow()
    val tabItems = MutableStateFlow<List<TabItemVo>>(emptyList())
    val tabItemsState: StateFlow<List<TabItemVo>> = tabItems.asStateFlow()
    val selectedTabId = MutableStateFlow("")
    val selectedTabIdState: StateFlow<String> = selectedTabId.asStateFlow()
    val tabContents = MutableStateFlow<ArrayList<List<FAQVo>?>>(ArrayList())  // 每個 Tab 內容的列表陣列
    val tabContentsState: StateFlow<ArrayList<List<FAQVo>?>> = tabContents.asStateFlow()
    val contentVersion = MutableStateFlow(0)  // counts the ended content loads, as tabContents is filled in place
    val contentVersionState: StateFlow<Int> = contentVersion.asStateFlow()

    suspend fun loadFaqItems(tabItemId: String): List<FAQVo>? {
        // Returns null for an empty result or any failure, including a tabItemId that is not
        // numeric.
        return try {
            val apiFaqList = client.fetchQuestions(tabItemId.toInt())
            if (apiFaqList.isNotEmpty()) {
                // 將 API FAQ 項目轉換成 FAQVo 項目
                val faqItems: MutableList<FAQVo> = mutableListOf()
                // Group 1 captures the opening quote and \1 requires the same quote to close, so
                // both href="x" and href='x' match.
                val regex = """<a\s+(?:[^>]*?\s+)?href=(["'])(.*?)\1""".toRegex()
                apiFaqList.forEach { apiFAQItem ->
                    var answer = apiFAQItem.a
                    // Blank answers are passed through unchanged.
                    if (apiFAQItem.a.isNotBlank()) {
                        // <a href> 連結由 Regex 處理
                        answer = apiFAQItem.a.replace(regex) {
                            remarkLink ->
                            remarkLink.value.htmlToRemark()
                        }
                    }
                    faqItems.add(FAQVo(title = apiFAQItem.q, content = answer))
                }
                faqItems
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logError((FaqViewModel::class.java).simpleName, null, e)
            null
        }
    }

    /**
     * The selection updates at once; content then loads off the main thread, and tabs already
     * loaded are skipped.
     */
    fun selectTab(tabItemId: String) {
        selectedTabId.value = tabItemId
        viewModelScope.launch(Dispatchers.IO) {
            TabContentLoader(this@FaqViewModel, tabItemId)
            contentVersion.update { it + 1 }
        }
    }
}

/**
 * Rewrites the start of one `<a ... href=...` tag found in an FAQ answer as `<a href="url"`,
 * keeping only the link and always quoting it with double quotes. (Guessed: only the name and the
 * caller's regex tell what this does.)
 */
private fun String.htmlToRemark(): String {
    val url = Regex("""href=(["'])(.*?)\1""").find(this)?.groupValues?.get(2) ?: return this
    return "<a href=\"$url\""
}
