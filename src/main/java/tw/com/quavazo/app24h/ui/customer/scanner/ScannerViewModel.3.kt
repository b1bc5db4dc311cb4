package tw.com.quavazo.app24h.ui.customer.scanner

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.u5
import json.fastJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.shared24h.client.AppConfigRepository
import tw.com.quavazo.shared24h.client.CartRepository
import tw.com.quavazo.shared24h.client.CmsRepository
import tw.com.quavazo.shared24h.client.MemberRepository

/**
 * Holds the scanner's state flows and the floor block map that the load functions below fill from
 * the CMS.
 */
class ScannerViewModel(
    private val application: App24hApplication,
    private val configRepository: AppConfigRepository,
    private val memberRepository: MemberRepository,
    private val cmsRepository: CmsRepository,
    private val cartRepository: CartRepository
) : ViewModel() {

    private val _items = MutableStateFlow<List<CartItem>>(emptyList())
    val items = _items.asStateFlow()

    private val mutableHistory = MutableStateFlow<List<ScanHistoryEntry>>(emptyList())
    val history = mutableHistory.asStateFlow()

    private val mutableError = MutableStateFlow<String?>(null)
    val error = mutableError.asStateFlow()

    private val mutableProduct = MutableStateFlow<Map<CmsContentType, List<ProductItem>>>(emptyMap())
    val product = mutableProduct.asStateFlow()

    /**
     * Keyed by block ID. The load functions mutate this map in place instead of assigning a new
     * value.
     */
    private val mutableBlock = MutableStateFlow<MutableMap<String, HomeBlock>>(linkedMapOf())

    // Together with the account state, decides whether the member token is sent with the floor request
    val isScanning: StateFlow<Boolean> = MutableStateFlow(true)

    private suspend fun loadIndexBlock(type: String){
        val start = System.currentTimeMillis()
        try {
            val blocks = mutableListOf<HomeBlock>()

            loadRoadSign()

            val accountOk = AppSession.isAccountOk
            val acc = if (isScanning.value && accountOk) LoginManager.getUserInfo().account else null

            val entries = cmsRepository.loadFloor(type, acc, true)
            // A null or empty floor returns before the map is cleared, so the previous blocks
            // stay, and the duration log below is skipped.
            if (entries.isNullOrEmpty()) return

            var bannerEntry: PrestitialAdsBannerVo? = null
            try {
                // The COV banner is read from the previous blocks before the clear below. Moving
                // it after the clear would always leave bannerEntry null.
                val cov = mutableBlock.value.filterKeys { it == HomeBlockEnum.COV.value }
                if (cov.isNotEmpty()) {
                    val cavJson = cov.values.first().contentJson
                    bannerEntry = if (!cavJson.isNullOrBlank()) fastJson.decodeFromString(PrestitialAdsBannerVo.serializer(), cavJson)
                    else null
                }
            } catch (e: Exception) {
                // A bad banner JSON only drops the banner; the rest of the floor still loads.
                u5.b(e)
                bannerEntry = null
            }

            // From here, an exception inside the loop leaves the map empty, because blocks are
            // written only after the loop finishes.
            mutableBlock.value.clear()

            for ((index, entry) in entries.withIndex()) {
                Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock=> $entry")
                val block = when (entry.blockId) {
                    HomeBlockEnum.COV.value      -> buildFloatingBtnJson(entry, bannerEntry)
                    HomeBlockEnum.BUT.value      -> serializeBanner(entry)
                    HomeBlockEnum.HER.value      -> serializeSummaryItems(entry)
                    HomeBlockEnum.DOT.value      -> toFixedItemsJson(entry)
                    HomeBlockEnum.FES.value      -> toCategoryJson(entry)
                    HomeBlockEnum.PRO.value      -> serializeHomeItems(entry)
                    HomeBlockEnum.ONE.value      -> serializeNonEmptyLink(entry)
                    HomeBlockEnum.TWO.value      -> serializeProductLinks(entry)
                    HomeBlockEnum.SLI.value      -> serializeProductLinks(entry)
                    HomeBlockEnum.CAW.value      -> serializeOrderGroup(entry)
                    HomeBlockEnum.CAP.value      -> serializeOrderDetail(entry)
                    HomeBlockEnum.BES.value      -> serializeProductSection(entry)
                    HomeBlockEnum.GUESS.value    -> entry.guessContent
                    HomeBlockEnum.REGISTER.value -> serializeMemberLink(entry)
                    HomeBlockEnum.SPOT_ENTR1.value -> buildProductListJson(entry)
                    HomeBlockEnum.SPOT_ENTR2.value -> serializePlainItems(entry)
                    HomeBlockEnum.SPOT_ENTR3.value -> serializePlainItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A3.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B3.value -> serializePricedItems(entry)
                    HomeBlockEnum.BG.value -> entry.backgroundContent
                    HomeBlockEnum.HERO2.value -> serializeBrandItems(entry)
                    HomeBlockEnum.GOLD.value -> toTagListJson(entry)
                    else -> ""
                }
                Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock contentJsonString=> $block")

                // Order is 1-based, so the third floor entry gets order 3.
                blocks += HomeBlock(
                    order = index + 1,
                    itemCount = entry.itemCount,
                    blockId = entry.blockId,
                    isNew = entry.isNew,
                    contentJson = block
                )
            }

            // Because the map was cleared, insertion order follows the floor order. With a
            // duplicate block ID, the key keeps its first position but holds the last block.
            for (block in blocks) {
                mutableBlock.value[block.blockId] = block
            }
        } catch (e: Exception) {
            u5.b(e)
        }
        Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock=> ${System.currentTimeMillis() - start}")
    }

    private suspend fun loadSpecialSale(floor: String){
        val start = System.currentTimeMillis()
        try {
            // Drops the first two characters, so "ab123" becomes "123".
            val day = floor.drop(2)
            val entries = cmsRepository.loadOnsales(true, day)
            Log.d(ScannerViewModel::class.simpleName, "fetchCmsOnsale=> $entries")
            val block = buildOnsaleJson(entries)

            // This only replaces content in a SPECIAL_SALE block that loadIndexBlock already
            // stored; without one, the result is discarded.
            mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value]?.let {
                mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            u5.b(e)
        }
        Log.d(ScannerViewModel::class.simpleName, "loadSpecialSale=> ${System.currentTimeMillis() - start}")
    }

    private suspend fun loadVideoShare(){
        val start = System.currentTimeMillis()
        try {
            val entries = cmsRepository.loadCategories(false)
            val block = serializeFirstResult(entries)

            // Same rule for AUTO_VIDEO: the content is applied only if that block is already in
            // the map.
            mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value]?.let {
                mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            u5.b(e)
        }
        Log.d(ScannerViewModel::class.simpleName, "loadVideoShare=> ${System.currentTimeMillis() - start}")
    }
}
