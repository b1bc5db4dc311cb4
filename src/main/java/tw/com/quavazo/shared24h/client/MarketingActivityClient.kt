/*
 * Turns raw marketing-activity records into ordered lists of display nodes for an activity detail
 * screen. There is one builder per activity type (bonus, gift, order registration, pcoin, raise
 * bonus), and fetchActByType picks among them. Each builder fetches its activity record and the
 * shared notice config, then uses that config's section for its type; most headers and text
 * templates are looked up by key and fall back to a built-in Chinese default when absent. Nodes
 * are appended in display order, ending with a notes node, and the list is wrapped in a
 * MarketingActivityDetailVo. Area tables come from loadAreaAndStoreItems, which may call the
 * region and store APIs, and payment text comes from buildPayWayText.
 */
package tw.com.quavazo.shared24h.client

import app.order.banner.OrderBannerVo
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.Y_2
import marketing2.ActivityTable
import marketing2.LinkVo
import marketing2.MarketingActDetailNodeVo
import marketing2.MarketingActivityDetailVo
import marketing2.NotesItem
import marketing2.TableRow
import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle
import tw.com.quavazo.shared24h.network.api.MarketingApiClient
import tw.com.quavazo.shared24h.network.api.RegionApiService
import tw.com.quavazo.shared24h.network.api.StoreApi
import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.math.roundToInt

/**
 * The three API wrappers are created lazily from the inherited networkClient on first access, so
 * building this client creates none of them until a method that needs one runs.
 */
class MarketingActivityClient : BaseClient() {
    /**
     * Used only by loadAreaAndStoreItems, to turn region ids into display names and ids for area
     * rows.
     */
    private val regionApi: RegionApiService by lazy { RegionApiService(networkClient) }
    /**
     * Used only by loadAreaAndStoreItems, to turn store ids into display names and ids for area
     * rows, after any region rows.
     */
    private val storeApi: StoreApi by lazy { StoreApi(networkClient) }

    /**
     * Every activity and notice fetch in this class goes through this wrapper, reached through
     * getApiService.
     */
    private val apiService: MarketingApiClient by lazy {
        MarketingApiClient(networkClient)
    }

    /**
     * Maps non-card payment codes to display text. buildPayWayText matches a code against the
     * constant name exactly and case-sensitively, so "GIFTCARD" matches but "giftcard" does not,
     * and any unmatched code becomes an empty string.
     */
    private enum class MarketingPCoinPayway(val pay: String) {
        CASH("因符合pcoin條件，無使用付款方式"),
        FREEGIFT("滿額贈價值0元"),
        GIFTCARD("禮卷"),
        SHOPPINGCARD("現金禮卡"),
        REMITTANCE("匯款");
    }
    
    /**
     * Converts each payment code to one text and joins them with 、. Example: codes ["CRD",
     * "GIFTCARD"], hasCard true, periods [3, 6] and messages null give the default prime_period
     * template with [Act_Period] replaced by "3、6", then 、, then the GIFTCARD enum text.
     */
    private fun buildPayWayText(
        payWays: List<String>,
        hasCard: Boolean,
        periods: List<Int>,
        messages: Map<String, String>?
    ): String {
        // Reads the prime and prime_period keys from messages. A null map or a missing key falls
        // back to the built-in text, and only prime_period carries the [Act_Period] placeholder.
        val payway = messages?.get("prime") ?: "Acme聯名卡"
        val periodWayMessage = messages?.get("prime_period") ?: "Acme聯名卡[Act_Period]期"

        // The branch order carries the logic. The first two branches need CRD plus the card flag,
        // and the third catches every non-CRD code. So the last two branches run only for CRD
        // without the card flag, giving plain credit-card text with or without the period list.
        return payWays.map { way ->
            when {
                // 聯名卡：無分期期數
                (way == "CRD" && hasCard && periods.isEmpty()) ->
                    payway
                // 聯名卡：有分期期數
                (way == "CRD" && hasCard) ->
                    periodWayMessage.replace("[Act_Period]", periods.joinToString("、"))
                // An unknown non-CRD code still contributes an empty element to the join, so
                // ["XYZ", "CRD"] with no card flag and no periods yields "、信用卡".
                way != "CRD" -> {
                    MarketingPCoinPayway.values().find { it.name == way }?.pay ?: ""
                }
                periods.isEmpty() ->
                    "信用卡"
                else ->
                    "信用卡[Act_Period]期".replace("[Act_Period]", periods.joinToString("、"))
            }
        }.joinToString("、")
    }

    /**
     * Convenience form with no message map, so the built-in prime and prime_period texts always
     * apply. fetchOrderAct uses this form.
     */
    private fun buildPayWayTextNoMap(
        payWays: List<String>,
        hasCard: Boolean,
        periods: List<Int>
    ): String = buildPayWayText(payWays, hasCard, periods, null)

    // 檢查是否含有下列付款方式
    private fun hasUnlistedPayWay(payWays: List<String>): Boolean {
        // Any of these codes makes fetchBonusAct show its text3 notice. fetchOrderAct and
        // fetchPCoinAct check their own nine-code lists, which lack AFE, so AFE triggers a notice
        // only for bonus activities.
        val notListedPayWays = arrayListOf("LIP", "APL", "GLP", "SSP", "PI", "AFE", "JKP", "UUP", "TWP", "PSP")
        // An empty payWays list gives false.
        return payWays.any { it in notListedPayWays }
    }

    /**
     * All fetch methods call through this accessor rather than touching apiService directly.
     */
    private fun getApiService(): MarketingApiClient = apiService

    /**
     * Builds a banner from the first order activity returned for the id. Unlike the detail
     * builders, this method has no try/catch, so an exception from the fetch reaches the caller.
     */
    suspend fun fetchFirstAct(id: String): OrderBannerVo? {
        val actList = getApiService().fetchOrderActData(id)

        // Only the first element is used. A null list or an empty list falls through to the null
        // return.
        actList?.firstOrNull()?.let {
            val orderBanner = OrderBannerVo(it)
            return orderBanner
        }

        return null
    }

