/*
 * ViewModel behind an on-sale collection screen. It loads sale sessions from a CMS, drops the ones
 * already ended, and publishes tab items, per-session product lists and the user's remind-me ids
 * as StateFlows. `currentIndex` is derived from the tabs and `keyword`. `toggle` pushes an add or
 * remove request, updates the local remind-me list only after the server confirms, and reports
 * tracking events through `reportRemindMe`. `loading` starts true and is cleared when
 * `loadSpecialSale` finishes; `busy` is true only while `toggle` waits on the push call.
 */
package tw.com.quavazo.app24h.ui.collection

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.singletonSlotList
import tw.com.quavazo.app24h.service.event.Campaign
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.NotificationRepository
import tw.com.quavazo.shared24h.client.ProductClient

class CollectionViewModel3(application: Application) : AndroidViewModel(application) {

    private val cmsClient = IndexServiceClient()
    /**
     * Used both to read the user's e-ticket ids in `loadRemindMeIds` and to push remind-me add and
     * remove requests in `toggle`.
     */
    private val productAPi = MemberServiceClient(null)
    private val accountClient = NotificationRepository()
    private val productClient = ProductClient()

    /**
     * Cleared in the `finally` of `loadSpecialSale`, so it turns false after success, an empty CMS
     * result or a failure alike.
     */
    private val loading = MutableStateFlow(true)
    val loadingState = loading.asStateFlow()

    /**
     * Set to true only around the remote push in `toggle`, and reset on both the normal path and
     * the exception path.
     */
    private val busy = MutableStateFlow(false)
    val busyState = busy.asStateFlow()

    private val onsaleList = MutableStateFlow<List<TabItemVo>>(emptyList())
    val onsaleListState = onsaleList.asStateFlow()

    private val keyword = MutableStateFlow("")
    val keywordState = keyword.asStateFlow()

    private val specialSaleList = MutableStateFlow<List<SpecialSaleVo>>(emptyList())
    val specialSaleListState = specialSaleList.asStateFlow()

    /**
     * Null stands for "no ids known": not logged in, a failed fetch, or an empty list.
     * `updateRemindMe` treats null as an empty list.
     */
    private val remindMeIds = MutableStateFlow<ArrayList<String>?>(null)
    val remindMeIdsState = remindMeIds.asStateFlow()

    /**
     * Tab position whose `itemId` equals `keyword`. A missing match gives -1 from `indexOfFirst`,
     * which is coerced to 0. For example, tabs [A, B, C] with key "B" give 1, and key "Z" gives 0.
     */
    val currentIndex = combine(
        onsaleList,
        keyword
    ) { list, key ->
        list.indexOfFirst { it.itemId == key }.coerceAtLeast(0)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val pendingRemindIds = linkedSetOf<String>()
    private val pendingCancelIds = linkedSetOf<String>()

    // function
    @Synchronized
    private fun updateRemindMe(id: String, isAdd: Boolean) {
        // Builds a new list instead of mutating the current one. A StateFlow compares values by
        // equality, so changing the same instance in place would not emit. `@Synchronized` keeps
        // two `toggle` coroutines on IO from losing each other's read-modify-write.
        val current = remindMeIds.value
        val result = if(isAdd){
            // Adding an id that is already present is a logged no-op and emits nothing.
            if (current?.contains(id) == true) {
                Log.d(CollectionViewModel3::class.simpleName, "$id already exists in the list of RemindMe.")
                return
            }
            (current?.let { ArrayList(it) } ?: ArrayList<String>()).apply { add(id) }
        }else{
            // Removing an id that is absent, including when the list is null, is a logged no-op.
            if (current?.contains(id) != true) {
                Log.d(CollectionViewModel3::class.simpleName, "$id does not exist in the list of RemindMe.")
                return
            }
            ArrayList(current).apply { remove(id) }
        }
        remindMeIds.value = result
    }

    /**
     * `isAdd` here is an action label, not a flag. The item name joins the label and `isClose`
     * with an underscore: "加入" with "成功" gives "加入_成功", while "加入" alone stays "加入". `isLogin`
     * chooses the login-modal event over the product-card reminder event.
     */
    private fun reportRemindMe(productId: String, isLogin:Boolean = false, isAdd: String, isClose: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val slotId = productClient.fetchSlotId(productId)
            // Drops the "h24/" prefix from the slot id so the campaign id carries only the bare
            // value.
            val style1 = slotId.replace("h24/", "")
            val itemName = if (isClose != null) "${isAdd}_$isClose" else isAdd
            val identifier = singletonSlotList(0, 9, "button", itemName)
            // In the login-modal event, `elementName` is "close" only when `isClose` is "取消";
            // every other value, including null, reports "confirm".
            if(isLogin){
                SstEventTracker.enqueuePageEvent(
                    pageId = "onsale",
                    pageType = "onsale",
                    objectType = "clickButton",
                    eventTracking = EventTracking(
                        campaign = Campaign(campaignId = style1),
                        feature = Feature(
                            elementId = "feature-app-login-modal",
                            elementName = if (isClose == "取消") "close" else "confirm"
                        ),
                        identifier = identifier
                    )
                )
            }else{
                SstEventTracker.enqueuePageEvent(
                    pageId = "onsale",
                    pageType = "onsale",
                    objectType = "clickButton",
                    eventTracking = EventTracking(
                        placement = Placement(
                            placementId = "onsale-app-product-list",
                        ),
                        campaign = Campaign(campaignId = style1),
                        feature = Feature(
                            elementId = "feature-app-product-list",
                            elementName = "product-card-reminder"
                        ),
                        identifier = identifier
                    )
                )
            }
        }
    }

