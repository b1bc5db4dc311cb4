package tw.com.quavazo.app24h.navigation

import android.content.Context
import androidx.compose.material3.w4_2
import androidx.compose.runtime.k1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.NavigateActionLambda
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.StateInitLambda
import tw.com.quavazo.app24h.service.DeepLinkRouter
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.TestTagUtils
import tw.com.quavazo.app24h.ui.categories.region.RegionComposables
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutType
import tw.com.quavazo.app24h.ui.collection.ProductClickForwardLambda
import tw.com.quavazo.app24h.ui.common.CommonComposables2
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.CustomerComposables
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketScreenKt
import tw.com.quavazo.app24h.ui.customer.order.ChildProductType
import tw.com.quavazo.app24h.ui.history.HistoryComposables
import tw.com.quavazo.app24h.ui.history.HistoryViewModel
import tw.com.quavazo.app24h.ui.history.TrackSimilarProductLambda
import tw.com.quavazo.app24h.ui.notification.NotificationPageContent
import tw.com.quavazo.app24h.ui.product.ClickButtonEventEnum
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.product.ProductViewModel
import tw.com.quavazo.app24h.ui.search.FilterAttributeBarParams
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import tw.com.quavazo.app24h.util.scaledDp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * caseIndex picks which branch of invoke runs. payload and extra hold that branch's captured
 * values, and their types differ per case. Each branch casts them unchecked, so a mismatched case
 * and payload throws ClassCastException on the first call.
 */
