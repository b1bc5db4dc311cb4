package tw.com.quavazo.app24h

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.material.J1_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.W0_2
import androidx.compose.runtime.k1_2
import androidx.compose.runtime.snapshots.SnapshotStateList

import tw.com.quavazo.app24h.ui.customer.index.ShoppingOverviewButton
import com.google.android.gms.internal.mlkit_vision_internal_vkp.X7_2
import tw.com.quavazo.app24h.ui.customer.index.IconBlock

import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

import tw.com.quavazo.app24h.navigation.WebViewDest
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.UiHelpers
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.categories.region.product.RegionProductComposables
import tw.com.quavazo.app24h.ui.customer.CustomerSwitchMaps
import tw.com.quavazo.app24h.ui.customer.order.AtmIbonPayInfo
import tw.com.quavazo.app24h.ui.customer.order.InstallInfoVo
import tw.com.quavazo.app24h.ui.customer.order.LightBoxType
import tw.com.quavazo.app24h.ui.customer.order.OrderLightBoxes
import tw.com.quavazo.app24h.ui.customer.order.RelatedDiscountType
import tw.com.quavazo.app24h.ui.customer.order.SerialInfoVo
import tw.com.quavazo.app24h.ui.customer.order.ShipFeeDetailVo
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeStatusEnum
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.ButtonEnum
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.ProductVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.testlog.TestLogComposables
import app.vo2.DiscountDetailVo

/**
 * Several composable and callback bodies sharing one class; [branch] selects which one [invoke] runs.
 */