    /**
     * Builds area rows, each with one cell holding a name. isAllLocation takes precedence over
     * isAllWidth24H, and both return a single row while ignoring regions and stores. Otherwise
     * region rows come first, then store rows, and the result may be empty; every caller skips the
     * area table when it is empty.
     */
    suspend fun loadAreaAndStoreItems(
        isAllLocation: Boolean,
        regions: List<String>? = null,
        stores: List<String>? = null,
        isAllWidth24H: Boolean = false,
        messages: Map<String, String>?,
        showOrderRowLink: Boolean = true
    ): List<TableRow> {
        // Labels come from the messages map (all_site, 24h, link_text) when present, and from
        // built-in text otherwise.
        val allPChome = messages?.get("all_site") ?: "全站"
        val all24hPChome = messages?.get("24h") ?: "全站 - Acme 快速出貨"
        val linkText = messages?.get("link_text") ?: "查看商品"

        // 全站處理 row
        if (isAllLocation) {
            val cellAll = listOf(allPChome)
            // When showOrderRowLink is true, the all-site row gets a LinkVo with empty url and
            // text and a false flag. When it is false, the row has no link at all. The third row
            // argument is always null here.
            val rowAll =  TableRow(cellAll, if (showOrderRowLink) { LinkVo("", "", false) } else { null }, null)
            return listOf(rowAll)
        }

        // 24h 全站
        if (isAllWidth24H) {
            val cellAll = listOf(all24hPChome)
            val rowAll =  TableRow(cellAll, if (showOrderRowLink) { LinkVo("", "", false) } else { null }, null)
            return listOf(rowAll)
        }

        val list = mutableListOf<TableRow>()

        // The region link is this base plus the region id. For example, id "R1" gives the base
        // followed by "R1".
        val host1 = "https://shop.acme.example/region/"
        if (!regions.isNullOrEmpty()) {
            // The region names are fetched only when at least one region id was given. A null API
            // result adds no rows and is not treated as an error.
            val regionInfo = regionApi.fetchRegionInfoList(regions.map { it })
            // map is used here only for its side effect of adding rows to list; its own result is
            // discarded.
            regionInfo?.map {
                val cell = listOf(it.name)
                val row =  TableRow(cell, if (showOrderRowLink) { LinkVo(host1.plus(it.id), linkText, true) } else { null }, null)
                list.add(row)
            }
        }

        // With no store ids, the method returns only the region rows, which is an empty list if
        // there were no regions either.
        if (stores.isNullOrEmpty()) {
            return list
        }

        val host2 = "https://shop.acme.example/store/"
        // Store ids are resolved in one call, and each store becomes a row after all region rows,
        // linked by store id when links are shown.
        val storeInfo = storeApi.fetchStoreInfoData(stores.map { it })
        storeInfo?.map {
            val cell = listOf(it.name)
            val row =  TableRow(cell, if (showOrderRowLink) { LinkVo(host2.plus(it.id), linkText, true) } else { null }, null)
            list.add(row)
        }

        return list
    }

    /**
     * Node order: activity period, bonus eligibility (only when a text matches), payment methods
     * (only when payway is non-null), one node per purchase-limit entry, other condition (only
     * when the order-source text is non-blank), area table (only when rows exist), then notes.
     */
    suspend fun fetchBonusAct(id: String): MarketingActivityDetailVo? {
        try {
            // Fetch bonus act api data
            val actData = getApiService().fetchBonusActData(id)
            // When the activity record is missing, the method returns null before the notice
            // config is fetched.
            if (actData == null) {
                return null
            }
            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "actData: $actData")

            // Fetch bonus config api data
            val notice = getApiService().fetchMarketingActivityNotice()
            val configData = notice?.bonus
            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "config data: $configData")

            // UiData
            val uiDataList = mutableListOf<MarketingActDetailNodeVo>()
            val preferenceData = actData.actDetail

            // 活動期間
            val actDuration =
                actData.startDate + " ~ " + actData.endDate

