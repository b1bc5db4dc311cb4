/*
 * Turns collection blocks into tab items and per-block page lists, and exposes them, along with
 * loading, refreshing and selection state, as read-only flows. loadBlocks fills the title map and
 * the tab list, then selects a block. selectBlock reads that map, so a title resolves only for
 * blocks already loaded. refresh stamps the current time as a compact version string and runs
 * LoadThemeBlockDataCoroutine on the IO dispatcher with this view model. publishSections rebuilds
 * the page lists and ends the loading or refreshing phase.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.BlockProduct
import app.model.CollectionBlock
import tw.com.quavazo.app24h.service.createEmptyFlow
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.shared24h.client.IndexServiceClient

class CollectionViewModel4 : ViewModel() {

    private val client = IndexServiceClient()

    private val loading = MutableStateFlow(true)
    val loadingState = loading.asStateFlow()

    private val refreshing = MutableStateFlow(false)

    val refreshingState = refreshing.asStateFlow()

    private val selectedBlockTitle = MutableStateFlow("")
    val selectedBlockTitleState = selectedBlockTitle.asStateFlow()

    private val sections = MutableStateFlow(listOf<TabItemVo>())
    val sectionsState = sections.asStateFlow()

    private val selectedBlockId = MutableStateFlow("")
    val selectedBlockIdState = selectedBlockId.asStateFlow()

    private val pageItems = createEmptyFlow<List<Any>>()
    val pageItemsState = pageItems.asStateFlow()

    /**
     * Block titles keyed by the block id as a string; loadBlocks fills this map and selectBlock
     * reads it, and entries are overwritten but never removed.
     */
    private val blockTitles = hashMapOf<String, String>()

    fun publishSections(blocks: ArrayList<CollectionBlock>) {
        // The page list is cleared in place and refilled with one inner list per block, in the
        // order the blocks arrive.
        pageItems.value.clear()
        blocks.forEach { cb ->
            val links = cb.links
            val products = cb.products
            // Links whose tag equals the block name are dropped; each kept link needs a non-null
            // tag and url, or the !! throws.
            val hashTags = links.filter { it.tag != cb.name }.map {
                HashTagVo(it.tag!!, it.url!!, it.type == "Search")
            }
            val blocks = arrayListOf<Any>().apply {
                add(BannerVo(cb.bannerUrl ?: "", cb.bannerImage ?: ""))
                // After the banner come the even ranks, then the odd ranks, with the hash tag list
                // placed right after rank 1; ranks 1, 2, 3, 4 give banner, 2, 4, 1, tags, 3. A
                // null rank throws.
                products.filter { it.rank!! % 2 == 0 }.forEach {
                    add(productCard(it))
                }
                products.filter { it.rank!! % 2 != 0 }.forEach {
                    add(productCard(it))
                    if (it.rank == 1 && hashTags.isNotEmpty()) {
                        add(hashTags)
                    }
                }
            }
            pageItems.value.add(blocks)
        }
        when {
            loading.value -> loading.value = false
            refreshing.value -> refreshing.value = false
        }
    }

    private fun productCard(it: BlockProduct): HomeProductCardVo {
        return HomeProductCardVo(
            id = it.id.toString(),
            productImage = it.imageUrl ?: "",
            productName = it.title ?: "",
            productPrice = it.price?.formatDecimalWithPrefix("$") ?: "",
            productPromoProperty = it.subtitle ?: ""
        )
    }

    fun loadBlocks(blocks: ArrayList<CollectionBlock>, selectedId: String) {
        blocks.forEach { block -> blockTitles[block.id.toString()] = block.blockTitle ?: "" }
        sections.value = blocks.map { block ->
            TabItemVo(block.id.toString(), block.name ?: "", testTagId = block.id.toString(), expandedTestTagId = block.id.toString())
        }
        // Selection runs after the title map is filled, so the chosen block's title is found; an
        // unknown id yields an empty title.
        selectBlock(selectedId)
    }

    fun refresh(themeId: String, pageNum: Int, needLoading: Boolean = false) {
        val version = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
        viewModelScope.launch(Dispatchers.IO, block = LoadThemeBlockDataCoroutine(
            needLoading,
            this@CollectionViewModel4,
            version,
            themeId,
            pageNum
        ))
    }

    fun selectBlock(blockId: String) {
        selectedBlockId.value = blockId
        selectedBlockTitle.value = blockTitles[blockId] ?: ""
    }

}