    // Key format: <road sign>_<region>_<store>
    suspend fun buildCacheKey(productId: String): String? {
        // A blank id yields null without any network call.
        if (productId.isBlank()) {
            return null
        }
        // A failed parent lookup is logged and treated as a missing model. The key is still built,
        // and Kotlin string templates render each missing part as "null".
        val model = try {
            productClient.fetchProductParent(productId)
        } catch (e: Exception) {
            Log.e(CollectionViewModel3::class.simpleName, e.message, e)
            null
        }

        val storeId = model?.storeId
        val regionId = model?.regionId
        // The road sign is looked up only for a non-blank region, and its "h24/" prefix is
        // stripped.
        val catalogLevel4 = if (!regionId.isNullOrBlank()) {
            RoadSignFinder.findRoadSignByKey(regionId)?.roadSignId?.removePrefix("h24/")
        } else {
            null
        }
        return "${catalogLevel4}_${regionId}_${storeId}"
    }

    suspend fun isLoggedIn(): Boolean{
        return try {
            // Returns true only when the flags were fetched and `isLogin` is exactly true; null
            // flags or any exception give false.
            val status = accountClient.fetchNotiFlags()
            status?.isLogin == true
        }catch (e: Exception) {
            Log.e(CollectionViewModel3::class.simpleName, e.message, e)
            false
        }
    }

    private suspend fun loadRemindMeIds() {
        val ids = try {
            // With no logged-in user or a blank uuid, the ids are null and no fetch is made.
            val user = LoginManager.runInCoroutineScope()
            val uuid = user?.uuid
            if (uuid.isNullOrBlank()) {
                null
            } else {
                val models = productAPi.fetchEticketIds(uuid = uuid)
                // Keeps the first 16 characters of each id. An id shorter than 16 throws, and the
                // catch below then turns the whole list into null.
                models.map { it.substring(0, 16) }
            }
        } catch (e: Exception) {
            Log.e(CollectionViewModel3::class.simpleName, e.message, e)
            null
        }
        // An empty result is stored as null, matching the not-logged-in case.
        remindMeIds.value = if (!ids.isNullOrEmpty()) ArrayList(ids) else null
    }

