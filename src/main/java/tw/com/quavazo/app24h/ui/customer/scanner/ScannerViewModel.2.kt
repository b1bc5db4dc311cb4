package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.c0_2
import com.google.android.gms.internal.mlkit_vision_barcode.u5
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.service.formatClassIdentity
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader

class ScannerViewModel : c0_2() {

    val blocksFlow: StateFlow<Map<String, HomeBlock>>
    private val blockState: MutableStateFlow<MutableMap<String, HomeBlock>>
    private val application: App24hApplication
    private val cartApi: PromoRepository
    private val eventApi: MinoliaServiceClient
    private val cmsRepository: IndexServiceClient
    private val configRepository: ProductRepository
    private val cartService: RegionDataLoader


    private suspend fun loadAutoTheme(region: String) {
        val repository = this@ScannerViewModel.cmsRepository
        // Blocks are changed inside the map held by the flow, not by assigning a new map, so these
        // writes do not emit a new StateFlow value.
        val mutableStateFlow1 = this@ScannerViewModel.blockState
        val startTime = System.currentTimeMillis()
        try {
            val fetchAutoTheme = repository.fetchAutoTheme(region, withoutChange = false, isNeedMember = true)
            // A failed category fetch is tolerated and null is passed on to serializeVideoList.
            val fetchCategorySections = try {
                repository.fetchCategorySections(false)
            } catch (e: Exception) {
                ScannerViewModel::class.simpleName; u5.b(e)
                null
            }
            val regex = "${HomeBlockEnum.WINDOW_STYLE2.value}\\d*".toRegex()
            try {
                val guess = mutableStateFlow1.value[HomeBlockEnum.GUESS.value]
                // With a guess block, theme blocks sort from just before it: guess.sort 8 gives
                // maxPos 7, so theme sorts 1 and 2 become 8 and 9. Without one, they sort after
                // the current block count.
                val maxPos = if (guess != null) guess.sort - 1 else mutableStateFlow1.value.size
                // Only keys that fully match the style-2 pattern become new blocks, and an
                // existing block under the same key is replaced.
                fetchAutoTheme?.filter { regex.matches(it.key) }?.forEach { (key, thBe) ->
                    mutableStateFlow1.value[key] = HomeBlock(
                        contentJson = null, sort = (thBe.sort ?: 1) + maxPos,
                        htmlName = key, menuId = key, lCatid = ""
                    )
                }
                // This count already includes the guess block, so 10 blocks give the guess sort
                // 11, above every theme block added here.
                val lastIndex = mutableStateFlow1.value.size
                // The guess block is re-inserted so it stays after the added theme blocks
                guess?.let {
                    mutableStateFlow1.value.remove(HomeBlockEnum.GUESS.value)
                    mutableStateFlow1.value[HomeBlockEnum.GUESS.value] =
                        it.copy(sort = lastIndex + 1)
                }
            } catch (e: Exception) {
                ScannerViewModel::class.simpleName; u5.b(e)
            }
            val regexWindow = "${HomeBlockEnum.WINDOW.value}\\d*".toRegex()
            fetchAutoTheme?.forEach { (key, thBe) ->
                try {
                    val contentJson = when {
                        key == HomeBlockEnum.BRAND.value -> serializeBrand(
                            thBe
                        )

                        regexWindow.matches(key) -> serializeBanner(key, thBe)
                        key == HomeBlockEnum.HOT.value -> serializeVideoList(
                            thBe,
                            fetchCategorySections
                        )

                        regex.matches(key) -> serializeAutoGroups(thBe)
                        else -> ""
                    }
                    // Content is set only on keys already in the map; any other fetched key is
                    // dropped. Keys matching no branch get an empty string.
                    mutableStateFlow1.value[key]?.let { homeBlock ->
                        mutableStateFlow1.value[key] = homeBlock.copy(
                            contentJson = contentJson
                        )
                    }
                } catch (e: Exception) {
                    ScannerViewModel::class.simpleName; u5.b(e)
                }
            }
        } catch (e: Exception) {
            n0_2.C(ScannerViewModel::class, e)
        }
        // Elapsed time is logged even when loading failed.
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadAutoTheme=> ",
            System.currentTimeMillis() - startTime
        )
    }

    private suspend fun loadCreditCard() {
        val mutableStateFlow = this.blockState
        val startTime = System.currentTimeMillis()
        try {
            val contentJson = cmsRepository.fetchCreditCard().serializeCreditCard()
            // Content is set only when an AUTO_CARD block already exists.
            mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value]?.let {
                mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value] =
                    it.copy(contentJson = contentJson)
            }
        } catch (e: Exception) {
            n0_2.C(ScannerViewModel::class, e)
        }
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadCreditCard=> ",
            System.currentTimeMillis() - startTime
        )
    }

    private suspend fun loadGuess() {
        val mutableStateFlow = blockState
        val app = this@ScannerViewModel.application
        val startTime = System.currentTimeMillis()
        try {
            // Falls back to the HOR style when no guess block is present.
            val guessStyle = mutableStateFlow.value[HomeBlockEnum.GUESS.value]?.menuId
                ?: HomeGuessEnum.HOR.value
            // A null member id is sent as an empty string.
            val memberId = LoginManager.runInCoroutineScope().id ?: ""
            val repository = eventApi
            val appMinolia = repository.fetchIndexAggregatedRecommendData(
                memberId = memberId,
                appId = AppScreen.sessionTag,
                videSessionId = EventTracker.getVenSessionId(app) ?: ""
            )?.apply { EventTracker.trackRecommendCall(app, HomeSource.HOME, minoliaId) } ?: run {
                // Without recommend data the fallback list is loaded and no timing is logged
                loadDefaultGuess(50)
                return
            }
            val recommendItems = coroutineScope { afterLoginCombine(appMinolia, guessStyle) }
            // A blank result leaves the existing block content unchanged.
            if (recommendItems.first.isNotBlank()) {
                mutableStateFlow.value[HomeBlockEnum.AUTO_CUTPRICE.value]?.let {
                    mutableStateFlow.value[HomeBlockEnum.AUTO_CUTPRICE.value] = it.copy(contentJson = recommendItems.first)
                }
            }
            if (recommendItems.second.isNotBlank()) {
                mutableStateFlow.value[HomeBlockEnum.GUESS.value]?.let {
                    mutableStateFlow.value[HomeBlockEnum.GUESS.value] = it.copy(contentJson = recommendItems.second)
                }
            }
        } catch (e: Exception) {
            n0_2.C(ScannerViewModel::class, e)
        }
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadGuess=> ",
            System.currentTimeMillis() - startTime
        )
    }
}