            // The period reads startDate ~ endDate exactly as the API delivers them, with no
            // reformatting.
            val actDurationNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Str,
                configData?.headers?.get("act_period") ?: "活動期間",
                newValue = actDuration
            )
            uiDataList.add(actDurationNode)

            // 活動贈點資格
            var orderAmountText: String? = null
            // Scans the text1 regulation map for the key equal to bonusType, which amounts to a
            // lookup. If no key matches, orderAmountText stays null and the eligibility node is
            // left out.
            preferenceData.bonusType.let { grantId ->
                val orderAmountList = configData?.regulation?.get("text1")
                if (orderAmountList != null) {
                    for ((key, value) in orderAmountList) {
                        if (key == grantId) {
                            orderAmountText = value
                        }
                    }
                }
            }

            if (orderAmountText != null) {
                val useRateNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    configData?.headers?.get("regulation") ?: "活動贈點資格",
                    newValue = orderAmountText
                )
                uiDataList.add(useRateNode)
            }

            // 付款方式
            val payWayList = preferenceData.payway
            val platform = preferenceData.orderSrc
            if (payWayList != null) {
                // Wraps each code in brackets. For example, ["CRD", "ATM"] becomes "[CRD],[ATM]",
                // and an empty list becomes "[]", which is not blank and so still fills the
                // template.
                var payWayStr: String? = payWayList.joinToString(prefix = "[", separator = "],[", postfix = "]")
                var text2: String? = ""
                var text3: String? = ""
                val payWayConfig = configData?.payway
                // Only the text1, text2 and text3 entries of the payway config matter; any other
                // key is ignored.
                payWayConfig?.let { config ->
                    for ((key, value) in config) {
                        when (key) {
                            "text1" -> {
                                // text1's "fix" entry is a template. Its [ActDetail_PayWay]
                                // placeholder receives the bracketed code list. If that entry is
                                // absent, the raw bracketed list is shown instead.
                                if (!payWayStr.isNullOrBlank() && value?.get("fix") != null) {
                                    payWayStr = value?.get("fix")?.replace("[ActDetail_PayWay]", payWayStr ?: "")
                                }
                            }
                            "text2" -> {
                                text2 = value?.get("fix")
                            }
                            "text3" -> {
                                // The text3 notice is kept only when some code is in the
                                // hasUnlistedPayWay list; otherwise text3 stays empty.
                                preferenceData.payway?.let { payWays ->
                                    if (hasUnlistedPayWay(payWays)) {
                                        text3 = value?.get("fix")
                                    }
                                }
                            }
                        }
                    }
                }

                // The value always has two newlines: the code line, text2, then text3. Blank parts
                // become empty, so with only the code line the value is "<codes>\n\n".
                val actDetailsPayWay = MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    configData?.headers?.get("payway") ?: "付款方式",
                    newValue = "${payWayStr?.takeIf { it.isNotBlank() } ?: ""}\n${text2 ?: ""}${"\n"}${text3?.takeIf { it.isNotBlank() } ?: ""}"
                )
                uiDataList.add(actDetailsPayWay)
            }

            // 購買金額限制
            configData?.pcoinUseLimit?.let { payWayCondition ->
                payWayCondition.values.forEach { value ->
                    val payWayConditionNode = MarketingActDetailNodeVo(
                        MarketingActDetailType.Str,
                        configData?.headers?.get("pcoin_use_limit") ?: "購買金額限制",
                        newValue = value["fix"]
                    )
                    uiDataList.add(payWayConditionNode)
                }
            }

            // 其他條件 (專屬 orderSource 的條件顯示)
            if (platform != null) {
                var otherPaywayCondition: String? = ""
                configData?.otherCondition?.useDevice?.let { useDevice ->
                    otherPaywayCondition = useDevice[platform]
                    if (!otherPaywayCondition.isNullOrBlank()) {
                        val otherCondition = MarketingActDetailNodeVo(
                            MarketingActDetailType.Str,
                            configData?.headers?.get("other_condition") ?: "其他條件",
                            newValue = useDevice[platform]
                        )
                        uiDataList.add(otherCondition)
                    }
                }
            }

            // 使用範圍
            val inputRegions = mutableListOf<String>()
            val inputStores = mutableListOf<String>()

            // A category without child nodes contributes its own id as a region. A category with
            // children contributes only the children's ids as stores, and its own id is dropped.
            // Null ids are skipped.
            actData.actCate.forEach { category ->
                if (category.nodes.isEmpty()) {
                    category.id?.let { inputRegions += it }
                } else {
                    category.nodes.forEach { node ->
                        node.id?.let { inputStores += it }
                    }
                }
            }

            // Any non-zero isEntireSite gives a single all-site row, and the collected region and
            // store ids are then ignored.
            val is24h = actData.isEntireSite != 0
            // The row labels come from the pcoin section's payway act_limit map, not from the
            // bonus section.
            val actLimit = notice?.pcoin?.payway?.get("act_limit")
            val actAreaList = loadAreaAndStoreItems(is24h, inputRegions, inputStores, messages = actLimit)

            // With no rows, the area node is left out entirely rather than shown as an empty
            // table.
            if (actAreaList.isNotEmpty()) {
                val table = ActivityTable(
                    headers = listOf(
                        configData?.headers?.get("sub_title_use_field") ?: "活動範圍（部分商品適用）",
                    ),
                    rows = actAreaList
                )
                val actAreaNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Table,
                    configData?.headers?.get("use_field") ?: "活動範圍",
                    table = table,
                )
                uiDataList.add(actAreaNode)
            }
            // 注意事項
            val noteFieldNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Note,
                configData?.headers?.get("notice") ?: "注意事項",
                titleStyle =  TitleStyle.Normal,
                noteItems = configData?.noteItems?.map { it.toDomain() }
            )
            // The notes node is always added, even when the config is missing, in which case its
            // noteItems are null.
            uiDataList.add(noteFieldNode)

            // Get MarketingActivityDetailVo
            val marketingActivity = MarketingActivityDetailVo (
                titleColor = 26,
                title = actData.actName,
                primaryName = null,
                secondaryName = null,
                url = null,
                nodeVoList = uiDataList.toList()
            )

            return marketingActivity
        } catch (ex: Exception) {
            // Any exception thrown while building, including from the API calls, is logged, and
            // the method then returns null.
            AppLogger.logError("[ShareLib][MarketingActivityClient]", null, ex)
        }
        return null
    }

    /**
     * Node order: activity period, gift name, gift eligibility note (always added, possibly
     * empty), other condition (only for a non-blank order source), area table (only when rows
     * exist), then notes.
     */
    suspend fun fetchGiftAct(id: String): MarketingActivityDetailVo? {
        try {
            // Fetch gift api data
            val actData = getApiService().fetchGiftActData(id)
            if (actData == null) {
                return null
            }

            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "actData: $actData")

            // Fetch gift config api data
            val notice = getApiService().fetchMarketingActivityNotice()
            val configData = notice?.gift
            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "config data: $configData")

            // UiData
            val uiDataList = mutableListOf<MarketingActDetailNodeVo>()
            val preferenceData = actData.actDetail
            // 活動期間
            val startDateTime = if (actData.startDateTime.isNullOrBlank()) actData.startDate + " 00:00" else actData.startDateTime
            val endDateTime = if (actData.endDateTime.isNullOrBlank()) actData.endDate + " 23:59" else  actData.endDateTime
            val actDuration =
                startDateTime + " ~ " + endDateTime
            uiDataList.add(
                MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("act_period") ?: "活動期間",
                    newValue = actDuration
                )
            )

            // 滿額贈品
            uiDataList.add(
                MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("free_gift") ?: "滿額贈品",
                    newValue = actData.prodName
                )
            )

            // 滿額贈品資格
            val eligibilityNote = mutableListOf<NotesItem>()

            var giftRegulationNode: String? = null
            // giftType "1" and every other value lead to different eligibility texts below, and
            // amountLimit 0 changes the choice in both cases.
            val giftAmountTypeText = preferenceData.giftType

            val amountLimit = actData.amountLimit
            // Cases: type "1" with limit 0 uses text1["2"]; type "1" with a non-zero limit uses
            // text1["1"] with the formatted limit; any other type with a non-zero limit uses
            // text1["3"]; any other type with limit 0 adds no first line.
            if (giftAmountTypeText == "1") {
                if (amountLimit == 0) {
                    giftRegulationNode = configData?.regulation?.get("text1")?.get("2")
                } else {
                    // The regex inserts a comma after each digit that is followed by a whole
                    // number of three-digit groups up to the end. So 1500 becomes "1,500" and
                    // 1234567 becomes "1,234,567".
                    giftRegulationNode = configData?.regulation?.get("text1")?.get("1")?.replace(
                        "[AmountLimit]",
                        Regex("(\\d)(?=(\\d{3})+$)").replace(amountLimit.toString(), "$1,")
                    )
                }
            } else {
                if (amountLimit == 0) {
                    giftRegulationNode = null
                } else {
                    giftRegulationNode = configData?.regulation?.get("text1")?.get("3")
                }
            }

            giftRegulationNode?.let {
                // Each eligibility text that resolved to non-null becomes its own note item, so
                // the note can hold zero to three items.
                eligibilityNote += NotesItem(it, 6, null)
            }

            // Second group: type "1" always adds text2["1"]. Other types add text2["2"] and then
            // text3's "fix" entry, but only when the limit is non-zero.
            if (giftAmountTypeText == "1") {
                val content3NodeText = configData?.regulation?.get("text2")?.get("1")
                content3NodeText?.let {
                    eligibilityNote += NotesItem(it, 6, null)
                }
            } else {
                if (amountLimit == 0) {
                    // add nothing
                } else {
                    val content1NodeText = configData?.regulation?.get("text2")?.get("2")
                    content1NodeText?.let {
                        eligibilityNote += NotesItem(it, 6, null)
                    }

                    val content2NodeText = configData?.regulation?.get("text3")?.get("fix")
                    content2NodeText?.let {
                        eligibilityNote += NotesItem(it, 6, null)
                    }
                }
            }

            // This node is added even when eligibilityNote ended up empty.
            uiDataList.add(
                MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Note,
                    originConfigName = configData?.headers?.get("free_gift_regulation") ?: "滿額贈品資格",
                    noteItems = eligibilityNote
                )
            )


            // 其他條件
            val platform = preferenceData.orderSrc
            // A null or blank order source skips the node. Otherwise the node is added even if
            // useDevice has no entry for it, and its value is then null.
            if (platform?.isNotBlank() == true) {
                val otherDeviceCondition = configData?.otherCondition?.useDevice?.get(platform)
                val otherPaywayNode = MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("other_condition") ?: "其他條件",
                    newValue = otherDeviceCondition
                )
                uiDataList.add(otherPaywayNode)
            }

            // 使用範圍
            val inputRegions = mutableListOf<String>()
            val inputStores = mutableListOf<String>()
            // Region and store ids are split the same way as in fetchBonusAct: childless
            // categories are regions, and children of other categories are stores.
            actData.actCate.forEach { category ->
                if (category.nodes.isEmpty()) {
                    category.id?.let { inputRegions += it }
                } else {
                    category.nodes.forEach { node ->
                        node.id?.let { inputStores += it }
                    }
                }
            }

            // The gift record is checked through isEntire24h, not isEntireSite. A non-zero value
            // is still passed as isAllLocation, so it yields the all-site row.
            val is24h = actData.isEntire24h != 0
            // As in fetchBonusAct, the row labels come from the pcoin section's act_limit map.
            val actLimit = notice?.pcoin?.payway?.get("act_limit")
            val actAreaList = loadAreaAndStoreItems(is24h, inputRegions, inputStores, messages = actLimit)
            if (actAreaList.isNotEmpty()) {
                val table = ActivityTable(
                    headers = listOf(
                        configData?.headers?.get("sub_title_use_field") ?: "活動範圍（部分商品適用）",
                    ),
                    rows = actAreaList
                )
                val actAreaNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Table,
                    configData?.headers?.get("use_field") ?: "活動範圍",
                    table = table,
                )
                uiDataList.add(actAreaNode)
            }
            // 注意事項
            val noteFieldNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Note,
                configData?.headers?.get("notice") ?: "注意事項",
                titleStyle =  TitleStyle.Normal,
                noteItems = configData?.noteItems?.map { it.toDomain() }
            )
            uiDataList.add(noteFieldNode)

            // Get MarketingActivityDetailVo
            val marketingActivity = MarketingActivityDetailVo(
                titleColor = 26,
                title = actData.actName,
                primaryName = null,
                secondaryName = null,
                url = null,
                nodeVoList = uiDataList.toList()
            )
            return marketingActivity
        } catch (ex: Exception) {
            AppLogger.logError("[ShareLib][MarketingActivityClient]", null, ex)
        }
        return null
    }

    /**
     * Fetches the config before the activity list. Node order: consume period, registration
     * period, eligibility, delivery (only with ship ways), purchase limit, payment (only with pay
     * ways), other condition (unless useDevice is "Default"), winner announcement, prize table,
     * area (only for All or 24h modes), then notes.
     */
    suspend fun fetchOrderAct(id: String): MarketingActivityDetailVo? {
        try {
            // Fetch order config api data
            val notice = getApiService().fetchMarketingActivityNotice()
            val configData = notice?.register
            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "config data: $configData")

            // UiData
            val uiDataList = mutableListOf<MarketingActDetailNodeVo>()

            // Fetch order api data
            val actDataList = getApiService().fetchOrderActData(id)
            // Only the first activity of the list is shown. A null or empty list returns null
            // after the config has already been fetched.
            val actData = actDataList?.firstOrNull() ?: return null
            val preferenceData = actData.useDevice
            val payWay = actData.payway
            val shipWay = actData.shipWay
            val bank = actData.bank
            val cardType = actData.cardType
            val endDate = actData.orderEndDate
            val startDate = actData.orderStartDate
            val pcoinLimitKey = actData.pcoinUseLimit

            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "actData: $actData")

            // 活動期間
            val consumePeriod = startDate + " ~ " + endDate
            uiDataList.add(
                MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("act_period") ?: "消費期間",
                    newValue = consumePeriod
                )
            )

            // 登記期間
            val registerStartDate = actData.startDate
            val registerEndDate = actData.endDate
            val registerPeriod = registerStartDate + " ~ " + registerEndDate
            uiDataList.add(
                MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("register_period") ?: "登記期間",
                    newValue = registerPeriod
                )
            )

            // 活動資格
            var orderAmountRule = configData?.regulation?.get("text1")?.get("fix") ?: "[OrderStartDate] - [OrderEndDate]\n持[Bank/CardType]\n"

            // The second eligibility template depends on the activity type: GIVE_AWAY uses
            // give_away, LUCKY_DRAW uses lucky_draw, and any other type uses the "fix" entry, each
            // with its own default.
            val actType = actData.type

            val actContent2 = if (actType == MarketingClient.OrderActivityType.GIVE_AWAY.type) {
                configData?.regulation?.get("text2")?.get("give_away") ?: "指定商品[AmountLimitMode]符合活動辦法即可參加登記，每一[RegisterType]登記一次。依登記順序，額滿為止。\n(訂單金額排除DIY商品)"
            } else if (actType == MarketingClient.OrderActivityType.LUCKY_DRAW.type) {
                configData?.regulation?.get("text2")?.get("lucky_draw") ?: "指定商品[AmountLimitMode]符合活動辦法即可參加登記，每一[RegisterType]登記一次。\n(訂單金額排除DIY商品)"
            } else {
                configData?.regulation?.get("text2")?.get("fix")
                    ?: "[AmountLimitMode]消費符合活動辦法即可參加登記，每一[RegisterType]登記一次。\n(訂單金額排除DIY商品)"
            }

            // Turns the comma lists into 、 lists. For example, bank "A,B" with cardType "C" gives
            // "A、B、C", and an empty cardType gives "A、B".
            val combinedBankCard = if (cardType.isNotEmpty()) {
                "${bank.replace(",", "、")}、${cardType.replace(",", "、")}"
            } else {
                "${bank.replace(",", "、")}"
            }

            // The result is empty only when both bank and cardType are empty, since a non-empty
            // cardType adds at least 、. In that case the whole dated first part is dropped.
            if (combinedBankCard.isNotEmpty()) {
                orderAmountRule = orderAmountRule
                    .replace("[OrderStartDate]", startDate)
                    .replace("[OrderEndDate]", endDate)
                    .replace("[Bank/CardType]", combinedBankCard)
            } else {
                orderAmountRule = ""
            }

            // Labels are looked up by the activity's mode and register type. A missing label
            // becomes an empty string, so its placeholder simply disappears.
            val amountLimitMode = configData?.regulation?.get("amount_limit")?.get(actData.amountLimitMode) ?: ""
            val registerType = configData?.regulation?.get("register_type")?.get(actData.registerType) ?: ""
            // The replace calls bind to actContent2 only, before the concatenation. Placeholders
            // inside orderAmountRule are not touched by them.
            val orderAmountContent = orderAmountRule + actContent2
                .replace("[AmountLimitMode]", amountLimitMode)
                .replace("[RegisterType]", registerType)

            // If both parts are empty, takeIf turns the value into null rather than an empty
            // string.
            val actContentNode = MarketingActDetailNodeVo(
                type = MarketingActDetailType.Str,
                originConfigName = configData?.headers?.get("regulation") ?: "活動資格",
                newValue = orderAmountContent.takeIf { it.isNotEmpty() }
            )
            uiDataList.add(actContentNode)

            // 配送限制
            if (shipWay.isNotEmpty()){
                // The ship-way list is split on commas, and the names are formatted by
                // shipwayNamingPolicy using the shipway_type map. Without a policy, the [Shipway]
                // placeholder is replaced by an empty string.
                val sendWay = configData?.shipway ?: "限使用[Shipway]"
                val sendWayData = shipWay.split(",")
                val sendWayRegulation = configData?.regulation?.get("shipway_type") ?: emptyMap()
                val sendWayName = configData?.shipwayNamingPolicy?.formatNames(sendWayData, sendWayRegulation) ?: ""

                val sendWayText = sendWay.replace("[Shipway]","$sendWayName")
                val sendWayTextNode = MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("shipway") ?: "配送方式",
                    newValue = sendWayText.takeIf { it.isNotEmpty() }
                )
                uiDataList.add(sendWayTextNode)
            }

            // 購買金額限制
            var purchaseLimitText = configData?.pcoinUseLimit?.get("text1")?.get("fix") ?: "訂單金額之計算以扣除各類折扣(折價券、活動折扣、現金積點、P幣... 等)及「運費」後之消費金額為準。\n分期付款以分期前之總消費金額為準。(0元訂單不符本活動資格)\n"
            // The key "Unlimited" leaves the base text alone. Any other key appends text2[key], or
            // the built-in note when that entry is missing.
            if (pcoinLimitKey != "Unlimited") {
                val purchaseLimitText2 =
                    configData?.pcoinUseLimit?.get("text2")?.get(pcoinLimitKey) ?: "（訂單可登記之金額，將依活動條件是否包含可使用P幣，系統自動計算是否另外扣除P幣。）"
                purchaseLimitText += purchaseLimitText2
            }
            val purchaseLimitNode = MarketingActDetailNodeVo(
                type = MarketingActDetailType.Str,
                originConfigName = configData?.headers?.get("pcoin_use_limit") ?: "購買金額限制",
                newValue = purchaseLimitText.takeIf{ it.isNotEmpty() }
            )
            // The purchase-limit node is always added, because the base text always has a default.
            uiDataList.add(purchaseLimitNode)

            // 付款方式限制
            if (payWay.isNotEmpty()) {
                // The template's [ActDetail_PayWay] is replaced by the codes turned into text,
                // using cobrand == 1 as the card flag.
                var payWayTitle = configData?.payway?.get("text1")?.get("fix") ?: "限[ActDetail_PayWay] 全額支付。\n"
                // Splitting "CRD,ATM" gives ["CRD", "ATM"]. An empty entry, as from "CRD,,ATM",
                // becomes an unknown code and so an empty element in the joined text.
                val payWayList = payWay.split(",")
                // Every non-blank comma-separated entry of period must parse as Int. Any other entry throws,
                // and the outer catch then turns the whole activity into a null result.
                payWayTitle = payWayTitle.replace("[ActDetail_PayWay]", buildPayWayTextNoMap(
                    payWays = payWayList,
                    hasCard = actData.cobrand == 1,
                    periods = actData.period.split(",").filter { it.isNotBlank() }.map { it.toInt() })
                )

                // text2 is appended directly with no separator, relying on the template's trailing
                // newline.
                payWayTitle += configData?.payway?.get("text2")?.get("fix")
                    ?: "(各商品可用方式以結帳頁標示為主，若以Acme儲值/禮券搭配其他付款方式，不符贈點資格)"

                // If any code is in this list and text3's "warn" entry exists, a Note node is
                // built. Otherwise, including when "warn" is missing, a plain Str node with the
                // same title is built.
                val noticeTitle = listOf("LIP", "APL", "GLP", "SSP", "PI", "JKP", "UUP", "TWP", "PSP")
                val otherPayWayText: String? = if (payWayList.any { noticeTitle.contains(it) }) {
                    configData?.payway?.get("text3")?.get("warn")
                } else {
                    null
                }
                if (otherPayWayText != null) {
                    // The title is followed by a [LINK] marker on a new line, paired with one
                    // LinkVo whose text is the warning.
                    val payWayNode = MarketingActDetailNodeVo(
                        MarketingActDetailType.Note,
                        originConfigName = configData?.headers?.get("payway") ?: "付款方式",
                        noteItems = listOf(
                            NotesItem(
                                "${payWayTitle}\n[LINK]",
                                4,
                                listOf(LinkVo("", otherPayWayText, true))
                            )
                        )
                    )
                    uiDataList.add(payWayNode)
                } else {
                    val payWayNode = MarketingActDetailNodeVo(
                        MarketingActDetailType.Str,
                        originConfigName = configData?.headers?.get("payway") ?: "付款方式",
                        newValue = payWayTitle
                    )
                    uiDataList.add(payWayNode)
                }
            }

            // 其他條件 (專屬orderSource條件說明)
            if (preferenceData != "Default") {
                // The device text, the pcoin-limit text and the common text are concatenated with
                // no separators. The node is added even when all three are empty, and its value is
                // then null.
                var useDevice = ""
                val preference = configData?.otherCondition?.useDevice?.get(preferenceData)
                if (preference != null) {
                    useDevice += preference
                }

                val payLimit = configData?.otherCondition?.pcoinUseLimit?.get(pcoinLimitKey)
                if (payLimit != null) {
                    useDevice += payLimit
                }

                val common = configData?.otherCondition?.fix ?: ""
                useDevice += common

                val otherPaywayNode = MarketingActDetailNodeVo(
                    type = MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("other_condition") ?: "其他條件",
                    newValue = useDevice.takeIf{ it.isNotEmpty() }
                )
                uiDataList.add(otherPaywayNode)
            }

            // 得獎公告
            val winAnnounce = actData.publishDtm
            // The announcement node is always added, even when publishDtm is null.
            uiDataList.add(
                MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    configData?.headers?.get("publishDtm") ?: "得獎公告",
                    newValue = winAnnounce
                )
            )

            // 登記項目/獎品名額
            val defaultPrizeDetail = listOf("獎項", "門檻", "名額")

            // The table's column headers come from the config, or from three defaults: prize,
            // threshold and quota.
            val actTitles =  configData?.prizeDetail ?: defaultPrizeDetail

            // Each prize becomes one row: its item texts as cells, a threshold such as amount
            // 10000 giving "NT$10,000(含以上)", and the quota as name plus 名. An empty prize list
            // still yields a table with headers only.
            val actPrice = actData.prize.map {
                val content = it.items.map { item -> item.text }

                val thread = LinkVo(
                    "",
                    "NT$" + Regex("(\\d)(?=(\\d{3})+$)").replace(it.amount.toString(), "$1,") + "(含以上)"
                )
                val quantity = LinkVo(
                    "",
                    it.name + "名"
                )
                TableRow(content, thread, quantity)
            }
            val actTable = configData?.headers?.get("prize_Detail") ?: "登記項目"

            val table = ActivityTable(
                headers = actTitles,
                rows = actPrice
            )
            uiDataList.add(
                MarketingActDetailNodeVo(
                    MarketingActDetailType.Table,
                    actTable,
                    table = table
                )
            )

            // 活動範圍
            val actAreaList = when (actData.useFieldMode) {
                "All" -> {
                    // "All" gives a single all-site row and "24h" gives a single 24h row, both
                    // without links. Any other mode gives null, and the area section is then
                    // skipped.
                    val actLimit = notice?.pcoin?.payway?.get("act_limit")
                    loadAreaAndStoreItems(isAllLocation = true, messages = actLimit, showOrderRowLink = false)
                }
                "24h" -> {
                    val actLimit = notice?.pcoin?.payway?.get("act_limit")
                    loadAreaAndStoreItems(
                        isAllLocation = false,
                        isAllWidth24H = true,
                        messages = actLimit,
                        showOrderRowLink = false
                    )
                }
                else -> null
            }
            // A null result skips the section silently, while an empty list logs a debug line
            // before skipping it.
            if (actAreaList != null) {
                if (actAreaList.isEmpty()) {
                    AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "活動範圍資料為空，不顯示活動範圍區塊")
                } else {
                    val table = ActivityTable(
                        headers = listOf(
                            configData?.headers?.get("sub_title_use_field") ?: "活動範圍（部分商品適用）",
                        ),
                        rows = actAreaList
                    )
                    val actAreaNode = MarketingActDetailNodeVo(
                        MarketingActDetailType.Table,
                        configData?.headers?.get("use_field") ?: "活動範圍",
                        table = table,
                    )
                    uiDataList.add(actAreaNode)
                }
            }

            // 注意事項
            val noteFieldNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Note,
                configData?.headers?.get("notice") ?: "注意事項",
                titleStyle =  TitleStyle.Normal,
                noteItems = configData?.noteItems?.map { it.toDomain() }
            )
            uiDataList.add(noteFieldNode)

            val type = Y_2.a(actData)

            // Get MarketingActivityDetailVo
            val marketingActivity = MarketingActivityDetailVo(
                titleColor = 16,
                title = actData.name,
                primaryName = configData?.reminder ?: "訂單成立後才可登記",
                secondaryName = type,
                url = null,
                nodeVoList = uiDataList.toList()
            )

            return marketingActivity
        } catch (ex: Exception) {
            AppLogger.logError("[ShareLib][MarketingActivityClient]", null, ex)
        }
        return null
    }

    /**
     * Node order: activity period, gift regulation, pcoin validity, payment methods, other
     * conditions (only when non-empty), area table (only when rows exist), then notes. The result
     * may also carry a webview url taken from config by activity id.
     */
    suspend fun fetchPCoinAct(id: String): MarketingActivityDetailVo? {
        try {
            // Fetch pcoin api data
            val actData = getApiService().fetchPCoinActData(id)
            if (actData == null) {
                return null
            }

            // Fetch pcoin config api data
            val configData = getApiService().fetchMarketingActivityNotice()?.pcoin

            // UiData
            val uiDataList = mutableListOf<MarketingActDetailNodeVo>()
            // Every config lookup below reads the notice's pcoin section. Note that its payway map
            // holds both payment templates and the act_limit labels.
            val preferenceData = actData.actDetail

            // 活動期間
            val actDuration =
                actData.startDtm + " ~ " + actData.endDtm
            val actDurationNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Str,
                configData?.headers?.get("act_period") ?: "活動期間",
                newValue = actDuration
            )
            uiDataList.add(actDurationNode)

            // 贈送條件
            val content = configData?.regulation
            val giftRegulationNote = mutableListOf<NotesItem>()

            // Exactly one of three branches sets the regulation item: cobrand with no amount-type
            // text and an empty tag; a non-null pcoin amount limit; or neither.
            var giftRegulationText: NotesItem
            val text3 = content?.get("text3")?.get("fix")
            // text4 is keyed by the activity tag, so an empty or unknown tag usually yields null
            // and nothing is appended.
            val text4 = content?.get("text4")?.get(preferenceData.tag)
            val orderAmountTypeText = content?.get("text1")?.get(preferenceData.amountType) ?: ""
            // The limit is truncated to Int before grouping, so 25000.0 becomes "25,000" and 99.9
            // becomes "99".
            val amountLimitText = actData.amountLimit?.toInt()?.toString()?.let {
                Regex("(\\d)(?=(\\d{3})+$)").replace(it, "$1,")
            }
            val pcoinAmount = actData.pcoinAmount
            // For pcoinType "Rate", the amount is a fraction shown as a rounded percentage, so
            // 0.05 becomes "5%". Any other type truncates it and groups digits, so 1500.0 becomes
            // "1,500".
            val pcoinAmountText =
                if (actData.pcoinType == "Rate") "${(pcoinAmount * 100).roundToInt()}%"
                else Regex("(\\d)(?=(\\d{3})+$)").replace(pcoinAmount.toInt().toString(), "$1,")
            // The cap is truncated to Long and grouped, so 3000.0 becomes "3,000". A null cap
            // gives an empty string.
            val pcoinAmountLimitText = actData.pcoinAmountLimit?.toLong()?.toString()?.let {
                Regex("(\\d)(?=(\\d{3})+$)").replace(it, "$1,")
            } ?: ""
            val useLimit = actData.pcoinAmountLimit

            // This branch uses only text4's isCobrand template, with the formatted pcoin amount in
            // place of [PCoinAmount], and attaches a single link carrying that amount.
            if (preferenceData.cobrand == 1 && orderAmountTypeText == "" && preferenceData.tag == "") {
                val text1 = content?.get("text4")?.get("isCobrand")
                    ?.replace("[PCoinAmount]", pcoinAmountText) ?: ""
                giftRegulationText = NotesItem(
                    text1,
                    4,
                    listOf(
                        LinkVo(
                            "", pcoinAmountText, true
                        )
                    )
                )
            } else if(useLimit != null) {
                // Placeholders are replaced together with their neighbouring spaces, so a template
                // lacking those exact spaces keeps the placeholder. The three links follow the
                // order of the replaced placeholders: amount limit, pcoin amount, pcoin cap. text3
                // and text4 are appended after them.
                val text1 = content?.get("text2")?.get("notNull")
                    ?.replace(" [OrderAmtType] ", orderAmountTypeText)
                    ?.replace(" [AmountLimit]", "[LINK]")
                    ?.replace("[PCoinAmount] ", "[LINK]")
                    ?.replace(" [PCoinAmountLimit]","[LINK]")+ (text3 ?: "") + (text4 ?: "")
                giftRegulationText = NotesItem(
                    text1,
                    4,
                    listOf(
                        LinkVo(
                            "", "$" + amountLimitText, true
                        ),
                        LinkVo(
                            "", pcoinAmountText, true
                        ),
                        LinkVo(
                            "", pcoinAmountLimitText, true
                        )
                    )
                )
            } else {
                // Same as the capped branch, but with the isNull template and only two links, with
                // no cap placeholder or link.
                val text1 = content?.get("text2")?.get("isNull")
                    ?.replace(" [OrderAmtType] ", orderAmountTypeText)
                    ?.replace(" [AmountLimit]", "[LINK]")
                    ?.replace("[PCoinAmount] ", "[LINK]")+ (text3 ?: "") + (text4 ?: "")
                giftRegulationText = NotesItem(
                    text1,
                    4,
                    listOf(
                        LinkVo(
                            "", "$" + amountLimitText, true
                        ),
                        LinkVo(
                            "", pcoinAmountText, true
                        )
                    )
                )
            }
            giftRegulationNote.add(giftRegulationText)

            val regulationNode = MarketingActDetailNodeVo(
                type = MarketingActDetailType.Note,
                originConfigName = configData?.headers?.get("regulation") ?: "贈送條件",
                noteItems = giftRegulationNote
            )
            uiDataList.add(regulationNode)

            // P幣效期
            val pcoinNote = configData?.pcoinExpirationDate?.replace("[PCoinExp]", actData.pcoinExp.toString())
            // pcoinExp is inserted through toString. A missing template leaves the node's value
            // null, yet the node is still added.
            val pcoinNoteNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Str,
                configData?.headers?.get("pcoin_expiration_date") ?: "P幣效期",
                newValue = pcoinNote
            )
            uiDataList.add(pcoinNoteNode)

            // 付款方式
            val payWayText = configData?.payway
            // The payment codes are copied as they are. The code list and the period list are
            // separate fields of the same detail record.
            val payWay = preferenceData.payWays.map { it }
            // Every payWayIds entry must parse as Int. Any other entry throws, and the outer catch
            // then returns null for the whole activity.
            val periods = preferenceData.payWayIds.map { it.toInt() }
            // With no codes, the mixPay flag chooses between the all-use templates. With codes,
            // their text is built and then placed into the mix or no-mix template, whose
            // placeholder includes a trailing space.
            val primaryPayWay =
                if (payWay.isEmpty()) {
                    if (preferenceData.mixPay == 1) configData?.payway?.get("text1")?.get("allUseMixPay") ?: "任一付款方式支付。\n(各商品可用方式以結帳頁標示為主)。"
                    else configData?.payway?.get("text1")?.get("all") ?: "任一付款方式全額支付。\n(各商品可用方式以結帳頁標示為主，若以Acme儲值/禮券搭配其他付款方式，不符贈點資格)。"
                } else {
                    val hasCard = preferenceData.cobrand == 1
                    // The prime_card map, when present, supplies the prime and prime_period texts
                    // for the joint card.
                    val primeCardString = buildPayWayText(payWay, hasCard, periods, payWayText?.get("prime_card"))

                    if(preferenceData.mixPay == 1) {
                        configData?.payway?.get("text2")?.get("payways_mix_pay")?.replace("[ActDetail_PayWay] ", primeCardString)
                    } else {
                        configData?.payway?.get("text2")?.get("payways_no_mix_pay")?.replace("[ActDetail_PayWay] ", primeCardString)
                    }
                }
            // text2's "fix" entry is appended with one leading space. When it is absent, nothing
            // is added.
            val payWayFix = payWayText?.get("text2")?.get("fix")?.let {" $it" } ?: ""
            val payWayTitle = primaryPayWay + payWayFix

            val noticeContent = payWayText?.get("text3")
            val noticeTitle = listOf("LIP", "APL", "GLP", "SSP", "PI", "JKP", "UUP", "TWP", "PSP")

            // The warning is used only when a listed code appears and the text3 map exists. A
            // missing "warn" entry inside it still gives null, which leads to the plain Str node.
            val otherPayWayText: String? = if (payWay.any { noticeTitle.contains(it) } && noticeContent != null) {
                noticeContent["warn"]
            } else {
                null
            }
            if (otherPayWayText != null) {
                val payWayNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Note,
                    originConfigName = configData?.headers?.get("payway") ?: "付款方式",
                    noteItems = listOf(
                        NotesItem(
                            "${payWayTitle}\n[LINK]",
                            4,
                            listOf(LinkVo("", otherPayWayText, true))
                        )
                    )
                )
                uiDataList.add(payWayNode)
            } else {
                val payWayNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("payway") ?: "付款方式",
                    newValue = payWayTitle
                )
                uiDataList.add(payWayNode)
            }

            // 其他條件
            val otherContent = configData?.otherCondition?.orderSrc

            var otherPaywayCondition = ""
            // The joint-card condition comes first in the other-conditions text.
            if (preferenceData.cobrand == 1) {
                val hasCard = otherContent?.get("isCoBrand")
                otherPaywayCondition += hasCard
            }

            // A newline is added whenever payWayCodes is non-empty, even if the lists below do not
            // match it.
            if (preferenceData.payWayCodes.isNotEmpty()) {
                otherPaywayCondition += "\n"
            }

            preferenceData.payWayCodes.let {
                // when compares lists by equality, so only exactly [P00, P01], [P00] or [P01]
                // match, in that order. [P01, P00] adds nothing beyond the newline.
                when (it) {
                    listOf("P00", "P01") -> {
                        val bindCard = otherContent?.get("PiBindCard")
                        val piBindGiftCard = otherContent?.get("PiBindCard_P00")
                        val piBindProductCard = otherContent?.get("PiBindCard_P01")
                        // The bind-card texts are joined with "+ " and ended with 。. For example,
                        // texts A, B and C give "A+ B+ C。" after any earlier text.
                        otherPaywayCondition = "$otherPaywayCondition$bindCard+ $piBindGiftCard+ $piBindProductCard。"
                    }
                    listOf("P00") -> {
                        val bindCard = otherContent?.get("PiBindCard")
                        val piBindGiftCard = otherContent?.get("PiBindCard_P00")
                        otherPaywayCondition = "$otherPaywayCondition$bindCard+ $piBindGiftCard。"
                    }
                    listOf("P01") -> {
                        val bindCard = otherContent?.get("PiBindCard")
                        val piBindProductCard = otherContent?.get("PiBindCard_P01")
                        otherPaywayCondition = "$otherPaywayCondition$bindCard+ $piBindProductCard。"
                    }
                }
            }

            AppLogger.logDebug("[ShareLib][MarketingActivityClient]", "1 otherPaywayCondition: $otherPaywayCondition OrderSrc:${preferenceData.orderSrcs}")

            // Device text is added only when exactly one order source exists, looked up by its
            // uppercased name, after a newline if the text is not blank.
            if (preferenceData.orderSrcs.size == 1) {
                if (otherPaywayCondition.isNotBlank()) {
                    otherPaywayCondition += "\n"
                }
                // This inner catch keeps a failed device lookup from discarding the whole
                // activity; the error is logged and building continues.
                try {
                    val otherDeviceCondition =
                        configData?.otherCondition?.useDevice?.get(preferenceData.orderSrcs[0].uppercase())
                    if (otherDeviceCondition != null) {
                        otherPaywayCondition += otherDeviceCondition
                    }
                } catch (ex: Exception) {
                    AppLogger.logError("[ShareLib][MarketingActivityClient]", "getMarketingPCoinActivity error: $ex")
                }
            }

            // A non-null maxNum fills [ActDetail_MaxNum] and is appended directly with no
            // separator.
            if (preferenceData.maxNum != null) {
                val maxNum = otherContent?.get("max_num")?.replace("[ActDetail_MaxNum]", preferenceData.maxNum.toString())
                otherPaywayCondition += maxNum
            }

            // The other-conditions node appears only when something was appended above.
            if (otherPaywayCondition.isNotEmpty()) {
                val otherPaywayNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    originConfigName = configData?.headers?.get("other_condition") ?: "其他條件",
                    newValue = otherPaywayCondition.takeIf{ it.isNotEmpty() }
                )
                uiDataList.add(otherPaywayNode)
            }

            // 活動範圍
            val is24h = actData.isEntireSite != 0
            // Region and store ids come directly from actRegion and actStore, not from category
            // trees as in the bonus and gift builders.
            val actRegion = actData.actRegion.map { it.id }
            val actStore = actData.actStore.map { it.id }
            // The row labels come from the same pcoin section's act_limit map.
            val actLimit = configData?.payway?.get("act_limit")

            val actAreaList = loadAreaAndStoreItems(
                isAllLocation = is24h,
                regions = actRegion,
                stores = actStore,
                messages = actLimit
            )
            // The table header here is the config's useFieldMode value, not the
            // sub_title_use_field header that the other builders use.
            if (actAreaList.isNotEmpty()) {
                val table = ActivityTable(
                    headers = listOf(
                        configData?.useFieldMode ?: "活動範圍（部分商品適用）",
                    ),
                    rows = actAreaList
                )
                val actAreaNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Table,
                    configData?.headers?.get("use_field") ?: "活動範圍",
                    table = table,
                )
                uiDataList.add(actAreaNode)
            }

            // 注意事項
            val noteFieldNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Note,
                configData?.headers?.get("notice") ?: "注意事項",
                titleStyle =  TitleStyle.Normal,
                noteItems = configData?.noteItems?.map { it.toDomain() }
            )
            uiDataList.add(noteFieldNode)

            // Get Specific Url from webview list by id
            var url: String? = null
            // Every goWebview entry is checked, so the last entry whose actId equals id wins. No
            // match leaves url null.
            configData?.goWebview
                ?.forEach { goWebview ->
                    if (id == goWebview.actId) {
                        url = goWebview.url
                    }
                }

            // Get MarketingActivityDetailVo
            val marketingActivity = MarketingActivityDetailVo(
                titleColor = 10,
                title = actData.actName,
                primaryName = null,
                secondaryName = null,
                url = url,
                nodeVoList = uiDataList.toList()
            )

            return marketingActivity
        } catch (ex: Exception) {
            AppLogger.logError("[ShareLib][MarketingActivityClient]", null, ex)
        }
        return null
    }

    /**
     * The title comes from the config title with [Amount] filled in, and becomes an empty string
     * when the config or its title is missing. Node order: period, eligibility (when found), other
     * conditions, then notes.
     */
    suspend fun fetchRaiseBonusAct(id: String): MarketingActivityDetailVo? {
        try {
            // Fetch raise bonus act api data

            val actData = getApiService().fetchRaiseBonusActData(id)
            if (actData == null) {
                return null
            }

            // Fetch raise bonus config api data
            val configData = getApiService().fetchMarketingActivityNotice()?.raisebonus
            AppLogger.logDebug("", "configData: $configData")

            // actData.amount is inserted through toString without digit grouping.
            val actName = configData?.title?.replace("[Amount]", actData.amount.toString())

            // UiData
            val uiDataList = mutableListOf<MarketingActDetailNodeVo>()

            // 活動期間
            val actDuration =
                actData.startDtm + " ~ " + actData.endDtm
            val actDurationNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Str,
                configData?.headers?.get("act_period") ?: "活動期間",
                newValue = actDuration
            )
            uiDataList.add(actDurationNode)

            // 活動贈點資格
            var orderAmountText: String? = null
            // Walks every regulation group and overwrites on each value, so the value shown is the
            // last one met in iteration order. An empty or null config leaves it null and skips
            // the node.
            configData?.regulation?.let {
                it.forEach { entry ->
                    entry.value?.forEach { (_, value) ->
                        orderAmountText = value
                    }
                }
            }

            if (orderAmountText != null) {
                val useRateNode = MarketingActDetailNodeVo(
                    MarketingActDetailType.Str,
                    configData?.headers?.get("regulation") ?: "活動贈點資格",
                    newValue = orderAmountText
                )
                uiDataList.add(useRateNode)
            }

            // 其他條件
            val maxNum = actData.sendLimit
            // A sendLimit above zero fills [SendLimit] in the "unlimit" entry. Zero or below uses
            // the "limit" entry.
            val otherCondition = if (maxNum > 0) {
                configData?.otherCondition?.limit?.get("unlimit")?.replace("[SendLimit]", maxNum.toString().trim())
            } else {
                configData?.otherCondition?.limit?.get("limit")
            }
            val otherCondition2 = configData?.otherCondition?.fix
            // The two texts are concatenated directly with no separator.
            val otherPaywayCondition = otherCondition + otherCondition2

            val otherPaywayNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Str,
                configData?.headers?.get("other_condition") ?: "其他條件",
                newValue = otherPaywayCondition
            )
            // This node is always added, whatever the two texts resolved to.
            uiDataList.add(otherPaywayNode)

            // 注意事項
            val noteFieldNode = MarketingActDetailNodeVo(
                MarketingActDetailType.Note,
                configData?.headers?.get("notice") ?: "注意事項",
                titleStyle =  TitleStyle.Normal,
                noteItems = configData?.noteItems?.map { it.toDomain() }
            )
            uiDataList.add(noteFieldNode)

            // Get MarketingActivityDetailVo
            val marketingActivity = MarketingActivityDetailVo(
                titleColor = 26,
                title = actName ?: "",
                primaryName = null,
                secondaryName = null,
                url = null,
                nodeVoList = uiDataList.toList()
            )

            return marketingActivity
        } catch (ex: Exception) {
            AppLogger.logError("[ShareLib][MarketingActivityClient]", null, ex)
        }

        return null
    }
    
    /**
     * Dispatches to one builder per type. Every branch returns MarketingActivityDetailVo?, but the
     * declared result is Any?, so callers must cast. Because the when covers the enum with no else
     * branch, adding a MarketingType constant makes this fail to compile until a branch is added.
     */
    suspend fun fetchActByType(id: String, type: MarketingClient.MarketingType): Any? {
        return when(type) {
            MarketingClient.MarketingType.PCOIN -> fetchPCoinAct(id)
            MarketingClient.MarketingType.GIFT -> fetchGiftAct(id)
            MarketingClient.MarketingType.ORDER -> fetchOrderAct(id)
            MarketingClient.MarketingType.BONUS -> fetchBonusAct(id)
            MarketingClient.MarketingType.RAISE_BONUS -> fetchRaiseBonusAct(id)
        }
    }
}
