/*
 * Runs one of many unrelated two-argument behaviours, picked by the kind given at construction.
 * Each branch casts receiver and both arguments to the types it needs. Kinds 0 to 28 match their
 * own branches, and any other value falls to the last branch. The early branches do rectangle
 * tests, alignment and packed-offset math, pointer consumption, coroutine launches, change-set
 * filtering, character search, flow context checks and deferred completion. The later ones draw
 * labels and filter items, copy JSON values, launch region jobs, log wishlist events, show
 * reminder toasts and queue view events. Nothing is stored here between calls except what a branch
 * writes into its receiver.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewModelScope
import actions.ActionLambda
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import androidx.collection.U_2
import androidx.compose.foundation.gestures.F1_2
import androidx.compose.foundation.gestures.H1_2
import androidx.compose.foundation.text.R0_2
import androidx.compose.foundation.text.e0_2
import androidx.compose.foundation.text.selection.J0_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.foundation.text.selection.o_2
import androidx.compose.foundation.text.selection.q0_2
import androidx.compose.foundation.text.selection.r0_2
import androidx.compose.foundation.text.u0_2
import androidx.compose.runtime.C0_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.`Recomposer$State`
import androidx.compose.runtime.j_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.runtime.snapshots.A_2
import androidx.compose.runtime.snapshots.v_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.unit.LayoutDirection
import bounds.RectRelation
import contextmenu.MenuScope
import app.callbacks.AttrKeyFormatter
import geometry.OffsetValue
import kotlinx.serialization.json.JsonElement as JsonNode
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.transitiveCoroutineParent
import kotlinx.coroutines.launch
import pixels.PixelOffset
import pixels.PixelSize
import remember.RememberTracker
import resources.StringResources
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavItem
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Campaign
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.active.RegionSyncLambda
import tw.com.quavazo.app24h.ui.categories.region.active.RegionViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.SaveIdSuspendLambda
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.product.BrandVo
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter
import tw.com.quavazo.app24h.ui.categories.region.product.FeeVo
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel3
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo

/**
 * The object works as a function value, so one class can back many call sites. A receiver whose
 * type does not match what the chosen kind expects fails with a ClassCastException on the first
 * cast.
 */
class DispatchLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    // The middle argument is not used.
    constructor(receiver: Any?, ignored: Int, kind: Int) : this(receiver, kind)

    /**
     * The result is whatever the chosen branch evaluates to: Boolean, Int, a packed offset, a
     * Pair, null or Unit. Callers must expect the type that belongs to their kind.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            // Both RectF values are first converted to Compose rectangles so the overlap and
            // contains tests use Compose geometry.
            0 -> {
                val relation = receiver as RectRelation
                val first = (arg1 as RectF).toComposeRect()
                val second = (arg2 as RectF).toComposeRect()
                // Mode 2 asks whether the rectangles overlap at all. Every other mode asks whether
                // the second rectangle contains the centre of the first, so a small rectangle only
                // half inside still counts when its centre is inside.
                when (relation.mode) {
                    2 -> first.overlaps(second)
                    else -> second.contains(first.center())
                }
            }
            // updateChangedFlags(1) passes the forced-recompose bit on to the call, as the other
            // composer branches here do.
            1 -> (receiver as androidx.compose.animation.core.O_2).a(arg1 as n_2, androidx.compose.runtime.updateChangedFlags(1))
            // The pointer change is consumed before the drag value is stored, so other handlers do
            // not react to the same event. The latest float overwrites any earlier value in the
            // FloatRef.
            2 -> {
                val value = arg2 as Float
                (arg1 as androidx.compose.ui.input.pointer.PointerInputChange).consume()
                (receiver as Ref.FloatRef).element = value
                Unit
            }
            // Launches F1_2 with the two floats in the scope returned by handler.D0(). It returns
            // true at once, without waiting for that work.
            3 -> {
                val handler = receiver as H1_2
                handler.D0().launch(
                    block = F1_2(handler, arg1 as Float, arg2 as Float, null) as suspend CoroutineScope.() -> Unit
                )
                true
            }
            // Aligns content of size 0 in a space of arg1 pixels. For a centred alignment with a
            // width of 100, the result is 50.
            4 -> (receiver as androidx.compose.ui.Alignment.Horizontal).align(0, arg1 as Int, arg2 as LayoutDirection)
            5 -> {
                val size = arg1 as PixelSize
                // The width is read from the high 32 bits of the packed size, following the layout
                // used in the return value below.
                val x = (receiver as androidx.compose.ui.Alignment.Horizontal).align(0, (size.packedValue shr 32).toInt(), arg2 as LayoutDirection)
                // The x position goes in the high 32 bits and the low 32 bits stay 0. For x = 50,
                // the packed value is 50 shl 32.
                PixelOffset((x.toLong() shl 32) or (0L and 0xffffffffL))
            }
            // Passes 0L as the content size and the packed arg1 size as the space, then wraps the
            // returned Long as a PixelOffset.
            6 -> PixelOffset((receiver as androidx.compose.ui.e_2).a(0L, (arg1 as PixelSize).packedValue, arg2 as LayoutDirection))
            // Returns the packed value unchanged when r0_2.a accepts it for the receiver,
            // otherwise null.
            7 -> { val s = arg2 as Long; if (r0_2.a(receiver as q0_2, s)) s else null }
            8 -> e0_2.l(receiver as J0_2, arg1 as n_2, androidx.compose.runtime.updateChangedFlags(1))
            9 -> (receiver as u0_2).e((arg2 as OffsetValue).packedValue)
            10 -> (receiver as R0_2).a(arg1 as n_2, androidx.compose.runtime.updateChangedFlags(1))
            // k.e() may return null. In that case both pair members passed on are null, but the
            // call still goes ahead.
            11 -> {
                val k = receiver as k0_2
                val c = arg2 as Context
                val pair = k.e()
                androidx.compose.foundation.text.selection.z_2.a(
                    (arg1 as MenuScope), c, false,
                    pair?.first, pair?.second, k.w, androidx.compose.foundation.text.selection.e0_2(1, k, c)
                )
            }
            // Works as a comparator. It returns a negative, zero or positive Int that orders two
            // o_2 values by their mapped positions.
            12 -> {
                val coords = receiver as x_2
                // When c() returns null, the position falls back to 0L, which is 0f in both
                // halves.
                fun o_2.off(): Long {
                    val l = c() ?: return 0L
                    return coords.f(l, 0L)
                }
                val start = (arg1 as o_2).off()
                val end = (arg2 as o_2).off()
                // Compares the low 32 bits first. For example, low halves of 10f and 10f tie, so
                // the high halves decide. Low halves of 5f and 9f give a negative result whatever
                // the high halves hold.
                if (Float.fromBits(start.toInt()) == Float.fromBits(end.toInt()))
                    compareValues(Float.fromBits((start shr 32).toInt()), Float.fromBits((end shr 32).toInt()))
                else
                    compareValues(Float.fromBits(start.toInt()), Float.fromBits(end.toInt()))
            }
            // Hands the float to k on the receiver's e value after a cast to R0_2.
            13 -> ((receiver as androidx.compose.material.pullrefresh.i_2).e as androidx.compose.runtime.R0_2).k(arg1 as Float)
            // Handles one object and sorts it into up to three groups. The three type checks are
            // independent, so an object that matches several of them is handled by each.
            14 -> {
                val p = receiver as RememberTracker
                // The U_2 cache is created lazily on the first j_2 seen and then reused for later
                // objects.
                if (arg2 is j_2) {
                    var set = p.cache as U_2?
                    if (set == null) {
                        set = U_2()
                        p.cache = set
                    }
                    set.k(arg2)
                    (p.pending as androidx.compose.runtime.collection.b_2).b(arg2)
                }
                // An F0_2 is reported through onRemember, and a v0_2 has d() called on it.
                if (arg2 is F0_2) p.onRemember(arg2)
                if (arg2 is v0_2) arg2.d()
                Unit
            }
            // The block runs under the c.b lock. What c.w() returns, or null, is resumed with Unit
            // only after the lock is released.
            15 -> {
                val c = receiver as C0_2
                val changed = arg1 as Set<*>
                synchronized(c.b) {
                    // Changes are recorded only while the state is Idle or later in the enum
                    // order. Earlier states make the block yield null, so the changes are dropped
                    // and nothing is resumed.
                    if ((c.t.value as `Recomposer$State`) >= `Recomposer$State`.Idle) {
                        val pending = c.g
                        if (changed is e_2) {
                            val scatter = changed.a
                            val elements = scatter.b
                            val metadata = scatter.a
                            // metadata holds one Long per group of 8 slots. The scan runs from
                            // group 0 up to lastIndex. When the array has fewer than 2 words,
                            // lastIndex is negative and nothing is scanned.
                            val lastIndex = metadata.size - 2
                            // Walk the occupied slots of each metadata group.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    // Each byte whose high bit is clear marks an occupied slot.
                                    // The mask test is false only when all 8 bytes have the high
                                    // bit set, and in that case the group is skipped whole.
                                    if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For a group before lastIndex, i - lastIndex is negative,
                                        // so its inverse shifted right by 31 gives 0 and all 8
                                        // slots are read. At i == lastIndex, the inverse of 0 is
                                        // -1 and the shift gives 1, so only 7 slots are read.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // The low byte of the shifted word is this slot's
                                            // control byte. A value under 128 means the slot holds
                                            // an element.
                                            if ((word and 0xffL) < 128L) {
                                                // Slot j of group i is element 8*i + j. For example,
                                                // group 2, slot 3 is element 19.
                                                val element = elements[(i shl 3) + j]
                                                // An A_2 is added only when h(1) is true. Any other
                                                // element is always added.
                                                if (element !is A_2 || element.h(1)) {
                                                    pending.d(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        // A short count means the last group has just been read,
                                        // so the scan stops.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is A_2 && !element.h(1)) {
                                    continue
                                }
                                pending.d(element)
                            }
                        }
                        // c.w() is called after every change is recorded, so it sees the full set
                        // added by this call.
                        c.w()
                    } else {
                        null
                    }
                }?.resumeWith(Result.success(Unit))
                Unit
            }
            // Sends the whole change set to the channel at most once, as soon as any element
            // passes the filter. If no element passes, nothing is sent.
            16 -> {
                val ch = receiver as SendChannel<Any?>
                val changed = arg1 as Set<*>
                // The e_2 case walks the hashed slots directly, using the same group scan and
                // element index as kind 15. Other sets go through plain iteration below.
                if (changed is e_2) {
                    val scatter = changed.a
                    val elements = scatter.b
                    val metadata = scatter.a
                    val lastIndex = metadata.size - 2
                    // Walk the occupied slots of each metadata group.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // A non-A_2 element passes right away, and an A_2 passes
                                        // when h(4) is true. trySend does not suspend, and its
                                        // result is not checked.
                                        if (element !is A_2 || element.h(4)) {
                                            ch.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Reached when no occupied slot passes the filter, so nothing is sent.
                    return Unit
                }
                if (changed.any { it !is A_2 || it.h(4) }) ch.trySend(changed)
                Unit
            }
            // Adds the change set to a shared atomic slot without a lock. The stored value grows
            // from null to the set itself, then to a list of sets.
            17 -> {
                val v = receiver as v_2
                val changed = arg1 as Set<*>
                val ref = v.b
                while (true) {
                    val value = ref.get()
                    // For example, a slot holding set A becomes listOf(A, B) when B arrives, and
                    // then listOf(A, B, C) when C arrives. Any other kind of stored value goes to
                    // t_2.d with the message shown.
                    val newValue: Any? = when (value) {
                        null -> changed
                        is Set<*> -> listOf(value, changed)
                        is List<*> -> (value as Collection<*>).plus(
                            (listOf(changed) as Iterable<*>),
                        )
                        else -> androidx.compose.runtime.t_2.d("Unexpected notification")
                    }
                    // The compare-and-set is retried while the slot still holds the value read. If
                    // another thread changed it, the outer loop reads the value again and rebuilds
                    // the new one.
                    do {
                        if (ref.compareAndSet(value, newValue)) {
                            // ActionLambda with kind 28 is handed to v.a only when v.b() reports
                            // true after a successful store.
                            if (v.b()) {
                                v.a.invoke(ActionLambda(v, 28))
                            }
                            return Unit
                        }
                    } while (ref.get() === value)
                }
            }
            // Finds the first character from the receiver array at or after startIndex, matching
            // case exactly. For example, the array holding ';' in "a;b" from index 0 gives 1 to 1.
            18 -> {
                val cs = arg1 as CharSequence
                val startIndex = arg2 as Int
                val index = cs.indexOfAny((receiver as CharArray), startIndex, false)
                // The second value of the pair is 1, the length of a single-character match. No
                // match gives null.
                if (index < 0) null else index to 1
            }
            // Folds over the emitting context one element at a time and counts elements that match
            // the collector's context. Int.MIN_VALUE marks a mismatch, which stays negative
            // through any later +1.
            19 -> {
                val count = arg1 as Int
                val element = arg2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (receiver as SafeCollector<*>).collectContext[key]
                // For every key except Job, the emitted element must be the same instance the
                // collecting context holds under that key.
                if (key !== kotlinx.coroutines.Job) {
                    if (element !== collectElement) Int.MIN_VALUE else count + 1
                } else {
                    // For Job, the emitting job's nearest coroutine parent must be the collecting
                    // job itself. Anything else means another coroutine is emitting, and the
                    // branch throws.
                    val collectJob = collectElement as kotlinx.coroutines.Job?
                    val emissionParentJob = (element as kotlinx.coroutines.Job).transitiveCoroutineParent(collectJob)
                    if (emissionParentJob !== collectJob) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collecting Job is not counted, so the total lines up with a context
                    // that has no Job.
                    if (collectJob == null) count else count + 1
                }
            }
            // Completes the deferred from a value and an exception pair, where a non-null
            // exception wins over the value.
            20 -> {
                val result = receiver as CompletableDeferred<Any?>
                val exception = arg2 as Throwable?
                try {
                    // A CompletionException is unwrapped to its cause, so waiters see the real
                    // failure. A wrapper with no cause is passed through as is.
                    if (exception == null) result.complete(arg1)
                    else result.completeExceptionally((exception as? java.util.concurrent.CompletionException)?.cause ?: exception)
                } catch (e: Throwable) {
                    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
                    kotlinx.coroutines.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext, e)
                }
            }
            // Composable body that draws a navigation label using the item's title resource and
            // its test tag.
            21 -> {
                val item = receiver as NavItem
                val changed = arg2 as Int
                val composer = arg1 as androidx.compose.runtime.Composer
                // When the low two bits of changed equal 2, the input is unchanged and the
                // composer may skip. For example, changed = 2 passes false as the first argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val title = StringResources.stringOf(composer, item.titleRes)
                    // The trailing mask marks which of the override arguments hold defaults, so
                    // only the resolved base style is applied.
                    val style = TextAppearance.withOverrides(
                        AppTextStyles.resolve(AppTextStyles.navLabel), androidx.compose.ui.graphics.Color.Unspecified, 0L, null, null,
                        0L, 0, 0L, null, null, null, 0, 16777214
                    )
                    androidx.compose.material.Text(
                        title, androidx.compose.ui.Modifier.testTag(item.testTag), 0L, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532
                    )
                } else {
                    // A skipped call still has to close its group, so the composition stays
                    // balanced.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Stores the primitive content as a string under the key. An element that is not a
            // primitive makes jsonPrimitive throw, and an earlier entry with the same key is
            // overwritten.
            22 -> {
                val map = receiver as LinkedHashMap<String, Any?>
                val key = arg1 as String
                val value = arg2 as JsonNode
                map[key] = value.jsonPrimitive.content
                Unit
            }
            // Action 1 launches SaveIdSuspendLambda and action 2 launches RegionSyncLambda with
            // the voucher number. Any other action does nothing.
            23 -> {
                val vm = receiver as RegionViewModel
                val action = arg1 as Int
                val voucherNo = arg2 as String
                if (action != 1) {
                    if (action == 2) {
                        vm.viewModelScope.launch(
                            block = RegionSyncLambda(voucherNo, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    vm.viewModelScope.launch(
                        block = SaveIdSuspendLambda(voucherNo, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            // Draws the fee filter item for the receiver data, passing the forced-recompose flag.
            24 -> {
                val data = receiver as FeeVo
                val composer = arg1 as n_2
                CategoryAttributeFilter.FeeFilterItem(data, composer, androidx.compose.runtime.updateChangedFlags(1))
            }
            // Logs an add or remove wishlist event for a product in the list, depending on whether
            // the product is tracked at the moment of the call.
            25 -> {
                val vm = receiver as ProductListViewModel
                val data = arg1 as ProductSearchVo
                val index = arg2 as Int

                val uiState = vm.uiState
                val currentUiState = vm.uiStateFlow.value

                // A 7-character store id gives "category" whatever the category type. A store id
                // of up to 4 characters with type ALL gives "bestsellers" under TOP sorting and
                // "region" otherwise. PROMOTION and LIST give their own names, and everything else
                // gives "store".
                val page = if (currentUiState.storeId.length == 7) {
                    "category"
                } else if ((currentUiState.storeId.length <= 4 &&
                            currentUiState.categoryType == CategoryType.ALL) ||
                    currentUiState.categoryType == CategoryType.PROMOTION ||
                    currentUiState.categoryType == CategoryType.LIST
                ) {

                    when (currentUiState.categoryType) {
                        CategoryType.PROMOTION -> "promotion"
                        CategoryType.LIST -> "list"
                        else -> {
                            if (currentUiState.sortType == ProductSortState.TOP) {
                                "bestsellers"
                            } else {
                                "region"
                            }
                        }
                    }
                } else "store"

                // The page is worked out from uiStateFlow, while the location fields below come
                // from uiState, so both are read at the moment of the call.
                if (data.trackedState.value) {
                    val loc = (uiState.value as ProductUiState).productLocation
                    val location = Bundle().apply {
                        putString("user_id", LoginManager.getUserInfo().userId)
                        putString("currency", "TWD")
                        // A blank or missing sign id is left out. An id with the https prefix
                        // keeps only the text after its last slash. Otherwise the text after
                        // "h24/" is kept, and the whole id is kept when that marker is missing, as
                        // substringAfter does.
                        loc?.signId?.takeIf(String::isNotBlank)?.let { sid ->
                            putString(
                                "sign", if (sid.startsWith("https://")) sid.substringAfterLast("/") else sid.substringAfter(
                                    "h24/")
                            )
                        }
                        loc?.regionId?.takeIf(String::isNotBlank)?.let { putString("region", it) }
                        loc?.categoryId?.takeIf(String::isNotBlank)?.let { putString("category", it) }
                        // The store is left out for LIST pages.
                        if ((uiState.value as ProductUiState).categoryType != CategoryType.LIST)
                            loc?.storeId?.takeIf(String::isNotBlank)?.let { putString("store", it) }
                        putString("location_page", page)
                        putString("page_domain", "store.example")
                    }

                    val item = Bundle().apply {
                        // With a brand of "Red Leaf" and a name of "Tea", item_name is "Red Leaf
                        // Tea" and item_brand is "Red_Leaf". A blank brand leaves both as just the
                        // name, with no brand field.
                        val brand = data.brand.takeIf(String::isNotBlank)
                        putString("item_id", data.id)
                        putString("item_name", "${brand?.plus(" ") ?: ""}${data.prodSalesName}")
                        brand?.let { putString("item_brand", it.replace(" ", "_")) }
                        putInt("index", index)
                        putString("item_category", data.regionId)
                        putString("item_category2", data.storeId)
                        putString("item_category4", data.categoryPath.joinToString(" > "))
                        putDouble("price", data.salePrice.toDouble())
                        putInt("quantity", 1)
                    }

                    // The single item bundle is attached under "items", and the whole location
                    // bundle is sent as the event.
                    location.putParcelableArray("items", arrayOf(item))
                    AnalyticsTracker.logEvent2("add_to_wishlist", location)
                } else {
                    val loc = (uiState.value as ProductUiState).productLocation
                    val location = Bundle().apply {
                        putString("user_id", LoginManager.getUserInfo().userId)
                        putString("page_domain", "store.example")
                        loc?.signId?.takeIf(String::isNotBlank)?.let { sid ->
                            putString(
                                "sign", if (sid.startsWith("https://")) sid.substringAfterLast("/") else sid.substringAfter(
                                    "h24/")
                            )
                        }
                        loc?.regionId?.takeIf(String::isNotBlank)?.let { putString("region", it) }
                        if ((uiState.value as ProductUiState).categoryType != CategoryType.LIST)
                            loc?.storeId?.takeIf(String::isNotBlank)?.let { putString("store", it) }
                        putString("location_page", page)
                        putString("lcoation_block", "prodlist")
                    }
                    AnalyticsTracker.logEvent2("remove_from_wishlist", location)
                }
            }
            // Draws the brand filter item for the receiver data, passing the forced-recompose
            // flag.
            26 -> CategoryAttributeFilter.BrandFilterItem(receiver as BrandVo, arg1 as n_2, androidx.compose.runtime.updateChangedFlags(1))
            // Works like kind 25 for promotion search, but region comes from the product, store
            // comes from the screen state, and no field is dropped for LIST.
            27 -> {
                val vm = receiver as PromotionSearchViewModel
                val data = arg1 as ProductSearchVo
                val detail = vm.uiStateFlow.value as ProductUiState

                // There is no LIST case here, so a LIST page whose store id is not 7 characters,
                // and is not a short id under type ALL, falls to "store".
                val page = if (detail.storeId.length == 7) { "category" }
                else if ((detail.storeId.length <= 4 && detail.categoryType == CategoryType.ALL)
                    ||  detail.categoryType == CategoryType.PROMOTION)
                {
                    if (detail.categoryType==CategoryType.PROMOTION){
                        "promotion"
                    }
                    else if (detail.sortType == ProductSortState.TOP) {
                        "bestsellers"
                    } else "region"
                } else "store"

                // Takes the index from the product's own listSeq instead of the position passed
                // in.
                if (data.trackedState.value) {
                    val location = Bundle().apply {
                        putString("user_id", LoginManager.getUserInfo().userId)
                        putString("region", data.regionId)
                        putString("store", detail.storeId)
                        putString("currency", "TWD")
                        putString("location_page", page)
                        putString("page_domain", "store.example")
                    }

                    val item = Bundle().apply {
                        val brand = data.brand.takeIf(String::isNotBlank)
                        putString("item_id", data.id)                           // 商品編號
                        putString("item_name", "${brand?.plus(" ") ?: ""}${data.prodSalesName}")                 // 商品名稱
                        brand?.let { putString("item_brand", it.replace(" ", "_")) }
                        putInt("index", data.listSeq)
                        putDouble("price", data.salePrice.toDouble())     // 商品價格
                        putString("item_category", data.regionId)
                        putString("item_category2", data.storeId)
                        putString("item_category4", data.categoryPath.joinToString(" > "))
                        putInt("quantity", 1)              // 數量
                    }
                    location.putParcelableArray("items", arrayOf(item))
                    AnalyticsTracker.logEvent2("add_to_wishlist", location)
                } else {
                    val location = Bundle().apply {
                        putString("user_id", LoginManager.getUserInfo().userId)
                        putString("region", data.regionId)
                        putString("store", detail.storeId)
                        putString("page_domain", "store.example")
                        putString("location_page", page)
                        putString("lcoation_block", "prodlist")
                    }
                    AnalyticsTracker.logEvent2("remove_from_wishlist", location)
                }
            }
            // Shows a reminder toast only when asked to notify, and returns Unit without a toast
            // otherwise.
            28 -> {
                val context = receiver as Context
                val newState = arg1 as Boolean

                val notify = arg2 as Boolean
                if (!notify) return Unit
                val title = if (newState)
                    context.getString(R.string.specialsale_remindme_enable_title)
                else ""
                // Turning the reminder on gives a success toast with the title and no description.
                // Turning it off gives an empty title, the disable description and ToastType.None.
                val desc = if (newState) null else context.getString(R.string.specialsale_remindme_disable_desc)
                ToastHelper.showToast(title, desc, if (newState) ToastType.Success else ToastType.None)

            }
            else -> { // 29
                // Queues a view event for a sale product card at most once per banner, product and
                // position.
                val vm = receiver as CollectionViewModel3
                val data = arg1 as SpecialSaleProductVo
                val position = arg2 as Int
                val productId = data.id
                // A current index outside the tab list returns without logging anything.
                val tab = vm.onsaleList.value.getOrNull(vm.currentIndex.value) ?: return Unit
                val bannerId = tab.itemId
                val dedupeKey = "${bannerId}_${productId}_${position}"
                // add returns false for a key already seen. For example, a second call with banner
                // 7, product 42 and position 3 finds "7_42_3" and returns early.
                if (!vm.pendingRemindIds.add(dedupeKey)) return Unit // 重複事件跳過
                // List types are 1-based. A current index of 0 gives list type 1 and the placement
                // id "onsale-app-product-list-1".
                val listType = vm.currentIndex.value + 1
                val page = "onsale"

                // A blank link is replaced by the product URL joined from the base and the product
                // id.
                val trackUrl = data.link.takeIf(String::isNotBlank)
                    ?: AttrKeyFormatter.concat("https://store.example/", productId)
                val placementId = if (listType > 0) "$page-app-product-list-$listType" else "$page-app-product-list"

                val placement = Placement(placementId)
                val target = Target(trackUrl)
                val campaign = Campaign(bannerId)
                val feature = Feature("feature-app-product-list", "product-card")

                // Positions in the slot are 1-based, so position 0 is reported as slot 1.
                val slots = listOf(Slot(position + 1, 5, "product", null))
                // A missing event price is reported as 0, and a fractional price is cut to its
                // integer part by toInt.
                val fallbackPrice = data.eventPrice?.toInt() ?: 0
                val prods = listOf(
                    Prod(
                        fallbackPrice,
                        productId,
                        data.title,
                        "ForSale"
                    )
                )

                val eventTracking = EventTracking(
                    prods = prods,
                    placement = placement,
                    target = target,
                    slots = slots,
                    campaign = campaign,
                    feature = feature
                )
                // The event is queued under the page name "onsale", which is passed for both page
                // arguments, and the event type "viewItem".
                SstEventTracker.enqueuePageEvent(
                    page, page, "viewItem",
                    eventTracking
                )
            }
        }
    }
}
