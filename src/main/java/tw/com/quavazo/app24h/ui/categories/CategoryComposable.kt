/*
 * Holds the bodies of many small Compose content lambdas in one function object, and the kind
 * value given at construction picks which body runs. invoke receives a receiver scope, the
 * Composer and a changed-flags Int as three untyped arguments, casts them for the chosen branch,
 * and then either emits UI or calls skipToGroupEnd when shouldExecute reports nothing to redo.
 * Most branches emit a section title, a load-more indicator, a list footer, a divider, a spacer,
 * an icon or a white button label. Two branches build a Box-policy layout node by hand around a
 * delete label, and one branch is a measure lambda. The opt-in and suppressions at the top let the
 * code reach Compose members that are internal or not normally visible. Each kind must be invoked
 * with the argument types its branch casts to, because a mismatch throws at the cast.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.search.SearchScreenKt
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxSize

// Shared composable lambda body; `kind` selects which lambda this instance runs.
class CategoryComposable(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit for every kind except 15, where the branch yields the value of scope.V. No
     * branch checks its arguments before casting, so a null or wrongly typed argument ends in an
     * exception. For every kind but 15, third must be a non-null Int.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Any kind outside 0 to 28, negative values included, falls to the else branch, which
        // shows the submit label.
        return when (kind) {
            0 -> {
                // The cast only checks the receiver type, and the title never uses the grid item
                // scope. If this lambda is handed a different receiver, the cast throws
                // ClassCastException.
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                // parametersChanged is false only when changed masked with 0x11 equals exactly 16.
                // For example, changed = 16 gives 16 and 17 = 16, so the result is false. changed
                // = 17 gives 17 and changed = 0 gives 0, and both make it true. Every branch
                // except 15 and 25 uses this same test.
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                // shouldExecute receives the change result and bit 0 of changed. When it returns
                // false, the composer skips the group instead of calling SectionTitle again, so
                // the title stays as it was last composed.
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // stringResource resolves the text during composition from the current
                    // resources, so a configuration change that recomposes this group picks up the
                    // new string.
                    CategorySections.SectionTitle(0, impl, androidx.compose.ui.res.stringResource(R.string.category_interrelated))
                } else {
                    // On the skip path nothing is emitted, and the composer moves past this group
                    // with its earlier content kept.
                    impl.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 1 and 2 emit the same category_brand title, and kinds 0 and 3 the same
                    // category_interrelated title, so either kind of a pair produces identical
                    // output.
                    CategorySections.SectionTitle(0, impl, androidx.compose.ui.res.stringResource(R.string.category_brand))
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    CategorySections.SectionTitle(0, impl, androidx.compose.ui.res.stringResource(R.string.category_brand))
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    CategorySections.SectionTitle(0, impl, androidx.compose.ui.res.stringResource(R.string.category_interrelated))
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 4 and 6 show the load-more indicator with the same arguments; the
                    // indicator's own behaviour lives in SearchScreenKt.
                    SearchScreenKt.LoadMoreIndicator(true, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 5, 8, 9 and 13 call ListFooter with the same arguments. Kinds 5 and 9
                    // cast to a grid item scope, while 8 and 13 cast to LazyItemScope, so each
                    // kind must be given to the matching list type.
                    CommonComposables.ListFooter(0.0f, 0.0f, null, impl, 0, 7)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    SearchScreenKt.LoadMoreIndicator(true, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                // A RowScope receiver means this branch must be invoked from row content; the
                // scope is cast but not otherwise used.
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_confirm)
                    val style = AppTypography.textStyles.buttonLabel
                    // The explicit 24.sp is passed as Text's own fontSize, which takes precedence
                    // over any size set in the buttonLabel style, so the label renders at 24sp.
                    val fontSize = 24.sp
                    // Kinds 7 and 12 centre the text with TextAlign.Center, while the label kinds
                    // from 17 on pass null there and use a different last Int. The text colour is
                    // fixed to Color.White in every label branch.
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center,
                        fontSize, 0, false, 0, 0, null, style, impl, 384, 6, 63994)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                // LazyItemScope, not a grid scope, is required here, so this footer belongs to a
                // column-style lazy list.
                first as androidx.compose.foundation.lazy.LazyItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    CommonComposables.ListFooter(0.0f, 0.0f, null, impl, 0, 7)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    CommonComposables.ListFooter(0.0f, 0.0f, null, impl, 0, 7)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 10 and 11 draw identical dividers in AppColors.loadingColor; editing
                    // one branch leaves the other unchanged.
                    Divider(null, 1, AppColors.loadingColor, impl, 432, 1)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                first as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    Divider(null, 1, AppColors.loadingColor, impl, 432, 1)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // Kind 12 repeats kind 7 exactly, producing a centred confirm label.
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_confirm)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center,
                        fontSize, 0, false, 0, 0, null, style, impl, 384, 6, 63994)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                first as androidx.compose.foundation.lazy.LazyItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    CommonComposables.ListFooter(0.0f, 0.0f, null, impl, 0, 7)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                // Kind 14 only casts its arguments and emits nothing. The casts still throw if
                // first is not a List, second is not a Composer or third is not an Int.
                first as List<*>
                second as n_2
                third as Int
                Unit
            }
            15 -> {
                // This is a measure branch: the arguments must be a measure scope, the measurable
                // and the incoming constraints, in that order, or the casts throw.
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as androidx.compose.ui.unit.Constraints
                val placeable = measurable.D(constraints.a)
                val width = placeable.a
                val height = placeable.b
                val placement = Y.l_2(placeable, 11)
                // As the last expression of the branch, this call's result becomes invoke's return
                // value for kind 15, unlike the Unit every other kind returns.
                scope.V(width, height, emptyMap(), placement)
            }
            16 -> {
                first as String
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                // Kind 16 emits nothing whether or not the body would run; the String argument is
                // only type-checked, and the group is skipped when shouldExecute returns false.
                if (!impl.shouldExecute(parametersChanged, changed and 1)) {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 17 and 20 show the btn_credit_card_delete and btn_address_delete
                    // labels, and 18 and 19 show btn_confirm. All four share the same style, size,
                    // colour and trailing arguments, so only the resource differs.
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_credit_card_delete)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_confirm)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_confirm)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_address_delete)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                // This spacer branch needs a LazyItemScope receiver, so it belongs between items
                // of a lazy list, not a grid.
                first as androidx.compose.foundation.lazy.LazyItemScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // The bare Modifier companion is passed, so this call site adds no size,
                    // padding or other modifier elements of its own.
                    val modifier = androidx.compose.ui.Modifier
                    // The spacing is scaled through AppScreen.designWidth, so it follows the same
                    // scaling as the other screen dimensions.
                    ComposeUtilsKt.VerticalSpacer(16, AppScreen.designWidth, modifier, impl)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kind 22 differs from the delete labels only in using btn_address_add.
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_address_add)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // fillMaxSize(1f) makes the swipe background take all the space its parent
                    // allows. Because background comes before padding in the chain, the colour
                    // also fills the padded strip. padding then insets the content horizontally by
                    // the scaled 20 and not at all vertically.
                    val modifier = androidx.compose.ui.Modifier.fillMaxSize(1f).background(AppColors.swipeDeleteBackground, androidx.compose.ui.graphics.RectangleShape).padding(
                        scaledDp(20, AppScreen.designWidth), 0.0f
                    )
                    // Box's measure policy with CenterEnd puts the label against the end edge and
                    // centres it vertically. The false argument means the box's minimum
                    // constraints are not passed on, so the label keeps its own size.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterEnd, false)
                    // The composite key hash, the current local map and the materialized modifier
                    // are all read before the node is opened; the setters below store them on that
                    // node.
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must be followed by createNode or useNode before any
                    // Updater.set, and the node must later be closed by endNode. inserting is true
                    // on the first composition of this slot, when a new node is built from
                    // ComposeUiNode.Constructor; otherwise the existing node is reused.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Updater.set applies a setter when the node is new or when the value differs
                    // from the one it last received, so an unchanged measure policy or local map
                    // causes no node update.
                    Updater<ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is compared against the remembered value: a new node always
                    // receives it, and during recomposition SetCompositeKeyHash runs again only if
                    // the hash has changed.
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, setHash)
                    }
                    // The materialized modifier applies the fill, background and padding built
                    // above to this node.
                    Updater<ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_delete)
                    // swipeLabelStyle derives the label style from the shared text styles. The
                    // separate 21.sp size and FontWeight.Normal passed to Text take precedence
                    // over the style's own values.
                    val style = AppTypography.swipeLabelStyle(AppTypography.textStyles)
                    val fontSize = 21.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    Text(text, null, Color.White, 0L, null, fontWeight, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 196992, 1572870, 64474)
                    // endNode closes the node opened by startReusableNode. The Text above is
                    // emitted as its only child, so the Box policy positions it.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kind 24 repeats kind 23 step for step, so any change to the swipe-delete
                    // background must be made in both branches.
                    val modifier = androidx.compose.ui.Modifier.fillMaxSize(1f).background(AppColors.swipeDeleteBackground, androidx.compose.ui.graphics.RectangleShape).padding(
                        scaledDp(20, AppScreen.designWidth), 0.0f
                    )
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterEnd, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, setHash)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_delete)
                    val style = AppTypography.swipeLabelStyle(AppTypography.textStyles)
                    val fontSize = 21.sp
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    Text(text, null, Color.White, 0L, null, fontWeight, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 196992, 1572870, 64474)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val modifier = first as androidx.compose.ui.Modifier
                val composer = second as n_2
                var changed = third as Int
                // When bits 1 and 2 of changed are both clear, the flag is filled from
                // impl.g(modifier): 4 if it returns true, 2 otherwise. Bits the caller already set
                // are kept as given.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as s_2).g(modifier)) 4 else 2)
                }
                // 0x13 adds bit 1 to the earlier mask. For example, changed = 16 with g returning
                // false becomes 18, and 18 and 19 = 18, so parametersChanged is false. If g
                // returns true, changed becomes 20, 20 and 19 = 16, and the body runs.
                val parametersChanged = (changed and 0x13) != 18
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // size extends the incoming modifier rather than replacing it, so the caller's
                    // modifier elements come before the size of 16.
                    val sized = modifier.size(16)
                    // A null content description leaves the icon out of accessibility text.
                    // AppColors.iconTint recolours the ic_question_circle drawable.
                    Icon(androidx.compose.ui.res.painterResource(R.drawable.ic_question_circle), null, sized, AppColors.iconTint, impl, 3120, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kinds 26 and 27 both show the btn_submit label, as does the else branch.
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_submit)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_submit)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    // Kind 28 is the only branch that uses btn_verify; all its other arguments
                    // match the submit labels.
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_verify)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The else branch handles every kind without its own case and renders the
                // btn_submit label with the shared button style.
                first as RowScope
                val composer = second as n_2
                val changed = third as Int
                val parametersChanged = (changed and 0x11) != 16
                val impl = composer as s_2
                if (impl.shouldExecute(parametersChanged, changed and 1)) {
                    val text = androidx.compose.ui.res.stringResource(R.string.btn_submit)
                    val style = AppTypography.textStyles.buttonLabel
                    val fontSize = 24.sp
                    Text(text, null, Color.White, 0L, null, null, null, 0L, null, null, fontSize, 0,
                        false, 0, 0, null, style, impl, 384, 6, 64506)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
