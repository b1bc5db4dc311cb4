/*
 * Replays one of five composable calls from a single Function2 class. Each secondary constructor
 * fixes `kind` and stores its arguments in the fixed slots arg0 to arg5, with two ints kept in
 * `changed` and `flags`. `invoke` casts the slots back by kind and calls
 * SearchScreenKt.ProductResults, CategoriesPageUi.PromotionBanner,
 * RegionActiveItems.showRegionSection or CommonComposables.OptionSelection. For kinds 0, 1, 2 and
 * 4 the composer argument is used and the second invoke argument is ignored. Kind 3 instead reads
 * its change flags from the second argument and emits a full-width layout node that holds a search
 * bar, whose text comes from one of two states.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutType
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.history.HistoryScreenKt
import tw.com.quavazo.app24h.ui.search.FilterAttributeBarParams
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import tw.com.quavazo.app24h.util.NavUtilsKt
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * The slot order is fixed per kind, and `invoke` depends on it: the same letter always maps to the
 * same slot (b to arg0, p1 or s to arg1, v to arg2, w to arg3, x to arg4, c to arg5).
 */
internal class CategoryLambda private constructor(
    private val kind: Int,
    private val changed: Int,
    private val flags: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * This is kind 4: e goes to `changed` and f goes to `flags`.
     */
    constructor(
        b: Modifier,
        p1: androidx.compose.foundation.lazy.LazyListState,
        v: androidx.compose.foundation.lazy.grid.LazyGridState,
        w: ProductLayoutType,
        x: FilterPage,
        c: FilterAttributeBarParams,
        e: Int,
        f: Int
    ) : this(4, e, f, b, p1, v, w, x, c)

    /**
     * This is kind 0: e ends up as PromotionBanner's fifth positional argument, and f becomes its
     * change flags.
     */
    constructor(
        b: String,
        p1: String,
        x: CategoriesItemVo,
        v: String,
        e: Int,
        w: String,
        c: Function0<Unit>,
        f: Int
    ) : this(0, e, f, b, p1, v, w, x, c)

    /**
     * This is kind 1: the HotSaleVo s is stored in arg1 and the string b in arg0.
     */
    constructor(
        s: HotSaleVo,
        b: String,
        c: Function0<Unit>,
        v: Function1<Any?, Unit>,
        w: List<*>,
        x: Function1<Any?, Unit>,
        e: Int,
        f: Int
    ) : this(1, e, f, b, s, v, w, x, c)

    /**
     * This is kind 2: the list x is stored in arg4 and the callback c in arg5.
     */
    constructor(
        b: String,
        p1: String,
        x: List<*>,
        v: String,
        c: Function1<Any?, Unit>,
        w: String,
        e: Int,
        f: Int
    ) : this(2, e, f, b, p1, v, w, x, c)

    /**
     * This is kind 3: e is passed to scaledHeight, and f selects which of the two states supplies
     * the text.
     */
    constructor(
        e: Int,
        f: Int,
        b: Ref.ObjectRef<*>,
        p1: Ref.ObjectRef<*>,
        v: Ref.ObjectRef<*>,
        w: Function1<Any?, Unit>,
        x: e0_2<Any?>,
        c: e0_2<Any?>
    ) : this(3, e, f, b, p1, v, w, x, c)

    override fun invoke(
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        // Any kind other than 0, 1, 2 and 4 falls through to the search-bar branch.
        when (kind) {
            4 -> {
                val b = arg0 as Modifier?
                val p1 = arg1 as androidx.compose.foundation.lazy.LazyListState?
                val v = arg2 as androidx.compose.foundation.lazy.grid.LazyGridState?
                val w = arg3 as ProductLayoutType?
                val x = arg4 as FilterPage?
                val c = arg5 as FilterAttributeBarParams?
                val composer = composerArg as Composer
                // Bit 1 is ORed into the stored flags, which then pass through updateChangedFlags;
                // the second flag word goes through unchanged.
                SearchScreenKt.ProductResults(
                    b,
                    p1,
                    v,
                    w,
                    x,
                    c,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    flags
                )

            }

            0 -> {
                val b = arg0 as String
                val p1 = arg1 as String
                val x = arg4 as CategoriesItemVo
                val v = arg2 as String
                val w = arg3 as String
                val c = arg5 as Function0<Unit>
                val composer = composerArg as Composer
                // Mapped onto the named call in CategoryGridItems, b is the url, p1 the name, x
                // the item, v the category id, `changed` the index, w the content description and
                // c the click action.
                CategoriesPageUi.PromotionBanner(
                    b,
                    p1,
                    x,
                    v,
                    this.changed,
                    w,
                    c,
                    composer,
                    updateChangedFlags(flags or 1)
                )

            }

            1 -> {
                // Nullable casts let any slot be null here, unlike kinds 0 and 3.
                val p1 = arg1 as HotSaleVo?
                val b = arg0 as String?
                val c = arg5 as Function0<Unit>?
                val v = arg2 as Function1<Any?, Unit>?
                val w = arg3 as List<String>?
                val x = arg4 as Function1<Any?, Unit>?
                val composer = composerArg as Composer

                // Only this call uses named arguments, so the slot-to-parameter mapping is
                // explicit.
                RegionActiveItems.showRegionSection(
                    item = p1,
                    pageType = b,
                    onRenewData = c,
                    onRegionLoaded = v,
                    itemsNum = w,
                    onSectionLoaded = x,
                    composer = composer,
                    changed = updateChangedFlags(this.changed or 1),
                    changed1 = flags
                )

            }

            2 -> {
                // The list cast is unchecked, so the element type is not verified at this point.
                val b = arg0 as String?
                val p1 = arg1 as String?
                val x = arg4 as List<CategoriesVo>?
                val v = arg2 as String?
                val c = arg5 as Function1<Any?, Unit>?
                val w = arg3 as String?
                val composer = composerArg as Composer
                CommonComposables.OptionSelection(
                    b,
                    p1,
                    x,
                    v,
                    c,
                    w,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    flags
                )

            }

            else -> {
                // The ObjectRef holders are read at each invoke, so elements assigned after
                // construction are seen here.
                val b = arg0 as Ref.ObjectRef<*>
                val p1 = arg1 as Ref.ObjectRef<*>
                val v = arg2 as Ref.ObjectRef<*>
                val w = arg3 as Function1<Any?, Unit>
                val x = arg4 as e0_2<Any?>
                val c = arg5 as e0_2<Any?>
                val composer = composerArg as Composer
                // Only this branch reads the flags passed to invoke.
                val changed: Int = changedArg as Int
                // The branch runs unless the low two bits equal 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Full-width box holding the search field
                    val modifier = Modifier.fillMaxWidth(1.0f).height(
                        NavUtilsKt.scaledHeight(40, this.changed)
                    )
                    // The measure policy aligns content to the top-start and passes false for
                    // propagating minimum constraints.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // This node start must be matched by endNode on every path that enters this
                    // branch.
                    composer.startReusableNode()
                    // A new node is created while inserting; otherwise the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored and applied only on insertion or when it differs from
                    // the remembered value.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // A flags value of 0 selects state x; any other value selects state c.
                    val textValue = if (flags == 0) {
                        x.value as androidx.compose.ui.text.input.TextFieldValue?
                    } else {
                        c.value as androidx.compose.ui.text.input.TextFieldValue?
                    }
                    // The element casts are nullable, so unset holders reach SearchBar as null.
                    val element = b.element as String?
                    val element1 = p1.element as Function1<Any?, Unit>?
                    HistoryScreenKt.SearchBar(
                        24576,
                        composer,
                        textValue,
                        v.element as Function0<Unit>?,
                        element1,
                        w,
                        element
                    )
                    // This closes the node opened by startReusableNode, after the search bar has
                    // been emitted as its content.
                    composer.endNode()
                } else {
                    // When the branch is skipped, the composer jumps past the whole node group.
                    composer.skipToGroupEnd()
                }
            }
        }



        // Every kind returns Unit.
        return Unit

    }
}
