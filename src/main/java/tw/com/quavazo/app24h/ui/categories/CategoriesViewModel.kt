/*
 * Loads the category tree from CategoryServiceClient and publishes it as CategoriesUiState through
 * a StateFlow. A load runs each time AppSession.readyFlag emits true, and again on pull to
 * refresh. loadCategories sends the logged-in user id and a compact timestamp, then passes the raw
 * blocks to buildCategories, which drops hidden categories and splits each category's nodes into
 * category and brand items. Every update copies the current state, so the selected index and
 * refresh flag set elsewhere survive a reload.
 */
package tw.com.quavazo.app24h.ui.categories

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.CategorySortComparator
import java.time.LocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import sign.model.SortedCategoryVo
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.CategoryServiceClient

class CategoriesViewModel : ViewModel() {
    private val apiClient = CategoryServiceClient()
    /**
     * Set to true once a load attempt ends, whether it succeeded or failed.
     */
    var loaded = false

    private val _state = MutableStateFlow(CategoriesUiState(emptyList(), 0, false, emptyList(), emptyList(), showEnterpriseView = false, recommendedCount = 0))
    val state: StateFlow<CategoriesUiState> = _state.asStateFlow()
    val mutableState: MutableStateFlow<CategoriesUiState> get() = _state

    val funNowEnabled = LoginManager.loggedInStateFlow

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection never ends on its own, so every emission of true starts another full
            // load, not just the first.
            AppSession.readyFlag.collect { isReady ->
                if (isReady) {
                    loadCategories()
                }
            }
        }
    }

    suspend fun loadCategories() {
        val start = System.currentTimeMillis()
        try {
            // Only a logged-in session sends a user id, so anonymous users get a token of null.
            val fanNowToken =
                if (funNowEnabled.value) LoginManager.getUserInfo().userId else null

            val dateTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
            val loaded = withContext(Dispatchers.IO) {
                apiClient.loadCategoriesAndTimestamp(fanNowToken, dateTime)
            }
            val categoryListVo = loaded.first
            // A null id list becomes empty, so the state never holds null enterprise ids.
            val enterpriseIds = loaded.second ?: emptyList()

            val categoryBlock = categoryListVo?.categoryVoList ?: emptyList()
            val categories = buildCategories(categoryBlock)

            // Only publish a new state when there is something to show
            if (categories.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // Copies the current state, so a category selected meanwhile (a sign's link) stays.
                    _state.value = _state.value.copy(
                        categoriesData = categories,
                        enterpriseIds = enterpriseIds,
                        recommendedCount = categoryListVo?.recommendedCount ?: 0
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops as asked, while any other failure is
            // only logged and the old state stays.
            if (e is CancellationException) throw e
            Log.e(CategoriesViewModel::class.simpleName, e.stackTraceToString())
        } finally {
            // This is the field, since the local loaded from the try block is out of scope here.
            loaded = true
        }
        val end = System.currentTimeMillis()
        val time = end - start
        val tag = CategoriesViewModel::class.simpleName
        val msg = "loadTimeLimited=> $time"
    }

    /** Shows the category at [index] of categoriesData. */
    fun selectCategory(index: Int) {
        _state.value = _state.value.copy(index = index)
    }

    /** Pull to refresh: loads the categories again, with isRefreshing set while the load runs. */
    fun refreshCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            // loadCategories catches ordinary failures itself, so this flag is cleared again after
            // a failed load too, though not after cancellation.
            _state.update { it.copy(isRefreshing = true) }
            loadCategories()
            _state.update { it.copy(isRefreshing = false) }
        }
    }

    companion object {
        @JvmStatic
        fun buildCategories(list: List<SortedCategoryVo>?): List<CategoriesVo> {

            // Null or empty input gives an empty list, which loadCategories treats as nothing to
            // publish.
            if (list.isNullOrEmpty()) return emptyList()

            val regex = Regex("\\s")
            val isBookEnabled = AppSession.isEBookAvailable.value

            return list
                .filter { it.id != "h24/funnow" }
                .filter {
                    // Only an explicit false hides the book category, so any other value keeps it.
                    if (isBookEnabled == false) {
                        it.id != "h24/book"
                    } else {
                        true
                    }
                }.map { categories ->
                    val sortedNodes =
                        categories.sortedCateNodeBlock.sortedWith(CategorySortComparator(22))

                    val categoryItems = mutableListOf<CategoriesItemVo>()
                    val brandItems = mutableListOf<CategoriesItemVo>()
                    // The type of the first node block decides the sort of the whole category
                    var currentType: Int? = null

                    sortedNodes.forEach { cateNodeVo ->
                        if (currentType == null) {
                            // Only the first block after sorting sets the type, because later
                            // blocks see it as non-null.
                            currentType = cateNodeVo.type
                        }
                        cateNodeVo.nodes.forEach { nodeVo ->
                            val item = CategoriesItemVo(
                                sort = nodeVo.sort,
                                name = nodeVo.name.replace(regex, ""),
                                id = nodeVo.id,
                                url = nodeVo.url ?: "",
                                icon = nodeVo.icon ?: "",
                                showActivity = nodeVo.showRegionActivityPage
                            )

                            // Only type 0 counts as a category item, so any other type, such as 1
                            // or 2, goes to brand items.
                            if (cateNodeVo.type == 0) {
                                categoryItems.add(item)
                            } else {
                                brandItems.add(item)
                            }
                        }
                    }

                    // Blocks sorted as type 0 first give CATEGORY; a category with no node blocks
                    // leaves currentType null and gets BRAND.
                    val sort = if (currentType != null && currentType == 0) {
                        CategorySortEnum.CATEGORY
                    } else {
                        CategorySortEnum.BRAND
                    }

                    CategoriesVo(
                        id = categories.id,
                        title = categories.name,
                        categoryItem = categoryItems,
                        url = categories.url,
                        brandItems = brandItems,
                        sort = sort
                    )
                }
        }
    }
}
