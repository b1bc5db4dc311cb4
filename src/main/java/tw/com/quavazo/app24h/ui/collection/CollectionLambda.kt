/*
 * Packs many small two-argument function bodies into one Function2 whose behavior is fixed by the
 * id passed at construction. invoke switches on that id and casts its two Any? arguments to the
 * types the chosen branch expects. Ids 0, 3, 4, 14, 15 and 16 turn an index and an item into a
 * value, and ids 7, 8 and 25 return constants. The remaining ids treat the arguments as a Compose
 * Composer plus a changed-flags int and either skip or emit UI, several of them by driving the
 * node protocol by hand. Apart from id, the only state is an icon vector that id 28 builds once
 * and stores for reuse.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.material3.J3_2
import androidx.compose.material3.Z2_2

import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_barcode.d6_2

import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.bodyLarge
import theme.titleMedium
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.util.parseColorLong
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materialize

/** Two-argument lambda bodies of the collection screens, selected by [id]. */
class CollectionLambda(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    constructor(unused: Int, id: Int) : this(id)

    /**
     * The caller must pair each id with matching argument types, because every branch casts o and
     * o1 with as, which throws when the runtime type differs. For example, passing a String as o
     * to id 3 fails at the Int cast. Results are a computed value, a constant Boolean, or Unit for
     * the composable branches. Any id outside 0 to 28, negatives included, runs the else branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // The bare Modifier companion starts every modifier chain below, so each branch builds its
        // modifiers from an empty chain rather than from anything the caller supplies.
        val modifier = androidx.compose.ui.Modifier
        val unit = Unit
        return when (id) {
            0 -> {
                val index = o as Int
                val video = o1 as CollectionVideo
                // Only the video's id and the index reach the result, along with an underscore
                // separator. Two entries with the same video id at different positions therefore
                // produce different inputs to the call.
                androidx.datastore.preferences.protobuf.e_2.q(video.id, index, "_")
            }
            1 -> {
                val composer = o as androidx.compose.runtime.Composer
                // The composable-forwarding branches use only the Composer from o and ignore o1.
                // They pass a fixed changed value built by updateChangedFlags(1) instead of
                // forwarding any flags from their caller.
                CollectionComposables.LiveNowItem(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            2 -> {
                val composer = o as androidx.compose.runtime.Composer
                CollectionComposables.ComingSoonItem(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            3 -> {
                val index = o as Int
                val key = o1 as String
                // Id 3 joins key and index with an underscore, so key "promo" at index 2 gives
                // "promo_2". The same key at two positions yields two distinct strings.
                key + "_" + index
            }
            4 -> {
                val index = o as Int
                val product = o1 as CollectionProduct
                androidx.datastore.preferences.protobuf.e_2.q(product.id, index, "_")
            }
            5 -> {
                val composer = o as androidx.compose.runtime.Composer
                CommonComposables.ContextEffect(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            6 -> {
                val composer = o as androidx.compose.runtime.Composer
                CommonComposables.VideoFolderPlaceholder(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            // Ids 7 and 25 ignore both arguments and return constant Booleans, true here and false
            // at id 25. Id 8 likewise returns Unit without touching its arguments.
            7 -> true
            8 -> unit
            9 -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Id 9 emits no UI. When changed's low two bits equal 2 (for example changed = 2,
                // giving false and 0 as the arguments) and the composer permits skipping,
                // skipToGroupEnd moves past the group. Otherwise the branch just returns Unit, so
                // with changed = 3 nothing is skipped and nothing is drawn.
                if (!composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            10 -> {
                val composer = o as androidx.compose.runtime.Composer
                CommonComposables.DrawBannerSection(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            11 -> {
                val composer = o as androidx.compose.runtime.Composer
                CommonComposables.DrawSectionList(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            12 -> {
                val composer = o as androidx.compose.runtime.Composer
                // Unlike the neighbouring forwarding branches, this call builds its changed value
                // from 7 rather than 1.
                CommonComposables.DrawWideCard(composer, androidx.compose.runtime.updateChangedFlags(7))
                unit
            }
            13 -> {
                val composer = o as androidx.compose.runtime.Composer
                CommonComposables.DrawAspectCard(composer, androidx.compose.runtime.updateChangedFlags(1))
                unit
            }
            14 -> {
                val index = o as Int
                val pair = o1 as Pair<*, *>
                // Id 14 joins first, second and index with underscores, so Pair("a", 5) at index 1
                // gives "a_5_1". A null component appears as the text "null" in the result.
                val first = pair.first
                val second = pair.second
                "${first}_${second}_$index"
            }
            // Ids 15 and 16 have identical bodies: each passes the tab item's itemId, the index
            // and an underscore separator to the same call.
            15 -> {
                val index = o as Int
                val item = o1 as TabItemVo
                androidx.datastore.preferences.protobuf.e_2.q(item.itemId, index, "_")
            }
            16 -> {
                val index = o as Int
                val item = o1 as TabItemVo
                androidx.datastore.preferences.protobuf.e_2.q(item.itemId, index, "_")
            }
            // All eight ids share this body. With changed = 2 the first argument to shouldExecute
            // is false, so the composer may skip. With changed = 3 it is true, and the branch
            // emits the p_2.a call with a modifier sized by J3_2.a.
            17, 18, 19, 20, 21, 22, 23, 24 -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    androidx.compose.foundation.layout.p_2.a(
                        modifier.size(J3_2.a),
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            25 -> false
            26 -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Id 26 lays out a horizontal row. Its measure policy spaces children by
                    // scaleWidthFactor(8f, AppScreen.designWidth) and aligns them to the top.
                    val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(8f, AppScreen.designWidth)),
                        androidx.compose.ui.Alignment.Top,
                        composerImpl,
                        0
                    )
                    // The key hash, composition locals and materialized modifier are read before
                    // startReusableNode, so they describe the surrounding composition position.
                    // They are written onto the node only after it has been created or reused.
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // startReusableNode must be paired with the endNode at 175. While inserting, a
                    // new node is created from the ComposeUiNode constructor; otherwise the
                    // existing node at this position is reused and only updated.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set applies a value only on insertion or when it differs from the
                    // one remembered for this node, so an unchanged measure policy or locals map
                    // costs no node write.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is pushed to the node only on insertion or when the remembered
                    // value differs. The remembered slot is updated before apply, so the next
                    // recomposition compares against the new hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The icon is sized by scaleWidthFactor(24f, AppScreen.designWidth). Icon and
                    // text both use AppColors.textPrimary, so they share one colour.
                    val iconModifier = modifier.size(
                        scaleWidthFactor(24f, AppScreen.designWidth)
                    )
                    // The drawable ic_question_circle and the string invoice_how_print are the
                    // only differences from id 27, which uses ic_info and invoice_question.
                    val icon = X4.b_2.b(R.drawable.ic_question_circle, composerImpl, 6)
                    val color = AppColors.textPrimary
                    androidx.compose.material.Icon(icon, null, iconModifier, color, composerImpl, 3120, 0)
                    val text = T2.g_2.m(composerImpl, R.string.invoice_how_print)
                    val style: C0.a0 = AppTextStyles.typography.bodyLarge
                    androidx.compose.material.Text(
                        text, null, color, 0L, null, null, 0L, null, null, 24.sp, 0, false, 0, 0, null,
                        style, composerImpl, 384, 6, 64506
                    )
                    // Closes the node opened at 150. The icon and text emitted between the two
                    // calls become the row's children.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            27 -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // Id 27 repeats id 26's row step for step. A layout change made to one row must be
                // copied to the other to keep the two alike.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaleWidthFactor(8f, AppScreen.designWidth)),
                        androidx.compose.ui.Alignment.Top,
                        composerImpl,
                        0
                    )
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val iconModifier = modifier.size(
                        scaleWidthFactor(24f, AppScreen.designWidth)
                    )
                    val icon = X4.b_2.b(R.drawable.ic_info, composerImpl, 6)
                    val color = AppColors.textPrimary
                    androidx.compose.material.Icon(icon, null, iconModifier, color, composerImpl, 3120, 0)
                    val text = T2.g_2.m(composerImpl, R.string.invoice_question)
                    val style: C0.a0 = AppTextStyles.typography.bodyLarge
                    androidx.compose.material.Text(
                        text, null, color, 0L, null, null, 0L, null, null, 24.sp, 0, false, 0, 0, null,
                        style, composerImpl, 384, 6, 64506
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            28 -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val iconModifier = modifier.size(
                        scaleWidthFactor(24f, AppScreen.designWidth)
                    )
                    // The vector read here is built only when it is null and is then stored back
                    // at 270. Later compositions of id 28 reuse the same vector instead of
                    // rebuilding its path.
                    var editIcon = d6_2.a
                    // Build and cache the outlined edit icon on first use
                    if (editIcon == null) {
                        val builder = androidx.compose.ui.graphics.vector.f(
                            "Outlined.Edit",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val emptyPathData = androidx.compose.ui.graphics.vector.J_2.a
                        val fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        val path = H2.E_2()
                        path.i(14.06f, 9.02f)
                        path.h(0.92f, 0.92f)
                        path.g(5.92f, 19.0f)
                        path.g(5.0f, 19.0f)
                        path.j(-0.92f)
                        path.h(9.06f, -9.06f)
                        path.i(17.66f, 3.0f)
                        path.e(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                        path.h(-1.83f, 1.83f)
                        path.h(3.75f, 3.75f)
                        path.h(1.83f, -1.83f)
                        path.e(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.h(-2.34f, -2.34f)
                        path.e(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                        path.d()
                        path.i(14.06f, 6.19f)
                        path.g(3.0f, 17.25f)
                        path.g(3.0f, 21.0f)
                        path.f(3.75f)
                        path.g(17.81f, 9.94f)
                        path.h(-3.75f, -3.75f)
                        path.d()
                        androidx.compose.ui.graphics.vector.f.a(builder, path.a, fill)
                        // The vector is assigned to d6_2.a only after its path has been added and
                        // the builder finished, so that field never receives a partly built icon.
                        editIcon = builder.b()
                        d6_2.a = editIcon
                    }
                    // The edit icon is drawn at the scaled 24 size with an empty content
                    // description string.
                    androidx.compose.material3.Icon(editIcon, "", iconModifier, 0L, composerImpl, 48, 8)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
            else -> {
                val composer = o as androidx.compose.runtime.Composer
                val changed = o1 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The else branch draws a centered column with a white background clipped to
                    // AppShapes.large, then padding from padding(spacing, 32f). Because background
                    // comes before padding in the chain, the white fill also covers the padded
                    // area.
                    val background = modifier.background(
                        androidx.compose.ui.graphics.Color.White,
                        AppShapes.large
                    )
                    val spacing = 24f
                    val padded = background.padding(spacing, 32f)
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    val defaultArrangement = androidx.compose.foundation.layout.Arrangement.Start
                    // Children are spaced by the same 24 value used for the horizontal padding,
                    // centered vertically within the arrangement and horizontally by the
                    // alignment.
                    val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(spacing, androidx.compose.ui.Alignment.CenterVertically),
                        horizontalAlignment,
                        composerImpl,
                        54
                    )
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    // Here the padded chain, not the bare modifier, is materialized. The
                    // background, shape and padding therefore apply to the column node itself.
                    val materialized = composerImpl.materialize(padded)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // A Z2_2.c element of size 60, with its colour parsed from a hex string, sits
                    // above the text. The column centers both.
                    Z2_2.c(
                        modifier.size(60f),
                        parseColorLong("#A1D8F9"),
                        0.0f, 0L, 0, composerImpl, 6, 28
                    )
                    // The data_submitting string is shown in titleMedium with a bold weight; after
                    // it, endNode closes the column opened at 301.
                    val text = T2.g_2.m(composerImpl, R.string.data_submitting)
                    val style: C0.a0 = AppTextStyles.typography.titleMedium
                    androidx.compose.material3.Text(
                        text, null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composerImpl, 196608, 0, 65502
                    )
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