class ComposeLambda private constructor(
    val branch: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val context: Any?,
    val onClick: Any?,
    val extra: Any?,
    val onNavigate: Any?,
) : Function2<Any?, Any?, Any?> {

    constructor(
        searchText: androidx.compose.runtime.e0_2,
        isLoading: androidx.compose.runtime.e0_2,
        lastUpdated: androidx.compose.runtime.d0_2,
        context: Context,
        onBack: () -> Unit,
        selectedLog: androidx.compose.runtime.e0_2,
        selectedIndex: androidx.compose.runtime.c0_2,
    ) : this(0, searchText, isLoading, lastUpdated, context, onBack, selectedLog, selectedIndex)

    /**
     * This constructor serves branches 3 and 4, so the parameters do not go into the slots in the
     * order they are listed. primary goes to extra, secondary to third, payload to context, action
     * to onClick and tag to onNavigate. Their types must suit the branch: for 3, primary and
     * secondary are Int? and action is a () -> Unit; for 4, primary is a List, secondary a
     * Function2, and payload and action are Strings. changed is dropped.
     */
    constructor(
        modifier: androidx.compose.ui.s_2,
        title: String,
        primary: Any?,
        secondary: Any?,
        payload: Any?,
        action: Any?,
        tag: String,
        changed: Int,
        branch: Int,
    ) : this(branch, modifier, title, secondary, payload, action, primary, tag)

    /**
     * onLoadMore is stored in third and onRefresh in onClick. Branch 7 reads them back from those
     * same slots, so swapping the order here would swap the callbacks.
     */
    constructor(
        items: androidx.paging.compose.e_2<*>,
        status: SubscribeStatusEnum,
        onRefresh: () -> Unit,
        onItemClick: Function2<Any?, Any?, Any?>,
        onLoadMore: () -> Unit,
        onCancel: (Any?) -> Unit,
        onSubscribe: (Any?) -> Unit,
        changed: Int,
    ) : this(7, items, status, onLoadMore, onCancel, onRefresh, onItemClick, onSubscribe)

    /**
     * Branch 2 reads these from the slots they are given here, for example webViewUrl in first and
     * navigate in onNavigate. Reordering them means changing invoke as well.
     */
    constructor(
        onBack: () -> Unit,
        currentName: String,
        onSameDestination: () -> Unit,
        navigate: (NavigationVo) -> Unit,
        context: Context,
        webViewUrl: androidx.compose.runtime.e0_2,
        externalUrl: androidx.compose.runtime.e0_2,
    ) : this(2, webViewUrl, externalUrl, onSameDestination, context, onBack, currentName, navigate)

    constructor(
        onBack: () -> Unit,
        category: CategoryAllVo,
        keyword: String,
        filters: List<*>,
        onFilter: (Any?, Any?, Any?, Any?) -> Unit,
        sort: String,
        filterPage: FilterPage,
        changed: Int,
    ) : this(1, category, keyword, onFilter, sort, onBack, filters, filterPage)

    constructor(
        title: String,
        onClose: () -> Unit,
        lightBoxType: androidx.compose.runtime.e0_2,
        lightBoxData: androidx.compose.runtime.e0_2,
        selectedIndex: androidx.compose.runtime.e0_2,
        serialKey: androidx.compose.runtime.e0_2,
        serialLists: androidx.compose.runtime.e0_2,
    ) : this(6, lightBoxType, selectedIndex, title, lightBoxData, onClose, serialKey, serialLists)

    constructor(
        title: String,
        subtitle: String,
        event: AnalyticsEventVo,
        onItemClick: () -> Unit,
        imageUrl: String,
        linkUrl: String,
        tag: String,
        changed: Int,
    ) : this(5, title, subtitle, imageUrl, linkUrl, onItemClick, event, tag)

    constructor(
        product: ProductVo,
        bidding: BiddingData,
        button: ButtonEnum,
        label: String,
        options: List<*>,
        onOptionClick: Function2<Any?, Any?, Any?>,
        onClose: () -> Unit,
        changed: Int,
    ) : this(8, product, bidding, label, options, onClose, button, onOptionClick)

    /**
     * For branch 2 the arguments are a NavigationVo and a Boolean, and the result is a Boolean;
     * every other branch takes a composer and an Int and returns Unit. A wrong branch value or a
     * slot of the wrong type fails only here, at the casts.
     */
    override fun invoke(argument: Any?, secondArgument: Any?): Any? {
        when (branch) {
            0 -> {
                val searchText = first as androidx.compose.runtime.e0_2
                val isLoading = second as androidx.compose.runtime.e0_2
                val lastUpdated = third as androidx.compose.runtime.d0_2
                val viewContext = context as Context
                val onBack = onClick as () -> Unit
                val selectedLog = extra as androidx.compose.runtime.e0_2
                val selectedIndex = onNavigate as androidx.compose.runtime.c0_2
                val composer = argument as androidx.compose.runtime.n_2
                val changed = secondArgument as Int
                // needsUpdate is false only when the low two bits of changed equal 2. For example,
                // changed = 6 gives 6 and 3 = 2, so false; changed = 3 gives 3, so true.
                val needsUpdate = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                // If S returns false, nothing below runs and V is called instead.
                if (composerImpl.S(forceBit, needsUpdate)) {
                    // Remembered values are fetched with P() one after another, and each is
                    // created and stored with m0 only when the sentinel comes back. The casts
                    // depend on this fixed order of logs, count, scope, filter, reload, dismiss
                    // and select.
                    var rememberedLogs: Any? = composerImpl.P()
                    val empty = androidx.compose.runtime.m_2.a
                    if (rememberedLogs === empty) {
                        rememberedLogs = SnapshotStateList<Any?>()
                        composerImpl.m0(rememberedLogs)
                    }
                    val logs = rememberedLogs as SnapshotStateList<Any?>
                    var rememberedCount: Any? = composerImpl.P()
                    if (rememberedCount === empty) {
                        rememberedCount = androidx.compose.runtime.b_2.n(0)
                        composerImpl.m0(rememberedCount)
                    }
                    val newCount = rememberedCount as androidx.compose.runtime.c0_2
                    var rememberedScope: Any? = composerImpl.P()
                    if (rememberedScope === empty) {
                        rememberedScope = androidx.compose.runtime.K_2.i(EmptyCoroutineContext, composerImpl)
                        composerImpl.m0(rememberedScope)
                    }
                    val scope = rememberedScope as CoroutineScope
                    val query = (searchText.value as androidx.compose.ui.text.input.z_2).a.b
                    var rememberedFilter: Any? = composerImpl.P()
                    if (rememberedFilter === empty) {
                        // The filter effect is built once and handed to K_2.d with the current
                        // query text on every pass.
                        val filterEffect = ApiLogFilterEffect(searchText, logs, isLoading, lastUpdated, newCount, null)
                        composerImpl.m0(filterEffect)
                        rememberedFilter = filterEffect
                    }
                    androidx.compose.runtime.K_2.d(composerImpl, rememberedFilter as Function2<Any?, Any?, Any?>, query)
                    val loading = isLoading.value as Boolean
                    val updatedAt = (lastUpdated as W0_2).j()
                    var rememberedReload: Any? = composerImpl.P()
                    if (rememberedReload === empty) {
                        val reloadEffect = ApiLogReloadEffect(searchText, logs, isLoading, lastUpdated, newCount, null)
                        composerImpl.m0(reloadEffect)
                        rememberedReload = reloadEffect
                    }
                    // The reload effect is passed with both the loading flag and the last-update
                    // value, not with the query.
                    androidx.compose.runtime.K_2.e(loading, updatedAt, rememberedReload as Function2<Any?, Any?, Any?>, composerImpl)
                    val header = k0.b_2.e(
                        969211290,
                        J1_2(scope, searchText, logs, isLoading, lastUpdated, newCount, 1),
                        composerImpl
                    )
                    val content = k0.b_2.e(
                        -867332157,
                        ApiLogContent(viewContext, onBack, logs, lastUpdated, isLoading, searchText, newCount),
                        composerImpl
                    )
                    val count = newCount as U0_2
                    // The badge needs a positive count and no load in progress. A count of 3 while
                    // loading hides it, yet badgeCount is still 3.
                    val showBadge = count.j() > 0 && !(isLoading.value as Boolean)
                    val badgeCount = count.j()
                    var rememberedDismiss: Any? = composerImpl.P()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = androidx.compose.foundation.lazy.l_2(isLoading, 14)
                        composerImpl.m0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    var rememberedSelect: Any? = composerImpl.P()
                    if (rememberedSelect === empty) {
                        val selectHandler = androidx.compose.animation.core.a_2(logs, searchText, selectedLog, selectedIndex, 7)
                        composerImpl.m0(selectHandler)
                        rememberedSelect = selectHandler
                    }
                    TestLogComposables.TestLogPage(
                        "API LOG",
                        header,
                        content,
                        showBadge,
                        badgeCount,
                        onDismiss,
                        rememberedSelect as (Any?) -> Unit,
                        composerImpl,
                        1769910
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            // secondArgument is ignored here; the trailing value is fixed.
            1 -> {
                val onBack = onClick as () -> Unit
                val category = first as CategoryAllVo
                val keyword = second as String
                val filters = extra as List<*>
                val onFilter = third as (Any?, Any?, Any?, Any?) -> Unit
                val sort = context as String
                val filterPage = onNavigate as FilterPage
                val composer = argument as androidx.compose.runtime.n_2
                RegionProductComposables.SearchFilterContent(
                    onBack, category, keyword, filters, onFilter, sort, filterPage, composer,
                    androidx.compose.runtime.b_2.y(1)
                )
            }
            2 -> {
                val onBack = onClick as () -> Unit
                val currentName = extra as String
                val onSameDestination = third as () -> Unit
                val navigate = onNavigate as (NavigationVo) -> Unit
                val viewContext = context as Context
                val webViewUrl = first as androidx.compose.runtime.e0_2
                val externalUrl = second as androidx.compose.runtime.e0_2
                val navVo = argument as NavigationVo
                val fromWebView = secondArgument as Boolean
                val extras = navVo.extras
                val name = navVo.name
                var url = navVo.url
                // The prefix check is case-sensitive. A matching URL makes the branch return false
                // whatever its destination, but it only suppresses the web view update in cases 1
                // and 2. All other cases still run.
                val isWebhook = url.startsWith("https://support.shop.example/Webhook", false)
                val handled = !isWebhook
                val dest: NavDestEnum = navVo.dest
                // Ordinal lookup through the compiler's NavDestEnum switch map
                val destMapping = CustomerSwitchMaps.`$SwitchMap$tw$com$pchome$app24h$service$NavDestEnum`
                when (destMapping[dest.ordinal]) {
                    // For mapping 1 the URL shown is extras["url"] instead of navVo.url; for
                    // mapping 2, navVo.url is kept. Webhook URLs never reach webViewUrl.
                    1, 2 -> if (!isWebhook) {
                        when (destMapping[navVo.dest.ordinal]) {
                            1 -> url = extras?.get("url") as String
                            2 -> {}
                            else -> url = ""
                        }
                        webViewUrl.value = url
                    }
                    3 -> onBack()
                    4 -> {
                        // A request that did not come from a web view is sent to the default web
                        // view route, with routeOverridden set, before it is dispatched.
                        if (!fromWebView) {
                            navVo.route = WebViewDest.DEFAULT.route
                            navVo.routeOverridden = true
                        }
                        // A target whose name matches the current screen calls onSameDestination
                        // instead of navigate.
                        if (currentName == name) {
                            onSameDestination()
                        } else {
                            navigate(navVo)
                        }
                    }
                    5 -> try {
                        val intent = Intent("android.intent.action.DIAL")
                        val phone = extras?.get("tel") as String?
                        if (phone != null) {
                            intent.data = Uri.parse("tel:" + phone)
                            viewContext.startActivity(intent)
                        }
                    } catch (ex: Exception) {
                        val contextClass = viewContext.javaClass
                        tw.com.quavazo.app24h.util.ErrorLogger.logError(
                            contextClass.kotlin,
                            ex
                        )
                    }
                    // The raw navVo.url is published for outside opening; extras are not
                    // consulted.
                    6 -> externalUrl.value = url
                    else -> {
                        if (currentName == name) {
                            onSameDestination()
                        } else {
                            navigate(navVo)
                        }
                    }
                }
                return handled
            }
            3 -> {
                val modifier = first as androidx.compose.ui.s_2
                val title = second as String
                val leadingIcon = extra as Int?
                val trailingIcon = third as Int?
                val event = context as AnalyticsEventVo
                val onItemClick = onClick as () -> Unit
                val tag = onNavigate as String
                val composer = argument as androidx.compose.runtime.n_2
                ShoppingOverviewButton(
                    modifier, title, leadingIcon, trailingIcon, event, onItemClick, tag, composer,
                    androidx.compose.runtime.b_2.y(1)
                )
            }
            4 -> {
                val modifier = first as androidx.compose.ui.s_2
                val title = second as String
                val items = extra as List<*>
                val onItemClick = third as Function2<Any?, Any?, Any?>
                val subtitle = context as String
                val description = onClick as String
                val tag = onNavigate as String
                val composer = argument as androidx.compose.runtime.n_2
                IconBlock(
                    modifier, title, items, onItemClick, subtitle, description, tag, composer,
                    androidx.compose.runtime.b_2.y(1794049)
                )
            }
            5 -> {
                val title = first as String
                val subtitle = second as String
                val event = extra as AnalyticsEventVo
                val onItemClick = onClick as () -> Unit
                val imageUrl = third as String
                val linkUrl = context as String
                val tag = onNavigate as String
                val composer = argument as androidx.compose.runtime.n_2
                X7_2.c(
                    title, subtitle, event, onItemClick, imageUrl, linkUrl, tag, composer,
                    androidx.compose.runtime.b_2.y(1794433)
                )
            }
            6 -> {
                val title = third as String
                val onClose = onClick as () -> Unit
                val lightBoxType: k1_2 = first as androidx.compose.runtime.e0_2
                val lightBoxData = context as k1_2
                val selectedIndex: k1_2 = second as androidx.compose.runtime.e0_2
                val serialKey: k1_2 = extra as androidx.compose.runtime.e0_2
                val serialLists = onNavigate as k1_2
                val composer = argument as androidx.compose.runtime.n_2
                val changed = secondArgument as Int
                val needsUpdate = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.s_2
                if (composerImpl.S(forceBit, needsUpdate)) {
                    // Every case opens a group with b0 and closes it with q(false) before the
                    // footer. The one exception is a SerialNo entry with no serial info, which
                    // closes the group and shows no footer.
                    when (lightBoxType.value as LightBoxType) {
                        LightBoxType.SerialNo -> {
                            composerImpl.b0(-426015457)
                            // SerialNo, Installation and QuickSet data are keyed by the selected
                            // index paired with the type. All other types use index 0, so the
                            // selection has no effect on them.
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            // The nested map is keyed by serialKey. A missing key, or a missing
                            // outer entry, yields null here.
                            val serialInfo = (data as Map<String, SerialInfoVo>)[serialKey.value as String]
                            if (serialInfo == null) {
                                composerImpl.q(false)
                            } else {
                                OrderLightBoxes.SerialNoLightBox(
                                    serialInfo,
                                    (serialLists.value as Map<Any?, Any?>)[serialInfo.itemId] as List<*>?,
                                    onClose,
                                    composerImpl,
                                    384
                                )
                                composerImpl.q(false)
                                UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                            }
                        }
                        LightBoxType.ShipFee -> {
                            composerImpl.b0(-428162362)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.ShipFeeLightBox(data as List<ShipFeeDetailVo>, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.ActivityDiscount, LightBoxType.Voucher, LightBoxType.OtherDiscount -> {
                            composerImpl.b0(-427865630)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.DiscountLightBox(data as List<DiscountDetailVo>, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.GreenDiscount -> {
                            composerImpl.b0(-427641190)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.GreenPointsLightBox(data as RelatedDiscountType.GreenPoints, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.CreditDiscount -> {
                            composerImpl.b0(-427407853)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.CreditBonusLightBox(data as RelatedDiscountType.CreditBonusPoints, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.CreditInfo -> {
                            composerImpl.b0(-427172346)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            // Only CreditInfo and AtmPay receive the title; AtmPay is also the
                            // only other box given onClose besides SerialNo.
                            OrderLightBoxes.CreditInfoLightBox(title, data as String, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.AtmPay -> {
                            composerImpl.b0(-426955811)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.AtmPayLightBox(title, data as AtmIbonPayInfo, onClose, composerImpl, 384)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.IbonPay -> {
                            composerImpl.b0(-426641471)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.IbonPayLightBox(data as AtmIbonPayInfo, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.Installation -> {
                            composerImpl.b0(-426448248)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.InstallationLightBox(data as InstallInfoVo, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        LightBoxType.QuickSet -> {
                            composerImpl.b0(-426235123)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.QuickSetLightBox(data as InstallInfoVo, composerImpl, 0)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                        else -> {
                            composerImpl.b0(-425477514)
                            composerImpl.q(false)
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.p_2.a, composerImpl)
                        }
                    }
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            7 -> {
                val items = first as androidx.paging.compose.e_2<*>
                val status = second as SubscribeStatusEnum
                val onRefresh = onClick as () -> Unit
                val onItemClick = extra as Function2<Any?, Any?, Any?>
                val onLoadMore = third as () -> Unit
                val onCancel = context as (Any?) -> Unit
                val onSubscribe = onNavigate as (Any?) -> Unit
                val composer = argument as androidx.compose.runtime.n_2
                SubscribeComposables.SubscribeListContent(
                    items, status, onRefresh, onItemClick, onLoadMore, onCancel, onSubscribe, composer,
                    androidx.compose.runtime.b_2.y(27657)
                )
            }
            else -> {
                val product = first as ProductVo
                val bidding = second as BiddingData
                val button = extra as ButtonEnum
                val label = third as String
                val options = context as List<*>
                val onOptionClick = onNavigate as Function2<Any?, Any?, Any?>
                val onClose = onClick as () -> Unit
                val composer = argument as androidx.compose.runtime.n_2
                ProductComposables.ProductBottomButton(
                    product, bidding, button, label, options, onOptionClick, onClose, composer,
                    androidx.compose.runtime.b_2.y(1)
                )
            }
        }
        // Branches 1, 3, 4, 5, 7 and the default branch end up here and return Unit.
        return Unit
    }
}