    // load APIs
    suspend fun loadSpecialSale(keyword: String?, productId: String) {
        val starTime = System.currentTimeMillis()
        try {
            // The first argument is true exactly when a non-blank keyword is given.
            val cmsApi = cmsClient.fetchCmsOnsale(!keyword.isNullOrBlank(), keyword)
            Log.d(CollectionViewModel3::class.simpleName, "fetchCmsOnsale=> ${cmsApi}")
            // On a null or empty result the method returns early. The `finally` still clears
            // `loading`, the previous lists stay as they were, remind-me ids are not reloaded, and
            // the duration log after the `try` is skipped.
            if (cmsApi.isNullOrEmpty()) {
                return
            }

            val tempOnsaleList = arrayListOf<TabItemVo>()
            val tempSpecialList = arrayListOf<SpecialSaleVo>()
            val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            val dateTimeFormatter = DateTimeFormats.dateTimeFormat
            // Prefers the time supplied by `AppStartupManager` and falls back to the device clock
            // when it is null or blank.
            val systemTime = AppStartupManager.fetchCurrentTime(dateTimeFormatter)
            val currentTime = if (!systemTime.isNullOrBlank()) LocalDateTime.parse(
                systemTime,
                dateTimeFormatter
            ) else LocalDateTime.now()
            // Load product frames and images once for all onsale items
            val allProductModels = cmsApi.flatMapTo(arrayListOf()) { it.productList }
            // Frames and main images for every session's products are fetched in one batch, and
            // the call is skipped when there are no products at all.
            val gidEticketModelMap = if (allProductModels.isEmpty()) {
                emptyMap()
            } else {
                ETicketRepository.fetchFramesAndMainImages(allProductModels)
            }
            for (cms in cmsApi) {
                // A date that fails to parse throws, which aborts the whole load into the catch
                // and leaves both published lists unchanged.
                val date = LocalDate.parse(cms.date, dateFormatter)
                val startTime = LocalDateTime.parse(cms.startTime, dateTimeFormatter)
                val endTime = LocalDateTime.parse(cms.endTime, dateTimeFormatter)

                // Only sessions whose end lies after the current time are kept. `isNow` uses
                // strict bounds, so a session is not live at exactly its start or end instant.
                if (endTime.isAfter(currentTime)) {
                    tempOnsaleList.add(TabItemVo(cms.id, cms.time))
                    val isNow = currentTime.isAfter(startTime) && currentTime.isBefore(endTime)

                    val tempProductList = arrayListOf<SpecialSaleProductVo>()
                    for (item in cms.productList) {
                        val cmsHProduct = item.priceInfo
                        val price = cmsHProduct.price
                        val oprice = cmsHProduct.originalPrice
                        val discountPercent = formatDiscount(cmsHProduct.discount)

                        // Check if there's special price (oprice > price)
                        val oPriceNum = oprice.toDoubleOrNull() ?: 0.0
                        // A price that does not parse counts as 0.0. The original price is shown
                        // only when it is strictly greater than the price, so equal prices give an
                        // empty `oprice`.
                        val priceNum = price.toDoubleOrNull() ?: 0.0
                        val showSpecialPrice = oPriceNum > priceNum
                        // Yields a pair whose first element becomes `cacheKey` and whose second
                        // becomes `gidEticketModelList`.
                        val resolved = ETicketRepository.resolveFrameAndImage(item, gidEticketModelMap)
                        val productItem = SpecialSaleProductVo(
                            id = item.id,
                            cacheKey = resolved.first,
                            images = item.images,
                            price = formatDecimalWithPrefix(price, "$"),
                            priceUnit = cmsHProduct.priceUnit,
                            oprice = if (showSpecialPrice) formatDecimalWithPrefix(oprice, "$") else "",
                            url = item.url,
                            title = item.title,
                            discountPercent = discountPercent,
                            isNow = isNow,
                            eventPrice = price.toFloatOrNull() ?: oprice.toFloatOrNull(),
                            gidEticketModelList = resolved.second
                        )
                        // The product matching `productId` is moved to the front, and the others
                        // keep their CMS order.
                        if (item.id == productId) {
                            tempProductList.add(0, productItem)
                        } else {
                            tempProductList.add(productItem)
                        }
                    }

                    // For a live session the shown time is its end, with ":59:00" widened to
                    // ":59:59" (e.g. "12:59:00" becomes "12:59:59"); otherwise it is the start
                    // time.
                    val endTimeItem = if (isNow) cms.endTime.replace(":59:00", ":59:59") else cms.startTime

                    // Any status other than the four known ones falls back to READY.
                    val status = when (cms.status) {
                        "future" -> SpecialSaleStatusEnum.FUTURE
                        "tomorrow" -> SpecialSaleStatusEnum.TOMORROW
                        "now" -> SpecialSaleStatusEnum.NOW
                        "ready" -> SpecialSaleStatusEnum.READY
                        else -> SpecialSaleStatusEnum.READY
                    }

                    tempSpecialList.add(SpecialSaleVo(
                        id = cms.id,
                        time = endTimeItem,
                        productList = tempProductList,
                        isNow = isNow,
                        status = status,
                        date = date.format(DateTimeFormatter.ofPattern("MM/dd"))
                    ))
                }
            }
            // Both lists are published together only after every session was parsed. Remind-me ids
            // load afterwards, so `loading` stays true until they are loaded too.
            onsaleList.value = tempOnsaleList
            specialSaleList.value = tempSpecialList
            loadRemindMeIds()
        } catch (e: Exception) {
            Log.e(CollectionViewModel3::class.simpleName, e.message, e)
        } finally {
            loading.value = false
        }
        val duration = System.currentTimeMillis() - starTime
        Log.d(CollectionViewModel3::class.simpleName, "loadSpecialSale=> $duration")
    }