class RouteComposableLambda(
    @JvmField val caseIndex: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * This constructor stores callback in payload and navController in extra, the reverse of its
     * parameter order. Cases 0 to 3 read them back in that arrangement.
     */
    constructor(
        navController: androidx.navigation.W_2,
        callback: (Any?) -> Unit,
        caseIndex: Int,
    ) : this(caseIndex, callback, navController)

    /**
     * p1 to p4 mean different things per case. Composable cases read their argument from p2, the
     * composer from p3 and the change flags from p4. Cases 7 and 9 take plain values in p1 to p4
     * and use no composer.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val modifier = androidx.compose.ui.p_2.a
        // Each cached lambda below is rebuilt when its inputs report a change or when the stored
        // slot value is identical to emptySlot. Otherwise the stored instance is passed on
        // unchanged.
        val emptySlot = androidx.compose.runtime.m_2.a
        val unit = Unit
        val extra = this.extra
        val payload = this.payload
        return when (caseIndex) {
            0 -> {
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val navController = extra as androidx.navigation.W_2
                val backStackEntry = p2 as androidx.navigation.m_2
                val composer = p3 as androidx.compose.runtime.s_2
                // Id and type are required. If either is missing, or d() returns null, the !!
                // throws. Every other argument falls back to false or an empty string.
                val selectedId = backStackEntry.d()?.getString("Id")!!
                val isPikcer = backStackEntry.d()?.getString("type")!!
                val isPickup: Boolean? = backStackEntry.d()?.getBoolean("isPick")
                val isTop30 = backStackEntry.d()?.getBoolean("isTop30") ?: false
                val selectedSort = backStackEntry.d()?.getString("sort") ?: ""
                val selectedCateHope = backStackEntry.d()?.getString("brands") ?: ""
                val selectedFeatures = backStackEntry.d()?.getString("attributes") ?: ""
                val selectedSpecial = backStackEntry.d()?.getString("sale") ?: ""
                val scope = backStackEntry.d()?.getString("scope") ?: ""
                val min = backStackEntry.d()?.getString("min") ?: ""
                val max = backStackEntry.d()?.getString("max") ?: ""
                val pickup = backStackEntry.d()?.getString("pickup") ?: ""

                // The list stays empty whenever N reports true for the string. Otherwise it is
                // built from the string with a comma as the delimiter argument.
                val selectedCateHopeList = if (!selectedCateHope.isBlank()) {
                    selectedCateHope.split(",")
                } else {
                    emptyList<String>()
                }
                val selectedFeaturesList = if (!selectedFeatures.isBlank()) {
                    selectedFeatures.split(",")
                } else {
                    emptyList<String>()
                }
                // srcName stays empty when there are no arguments or no region key. It is passed
                // on to RegionPage and to the region action.
                var srcName = ""
                val regionArguments = backStackEntry.d()
                if (regionArguments != null) {
                    val region = regionArguments.getString("region")
                    if (region != null) {
                        srcName = region
                    }
                }
                // Case 9 sets fromProd to true on both of its routes. Any other route that omits
                // it gets false here.
                val fromProd = backStackEntry.d()?.getBoolean("fromProd") ?: false
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context

                // Saveable state holding the region currently shown
                var regionStateInit = composer.P()
                if (regionStateInit === emptySlot) {
                    regionStateInit = StateInitLambda(2)
                    composer.m0(regionStateInit)
                }
                val infoDialogShow = m0.m_2.d(
                    arrayOfNulls<Any>(0),
                    regionStateInit as () -> Unit,
                    composer,
                    48
                ) as androidx.compose.runtime.e0_2
                val gclidStatus = backStackEntry.f().a("gclid") as String?
                val regionValue = infoDialogShow.value as RegionEnum?
                val pickEffectChanged =
                    composer.g(infoDialogShow) or composer.g(isPickup) or composer.g(textFieldCallback)
                var pickEffect = composer.P()
                if (pickEffectChanged || pickEffect === emptySlot) {
                    pickEffect = RegionPickEffectLambda(isPickup, textFieldCallback, infoDialogShow, null)
                    composer.m0(pickEffect)
                }
                androidx.compose.runtime.K_2.d(composer, pickEffect as (Any?, Any?) -> Unit, regionValue)

                // Outer box filling the screen
                val fillMaxSize = androidx.compose.foundation.layout.y0_2.c
                val topStart = androidx.compose.ui.c_2.a
                val boxPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.T)
                val boxLocalMap = composer.m()
                val boxModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                val nodeConstructor = androidx.compose.ui.node.m_2.b
                // This f0 opens the outer box, and it is closed by the q(true) after the region
                // branches. Everything emitted between them becomes a child of this box.
                composer.f0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, boxPolicy)
                val setLocalMap = androidx.compose.ui.node.m_2.e
                androidx.compose.runtime.b_2.v(composer, setLocalMap, boxLocalMap)
                val setKeyHash = androidx.compose.ui.node.m_2.g
                // The key hash is written only while composer.S is set or when the stored value
                // differs from the current hash. Otherwise the write is skipped.
                if (composer.S || composer.P() != boxKeyHash) {
                    androidx.appcompat.widget.A_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.b_2.v(composer, setModifier, boxModifier)

                val currentRegion = infoDialogShow.value as RegionEnum?
                val regionCase = if (currentRegion == null) {
                    -1
                } else {
                    // The switch map is indexed by ordinal. Only results 1, 2 and 3 select a
                    // screen. Any other value, and a null region mapped to -1, takes the empty
                    // branch that opens and closes a group with nothing in it.
                    F_2.`$SwitchMap$tw$com$pchome$app24h$navigation$RegionEnum`[currentRegion.ordinal]
                }
                // Every b0 in these branches is matched by q(false) before the branch ends. The
                // dialog branch first closes its inner box with q(true). Keep the pairs matched
                // when adding or removing content.
                if (regionCase != 1 && regionCase != 2) {
                    if (regionCase != 3) {
                        composer.b0(-1621585743)
                        composer.q(false)
                    } else {
                        composer.b0(-1576409971)
                        val shoppingChanged = composer.i(navController)
                        var shoppingAction = composer.P()
                        if (shoppingChanged || shoppingAction === emptySlot) {
                            shoppingAction = NavigateActionLambda(navController, 10)
                            composer.m0(shoppingAction)
                        }
                        // regionAction captures isPikcer, srcName and navController, so a change
                        // to any of them rebuilds it.
                        val regionActionChanged =
                            composer.g(isPikcer) or composer.g(srcName) or composer.i(navController)
                        var regionAction = composer.P()
                        if (regionActionChanged || regionAction === emptySlot) {
                            regionAction = androidx.compose.foundation.gestures.K_2(isPikcer, srcName, navController, 7)
                            composer.m0(regionAction)
                        }
                        val selectChanged = composer.i(navController) or composer.g(selectedId)
                        var selectAction = composer.P()
                        if (selectChanged || selectAction === emptySlot) {
                            selectAction = androidx.compose.foundation.text.selection.e0_2(23, navController, selectedId)
                            composer.m0(selectAction)
                        }
                        val productClickChanged = composer.i(navController)
                        var productClick = composer.P()
                        if (productClickChanged || productClick === emptySlot) {
                            productClick = ProductItemClickLambda(navController)
                            composer.m0(productClick)
                        }
                        val navigateChanged = composer.i(navController)
                        var navigateAction = composer.P()
                        if (navigateChanged || navigateAction === emptySlot) {
                            navigateAction = NavigateWithArgLambda(navController, 8)
                            composer.m0(navigateAction)
                        }
                        val brandChanged = composer.g(textFieldCallback)
                        var brandCallback = composer.P()
                        if (brandChanged || brandCallback === emptySlot) {
                            brandCallback = androidx.compose.runtime.w0_2(textFieldCallback, 29)
                            composer.m0(brandCallback)
                        }
                        RegionComposables.RegionPage(
                            fromProd,
                            gclidStatus,
                            selectedId,
                            srcName,
                            isTop30,
                            isPikcer,
                            selectedSort,
                            selectedSpecial,
                            scope,
                            min,
                            max,
                            pickup,
                            selectedCateHopeList,
                            selectedFeaturesList,
                            shoppingAction as () -> Unit,
                            regionAction as () -> Unit,
                            selectAction as (Any?) -> Unit,
                            productClick as (Any?, Any?, Any?, Any?, Any?) -> Unit,
                            navigateAction as (Any?) -> Unit,
                            brandCallback as (Any?) -> Unit,
                            composer,
                            0
                        )
                        composer.q(false)
                    }
                } else {
                    composer.b0(-1576465848)
                    // Inner box hosting the region dialog
                    val dialogPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                    val dialogKeyHash = java.lang.Long.hashCode(composer.T)
                    val dialogLocalMap = composer.m()
                    val dialogModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, dialogPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, dialogLocalMap)
                    if (composer.S || composer.P() != dialogKeyHash) {
                        androidx.appcompat.widget.A_2.u(dialogKeyHash, composer, dialogKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, dialogModifier)
                    // This branch runs only when regionCase is 1 or 2, and a null region maps to
                    // -1. So the value read just above was non-null, and this !! relies on that.
                    val dialogRegion = (infoDialogShow.value as RegionEnum?)!!
                    val shoppingChanged = composer.i(navController)
                    var shoppingAction = composer.P()
                    if (shoppingChanged || shoppingAction === emptySlot) {
                        shoppingAction = NavigateActionLambda(navController, 9)
                        composer.m0(shoppingAction)
                    }
                    val dismissChanged = composer.g(infoDialogShow)
                    var dismissAction = composer.P()
                    if (dismissChanged || dismissAction === emptySlot) {
                        dismissAction = androidx.compose.foundation.lazy.l_2(infoDialogShow, 17)
                        composer.m0(dismissAction)
                    }
                    CommonComposables2.RegionDialog(
                        dialogRegion,
                        shoppingAction as () -> Unit,
                        dismissAction as () -> Unit,
                        j_2.a,
                        composer,
                        3072,
                        0
                    )
                    composer.q(true)
                    composer.q(false)
                }
                composer.q(true)

                // statusEffect captures the dialog state, selectedId and context, so a change to
                // any of them replaces it.
                val statusChanged = composer.g(infoDialogShow) or composer.g(selectedId) or composer.i(context)
                var statusEffect = composer.P()
                if (statusChanged || statusEffect === emptySlot) {
                    statusEffect = RegionStatusEffectLambda(null, context, infoDialogShow, selectedId)
                    composer.m0(statusEffect)
                }
                androidx.compose.runtime.K_2.d(composer, statusEffect as (Any?, Any?) -> Unit, navController)
                unit
            }

            1 -> {
                val navController = extra as androidx.navigation.W_2
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.m_2
                val composer = p3 as androidx.compose.runtime.s_2
                val changed = p4 as Int
                val enableCSBot: k1_2 = backStackEntry.f().c(false, "enableCSBot").collectAsStateWithLifecycle(
                    composer
                )
                val announcementPno: k1_2 = backStackEntry.f().c(null, "announcementPno").collectAsStateWithLifecycle(
                    composer
                )
                // This cast is to a non-null Boolean, so the state holding null would throw here.
                // announcementPno is cast as nullable and may be null.
                val enableCSBotValue = enableCSBot.value as Boolean
                val announcementPnoValue = announcementPno.value as String?
                val articleChanged = composer.i(navController)
                var articleAction = composer.P()
                if (articleChanged || articleAction === emptySlot) {
                    articleAction = NavigateWithArgLambda(navController, 27)
                    composer.m0(articleAction)
                }
                val messageChanged = composer.i(navController)
                var messageAction = composer.P()
                if (messageChanged || messageAction === emptySlot) {
                    messageAction = NavigateLambda(navController, 0)
                    composer.m0(messageAction)
                }
                val callbackChanged = composer.g(textFieldCallback)
                var eventCallback = composer.P()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 0)
                    composer.m0(eventCallback)
                }
                CustomerComposables.CustomerServiceScreen(
                    enableCSBotValue,
                    announcementPnoValue,
                    backStackEntry,
                    articleAction as (Any?) -> Unit,
                    messageAction as () -> Unit,
                    eventCallback as (Any?) -> Unit,
                    composer,
                    (changed shl 3) and 0x380
                )
                val backChanged = composer.i(navController)
                var backAction = composer.P()
                if (backChanged || backAction === emptySlot) {
                    backAction = NavigateLambda(navController, 1)
                    composer.m0(backAction)
                }
                BackHandler(false, backAction as () -> Unit, composer, 0, 1)
                unit
            }

            2 -> {
                val navController = extra as androidx.navigation.W_2
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.m_2
                val composer = p3 as androidx.compose.runtime.s_2
                // defaultTabIndex is required, and the !! throws when d() returns null.
                val defaultTabIndex: Int = backStackEntry.d()?.getInt("defaultTabIndex")!!
                val backChanged = composer.i(navController)
                var backAction = composer.P()
                if (backChanged || backAction === emptySlot) {
                    backAction = NavigateLambda(navController, 28)
                    composer.m0(backAction)
                }
                val routeChanged = composer.i(navController)
                var routeAction = composer.P()
                if (routeChanged || routeAction === emptySlot) {
                    routeAction = NavigateRouteLambda(navController, 17)
                    composer.m0(routeAction)
                }
                val callbackChanged = composer.g(textFieldCallback)
                var eventCallback = composer.P()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 1)
                    composer.m0(eventCallback)
                }
                HistoryComposables.HistoryScreen(
                    backAction as () -> Unit,
                    routeAction as (Any?) -> Unit,
                    defaultTabIndex,
                    eventCallback as (Any?) -> Unit,
                    composer,
                    0
                )
                unit
            }

            3 -> {
                val navController = extra as androidx.navigation.W_2
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.m_2
                val composer = p3 as androidx.compose.runtime.s_2
                // A missing productId, or missing arguments, gives an empty string rather than an
                // exception.
                val productId = backStackEntry.d()?.getString("productId")?.run { take(16) } ?: ""
                val storeId = backStackEntry.d()?.getString("storeId") ?: ""
                val type = backStackEntry.d()?.getString("type") ?: ""
                // Only the exact strings "true" and "false" give a value. A missing key or any
                // other spelling, such as "TRUE", gives null. Case 7 writes isAdult with toString,
                // which produces one of these two strings.
                val isAdult: Boolean? = when (backStackEntry.d()?.getString("isAdult")) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
                val gclid = backStackEntry.f().a("gclid") as String?
                val backChanged = composer.i(navController)
                var backAction = composer.P()
                if (backChanged || backAction === emptySlot) {
                    backAction = SimpleNavigateLambda(navController, 8)
                    composer.m0(backAction)
                }
                val routeChanged = composer.i(navController)
                var routeAction = composer.P()
                if (routeChanged || routeAction === emptySlot) {
                    routeAction = NavigateRouteLambda(navController, 23)
                    composer.m0(routeAction)
                }
                val pairChanged = composer.i(navController)
                var pairAction = composer.P()
                if (pairChanged || pairAction === emptySlot) {
                    pairAction = NavigatePairLambda(navController, 0)
                    composer.m0(pairAction)
                }
                val callbackChanged = composer.g(textFieldCallback)
                var eventCallback = composer.P()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 2)
                    composer.m0(eventCallback)
                }
                ProductComposables.ProductDetailScreen(
                    gclid,
                    productId,
                    backAction as () -> Unit,
                    routeAction as (Any?) -> Unit,
                    pairAction as (Any?, Any?) -> Unit,
                    isAdult,
                    storeId,
                    type,
                    eventCallback as (Any?) -> Unit,
                    composer,
                    0
                )
                unit
            }

            4 -> {
                val environmentState = payload as k1_2
                val context = extra as Context
                val collapse = p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.s_2
                var changed = p4 as Int
                // When neither bit of 0x30 was passed in, the flag for collapse is set here from
                // composer.i. Example: changed = 0 becomes 32 if i(collapse) is true, otherwise
                // 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.i(collapse)) 32 else 16
                }
                // The result is false only when bit 0 is clear and bits 4 and 7 are both set.
                // Example: changed = 0x90 gives 0x90 and 0x91 = 144, so composition is skipped and
                // V runs. Changed = 0x10 gives 16, so the items are composed.
                val shouldCompose = (changed and 0x91) != 144
                if (composer.S(changed and 1, shouldCompose)) {
                    // One dropdown item is emitted per EnvironmentType entry, in declaration
                    // order. An item is marked selected only when it equals the state value, so a
                    // null state leaves none selected.
                    for (type in EnvironmentType.entries) {
                        val selected = (environmentState.value as EnvironmentType?) == type
                        val label = type.name
                        val selectChanged = composer.g(environmentState) or composer.e(type.ordinal) or
                            // This term is true exactly when the 32 bit for collapse is set, so a
                            // changed collapse rebuilds selectAction even if no other input
                            // changed.
                            composer.i(context) or ((changed and 0x70) == 32)
                        var selectAction = composer.P()
                        if (selectChanged || selectAction === emptySlot) {
                            // The action captures type, context, collapse and the state. It is
                            // rebuilt per entry when any of these reports a change.
                            selectAction = androidx.compose.animation.core.P_2(type, context, collapse, environmentState, 13)
                            composer.m0(selectAction)
                        }
                        CustomerComposables.DevDropdownItem(0, composer, selectAction as () -> Unit, label, selected)
                    }
                } else {
                    composer.V()
                }
                unit
            }

            5 -> {
                val productRows = payload as ArrayList<*>
                val onProductClick = extra as (Any?) -> Unit
                val rowIndex = p2 as Int
                val composer = p3 as androidx.compose.runtime.s_2
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.e(rowIndex)) 32 else 16
                }
                val shouldCompose = (changed and 0x91) != 144
                if (composer.S(changed and 1, shouldCompose)) {
                    val rowProducts = productRows[rowIndex] as List<*>
                    val rowModifier = androidx.compose.foundation.layout.y0_2.f(modifier, 1.0f)
                    val arrangementStart = androidx.compose.foundation.layout.k_2.a
                    // Row of up to two products, spaced evenly
                    val rowPolicy = androidx.compose.foundation.layout.t0_2.a(
                        androidx.compose.foundation.layout.k_2.h(scaledDp(7, AppScreen.designWidth)),
                        androidx.compose.ui.c_2.y,
                        composer,
                        0
                    )
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.m()
                    val rowNodeModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = androidx.compose.ui.node.m_2.e
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, rowLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != rowKeyHash) {
                        androidx.appcompat.widget.A_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.b_2.v(composer, setModifier, rowNodeModifier)

                    val rowScope = androidx.compose.foundation.layout.x0_2.a
                    val firstCellModifier = rowScope.a(modifier, 1.0f, true)
                    val topStart = androidx.compose.ui.c_2.a
                    val firstCellPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                    val firstCellKeyHash = java.lang.Long.hashCode(composer.T)
                    val firstCellLocalMap = composer.m()
                    val firstCellNodeModifier = androidx.compose.ui.a_2.c(composer, firstCellModifier)
                    // This cell box is closed by the q(true) after its ProductGridItem. The row
                    // itself is closed by the last q(true) in this branch.
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, firstCellPolicy)
                    androidx.compose.runtime.b_2.v(composer, setLocalMap, firstCellLocalMap)
                    if (composer.S || composer.P() != firstCellKeyHash) {
                        androidx.appcompat.widget.A_2.u(firstCellKeyHash, composer, firstCellKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, setModifier, firstCellNodeModifier)
                    // A row must hold at least one product, or this index throws. Only indices 0
                    // and 1 are drawn, and any further items in the row are ignored.
                    val firstProduct = rowProducts[0] as ProductSearchVo
                    val firstClickChanged = composer.g(onProductClick)
                    var firstClick = composer.P()
                    if (firstClickChanged || firstClick === emptySlot) {
                        firstClick = ProductClickForwardLambda(24, onProductClick)
                        composer.m0(firstClick)
                    }
                    ETicketScreenKt.ProductGridItem(firstProduct, firstClick as (Any?) -> Unit, composer, 0)
                    composer.q(true)
                    // With a single product, the else branch adds a spacer given the same
                    // rowScope.a arguments as a product cell.
                    if (rowProducts.size > 1) {
                        composer.b0(83932837)
                        val secondCellModifier = rowScope.a(modifier, 1.0f, true)
                        val secondCellPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
                        val secondCellKeyHash = java.lang.Long.hashCode(composer.T)
                        val secondCellLocalMap = composer.m()
                        val secondCellNodeModifier = androidx.compose.ui.a_2.c(composer, secondCellModifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.v(composer, setMeasurePolicy, secondCellPolicy)
                        androidx.compose.runtime.b_2.v(composer, setLocalMap, secondCellLocalMap)
                        if (composer.S || composer.P() != secondCellKeyHash) {
                            androidx.appcompat.widget.A_2.u(secondCellKeyHash, composer, secondCellKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.v(composer, setModifier, secondCellNodeModifier)
                        val secondProduct = rowProducts[1] as ProductSearchVo
                        val secondClickChanged = composer.g(onProductClick)
                        var secondClick = composer.P()
                        if (secondClickChanged || secondClick === emptySlot) {
                            secondClick = ProductClickForwardLambda(25, onProductClick)
                            composer.m0(secondClick)
                        }
                        ETicketScreenKt.ProductGridItem(secondProduct, secondClick as (Any?) -> Unit, composer, 0)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.b0(84166980)
                        // Empty cell keeps a single product at half width
                        androidx.compose.foundation.layout.p_2.a(rowScope.a(modifier, 1.0f, true), composer, 0)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.V()
                }
                unit
            }

            6 -> {
                val orderId = payload as String
                val childType = extra as ChildProductType
                val expanded = p2 as Boolean
                val composer = p3 as androidx.compose.runtime.n_2
                // When expanded is true the label uses the collapse wording, otherwise the expand
                // wording.
                val label = T2.g_2.m(
                    composer,
                    if (expanded) R.string.order_detail_button_collapse_wording
                    else R.string.order_detail_button_expand_wording
                )
                val textStyle = AppTypography.withAppFont(AppTypography.body)
                val fontSize = 18.sp
                val textColor = AppColors.clickableText
                w4_2.b(
                    label,
                    TestTagUtils.formattedTestTag(
                        arrayOf<Any?>(orderId, childType.name),
                        2,
                        "%s_%s_child_clickabletext",
                        modifier
                    ),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    fontSize,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    384,
                    1572870,
                    64504
                )
                unit
            }

            7 -> {
                val navigate = payload as (Any?) -> Unit
                val historyViewModel = extra as HistoryViewModel
                val productId = p1 as String
                val isAdult = p2 as Boolean?
                val position = p3 as Int
                val vo = p4 as ProductSearchVo
                // productId is always present. isAdult is added only when it is non-null, so a
                // null leaves the key out and the detail screen reads it as null.
                val routeArgs = mutableMapOf(Pair("productId", productId))
                if (isAdult != null) {
                    routeArgs.put("isAdult", isAdult.toString())
                }
                navigate.invoke(RouteFactory.createRoute(ProductDestination.INSTANCE, routeArgs, null, null, false, 30))
                // navigate is invoked before the tracking coroutine starts. launch returns without
                // waiting for that coroutine, so tracking never delays navigation.
                androidx.lifecycle.X_2.i(historyViewModel).launch(
                    block = TrackSimilarProductLambda(position, null, "similar_products", vo)
                        as suspend CoroutineScope.() -> Unit
                )
                unit
            }

            8 -> {
                val visibleState = payload as k1_2
                val pages = extra as ArrayList<*>
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.n_2
                val visible = visibleState.value as Boolean
                // Visibility follows visibleState on every call. The page content is built from
                // page and the full pages list.
                androidx.compose.animation.r_2.b(
                    visible,
                    null,
                    null,
                    null,
                    "",
                    null,
                    k0.b_2.e(-443470079, NotificationPageContent(page, pages), composer),
                    composer,
                    1597440,
                    46
                )
                unit
            }

            9 -> {
                val productViewModel = payload as ProductViewModel
                val navigate = extra as (Any?) -> Unit
                val index = p1 as Int
                val actId = p3 as String
                val url = p4 as String
                // The discount-info tracking and the button-click event are both sent before
                // navigating, whichever route is chosen.
                ProductViewModel.sendTrackingEvent(productViewModel, "prod-app-discount-info", null, index, null, null, 26)
                ProductViewModel.sendButtonClickEvent(
                    productViewModel,
                    "prod_button_click",
                    0,
                    ClickButtonEventEnum.ACTIVITY,
                    null,
                    null,
                    0,
                    null,
                    506
                )
                // When N reports false for url, the url goes through DeepLinkRouter. Otherwise the
                // code falls back to a PROMOTION region keyed by actId. Both routes carry fromProd
                // = true.
                if (!url.isBlank()) {
                    val routerClient = DeepLinkRouter.client
                    navigate.invoke(
                        DeepLinkRouter.routeFor(url, mapOf(Pair("fromProd", true)), 4)
                    )
                } else {
                    navigate.invoke(
                        RouteFactory.createRoute(
                            RegionDestination.INSTANCE,
                            mapOf(
                                Pair("Id", actId),
                                Pair("type", "PROMOTION"),
                                Pair("fromProd", true)
                            ),
                            null,
                            null,
                            false,
                            30
                        )
                    )
                }
                unit
            }

            10 -> {
                val gridState = payload as androidx.compose.foundation.lazy.grid.B_2
                val filterParams = extra as FilterAttributeBarParams
                val composer = p3 as androidx.compose.runtime.s_2
                val changed = p4 as Int
                // The result is false only when bit 7 is set and bit 0 is clear. Example: changed
                // = 0x80 skips to V, while 0x81 or 0 composes the header.
                val shouldCompose = (changed and 0x81) != 128
                if (composer.S(changed and 1, shouldCompose)) {
                    val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.T)
                    val boxLocalMap = composer.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, boxPolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, boxLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != boxKeyHash) {
                        androidx.appcompat.widget.A_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, boxModifier)
                    // The grid case passes gridState in the third slot with the Grid layout and
                    // leaves the list slot null. The list case mirrors this with the second slot.
                    SearchScreenKt.FilterStickyHeader(
                        null,
                        null,
                        gridState,
                        ProductLayoutType.Grid,
                        FilterPage.REGISTER_ACTIVITY,
                        filterParams,
                        composer,
                        199680,
                        19
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
                unit
            }

            else -> {
                // Every caseIndex not listed above lands here, including negatives and values of
                // 11 or more. payload must be a lazy list state, not a grid state.
                val listState = payload as androidx.compose.foundation.lazy.B_2
                val filterParams = extra as FilterAttributeBarParams
                val composer = p3 as androidx.compose.runtime.s_2
                val changed = p4 as Int
                // Same test as the grid case: changed = 0x80 skips composition, and any value with
                // bit 0 set composes.
                val shouldCompose = (changed and 0x81) != 128
                if (composer.S(changed and 1, shouldCompose)) {
                    val boxPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.T)
                    val boxLocalMap = composer.m()
                    val boxModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.p0()
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, boxPolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, boxLocalMap)
                    val setKeyHash = androidx.compose.ui.node.m_2.g
                    if (composer.S || composer.P() != boxKeyHash) {
                        androidx.appcompat.widget.A_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, boxModifier)
                    SearchScreenKt.FilterStickyHeader(
                        null,
                        listState,
                        null,
                        ProductLayoutType.List,
                        FilterPage.REGISTER_ACTIVITY,
                        filterParams,
                        composer,
                        199680,
                        21
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
                unit
            }
        }
    }
}
