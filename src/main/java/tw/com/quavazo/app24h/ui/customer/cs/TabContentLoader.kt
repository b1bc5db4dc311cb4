/*
 * Loads one tab's FAQ items into its slot in tabContents, but skips tabs that are unknown, have no
 * slot or already hold items.
 */
package tw.com.quavazo.app24h.ui.customer.cs

// 依據選中的 Tab 載入該 Tab 內容列表
internal suspend fun TabContentLoader(
    faqViewModel: FaqViewModel,
    tabItemId: String
) {
    val findIndex = faqViewModel.tabItems.value.indexOfFirst { it.itemId == tabItemId }
    if (findIndex == -1 || faqViewModel.tabContents.value.size < findIndex + 1) {
        return
    }
    if (!faqViewModel.tabContents.value[findIndex].isNullOrEmpty()) {
        // 選定的 Tab 已經有載入而不需要重複載入 FAQ items
        return
    }
    try {
        faqViewModel.contentLoading.value = true
        val faqItems = faqViewModel.loadFaqItems(
            tabItemId
        )
        // A null result leaves the slot null, so the next selection of this tab tries again.
        faqViewModel.tabContents.value[findIndex] = faqItems
    } finally {
        faqViewModel.contentLoading.value = false
    }
}
