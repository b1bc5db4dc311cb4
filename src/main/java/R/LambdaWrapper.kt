/*
 * Packs many unrelated two-argument callbacks into one function object: an integer kind picks the
 * behaviour, two values captured at construction sit in first and second, and each call supplies
 * p1 and p2. The invoke method casts those four values to the types its branch expects. It then
 * renders a composable, computes lazy-grid slot sizes and offsets, updates float accumulators held
 * in Ref objects, converts JSON into a Bundle, or starts view-model coroutines. Branches share no
 * state; anything mutable lives in the captured refs, MutableState holders and view models. A
 * caller must pair each kind with values of matching types, or a cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package R

import tw.com.quavazo.shared24h.util.AppLogger
import C0.Z
import kotlinx.serialization.json.JsonPrimitive as D_2
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.foundation.gestures.A_2
import androidx.compose.foundation.gestures.J_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.lazy.layout.K_2
import androidx.compose.foundation.lazy.layout.P_2
import androidx.compose.foundation.lazy.layout.Q_2
import androidx.compose.foundation.lazy.staggeredgrid.x_2
import androidx.compose.foundation.lazy.v_2
import androidx.compose.foundation.text.selection.J0_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.foundation.text.selection.z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.N0_2
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.layout.D0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewModelScope
import tw.com.quavazo.app24h.service.event.JsonBundleConverter as B7
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.DispatchLambda
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.service.AppUpdateVo
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.categories.region.product.ApplyFilterLambda
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.ApplyFilterSuspend
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.collection.CollectionScreenContent
import tw.com.quavazo.app24h.ui.collection.VideoPromotionVo
import tw.com.quavazo.app24h.ui.collection.VideoRegionVo
import tw.com.quavazo.app24h.ui.collection.VideoVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.NotificationSettingUpdater
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables
import tw.com.quavazo.app24h.ui.customer.account.CVSEnum
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.setting.NotificationEnum
import tw.com.quavazo.app24h.ui.customer.setting.NotificationVo
import tw.com.quavazo.app24h.ui.customer.setting.SettingViewModel
import tw.com.quavazo.app24h.ui.search.SearchFilter

/**
 * Two-argument lambda that runs one of several captured closures, selected by [kind].
 */
class LambdaWrapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds a kind 8 staggered-grid slot calculator with the padding as first and the arrangement
     * as second; the x_2 state argument is not stored anywhere.
     */
    constructor(padding: PaddingValues, state: x_2, arrangement: Arrangement.Horizontal) :
        this(8, padding, arrangement)

    /**
     * Takes the captured values before the kind, unlike the primary constructor; marker is
     * accepted but discarded.
     */
    constructor(first: Any?, second: Any?, marker: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns, so kinds never fall through into each other. Kinds 4 to 8 return a
        // measure result or slot object, and all others return Unit. Any kind not listed,
        // including negative values or values above 28, takes the final else branch.
        when (kind) {
            0 -> {
                val content = first as f
                val scope = second as c_2
                // Only p1 is read here, as the Composer; p2 is ignored.
                content.a(scope, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val arr = first as Array<kotlin.coroutines.CoroutineContext?>
                val ref = second as Ref.IntRef
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // The post-increment writes at the current index and then advances it. For
                // example, with ref at 0 the element lands in slot 0 and ref becomes 1. p1 is
                // ignored, and once ref reaches the array size the write throws
                // ArrayIndexOutOfBoundsException.
                arr[ref.element++] = element
                return Unit
            }
            2 -> {
                val scroll = first as A_2
                val ref = second as Ref.FloatRef
                val delta = p1 as Float
                // Both floats go to scroll.a first; only afterwards is p1 recorded in the ref, so
                // the ref holds the value from the most recent call.
                scroll.a(delta, p2 as Float)
                ref.element = delta
                return Unit
            }
            3 -> {
                val used = first as Ref.FloatRef
                val fn = second as androidx.compose.foundation.gestures.p1
                val value = p1 as Float
                val previous = used.element
                // The used ref holds a running total, and fn.a sees only the increment since the
                // previous call. For example, with previous 10 and value 15, fn gets 5; if it
                // returns 3, the total becomes 13 rather than 15.
                used.element = fn.a(value - previous) + previous
                return Unit
            }
            4 -> {
                val m = first as androidx.compose.ui.layout.W_2
                val content = second as k0.a_2
                val scope = p1 as D0_2
                val constraints = p2 as N0.a_2
                // The incoming scope and constraints are wrapped together with the captured
                // content into a block. scope.Y produces something from that block under the Unit
                // slot, which goes to m.b with the same constraints, and whatever m.b returns
                // becomes the result.
                val boxScope = w_2(scope, constraints.a)
                val block = M0.a_2(1, content, boxScope)
                return m.b(scope, scope.Y(Unit, k0.a_2(true, -431986394, block)), constraints.a)
            }
            5 -> {
                val itemGridCellWidth = first as GridCells
                val vert = second as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                // Cell sizes are derived from maxWidth, so an unbounded width is reported through
                // S.a_2.a before the calculation continues.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    S.a_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = constraints.maxWidth
                // The GridCells policy splits the width into cross-axis sizes, given the spacing
                // rounded to whole pixels. For example, GridCells.Fixed(2) with width 300 and 10px
                // spacing yields two cells of 145.
                val outSize = with(itemGridCellWidth) { density.calculateCrossAxisCellSizes(
                    width,
                    with(density) { vert.spacing.roundToPx() }
                ) }.toIntArray()
                val outPos = IntArray(outSize.size)
                // arrange fills outPos with each cell's start offset, always left to right
                // whatever the real layout direction. With sizes [145, 145] and 10px spacing the
                // positions come out as [0, 155].
                with(vert) { density.arrange(width, outSize, LayoutDirection.Ltr, outPos) }
                return androidx.compose.foundation.lazy.grid.LazyGridSlots(outSize, outPos)
            }
            6 -> {
                val itemGridCellHeight = first as GridCells
                val hor = second as Arrangement.Vertical
                val density = p1 as Density
                val constraints = p2 as Constraints
                if (constraints.maxHeight == Int.MAX_VALUE) {
                    S.a_2.a("LazyHorizontalGrid's height should be bound by parent.")
                }
                val height = constraints.maxHeight
                val outSize = with(itemGridCellHeight) { density.calculateCrossAxisCellSizes(
                    height,
                    with(density) { hor.spacing.roundToPx() }
                ) }.toIntArray()
                val outPos = IntArray(outSize.size)
                // Vertical arrangements take no layout direction, so offsets run top to bottom
                // from the full height.
                with(hor) { density.arrange(height, outSize, outPos) }
                return androidx.compose.foundation.lazy.grid.LazyGridSlots(outSize, outPos)
            }
            7 -> {
                val itemProvider = first as K_2
                val measurePolicy = second as P_2
                val constraints = (p2 as N0.a_2).a
                // p2 carries its constraints in field a. The item provider and the p1 scope are
                // combined in Q_2, and the measure policy's result is returned unchanged.
                return measurePolicy.a(Q_2(itemProvider, p1 as D0_2), constraints)
            }
            8 -> {
                val contentPadding = first as PaddingValues
                val vert = second as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    S.a_2.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                val direction = LayoutDirection.Ltr
                // Padding is resolved with a fixed left-to-right direction, so start and end keep
                // their declared sides.
                val startPadding = contentPadding.calculateStartPadding(direction)
                val horizontalPadding = contentPadding.calculateEndPadding(direction) + startPadding
                // Worked example: maxWidth 400 with 16px on each side leaves 368; subtracting 8px
                // spacing gives 360, so both lanes get 180. An item area of 361 gives [181, 180],
                // and a negative area gives [0, 0].
                val remainingSpace = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
                val itemAreaSize = remainingSpace - with(density) { vert.spacing.roundToPx() }
                val baseSize = itemAreaSize / 2
                val remainder = itemAreaSize % 2
                // Two lanes; the first lanes take one extra pixel of an odd remainder
                val outSizes = IntArray(2) { index ->
                    if (baseSize < 0) 0
                    else (if (index < remainder) 1 else 0) + baseSize
                }
                val outPositions = IntArray(2)
                // The arrangement spreads the lanes over remainingSpace, which already excludes
                // padding but still includes the spacing subtracted above.
                with(vert) { density.arrange(remainingSpace, outSizes, LayoutDirection.Ltr, outPositions) }
                // The staggered-grid slots take positions first and sizes second, the reverse of
                // the argument order used for LazyGridSlots in kinds 5 and 6.
                return androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots(outPositions, outSizes)
            }
            9 -> {
                val used = first as Ref.FloatRef
                val state = second as v_2
                // The used ref tracks how much has already been consumed, so only the gap to the
                // new target is offered to the state. For example, with target 50 and used 20 the
                // delta is 30; if 25 is consumed, used becomes 45.
                val delta = (p1 as Float) - used.element
                val consumed = state.b.a(delta)
                used.element += consumed
                return Unit
            }
            10 -> {
                val manager = first as k0_2
                val content = second as k0.a_2
                // Renders with the captured manager and content; p1 is the Composer and p2 is
                // ignored.
                androidx.compose.foundation.text.e0_2.f(manager, content, p1 as Composer, androidx.compose.runtime.updateChangedFlags(49))
                return Unit
            }
            11 -> {
                val state = first as X.g_2
                val builder = second as X.c_2
                // Renders with the captured state and builder; p1 is the Composer and p2 is not
                // read.
                androidx.compose.foundation.text.contextmenu.internal.n_2.a(
                    state, builder, p1 as Composer,
                    androidx.compose.runtime.updateChangedFlags(1)
                )
                return Unit
            }
            12 -> {
                val item = first as androidx.compose.foundation.text.contextmenu.internal.s_2
                val icon = second as Drawable
                // The captured drawable is handed to item.a together with the Composer from p1.
                item.a(icon, p1 as Composer, androidx.compose.runtime.updateChangedFlags(49))
                return Unit
            }
            13 -> {
                val state = first as J0_2
                val scope = second as CoroutineScope
                val builder = p1 as W.a_2
                val context = p2 as Context

                // state.m must hold a Y0_2 whose value is a Boolean, otherwise the cast fails
                // before anything is built.
                val enabled = (state.m as Y0_2).value as Boolean
                val text = state.n()
                // When state.n() returns null, selectedText is null and z_2.a receives no text.
                val selectedText = text?.b
                var current: Z? = null
                val selection = state.w
                // Without a selection, current stays null and no selection range is passed on.
                if (selection != null) {
                    val packed = selection.a
                    val offsetMapping = state.b
                    // The selection packs start in the high and end in the low 32 bits
                    current = Z(
                        C0.u.b(
                            offsetMapping.y((packed shr 32).toInt()),
                            offsetMapping.y((packed and 0xffffffffL).toInt())
                        )
                    )
                }
                // The final J_2 argument is built from the same state, scope and context.
                z_2.a(builder, context, enabled, selectedText, current, state.j, J_2(state, scope, context, 8))
                return Unit
            }
            14 -> {
                val dispatcher = first as a8.b_2
                val slots = second as N0_2
                val index = p1 as Int
                val value = p2
                // Only three value types are acted on, and anything else is ignored. j_2 goes into
                // the dispatcher's collection. F0_2 is skipped when its field a is a p_2. For F0_2
                // and v0_2, t_2.f records the value at the index first, and then dispatcher.e or
                // value.d runs.
                if (value is androidx.compose.runtime.j_2) {
                    (dispatcher.j as androidx.compose.runtime.collection.b_2).b(value)
                } else if (value is F0_2) {
                    if (value.a !is androidx.compose.runtime.p_2) {
                        androidx.compose.runtime.t_2.f(slots, index, value)
                        dispatcher.e(value)
                    }
                } else if (value is v0_2) {
                    androidx.compose.runtime.t_2.f(slots, index, value)
                    value.d()
                }
                return Unit
            }
            15 -> {
                val instance = first as MainActivity
                val isDialogShowing: k1_2<*> = second as androidx.compose.runtime.MutableState<*>
                val c0 = p1 as androidx.compose.runtime.Composer
                val c1 = p2 as Int
                // When the low two bits of c1 equal 2 and the composer permits skipping, the body
                // is not run and the group is skipped instead.
                if (c0.shouldExecute((c1 and 3) != 2, c1 and 1)) {
                    // The state must currently hold an AppUpdateVo, otherwise the cast throws. Its
                    // info title and message become the dialog's second and third arguments.
                    val version = (isDialogShowing.value as AppUpdateVo).info.title
                    val notes = (isDialogShowing.value as AppUpdateVo).info.message
                    val confirmLabel = "前往更新"

                    // The dismiss lambda is rebuilt only when the activity instance or the state
                    // object changed, or when nothing is remembered yet (the Composer.Companion
                    // sentinel). Otherwise the remembered instance is reused across
                    // recompositions.
                    val lambda = c0.changedInstance(instance) or c0.changed(isDialogShowing)
                    var currentVal = c0.rememberedValue()
                    if (lambda || currentVal === m_2.a) {
                        currentVal = DispatchLambda(0, instance, isDialogShowing)
                        c0.updateRememberedValue(currentVal)
                    }

                    CommonComposables.MessageDialog(
                        null,
                        version,
                        notes,
                        confirmLabel,
                        currentVal as () -> Unit,
                        null,
                        null,
                        null,
                        null,
                        c0,
                        3072,
                        993
                    )
                } else {
                    c0.skipToGroupEnd()
                }
                return Unit
            }

            // Copies a JSON value into the bundle under the given key
            16 -> {
                // The converter serves as both the source of toBundle and putArray and the tag for
                // error logging.
                val analytics = first as B7
                val bundle = second as Bundle
                val key = p1 as String
                val value = p2 as kotlinx.serialization.json.JsonElement

                // Any exception during conversion is logged under the converter's simple class
                // name and not rethrown, so the branch still returns Unit.
                try {
                    // JsonNull is a JsonPrimitive, so nulls take the primitive path. Objects
                    // become a nested Bundle stored with putBundle, and arrays are written by
                    // putArray.
                    when (value) {
                        is D_2 -> B7.putPrimitive(bundle, key, value.jsonPrimitive)
                        is kotlinx.serialization.json.JsonObject -> bundle.putBundle(key, analytics.toBundle(value.jsonObject))
                        is kotlinx.serialization.json.JsonArray -> analytics.putArray(bundle, key, value.jsonArray)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } catch (e: Exception) {
                    AppLogger.logError(analytics.javaClass.simpleName, null, e)
                }
                return Unit
            }

            17 -> {
                val viewModel = first as ProductListViewModel
                val shouldRefresh = second as androidx.compose.runtime.MutableState<Boolean>
                val actualAttrItems = p1 as List<*>
                val filterVo = p2 as SearchFilter

                // A new filter load starts only when there is no job or the previous one is no
                // longer active. A call while a load runs starts nothing, yet still runs the line
                // below.
                val job = viewModel.loadJob
                if (job == null || !job.isActive) {
                    viewModel.loadJob = viewModel.scope.launch(
                        block = ApplyFilterLambda(
                            viewModel,
                            actualAttrItems,
                            filterVo,
                            null
                        )
                    )
                }

                // Dismiss the filter dialog
                shouldRefresh.value = false

                return Unit
            }

            18 -> {
                val coroutineScope = first as PromotionSearchViewModel
                val shouldRefresh = second as androidx.compose.runtime.MutableState<Boolean>
                val actualAttrItems = p1 as List<*>
                val filterVo = p2 as SearchFilter

                val job = coroutineScope.loadJob
                if (job == null || !job.isActive) {
                    // Unlike kind 17, this launches on viewModelScope with Dispatchers.IO; the
                    // same rule about an active loadJob applies.
                    coroutineScope.loadJob = coroutineScope.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ApplyFilterSuspend(coroutineScope, actualAttrItems, filterVo, null)
                    )
                }

                // Dismiss the filter dialog
                shouldRefresh.value = false

                return Unit
            }

            19 -> {
                val ac = first as (Any?, Any?) -> Any?
                val dialogShow = second as androidx.compose.runtime.MutableState<String>
                val firstFlag = p1 as Boolean
                val secondFlag = p2 as Boolean
                // The dialog state is cleared before the flags are forwarded, so it stays cleared
                // even if ac throws.
                dialogShow.value = ""
                ac.invoke(firstFlag, secondFlag)
                return Unit
            }

            20 -> {
                // Kinds 20, 21 and 22 differ only in the card composable and the content type.
                // Each passes the captured callback through unchanged and ignores p2.
                val content = first as VideoPromotionVo
                val callback = second as (Any?) -> Unit
                CollectionScreenContent.VideoPromotionCard(content, callback, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

            21 -> {
                val content = first as VideoVo
                val callback = second as (Any?) -> Unit
                CollectionScreenContent.VideoCard(content, callback, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

            22 -> {
                val content = first as VideoRegionVo
                val callback = second as (Any?) -> Unit
                CollectionScreenContent.VideoRegionCard(content, callback, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

            23 -> {
                val onDismiss = first as (Any?) -> Any?
                val onNavToPageHandler = second as (Any?, Any?) -> Any?
                val pageId = p1 as Int
                // pageId and navigationVo reach the handler exactly as received, while onDismiss
                // always receives false.
                val navigationVo = p2 as NavigationVo

                // Close first, then navigate
                onDismiss(false)
                onNavToPageHandler.invoke(pageId, navigationVo)

                return Unit
            }

            24 -> {
                val booCmnDropdownMenuTrailingContentText = first as FormDropdownMenuItemVo
                val stringResource = second as String
                val composer = p1 as androidx.compose.runtime.Composer
                val changedFlag = p2 as Int

                val c = (changedFlag and 3) != 2

                if (composer.shouldExecute(c, changedFlag and 1)) {
                        // The item's label is shown only when its value is non-blank; otherwise
                        // the captured fallback string is used. The third Text argument likewise
                        // switches between k8.a_2.s for a blank value and k8.a_2.y otherwise.
                        val textLayout = if (!booCmnDropdownMenuTrailingContentText.value.isBlank()) {
                            booCmnDropdownMenuTrailingContentText.label
                        } else {
                            stringResource
                        }

                        // The value computed here is passed to Text as its style argument.
                        val i = k8.e_2.f(k8.e_2.n)

                            androidx.compose.material.Text(
                                textLayout,
                                null,
                                if (booCmnDropdownMenuTrailingContentText.value.isBlank()) k8.a_2.s else k8.a_2.y,
                                0L,
                                null,
                                androidx.compose.ui.text.font.FontWeight.Normal,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                i,
                                composer,
                                196608,
                                1572864,
                                65498
                            )
                    } else {
                        composer.skipToGroupEnd()
                    }
                return Unit
            }

            25-> {
                val basicViewModel = first as CoroutineScope
                val settingViewModel = second as SettingViewModel
                val nf = p1 as NotificationEnum
                val checked = p2 as Boolean
                // No job is kept, so each toggle launches its own coroutine on the captured scope.
                // The notification enum and checked flag are passed to the updater as received.
                basicViewModel.launch(
                    block = NotificationSettingUpdater(settingViewModel, nf, checked, null)
                )
                return Unit
            }

            26-> {
                val notificationVo = first as NotificationVo
                val onCheckedChange = second as (Any?, Any?) -> Unit
                val composer = p1 as Composer

                // The row receives the captured two-argument callback unchanged; p2 is not read.
                CustomerScreens.NotificationSettingRow(notificationVo, onCheckedChange, composer, androidx.compose.runtime.updateChangedFlags(1))

                return Unit
            }

            27-> {

                val memberLoginInfoVo = first as MemberLoginInfoVo
                val onCheckedChange = second as (Any?) -> Unit
                // Same pattern with a single-argument callback and the member login info.
                CustomerScreens.MemberLoginInfoRow(memberLoginInfoVo, onCheckedChange, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }


            28 -> {
                val two = first as androidx.compose.animation.core.MutableTransitionState<Boolean>
                val bg = second as () -> Unit
                // The transition state and the no-argument callback are forwarded to the animated
                // row; p2 is not read.
                AccountComposables.AnimatedAccountRow(two, bg, p1 as Composer, androidx.compose.runtime.updateChangedFlags(1))
                return Unit
            }

            else -> {
                // Every kind not matched above lands here, so first must be a CVSEnum for any such
                // kind.
                val two = first as CVSEnum
                val bg = second as (Any?) -> Unit
                AccountComposables.CvsOptionRow(two, bg, p1 as Composer, androidx.compose.runtime.updateChangedFlags(49))
                return Unit
            }

        }
    }
}
