/*
 * Renders one of several navigation destinations or list cells through a Composer passed in as an
 * argument, or runs a click handler that builds a route and sends tracking events, depending on
 * caseIndex. The two captured values, payload and extra, have types fixed by the chosen case, and
 * invoke casts them back, so a caseIndex must always be paired with the values its branch expects.
 * Composable branches read route or saved-state arguments, build remembered callbacks keyed on
 * their inputs, and pass them to screen composables. Layout branches emit UI nodes directly with
 * startReusableNode and endNode pairs, which must stay balanced on every path.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.compose.runtime.State as k1_2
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
 * caseIndex selects the branch of invoke, and payload and extra are the two values that branch
 * casts. For example, case 5 needs an ArrayList of rows and a one-argument click function, while
 * case 6 needs a String order id and a ChildProductType. A mismatched pairing is not detected at
 * construction; it fails with ClassCastException the first time invoke runs.
 */
class RouteComposableLambda(
    @JvmField val caseIndex: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Reorders arguments for the navigation cases: callback is stored as payload and navController
     * as extra, which is where cases 0 to 3 look for them.
     */
    constructor(
        navController: androidx.navigation.NavHostController,
        callback: (Any?) -> Unit,
        caseIndex: Int,
    ) : this(caseIndex, callback, navController)

    /**
     * The four arguments mean different things per case. In cases 0 to 3, p2 is the
     * NavBackStackEntry and p3 the Composer. In cases 4, 5, 6, 8, 10 and the last branch, p3 is
     * the Composer. Case 7 uses all four as plain values. Case 9 reads p1, p3 and p4 and ignores
     * p2. Every branch returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Modifier companion, used as the empty starting modifier in cases 5, 6, 10 and the last
        // branch.
        val modifier = androidx.compose.ui.Modifier
        // Sentinel that the composer returns from rememberedValue for a slot not yet written.
        // Every remember block below compares against it by identity to detect first composition.
        val emptySlot = androidx.compose.runtime.Composer.Empty
        val unit = Unit
        val extra = this.extra
        val payload = this.payload
        return when (caseIndex) {
            0 -> {
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val navController = extra as androidx.navigation.NavHostController
                val backStackEntry = p2 as androidx.navigation.NavBackStackEntry
                val composer = p3 as androidx.compose.runtime.Composer
                // Id and type are required arguments. If either key is missing, or the entry has
                // no arguments bundle, the !! throws NullPointerException and this destination
                // does not compose.
                val selectedId = backStackEntry.arguments?.getString("Id")!!
                val isPikcer = backStackEntry.arguments?.getString("type")!!
                // Bundle.getBoolean returns false for a missing key, so isPickup is null only when
                // the entry has no arguments bundle at all.
                val isPickup: Boolean? = backStackEntry.arguments?.getBoolean("isPick")
                val isTop30 = backStackEntry.arguments?.getBoolean("isTop30") ?: false
                // The optional string arguments default to an empty string. The two filter strings
                // below treat a blank value as no selection.
                val selectedSort = backStackEntry.arguments?.getString("sort") ?: ""
                val selectedCateHope = backStackEntry.arguments?.getString("brands") ?: ""
                val selectedFeatures = backStackEntry.arguments?.getString("attributes") ?: ""
                val selectedSpecial = backStackEntry.arguments?.getString("sale") ?: ""
                val scope = backStackEntry.arguments?.getString("scope") ?: ""
                val min = backStackEntry.arguments?.getString("min") ?: ""
                val max = backStackEntry.arguments?.getString("max") ?: ""
                val pickup = backStackEntry.arguments?.getString("pickup") ?: ""

                // Comma-separated brand values become a list; for example, "a,b" gives [a, b]. A
                // blank string gives an empty list rather than the single empty element that split
                // would return.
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
                // srcName stays empty unless both the arguments bundle and its region entry exist.
                var srcName = ""
                val regionArguments = backStackEntry.arguments
                if (regionArguments != null) {
                    val region = regionArguments.getString("region")
                    if (region != null) {
                        srcName = region
                    }
                }
                // Same getBoolean default as above: a missing fromProd key reads as false.
                val fromProd = backStackEntry.arguments?.getBoolean("fromProd") ?: false
                // Read from a composition local, so this must run during composition. It is also
                // one of the keys that rebuild the status effect below.
                val context = composer.consume(androidx.compose.ui.platform.LocalContext) as Context

                // Saveable state holding the region currently shown
                var regionStateInit = composer.rememberedValue()
                // The state initializer is remembered once, so rememberSaveable receives the same
                // factory on every recomposition. StateInitLambda(2) is built only on first
                // composition.
                if (regionStateInit === emptySlot) {
                    regionStateInit = StateInitLambda(2)
                    composer.updateRememberedValue(regionStateInit)
                }
                // The empty inputs array means no input change resets the stored region. The value
                // persists across recompositions and is restored from saved state.
                val infoDialogShow = androidx.compose.runtime.saveable.rememberSaveable(
                    arrayOfNulls<Any>(0),
                    regionStateInit as () -> Unit,
                    composer,
                    48
                ) as androidx.compose.runtime.MutableState<Any?>
                // gclid comes from the SavedStateHandle rather than the route arguments, so it is
                // null when nothing was stored under that key, even when the route itself is
                // complete.
                val gclidStatus = backStackEntry.savedStateHandle.get<Any?>("gclid") as String?
                val regionValue = infoDialogShow.value as RegionEnum?
                val pickEffectChanged =
                    composer.changed(infoDialogShow) or composer.changed(isPickup) or composer.changed(textFieldCallback)
                // The pick effect is rebuilt when the region state holder, isPickup or the
                // callback changes, so the effect body sees current captures. Otherwise the
                // remembered instance is reused, keeping the same identity across recompositions.
                var pickEffect = composer.rememberedValue()
                if (pickEffectChanged || pickEffect === emptySlot) {
                    pickEffect = RegionPickEffectLambda(isPickup, textFieldCallback, infoDialogShow, null)
                    composer.updateRememberedValue(pickEffect)
                }
                // The LaunchedEffect is keyed on the current region value. Each time the region
                // changes, the running effect is cancelled and the pick effect starts again;
                // setting the same region again does not restart it.
                androidx.compose.runtime.LaunchedEffect(regionValue, pickEffect as (Any?, Any?) -> Unit)

                // Outer box filling the screen
                val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
                val topStart = androidx.compose.ui.Alignment.TopStart
                // Top-start box policy without min-constraint propagation, as a Box filling the
                // screen would use. The inner dialog box below builds the same kind of policy.
                val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val boxLocalMap = composer.currentCompositionLocalMap
                val boxModifier = composer.materialize(fillMaxSize)
                val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                // Opens the outer layout node. It stays open through the whole region switch and
                // is closed by the endNode after it, so every branch inside must leave the node
                // stack balanced.
                composer.startReusableNode()
                // On first composition a new ComposeUiNode is created. On recomposition the
                // existing node is reused, and only the setters below update it.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                // Updater.set writes to the node only when inserting or when the value differs
                // from the one last applied, so an unchanged policy or set of locals costs nothing
                // on recomposition.
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is kept in a remembered slot and pushed to the node only
                // when the node is new or the hash differs from the stored one.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)

                val currentRegion = infoDialogShow.value as RegionEnum?
                val regionCase = if (currentRegion == null) {
                    -1
                } else {
                    // Region values are mapped to branch numbers through a table indexed by
                    // ordinal. A null region gives -1, which, like any number other than 1, 2 or
                    // 3, takes the empty group.
                    F_2.`$SwitchMap$tw$com$pchome$app24h$navigation$RegionEnum`[currentRegion.ordinal]
                }
                // Numbers 1 and 2 show the region dialog, 3 shows the region page, and anything
                // else emits only an empty group.
                if (regionCase != 1 && regionCase != 2) {
                    if (regionCase != 3) {
                        // Each branch opens a replace group with its own key, so switching between
                        // the empty, page and dialog branches discards the previous branch's slots
                        // instead of reading them in the wrong order.
                        composer.startReplaceGroup(-1621585743)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1576409971)
                        // Each callback in this branch follows the same remember pattern: it is
                        // rebuilt only when one of its captured inputs changes and is otherwise
                        // reused, so RegionPage receives stable function instances across
                        // recompositions.
                        val shoppingChanged = composer.changedInstance(navController)
                        var shoppingAction = composer.rememberedValue()
                        if (shoppingChanged || shoppingAction === emptySlot) {
                            shoppingAction = NavigateActionLambda(navController, 10)
                            composer.updateRememberedValue(shoppingAction)
                        }
                        // The region action captures isPikcer, srcName and navController, so a
                        // change to any of them produces a new instance.
                        val regionActionChanged =
                            composer.changed(isPikcer) or composer.changed(srcName) or composer.changedInstance(navController)
                        var regionAction = composer.rememberedValue()
                        if (regionActionChanged || regionAction === emptySlot) {
                            regionAction = androidx.compose.foundation.gestures.K_2(isPikcer, srcName, navController, 7)
                            composer.updateRememberedValue(regionAction)
                        }
                        // selectAction captures selectedId, so a route with a different Id
                        // rebuilds it.
                        val selectChanged = composer.changedInstance(navController) or composer.changed(selectedId)
                        var selectAction = composer.rememberedValue()
                        if (selectChanged || selectAction === emptySlot) {
                            selectAction = androidx.compose.foundation.text.selection.e0_2(23, navController, selectedId)
                            composer.updateRememberedValue(selectAction)
                        }
                        val productClickChanged = composer.changedInstance(navController)
                        var productClick = composer.rememberedValue()
                        if (productClickChanged || productClick === emptySlot) {
                            productClick = ProductItemClickLambda(navController)
                            composer.updateRememberedValue(productClick)
                        }
                        val navigateChanged = composer.changedInstance(navController)
                        var navigateAction = composer.rememberedValue()
                        if (navigateChanged || navigateAction === emptySlot) {
                            navigateAction = NavigateWithArgLambda(navController, 8)
                            composer.updateRememberedValue(navigateAction)
                        }
                        // brandCallback depends only on the callback passed to the constructor,
                        // not on navController.
                        val brandChanged = composer.changed(textFieldCallback)
                        var brandCallback = composer.rememberedValue()
                        if (brandChanged || brandCallback === emptySlot) {
                            brandCallback = androidx.compose.runtime.w0_2(textFieldCallback, 29)
                            composer.updateRememberedValue(brandCallback)
                        }
                        // Every route argument parsed above is passed straight through. The two
                        // filter lists are already split and never contain the empty-string
                        // element.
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
                        // Closes the page branch's replace group. The outer node stays open until
                        // after the switch.
                        composer.endReplaceGroup()
                    }
                } else {
                    // Dialog branch: an inner full-size box is nested in the outer one, so the
                    // dialog is laid out over the whole screen area.
                    composer.startReplaceGroup(-1576465848)
                    // Inner box hosting the region dialog
                    val dialogPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val dialogKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val dialogLocalMap = composer.currentCompositionLocalMap
                    val dialogModifier = composer.materialize(fillMaxSize)
                    // The inner node follows the same create-or-reuse steps as the outer box and
                    // is closed by its own endNode before the replace group ends.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(dialogPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(dialogLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != dialogKeyHash) {
                        composer.updateRememberedValue(dialogKeyHash); composer.apply(dialogKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(dialogModifier, setModifier)
                    // Reached only for branch numbers 1 or 2, and those come from a non-null
                    // region, so the value was non-null when this branch was chosen.
                    val dialogRegion = (infoDialogShow.value as RegionEnum?)!!
                    val shoppingChanged = composer.changedInstance(navController)
                    var shoppingAction = composer.rememberedValue()
                    if (shoppingChanged || shoppingAction === emptySlot) {
                        // Built with index 9, not the 10 used in the page branch, so the dialog
                        // and the page hold separate NavigateActionLambda instances.
                        shoppingAction = NavigateActionLambda(navController, 9)
                        composer.updateRememberedValue(shoppingAction)
                    }
                    // Keyed on the state holder, not its value, so changing which region is shown
                    // reuses the same dismiss action.
                    val dismissChanged = composer.changed(infoDialogShow)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === emptySlot) {
                        dismissAction = androidx.compose.foundation.lazy.l_2(infoDialogShow, 17)
                        composer.updateRememberedValue(dismissAction)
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
                    // Closes the inner dialog box. The outer box is closed after the switch.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Closes the outer box opened before the region switch. It must run after every
                // branch, including the empty one.
                composer.endNode()

                // The status effect captures the region state, selectedId and context, and is
                // rebuilt when any of them changes.
                val statusChanged = composer.changed(infoDialogShow) or composer.changed(selectedId) or composer.changedInstance(context)
                var statusEffect = composer.rememberedValue()
                if (statusChanged || statusEffect === emptySlot) {
                    statusEffect = RegionStatusEffectLambda(null, context, infoDialogShow, selectedId)
                    composer.updateRememberedValue(statusEffect)
                }
                // Keyed on navController, so unlike the pick effect it is not restarted when the
                // region changes. A rebuilt statusEffect replaces the running one only if the
                // controller instance changes; otherwise the running effect keeps its first
                // captures and sees region updates through the state object.
                androidx.compose.runtime.LaunchedEffect(navController, statusEffect as (Any?, Any?) -> Unit)
                unit
            }

            1 -> {
                val navController = extra as androidx.navigation.NavHostController
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.NavBackStackEntry
                val composer = p3 as androidx.compose.runtime.Composer
                val changed = p4 as Int
                // Both values are collected from SavedStateHandle flows with lifecycle awareness.
                // When enableCSBot or announcementPno is written into this entry's handle, the
                // screen recomposes with the new value. enableCSBot starts as false and
                // announcementPno as null.
                val enableCSBot: k1_2<Any?> = backStackEntry.savedStateHandle.getStateFlow("enableCSBot", false).collectAsStateWithLifecycle(
                    composer
                )
                val announcementPno: k1_2<Any?> = backStackEntry.savedStateHandle.getStateFlow("announcementPno", null).collectAsStateWithLifecycle(
                    composer
                )
                // The initial false keeps this value non-null. A non-Boolean value stored under
                // the key would fail this cast.
                val enableCSBotValue = enableCSBot.value as Boolean
                val announcementPnoValue = announcementPno.value as String?
                val articleChanged = composer.changedInstance(navController)
                var articleAction = composer.rememberedValue()
                if (articleChanged || articleAction === emptySlot) {
                    articleAction = NavigateWithArgLambda(navController, 27)
                    composer.updateRememberedValue(articleAction)
                }
                val messageChanged = composer.changedInstance(navController)
                var messageAction = composer.rememberedValue()
                if (messageChanged || messageAction === emptySlot) {
                    messageAction = NavigateLambda(navController, 0)
                    composer.updateRememberedValue(messageAction)
                }
                val callbackChanged = composer.changed(textFieldCallback)
                var eventCallback = composer.rememberedValue()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 0)
                    composer.updateRememberedValue(eventCallback)
                }
                // The caller's change bits are shifted left by 3 and masked with 0x380. For
                // example, changed = 0x70 gives 0x380 and changed = 0x10 gives 0x80; bits that
                // land outside the mask are dropped.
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
                val backChanged = composer.changedInstance(navController)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === emptySlot) {
                    backAction = NavigateLambda(navController, 1)
                    composer.updateRememberedValue(backAction)
                }
                // Installed after the screen, with backAction as the handler for a system back
                // press on this destination.
                BackHandler(false, backAction as () -> Unit, composer, 0, 1)
                unit
            }

            2 -> {
                val navController = extra as androidx.navigation.NavHostController
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.NavBackStackEntry
                val composer = p3 as androidx.compose.runtime.Composer
                // defaultTabIndex is read with Bundle.getInt, which returns 0 for a missing key,
                // so the !! throws only when the arguments bundle itself is null.
                val defaultTabIndex: Int = backStackEntry.arguments?.getInt("defaultTabIndex")!!
                val backChanged = composer.changedInstance(navController)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === emptySlot) {
                    backAction = NavigateLambda(navController, 28)
                    composer.updateRememberedValue(backAction)
                }
                val routeChanged = composer.changedInstance(navController)
                var routeAction = composer.rememberedValue()
                if (routeChanged || routeAction === emptySlot) {
                    routeAction = NavigateRouteLambda(navController, 17)
                    composer.updateRememberedValue(routeAction)
                }
                val callbackChanged = composer.changed(textFieldCallback)
                var eventCallback = composer.rememberedValue()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 1)
                    composer.updateRememberedValue(eventCallback)
                }
                // The back, route and event callbacks are each rebuilt only when navController or
                // the constructor callback changes, so HistoryScreen receives stable instances
                // across recompositions.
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
                val navController = extra as androidx.navigation.NavHostController
                val textFieldCallback = payload as androidx.compose.foundation.text.x_2
                val backStackEntry = p2 as androidx.navigation.NavBackStackEntry
                val composer = p3 as androidx.compose.runtime.Composer
                // The product id is cut to its first 16 characters; for example, a 20-character id
                // keeps only its first 16. A missing id becomes an empty string.
                val productId = backStackEntry.arguments?.getString("productId")?.run { take(16) } ?: ""
                val storeId = backStackEntry.arguments?.getString("storeId") ?: ""
                val type = backStackEntry.arguments?.getString("type") ?: ""
                // isAdult arrives as a string. Only the exact lowercase text true or false maps to
                // a Boolean; anything else, including a missing argument, gives null.
                val isAdult: Boolean? = when (backStackEntry.arguments?.getString("isAdult")) {
                    "true" -> true
                    "false" -> false
                    else -> null
                }
                // As in case 0, gclid comes from the saved-state handle and is null when nothing
                // was stored.
                val gclid = backStackEntry.savedStateHandle.get<Any?>("gclid") as String?
                val backChanged = composer.changedInstance(navController)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === emptySlot) {
                    backAction = SimpleNavigateLambda(navController, 8)
                    composer.updateRememberedValue(backAction)
                }
                val routeChanged = composer.changedInstance(navController)
                var routeAction = composer.rememberedValue()
                if (routeChanged || routeAction === emptySlot) {
                    routeAction = NavigateRouteLambda(navController, 23)
                    composer.updateRememberedValue(routeAction)
                }
                // pairAction takes two arguments, unlike the one-argument route action above, and
                // ProductDetailScreen expects that shape.
                val pairChanged = composer.changedInstance(navController)
                var pairAction = composer.rememberedValue()
                if (pairChanged || pairAction === emptySlot) {
                    pairAction = NavigatePairLambda(navController, 0)
                    composer.updateRememberedValue(pairAction)
                }
                val callbackChanged = composer.changed(textFieldCallback)
                var eventCallback = composer.rememberedValue()
                if (callbackChanged || eventCallback === emptySlot) {
                    eventCallback = CallbackEventLambda(textFieldCallback, 2)
                    composer.updateRememberedValue(eventCallback)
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
                // payload holds the selected-environment state, extra the Context, and p2 a
                // function that the item actions receive along with them.
                val environmentState = payload as k1_2<Any?>
                val context = extra as Context
                val collapse = p2 as () -> Unit
                val composer = p3 as androidx.compose.runtime.Composer
                var changed = p4 as Int
                // If the caller did not report whether collapse changed (bits 0x30 both clear),
                // the branch checks it itself and sets 32 if it changed or 16 if it did not.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changedInstance(collapse)) 32 else 16
                }
                // shouldCompose is false only when bits 0x91 equal 144, meaning 0x80 and 0x10 are
                // set and 0x01 is clear. For example, changed = 0 becomes 16 when collapse is
                // unchanged; 16 and 0x91 is 16, so the items compose.
                val shouldCompose = (changed and 0x91) != 144
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    // One item per EnvironmentType in declaration order. An item is selected when
                    // it equals the state value, so none is selected when the value is null.
                    for (type in EnvironmentType.entries) {
                        val selected = (environmentState.value as EnvironmentType?) == type
                        val label = type.name
                        // (changed and 0x70) == 32 is true when collapse was reported as changed,
                        // so a new collapse function rebuilds every item's action.
                        val selectChanged = composer.changed(environmentState) or composer.changed(type.ordinal) or
                            composer.changedInstance(context) or ((changed and 0x70) == 32)
                        var selectAction = composer.rememberedValue()
                        if (selectChanged || selectAction === emptySlot) {
                            selectAction = androidx.compose.animation.core.P_2(type, context, collapse, environmentState, 13)
                            composer.updateRememberedValue(selectAction)
                        }
                        CustomerComposables.DevDropdownItem(0, composer, selectAction as () -> Unit, label, selected)
                    }
                } else {
                    // When nothing changed, the composer skips the whole group and the items keep
                    // their previous content.
                    composer.skipToGroupEnd()
                }
                unit
            }

            5 -> {
                // payload is a list of rows, each row a list of ProductSearchVo. extra is the
                // click handler wrapped by the forwarding lambdas below.
                val productRows = payload as ArrayList<*>
                val onProductClick = extra as (Any?) -> Unit
                val rowIndex = p2 as Int
                val composer = p3 as androidx.compose.runtime.Composer
                var changed = p4 as Int
                // rowIndex is compared by value, so a different index marks the row as changed.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.changed(rowIndex)) 32 else 16
                }
                val shouldCompose = (changed and 0x91) != 144
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    // rowIndex must be within productRows, and the row must hold at least one
                    // product, because index 0 is read unconditionally.
                    val rowProducts = productRows[rowIndex] as List<*>
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    // The cell spacing is 7 passed through scaledDp with AppScreen.designWidth in
                    // the row policy below.
                    val arrangementStart = androidx.compose.foundation.layout.Arrangement.Start
                    // Row of up to two products, spaced evenly
                    val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(7, AppScreen.designWidth)),
                        androidx.compose.ui.Alignment.Top,
                        composer,
                        0
                    )
                    val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materialize(rowModifier)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Opens the row node. Both cell nodes, or the first cell and the spacer, are
                    // nested inside it until the endNode at the end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier)

                    val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                    // Each cell gets weight 1 with fill, so two cells split the remaining width
                    // equally after spacing.
                    val firstCellModifier = with(rowScope) { modifier.weight(1.0f, true) }
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val firstCellPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                    val firstCellKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val firstCellLocalMap = composer.currentCompositionLocalMap
                    val firstCellNodeModifier = composer.materialize(firstCellModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(firstCellPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(firstCellLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != firstCellKeyHash) {
                        composer.updateRememberedValue(firstCellKeyHash); composer.apply(firstCellKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(firstCellNodeModifier, setModifier)
                    // The first cell always renders rowProducts[0].
                    val firstProduct = rowProducts[0] as ProductSearchVo
                    val firstClickChanged = composer.changed(onProductClick)
                    var firstClick = composer.rememberedValue()
                    if (firstClickChanged || firstClick === emptySlot) {
                        // Indices 24 and 25 give the two cells separate forwarding lambdas over
                        // the same onProductClick, each rebuilt only when that handler changes.
                        firstClick = ProductClickForwardLambda(24, onProductClick)
                        composer.updateRememberedValue(firstClick)
                    }
                    ETicketScreenKt.ProductGridItem(firstProduct, firstClick as (Any?) -> Unit, composer, 0)
                    // Closes the first cell's box. The row stays open for the second cell.
                    composer.endNode()
                    // A second product is drawn only when the row has more than one. Items after
                    // index 1 are never read, so a row of three shows two.
                    if (rowProducts.size > 1) {
                        // The full-row and half-row paths use different replace-group keys, so a
                        // row changing between one and two products swaps slots cleanly.
                        composer.startReplaceGroup(83932837)
                        val secondCellModifier = with(rowScope) { modifier.weight(1.0f, true) }
                        val secondCellPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
                        val secondCellKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val secondCellLocalMap = composer.currentCompositionLocalMap
                        val secondCellNodeModifier = composer.materialize(secondCellModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(secondCellPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(secondCellLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != secondCellKeyHash) {
                            composer.updateRememberedValue(secondCellKeyHash); composer.apply(secondCellKeyHash, setKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(secondCellNodeModifier, setModifier)
                        val secondProduct = rowProducts[1] as ProductSearchVo
                        val secondClickChanged = composer.changed(onProductClick)
                        var secondClick = composer.rememberedValue()
                        if (secondClickChanged || secondClick === emptySlot) {
                            secondClick = ProductClickForwardLambda(25, onProductClick)
                            composer.updateRememberedValue(secondClick)
                        }
                        ETicketScreenKt.ProductGridItem(secondProduct, secondClick as (Any?) -> Unit, composer, 0)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(84166980)
                        // Empty cell keeps a single product at half width
                        androidx.compose.foundation.layout.Box(with(rowScope) { modifier.weight(1.0f, true) }, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // Closes the row node. It must come after either the second cell or the
                    // spacer.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            6 -> {
                // payload is the order id and extra the child product type; both go into the test
                // tag.
                val orderId = payload as String
                val childType = extra as ChildProductType
                val expanded = p2 as Boolean
                val composer = p3 as androidx.compose.runtime.Composer
                // When expanded is true the label uses the collapse wording, otherwise the expand
                // wording, so the text names the action a tap will take.
                val label = androidx.compose.ui.res.stringResource(if (expanded) R.string.order_detail_button_collapse_wording
                    else R.string.order_detail_button_expand_wording)
                val textStyle = AppTypography.withAppFont(AppTypography.body)
                // The 18.sp font size is passed separately from the body text style.
                val fontSize = 18.sp
                val textColor = AppColors.clickableText
                // The test tag follows the pattern %s_%s_child_clickabletext. For example, order
                // id A1 with a type whose name is NAME gives A1_NAME_child_clickabletext.
                androidx.compose.material3.Text(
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
                // The arguments are plain values: product id, optional adult flag, list position
                // and the product itself.
                val productId = p1 as String
                val isAdult = p2 as Boolean?
                val position = p3 as Int
                val vo = p4 as ProductSearchVo
                // isAdult is added only when it is known. For example, id 123 with isAdult false
                // gives productId=123 and isAdult=false, while a null flag gives only
                // productId=123.
                val routeArgs = mutableMapOf(Pair("productId", productId))
                if (isAdult != null) {
                    routeArgs.put("isAdult", isAdult.toString())
                }
                // The route is built and navigated to before tracking starts, so navigation does
                // not wait for the tracking coroutine.
                navigate.invoke(RouteFactory.createRoute(ProductDestination.INSTANCE, routeArgs, null, null, false, 30))
                // Tracking runs in the history ViewModel's scope, so it continues after this
                // screen is left and is cancelled only when that ViewModel is cleared.
                historyViewModel.viewModelScope.launch(
                    block = TrackSimilarProductLambda(position, null, "similar_products", vo)
                        as suspend CoroutineScope.() -> Unit
                )
                unit
            }

            8 -> {
                // payload holds the visibility state, extra the page list, and p2 the index of the
                // page shown.
                val visibleState = payload as k1_2<Any?>
                val pages = extra as ArrayList<*>
                val page = p2 as Int
                val composer = p3 as androidx.compose.runtime.Composer
                // The value is read during composition, so a change to the state recomposes this
                // call and animates the page in or out.
                val visible = visibleState.value as Boolean
                // The content comes from NotificationPageContent for this page and page list,
                // wrapped by rememberComposableLambda under a fixed key, so the same content
                // lambda object is reused across recompositions.
                androidx.compose.animation.AnimatedVisibility(
                    visible,
                    null,
                    null,
                    null,
                    "",
                    null,
                    androidx.compose.runtime.internal.rememberComposableLambda(-443470079, true, NotificationPageContent(page, pages), composer, 0),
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
                // p2 is not read. p1 is the index reported to tracking, p3 the activity id, and p4
                // the link.
                val actId = p3 as String
                val url = p4 as String
                // Both tracking calls run before navigation, whichever route is chosen below.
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
                // A non-blank URL is resolved through DeepLinkRouter with fromProd set to true. A
                // blank one falls back to a region route of type PROMOTION for actId, also marked
                // fromProd.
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
                val gridState = payload as androidx.compose.foundation.lazy.grid.LazyGridState
                val filterParams = extra as FilterAttributeBarParams
                val composer = p3 as androidx.compose.runtime.Composer
                val changed = p4 as Int
                // shouldCompose is false only when (changed and 0x81) is 128. For example, changed
                // = 128 gives false and lets the composer skip, while 129 gives true and composes.
                val shouldCompose = (changed and 0x81) != 128
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    // A plain top-start box with the empty modifier wraps the sticky header. It is
                    // opened here and closed right after the header.
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(modifier)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Grid variant: only the grid state is passed, with layout type Grid, and the
                    // list slot is null.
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
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            else -> {
                // Reached for any caseIndex other than 0 to 10. payload must be a LazyListState
                // here.
                val listState = payload as androidx.compose.foundation.lazy.LazyListState
                val filterParams = extra as FilterAttributeBarParams
                val composer = p3 as androidx.compose.runtime.Composer
                val changed = p4 as Int
                val shouldCompose = (changed and 0x81) != 128
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(modifier)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // List variant of case 10: the list state goes in the second slot, the grid
                    // slot is null, and the layout type is List.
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
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