    // button API
    fun onButtonClick(tag: String) {
        // Without tabs, or with an index past the end, no event is sent. Because `currentIndex` is
        // at least 0, `cid` is at least 1; for example, index 2 gives "onsale-app-product-list-3".
        val tab = onsaleList.value.getOrNull(currentIndex.value) ?: return
        val cid = currentIndex.value + 1
        // Maps the tag to an element id and slot label; unknown tags send empty strings for both.
        val (mid, itemSlot) = when (tag) {
            "confirm" -> "feature-app-login-modal" to "登入"
            "close" -> "feature-app-login-modal" to "取消"
            "product-card-reminder" -> "feature-app-product-list" to "提醒我"
            else -> "" to ""
        }
        val ids = if (cid > 0) "onsale-app-product-list-$cid" else "onsale-app-product-list"
        val placement = Placement(placementId = ids)
        val campaign = Campaign(campaignId = tab.itemId)
        val feature = Feature(elementId = mid, elementName = tag)
        val identifier = singletonSlotList(0, 9, "button", itemSlot)
        val event = EventTracking(
            placement = placement,
            campaign = campaign,
            feature = feature,
            identifier = identifier
        )
        SstEventTracker.enqueuePageEvent(
            pageId = "onsale",
            pageType = "onsale",
            objectType = "clickButton",
            eventTracking = event
        )
    }

    /**
     * 加入(或移除)提醒我
     */
    fun toggle(productId: String, isAdd: Boolean, callback: suspend (Boolean, Boolean) -> Unit, isClose: Boolean = false) {
        // A blank id is ignored without invoking the callback.
        if (productId.isBlank()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val user = LoginManager.runInCoroutineScope()

                // With `isClose` false this is a real add or remove. With `isClose` true it only
                // reports the login-modal outcome and never calls back.
                if(!isClose){
                    val uuid = user?.uuid
                    // With no logged-in user, the callback reports failure on Main, and neither
                    // `busy` nor any event is touched.
                    if (uuid.isNullOrBlank()) {
                        withContext(Dispatchers.Main){
                            callback(isAdd, false)
                        }
                        return@launch
                    }
                    busy.value = true
                    // An add pushes the product's slot id, while a remove pushes "uncollect-" plus
                    // the service string. Only a result of exactly true counts as success, so null
                    // counts as failure.
                    val isSuccessful = if(isAdd){
                        val slotId = productClient.fetchSlotId(productId)
                        productAPi.windowsGistLpush(event = uuid, system = "M24h", identifier = slotId) == true
                    }else{
                        val productWG = productClient.fetchServiceString(productId)
                        productAPi.windowsGistLpush(event = uuid, system = "M24h", identifier = "uncollect-$productWG") == true
                    }
                    val action = if (isAdd) "加入" else "移除"
                    // The local list changes only after the server confirms; a failure is reported
                    // with the bare action label.
                    if(isSuccessful){
                        reportRemindMe(productId, false, action, "成功") // 成功
                        updateRemindMe(productId, isAdd)
                    }else{
                        reportRemindMe(productId, false, action) // 失敗
                    }
                    busy.value = false
                    withContext(Dispatchers.Main){
                        callback(isAdd, isSuccessful)
                    }
                }else{
                    // An add reports "登入", which the tracker sends as "confirm". A cancel reports
                    // "登入_取消", which it sends as "close".
                    if(isAdd){
                        reportRemindMe(productId, true, "登入")
                    }else{
                        reportRemindMe(productId, true, "登入", "取消")
                    }
                }
            } catch (e: Exception) {
                // Any exception resets `busy`. A callback with failure is sent only on the
                // add/remove path, matching the `isClose` split above.
                Log.e(CollectionViewModel3::class.simpleName, e.message, e)
                busy.value = false
                if (!isClose) {
                    withContext(Dispatchers.Main){
                        callback(isAdd, false)
                    }
                }
            }
        }
    }

}
