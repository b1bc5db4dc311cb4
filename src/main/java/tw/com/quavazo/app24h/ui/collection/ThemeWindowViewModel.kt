package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.index.model.AutoThemeData
import app.index.model.AutoThemeNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

/**
 * The theme window page (CollectionScreen): the blocks of one home theme (its SectionName, the
 * themeId of the home's ThemeWindowVo) as tabs, and each block's products as one page. Loading
 * starts true; the screen calls loadCollection for each theme and block it is opened with.
 */
class ThemeWindowViewModel : ViewModel() {

    private val homeApi = HomeContentApi(HttpClientHandler())
    private val productRepository = ProductRepository()

    private val loading = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    private val refreshing = MutableStateFlow(false)
    val refreshingState: StateFlow<Boolean> = refreshing.asStateFlow()

    private val blockTitle = MutableStateFlow("")
    val selectedBlockTitle: StateFlow<String> = blockTitle.asStateFlow()

    private val sections = MutableStateFlow<List<TabItemVo>>(emptyList())
    val sectionsState: StateFlow<List<TabItemVo>> = sections.asStateFlow()

    private val blockId = MutableStateFlow("")
    val selectedBlockId: StateFlow<String> = blockId.asStateFlow()

    private val pageItems = MutableStateFlow(ArrayList<List<HomeProductCardVo>>())
    val pageItemsState: StateFlow<ArrayList<List<HomeProductCardVo>>> = pageItems.asStateFlow()

    private val blockTitles = hashMapOf<String, String>()

    fun loadCollection(themeId: String, selectedBlockId: Int) {
        viewModelScope.launch(Dispatchers.IO) { load(themeId, selectedBlockId.toString()) }
    }

    /** Pull to refresh: loads the theme again and keeps [selectedBlockId] selected. */
    fun refresh(themeId: String, selectedBlockId: String) {
        refreshing.value = true
        viewModelScope.launch(Dispatchers.IO) { load(themeId, selectedBlockId) }
    }

    fun onBlockSelected(id: String) {
        blockId.value = id
        blockTitle.value = synchronized(blockTitles) { blockTitles[id].orEmpty() }
    }

    private suspend fun load(themeId: String, selectedBlockId: String) {
        val start = System.currentTimeMillis()
        try {
            val theme: AutoThemeData? = homeApi.fetchAutoArea(null, false).entries
                .firstOrNull { it.value.SectionName == themeId || it.key.equals(themeId, ignoreCase = true) }?.value
            if (theme != null && theme.Blocks.isNotEmpty()) {
                val blocks = theme.Blocks.sortedBy { it.Sort ?: 0 }
                val tabs = synchronized(blockTitles) {
                    blockTitles.clear()
                    blocks.map { block ->
                        val id = block.BlockId.toString()
                        val banner = block.Nodes.firstOrNull()
                        blockTitles[id] = banner?.Link?.Text1.orEmpty()
                        TabItemVo(id, banner?.Link?.Text.orEmpty(), testTagId = id, expandedTestTagId = id)
                    }
                }
                pageItems.value = blocks.mapTo(ArrayList()) { block -> block.Nodes.mapNotNull { it.toProductCard() } }
                sections.value = tabs
                // A block id that the theme does not hold selects its first block.
                onBlockSelected(tabs.firstOrNull { it.itemId == selectedBlockId }?.itemId ?: tabs.first().itemId)
            }
        } catch (e: Exception) {
            Log.e(ThemeWindowViewModel::class.simpleName, e.message, e)
        }
        // One flag per run: the first load ends loading, later ones end refreshing.
        when {
            loading.value -> loading.value = false
            refreshing.value -> refreshing.value = false
        }
        Log.d(ThemeWindowViewModel::class.simpleName, "time=> ${System.currentTimeMillis() - start}")
    }

    /** A node that links to a product page becomes a product card (as on the home's theme window). */
    private fun AutoThemeNode.toProductCard(): HomeProductCardVo? {
        val url = Link?.Url.orEmpty()
        if (!url.contains("/prod/")) return null
        val parent = productRepository.parseProductParent(url) ?: return null
        return HomeProductCardVo(
            id = url.substringAfter("/prod/", "").substringBefore("?").substringBefore("#").trimEnd('/'),
            regionId = parent.regionId,
            storeId = parent.storeId,
            imageUrl = Img?.Src.orEmpty(),
            title = Link?.Text.orEmpty(),
            salePrice = Link?.Text1.orEmpty(),
            link = url,
        )
    }
}
