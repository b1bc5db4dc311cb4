/*
 * Packs nine composable or callback bodies into one Function2: each constructor stores its
 * arguments in the same seven untyped slots, in its own order, plus a branch number, and invoke
 * casts the slots back for that branch. Branches 0 and 6 build their UI directly through the
 * Composer API. They remember values in a fixed slot order and skip when the change flags allow.
 * Branch 2 is a navigation callback that routes a NavigationVo and returns a Boolean. The other
 * branches hand their slots to one composable each. A constructor and its invoke branch must agree
 * on which slot holds which value, or the casts throw ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.material.J1_2
import androidx.compose.runtime.MutableIntState as U0_2
import androidx.compose.runtime.MutableLongState as W0_2
import androidx.compose.runtime.State as k1_2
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

    /**
     * Builds branch 0, the API log page. Slot layout: searchText in first, isLoading in second,
     * lastUpdated in third, context in context, onBack in onClick, selectedLog in extra and
     * selectedIndex in onNavigate.
     */
    constructor(
        searchText: androidx.compose.runtime.MutableState<Any?>,
        isLoading: androidx.compose.runtime.MutableState<Any?>,
        lastUpdated: androidx.compose.runtime.MutableLongState,
        context: Context,
        onBack: () -> Unit,
        selectedLog: androidx.compose.runtime.MutableState<Any?>,
        selectedIndex: androidx.compose.runtime.MutableIntState,
    ) : this(0, searchText, isLoading, lastUpdated, context, onBack, selectedLog, selectedIndex)

    /**
     * The caller chooses the branch here, and invoke reads this layout only in branches 3 and 4.
     * The arguments are shuffled: primary goes to extra, secondary to third, payload to context,
     * action to onClick and tag to onNavigate. In branch 3, primary therefore becomes leadingIcon
     * and secondary becomes trailingIcon.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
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
     * Builds branch 7. items goes to first, status to second, onLoadMore to third, onCancel to
     * context, onRefresh to onClick, onItemClick to extra and onSubscribe to onNavigate. Branch 7
     * in invoke reads the slots in exactly this mapping.
     */
    constructor(
        items: androidx.paging.compose.LazyPagingItems<*>,
        status: SubscribeStatusEnum,
        onRefresh: () -> Unit,
        onItemClick: Function2<Any?, Any?, Any?>,
        onLoadMore: () -> Unit,
        onCancel: (Any?) -> Unit,
        onSubscribe: (Any?) -> Unit,
        changed: Int,
    ) : this(7, items, status, onLoadMore, onCancel, onRefresh, onItemClick, onSubscribe)

    /**
     * Builds branch 2, the navigation callback. webViewUrl goes to first, externalUrl to second,
     * onSameDestination to third, context to context, onBack to onClick, currentName to extra and
     * navigate to onNavigate.
     */
    constructor(
        onBack: () -> Unit,
        currentName: String,
        onSameDestination: () -> Unit,
        navigate: (NavigationVo) -> Unit,
        context: Context,
        webViewUrl: androidx.compose.runtime.MutableState<Any?>,
        externalUrl: androidx.compose.runtime.MutableState<Any?>,
    ) : this(2, webViewUrl, externalUrl, onSameDestination, context, onBack, currentName, navigate)

    /**
     * Builds branch 1. category goes to first, keyword to second, onFilter to third, sort to
     * context, onBack to onClick, filters to extra and filterPage to onNavigate.
     */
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

    /**
     * Builds branch 6, the order light box. lightBoxType goes to first, selectedIndex to second,
     * title to third, lightBoxData to context, onClose to onClick, serialKey to extra and
     * serialLists to onNavigate.
     */
    constructor(
        title: String,
        onClose: () -> Unit,
        lightBoxType: androidx.compose.runtime.MutableState<Any?>,
        lightBoxData: androidx.compose.runtime.MutableState<Any?>,
        selectedIndex: androidx.compose.runtime.MutableState<Any?>,
        serialKey: androidx.compose.runtime.MutableState<Any?>,
        serialLists: androidx.compose.runtime.MutableState<Any?>,
    ) : this(6, lightBoxType, selectedIndex, title, lightBoxData, onClose, serialKey, serialLists)

    /**
     * Builds branch 5. title goes to first, subtitle to second, imageUrl to third, linkUrl to
     * context, onItemClick to onClick, event to extra and tag to onNavigate.
     */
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

    /**
     * Builds branch 8, which invoke handles in its else arm. product goes to first, bidding to
     * second, label to third, options to context, onClose to onClick, button to extra and
     * onOptionClick to onNavigate.
     */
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
     * For composable branches, argument is the Composer and secondArgument is the change-flag Int.
     * For branch 2, argument is a NavigationVo and secondArgument is a Boolean that says whether
     * the call came from a web view. Branch 2 returns a Boolean and every other branch returns
     * Unit.
     */
    override fun invoke(argument: Any?, secondArgument: Any?): Any? {
        when (branch) {
            0 -> {
                val searchText = first as androidx.compose.runtime.MutableState<Any?>
                val isLoading = second as androidx.compose.runtime.MutableState<Any?>
                val lastUpdated = third as androidx.compose.runtime.MutableLongState
                val viewContext = context as Context
                val onBack = onClick as () -> Unit
                val selectedLog = extra as androidx.compose.runtime.MutableState<Any?>
                val selectedIndex = onNavigate as androidx.compose.runtime.MutableIntState
                val composer = argument as androidx.compose.runtime.Composer
                val changed = secondArgument as Int
                // The composer may skip only when the low two bits of changed equal 2. For
                // example, changed = 2 gives needsUpdate false and forceBit 0, while changed = 3
                // gives needsUpdate true.
                val needsUpdate = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When execution is not required, the else arm calls skipToGroupEnd and the page
                // keeps its previous output.
                if (composerImpl.shouldExecute(needsUpdate, forceBit)) {
                    // Remembered values are matched purely by call order. The order here is logs,
                    // count, scope, filter effect, reload effect, dismiss callback and select
                    // callback. Inserting, removing or reordering any of them makes later reads
                    // return the wrong object.
                    var rememberedLogs: Any? = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Composer.Empty comes back only when this slot has never been written, so
                    // each value is created once per composition and reused after that.
                    if (rememberedLogs === empty) {
                        rememberedLogs = SnapshotStateList<Any?>()
                        composerImpl.updateRememberedValue(rememberedLogs)
                    }
                    val logs = rememberedLogs as SnapshotStateList<Any?>
                    var rememberedCount: Any? = composerImpl.rememberedValue()
                    if (rememberedCount === empty) {
                        rememberedCount = androidx.compose.runtime.mutableIntStateOf(0)
                        composerImpl.updateRememberedValue(rememberedCount)
                    }
                    val newCount = rememberedCount as androidx.compose.runtime.MutableIntState
                    var rememberedScope: Any? = composerImpl.rememberedValue()
                    if (rememberedScope === empty) {
                        // This scope belongs to the composition and is handed to the header
                        // lambda.
                        rememberedScope = androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                        composerImpl.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as CoroutineScope
                    // The value taken from searchText's TextFieldValue is the key of the filter
                    // effect below. Each change to it cancels the running filter effect and starts
                    // it again.
                    val query = (searchText.value as androidx.compose.ui.text.input.TextFieldValue).a.b
                    var rememberedFilter: Any? = composerImpl.rememberedValue()
                    if (rememberedFilter === empty) {
                        // The filter effect shares the same state objects as the page: searchText,
                        // logs, isLoading, lastUpdated and the new-count state. Whatever it writes
                        // there drives the recomposition.
                        val filterEffect = ApiLogFilterEffect(searchText, logs, isLoading, lastUpdated, newCount, null)
                        composerImpl.updateRememberedValue(filterEffect)
                        rememberedFilter = filterEffect
                    }
                    // The effect block is remembered, so it is the same instance on every
                    // recomposition. Only a change of query restarts it.
                    androidx.compose.runtime.LaunchedEffect(composerImpl, rememberedFilter as Function2<Any?, Any?, Any?>, query)
                    val loading = isLoading.value as Boolean
                    // The value read from lastUpdated is one of the two keys of the reload effect.
                    val updatedAt = (lastUpdated as W0_2).j()
                    var rememberedReload: Any? = composerImpl.rememberedValue()
                    if (rememberedReload === empty) {
                        val reloadEffect = ApiLogReloadEffect(searchText, logs, isLoading, lastUpdated, newCount, null)
                        composerImpl.updateRememberedValue(reloadEffect)
                        rememberedReload = reloadEffect
                    }
                    // The reload effect restarts when either loading or updatedAt changes. For
                    // example, when isLoading flips from false to true, the running reload
                    // coroutine is cancelled and started again.
                    androidx.compose.runtime.LaunchedEffect(loading, updatedAt, rememberedReload as Function2<Any?, Any?, Any?>, composerImpl)
                    // header and content are remembered composable lambdas, so the same instances
                    // survive recomposition while still tracking the state they read. Both capture
                    // the shared logs and newCount states.
                    val header = androidx.compose.runtime.internal.rememberComposableLambda(969211290, true, J1_2(scope, searchText, logs, isLoading, lastUpdated, newCount, 1))
                    val content = androidx.compose.runtime.internal.rememberComposableLambda(-867332157, true, ApiLogContent(viewContext, onBack, logs, lastUpdated, isLoading, searchText, newCount))
                    val count = newCount as U0_2
                    // The badge shows only when the value read from newCount is above zero and no
                    // load is running. A value of 3 with isLoading false shows a badge of 3. The
                    // same value with isLoading true hides it, although badgeCount stays 3.
                    val showBadge = count.j() > 0 && !(isLoading.value as Boolean)
                    val badgeCount = count.j()
                    var rememberedDismiss: Any? = composerImpl.rememberedValue()
                    if (rememberedDismiss === empty) {
                        // The dismiss callback is built from isLoading once and then reused, so
                        // TestLogPage receives the same instance on every pass.
                        rememberedDismiss = androidx.compose.foundation.lazy.l_2(isLoading, 14)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    var rememberedSelect: Any? = composerImpl.rememberedValue()
                    if (rememberedSelect === empty) {
                        // The select callback is built once from logs, searchText, selectedLog and
                        // selectedIndex. It then lives as long as the composition.
                        val selectHandler = androidx.compose.animation.core.a_2(logs, searchText, selectedLog, selectedIndex, 7)
                        composerImpl.updateRememberedValue(selectHandler)
                        rememberedSelect = selectHandler
                    }
                    // TestLogPage gets the fixed title, the two remembered lambdas, the badge
                    // values and the two callbacks. It also receives this composer.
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
                    // Skipping leaves the whole group as it was. Nothing remembered above is read
                    // or rewritten on this pass.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val onBack = onClick as () -> Unit
                val category = first as CategoryAllVo
                val keyword = second as String
                val filters = extra as List<*>
                val onFilter = third as (Any?, Any?, Any?, Any?) -> Unit
                val sort = context as String
                val filterPage = onNavigate as FilterPage
                val composer = argument as androidx.compose.runtime.Composer
                // Forwards the seven slots to SearchFilterContent. The flags pass through
                // updateChangedFlags with bit 1 set, the same force bit that branch 0 tests.
                RegionProductComposables.SearchFilterContent(
                    onBack, category, keyword, filters, onFilter, sort, filterPage, composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            2 -> {
                val onBack = onClick as () -> Unit
                val currentName = extra as String
                val onSameDestination = third as () -> Unit
                val navigate = onNavigate as (NavigationVo) -> Unit
                val viewContext = context as Context
                val webViewUrl = first as androidx.compose.runtime.MutableState<Any?>
                val externalUrl = second as androidx.compose.runtime.MutableState<Any?>
                val navVo = argument as NavigationVo
                val fromWebView = secondArgument as Boolean
                val extras = navVo.extras
                val name = navVo.name
                var url = navVo.url
                // ignoreCase is false, so only a case-exact match of the webhook prefix counts. A
                // matching URL makes handled false and suppresses the web-view cases.
                val isWebhook = url.startsWith("https://support.shop.example/Webhook", false)
                val handled = !isWebhook
                val dest: NavDestEnum = navVo.dest
                // Ordinal lookup through the compiler's NavDestEnum switch map
                val destMapping = CustomerSwitchMaps.`$SwitchMap$tw$com$pchome$app24h$service$NavDestEnum`
                // Each NavDestEnum ordinal is mapped to a case number. Destinations missing from
                // the map fall to the else arm.
                when (destMapping[dest.ordinal]) {
                    // Cases 1 and 2 open the in-app web view, except for webhook URLs.
                    1, 2 -> if (!isWebhook) {
                        when (destMapping[navVo.dest.ordinal]) {
                            // Case 1 takes the URL from extras. extras must hold a String under
                            // "url", because the cast to non-null String throws otherwise.
                            1 -> url = extras?.get("url") as String
                            2 -> {}
                            else -> url = ""
                        }
                        // Writing webViewUrl is how the web view is shown, since this branch calls
                        // neither navigate nor onBack.
                        webViewUrl.value = url
                    }
                    3 -> onBack()
                    // Unless the call came from a web view, the route is replaced with the default
                    // WebViewDest route and marked as overridden. This happens before the
                    // destination comparison.
                    4 -> {
                        if (!fromWebView) {
                            navVo.route = WebViewDest.DEFAULT.route
                            navVo.routeOverridden = true
                        }
                        // Comparing currentName with the target name keeps the screen already
                        // shown from being pushed again. onSameDestination runs instead.
                        if (currentName == name) {
                            onSameDestination()
                        } else {
                            navigate(navVo)
                        }
                    }
                    // ACTION_DIAL only pre-fills the dialer, so it places no call by itself. A
                    // missing "tel" extra starts nothing.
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
                    // Case 6 sends the unchanged navVo.url to externalUrl for opening outside the
                    // app.
                    6 -> externalUrl.value = url
                    else -> {
                        if (currentName == name) {
                            onSameDestination()
                        } else {
                            navigate(navVo)
                        }
                    }
                }
                // The result depends only on the webhook test, not on which case ran. A webhook
                // URL returns false, and any other URL returns true, including onBack and dial.
                return handled
            }
            3 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val title = second as String
                val leadingIcon = extra as Int?
                val trailingIcon = third as Int?
                val event = context as AnalyticsEventVo
                val onItemClick = onClick as () -> Unit
                val tag = onNavigate as String
                val composer = argument as androidx.compose.runtime.Composer
                // leadingIcon and trailingIcon may be null. They come from the primary and
                // secondary arguments of the general constructor.
                ShoppingOverviewButton(
                    modifier, title, leadingIcon, trailingIcon, event, onItemClick, tag, composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
            4 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val title = second as String
                val items = extra as List<*>
                val onItemClick = third as Function2<Any?, Any?, Any?>
                val subtitle = context as String
                val description = onClick as String
                val tag = onNavigate as String
                val composer = argument as androidx.compose.runtime.Composer
                // Branch 4 reads the same slots as branch 3 as a list, a click callback and two
                // strings. It must be built with the general constructor and branch 4.
                IconBlock(
                    modifier, title, items, onItemClick, subtitle, description, tag, composer,
                    androidx.compose.runtime.updateChangedFlags(1794049)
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
                val composer = argument as androidx.compose.runtime.Composer
                // Hands the seven slots to X7_2.c in this order.
                X7_2.c(
                    title, subtitle, event, onItemClick, imageUrl, linkUrl, tag, composer,
                    androidx.compose.runtime.updateChangedFlags(1794433)
                )
            }
            6 -> {
                val title = third as String
                val onClose = onClick as () -> Unit
                // The states are typed as read-only State, because this branch only reads them.
                // Reading value inside composition makes the light box recompose when they change.
                val lightBoxType: k1_2<Any?> = first as androidx.compose.runtime.MutableState<Any?>
                val lightBoxData = context as k1_2<Any?>
                val selectedIndex: k1_2<Any?> = second as androidx.compose.runtime.MutableState<Any?>
                val serialKey: k1_2<Any?> = extra as androidx.compose.runtime.MutableState<Any?>
                val serialLists = onNavigate as k1_2<Any?>
                val composer = argument as androidx.compose.runtime.Composer
                val changed = secondArgument as Int
                val needsUpdate = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The skip rule is the same as in branch 0: changed = 2 lets the composer keep the
                // previous light box.
                if (composerImpl.shouldExecute(needsUpdate, forceBit)) {
                    // Each light-box type gets its own replace group with a distinct key.
                    // Switching types therefore replaces the content instead of reusing slots from
                    // another type. Every startReplaceGroup must meet an endReplaceGroup on every
                    // path.
                    when (lightBoxType.value as LightBoxType) {
                        LightBoxType.SerialNo -> {
                            composerImpl.startReplaceGroup(-426015457)
                            // Serial-number data is keyed by the selected index and the type. For
                            // example, index 1 looks up Pair(1, SerialNo), and that entry is
                            // itself a map indexed by serialKey.
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            val serialInfo = (data as Map<String, SerialInfoVo>)[serialKey.value as String]
                            // With no serial info, the group is closed and nothing is drawn, not
                            // even the footer. This is the only case in which the footer is left
                            // out.
                            if (serialInfo == null) {
                                composerImpl.endReplaceGroup()
                            } else {
                                // The serial list for the item is looked up by itemId in
                                // serialLists. It may be null, because the cast allows it.
                                OrderLightBoxes.SerialNoLightBox(
                                    serialInfo,
                                    (serialLists.value as Map<Any?, Any?>)[serialInfo.itemId] as List<*>?,
                                    onClose,
                                    composerImpl,
                                    384
                                )
                                // The group is closed before the footer, so the footer lies
                                // outside the type-specific group.
                                composerImpl.endReplaceGroup()
                                UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                            }
                        }
                        LightBoxType.ShipFee -> {
                            composerImpl.startReplaceGroup(-428162362)
                            // Types without a per-item index always use index 0. For example,
                            // ShipFee reads Pair(0, ShipFee). The entry must exist before
                            // lightBoxType is set, because a null cast to a non-null list throws.
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.ShipFeeLightBox(data as List<ShipFeeDetailVo>, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        // The three discount types share one renderer. Each still reads its own
                        // entry, because the type is part of the key.
                        LightBoxType.ActivityDiscount, LightBoxType.Voucher, LightBoxType.OtherDiscount -> {
                            composerImpl.startReplaceGroup(-427865630)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.DiscountLightBox(data as List<DiscountDetailVo>, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.GreenDiscount -> {
                            composerImpl.startReplaceGroup(-427641190)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            // The entry must already be a GreenPoints value, and a wrong type
                            // throws ClassCastException.
                            OrderLightBoxes.GreenPointsLightBox(data as RelatedDiscountType.GreenPoints, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.CreditDiscount -> {
                            composerImpl.startReplaceGroup(-427407853)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.CreditBonusLightBox(data as RelatedDiscountType.CreditBonusPoints, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.CreditInfo -> {
                            composerImpl.startReplaceGroup(-427172346)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            // Only CreditInfo and AtmPay pass the title through, and only AtmPay
                            // and SerialNo also get onClose.
                            OrderLightBoxes.CreditInfoLightBox(title, data as String, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.AtmPay -> {
                            composerImpl.startReplaceGroup(-426955811)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.AtmPayLightBox(title, data as AtmIbonPayInfo, onClose, composerImpl, 384)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.IbonPay -> {
                            composerImpl.startReplaceGroup(-426641471)
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair(0, lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.IbonPayLightBox(data as AtmIbonPayInfo, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.Installation -> {
                            composerImpl.startReplaceGroup(-426448248)
                            // Installation data depends on the selected item. For example,
                            // selectedIndex 2 reads Pair(2, Installation).
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.InstallationLightBox(data as InstallInfoVo, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        LightBoxType.QuickSet -> {
                            composerImpl.startReplaceGroup(-426235123)
                            // QuickSet uses the same index-and-type key and the same InstallInfoVo
                            // shape as Installation.
                            val data = (lightBoxData.value as Map<Any?, Any?>)[
                                Pair((selectedIndex.value as Number).toInt(), lightBoxType.value as LightBoxType)
                            ]
                            OrderLightBoxes.QuickSetLightBox(data as InstallInfoVo, composerImpl, 0)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                        else -> {
                            // Other types open and close an empty group, so the group structure
                            // stays consistent and the footer is still drawn.
                            composerImpl.startReplaceGroup(-425477514)
                            composerImpl.endReplaceGroup()
                            UiHelpers.LightBoxFooter(16, AppDefaults.footerStyle, androidx.compose.ui.Modifier, composerImpl)
                        }
                    }
                } else {
                    // Skipping keeps the light box drawn on the previous pass.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val items = first as androidx.paging.compose.LazyPagingItems<*>
                val status = second as SubscribeStatusEnum
                val onRefresh = onClick as () -> Unit
                val onItemClick = extra as Function2<Any?, Any?, Any?>
                val onLoadMore = third as () -> Unit
                val onCancel = context as (Any?) -> Unit
                val onSubscribe = onNavigate as (Any?) -> Unit
                val composer = argument as androidx.compose.runtime.Composer
                // Forwards the paging items, status and five callbacks in the order
                // SubscribeListContent takes them.
                SubscribeComposables.SubscribeListContent(
                    items, status, onRefresh, onItemClick, onLoadMore, onCancel, onSubscribe, composer,
                    androidx.compose.runtime.updateChangedFlags(27657)
                )
            }
            else -> {
                // The else arm serves branch 8 and any branch number not listed above. A value
                // other than 8 that reaches it with different slot contents fails at these casts.
                val product = first as ProductVo
                val bidding = second as BiddingData
                val button = extra as ButtonEnum
                val label = third as String
                val options = context as List<*>
                val onOptionClick = onNavigate as Function2<Any?, Any?, Any?>
                val onClose = onClick as () -> Unit
                val composer = argument as androidx.compose.runtime.Composer
                // Forwards the slots to ProductBottomButton. As in branches 1, 3, 4, 5 and 7, the
                // flags go through updateChangedFlags.
                ProductComposables.ProductBottomButton(
                    product, bidding, button, label, options, onOptionClick, onClose, composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
            }
        }
        // The forwarding branches fall through to here. Only branches 0 and 6 return Unit earlier,
        // and branch 2 returns its Boolean earlier.
        return Unit
    }
}
