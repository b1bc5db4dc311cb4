/*
 * Puts thirteen composable bodies and one lazy-grid span calculation behind a single two-argument
 * function, and switchId picks which one runs. For ids 0 to 13 the first argument is the Composer
 * and the second is the change-flag integer. Each of these bodies either runs or skips to its
 * group end, and returns Unit. Any other id reads the arguments as a grid span scope and an item
 * index, and returns a span value. The two captures are cast to whatever the chosen branch
 * expects, so each id must be built with captures of matching types. Branches that emit layout
 * nodes or replace groups must close every node and group they open, in reverse order, before
 * returning.
 */
package app.ui.compose

import actions.CapturingAction
import androidx.activity.H_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.E0_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as v_2
import androidx.compose.foundation.lazy.layout.J_2
import androidx.compose.foundation.lazy.layout.K_2
import androidx.compose.foundation.lazy.layout.M_2
import androidx.compose.foundation.lazy.layout.l_2
import androidx.compose.foundation.lazy.layout.n0_2
import androidx.compose.foundation.text.contextmenu.provider.f
import androidx.compose.foundation.text.e0_2
import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.foundation.text.selection.L_2
import androidx.compose.foundation.text.selection.N_2
import androidx.compose.foundation.text.selection.U_2
import androidx.compose.foundation.text.selection.k0_2
import androidx.compose.foundation.text.u0_2
import androidx.compose.material.D_2
import androidx.compose.material.I0_2
import androidx.compose.material.r1_2
import androidx.compose.material.s1_2
import androidx.compose.material.s2
import androidx.compose.material.u1
import androidx.compose.material.u2_2
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState as Y0_2
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.Composer as s_2
import androidx.compose.ui.input.pointer.I_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.runtime.Updater
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.unit.sp
import composable.ComposableContent
import composable.ComposableContents
import effects.CapturingEffect
import grid.SpanProvider
import images.ImagePainters
import locals.ContentValue
import menu.MenuData
import menu.MenuPopupState
import theme.AppShapes as BackgroundShapes
import strings.StringResources
import text.TextLayoutSnapshot
import text.TextStyleSpec
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.SizeScale
import tw.com.quavazo.app24h.ui.common.InteractionSources
import tw.com.quavazo.app24h.ui.customer.account.BrandPlatformState
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics

/**
 * Several composable lambdas merged into one class; [switchId] selects the body that runs,
 * [firstCapture] and [secondCapture] hold the values each body captured.
 */
class SwitchingLambda(
    val switchId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * The when is evaluated once per call, and every branch does its own casting of p1, p2 and the
     * captures. An id paired with captures of the wrong types therefore fails at the first cast
     * inside that branch, not when the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // The low two bits of the flags equal 2 only when the caller reports no changed
                // arguments, and only then may shouldExecute skip the body. For example, changed =
                // 2 passes false as the first argument and allows skipping, while changed = 0 or 3
                // passes true. Every composable branch below uses this same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Forwards both captured strings, in capture order, to
                    // ComposableInvoker.invokeComposable together with the composer.
                    ComposableInvoker.invokeComposable(
                        firstCapture as String,
                        secondCapture as String,
                        composer
                    )
                } else {
                    // Skipping keeps the content composed earlier in this group as it is, without
                    // running the body again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // Runs the captured content with the second capture as its first argument and 0 as
                // flags. The content therefore gets no change information from this caller and
                // checks its own arguments.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (firstCapture as ComposableContent).invoke(
                        (secondCapture as w_2),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // The item descriptor and the scroll position are cast outside the skip test, so
                // these casts happen even on passes that skip.
                val itemInfo = firstCapture as K_2
                val scrollPosition = secondCapture as J_2
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The provider comes from invoking itemInfo.b on each executed pass, so it is
                    // fetched fresh rather than held across passes.
                    val itemProvider = itemInfo.b.invoke() as M_2
                    // Starts from the index and key cached on scrollPosition. The key read here is
                    // also the key of the DisposableEffect below.
                    var index = scrollPosition.c
                    val itemKey = scrollPosition.a
                    // The cached index may be stale; look the key up again when it no longer matches.
                    if (index >= itemProvider.a() || !itemProvider.b(index).equals(itemKey)) {
                        // Example: the cached index is 5 but the entry there no longer equals the
                        // key, and d finds the key at 3. The index becomes 3 and is written back,
                        // so the next pass matches at once. When d returns -1, the old cached
                        // index is left unchanged.
                        index = itemProvider.d(itemKey)
                        if (index != -1) {
                            scrollPosition.c = index
                        }
                    }
                    if (index != -1) {
                        // The found and not-found branches use distinct replace-group keys. The
                        // not-found branch opens an empty group, so either path leaves exactly one
                        // group in the slot table.
                        composer.startReplaceGroup(-1664741271)
                        // Composes the item at the resolved index, passing itemInfo.a, the stored
                        // key and 0 flags.
                        l_2.d(
                            itemProvider,
                            itemInfo.a,
                            index,
                            scrollPosition.a,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1664505826)
                        composer.endReplaceGroup()
                    }
                    // changedInstance compares by identity. A different scrollPosition object
                    // therefore rebuilds the remembered CapturingEffect, while the same object
                    // keeps the earlier one.
                    val it = composer.changedInstance(scrollPosition)
                    var rememberedValue = composer.rememberedValue()
                    if (it || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        rememberedValue = CapturingEffect(scrollPosition, 14)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Keyed on the key read before the lookup, so the effect is disposed and
                    // started again whenever that key changes. It is registered even when no index
                    // was found.
                    androidx.compose.runtime.DisposableEffect(itemKey, (rememberedValue as Function1<*, *>), composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // Same shape as id 1, but the second capture is passed as an n0_2 with 0 flags.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (firstCapture as ComposableContent).invoke(
                        (secondCapture as n0_2),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The remembered derived state is rebuilt only on first composition or when
                    // the composer reports data as changed.
                    val data = firstCapture as f
                    val it = composer.changed(data)
                    var rememberedValue = composer.rememberedValue()
                    if (it || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                        // derivedStateOf wraps a property reference to data's data member, so the
                        // calculation reads that member each time the derived state is evaluated.
                        rememberedValue = androidx.compose.runtime.derivedStateOf(
                            H_2(0, data, f::class.java, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 3)
                        )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Reading value inside this body subscribes the current scope, so a different
                    // result recomposes this branch.
                    val snippetData = (rememberedValue as k1_2<*>).value
                    // Draws with the captured MenuPopupState and the current MenuData, passing 0
                    // flags.
                    androidx.compose.foundation.text.contextmenu.internal.n_2.a(
                        secondCapture as MenuPopupState,
                        snippetData as MenuData,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // selectionManager is cast before the skip test, so this cast runs on skipped
                // passes as well.
                val selectionManager = secondCapture as k0_2
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (firstCapture as ComposableContent).invoke(composer, 0)
                    // Handles are considered only when selectionManager.h() is true and the
                    // mutable state i holds true. Otherwise an empty group is opened.
                    if (selectionManager.h() && (selectionManager.i as Y0_2<*>).value as Boolean) {
                        val selection = selectionManager.g()
                        // A selection whose two ends a and b are equal gets no handles. It uses
                        // the same empty-group key as the other no-handle path.
                        if (selection != null && selection.a != selection.b) {
                            composer.startReplaceGroup(-1736225307)
                            // g() is read a second time here, so the null check is repeated. If it
                            // now yields null, only an empty group is composed.
                            val selectionRange = selectionManager.g()
                            if (selectionRange == null) {
                                composer.startReplaceGroup(2011629175)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(2011629176)
                                composer.startReplaceGroup(-1736222526)
                                // One pass for the start handle, one for the end handle.
                                val isStartHandle = listOf(true, false)
                                var index = 0
                                val size = isStartHandle.size
                                // Each iteration consumes its remembered slots in the same fixed
                                // order: drag handler, direction provider, pointer handler.
                                // Inserting a conditional remember or reordering these calls would
                                // make the two iterations read the wrong slots.
                                while (index < size) {
                                    val isStart = isStartHandle[index] as Boolean
                                    val dragOverlay = composer.changed(isStart)
                                    var rememberedValue = composer.rememberedValue()
                                    if (dragOverlay || rememberedValue === androidx.compose.runtime.Composer.Empty) {
                                        // Rebuilt only when isStart differs from the value
                                        // recorded for this slot. Because the list order is fixed,
                                        // that holds only on first composition. The handler
                                        // captures the side and selectionManager.
                                        rememberedValue = D0_2(isStart, selectionManager)
                                        composer.updateRememberedValue(rememberedValue)
                                    }
                                    val setHandleDragPosition = rememberedValue as u0_2
                                    // changed(isStart) is called again because each call records
                                    // against the next slot, which belongs to the direction
                                    // provider below.
                                    val it = composer.changed(isStart)
                                    var rememberedValue1 = composer.rememberedValue()
                                    if (it || rememberedValue1 === androidx.compose.runtime.Composer.Empty) {
                                        // The second argument to K_2 is 0 for the start side and 1
                                        // for the end side.
                                        rememberedValue1 = if (isStart) {
                                            androidx.compose.foundation.text.selection.K_2(
                                                selectionManager,
                                                0
                                            )
                                        } else {
                                            androidx.compose.foundation.text.selection.K_2(
                                                selectionManager,
                                                1
                                            )
                                        }
                                        composer.updateRememberedValue(rememberedValue1)
                                    }
                                    val handleDirectionProvider = rememberedValue1 as Function0<*>
                                    // direction comes from the a field of the selection's a entry
                                    // on the start side, or of its b entry on the end side.
                                    val direction = if (isStart) {
                                        selectionRange.a.a
                                    } else {
                                        selectionRange.b.a
                                    }
                                    // For the chosen side, this reads g() again and resolves that
                                    // entry's anchor through selectionManager.d. If the layout
                                    // snapshot is present, e0_2.y is called with it and the
                                    // anchor's b offset. Any missing step yields 0f. For example,
                                    // with no snapshot yet, the start side gets 0f while the end
                                    // side can still get a real value.
                                    val anchorPosition = if (isStart) {
                                        val startSelection = selectionManager.g()
                                        if (startSelection != null) {
                                            val anchor = startSelection.a
                                            val anchorInfo = selectionManager.d(anchor)
                                            if (anchorInfo != null) {
                                                val offset = anchor.b
                                                val textLayoutResult = anchorInfo.c.invoke() as TextLayoutSnapshot?
                                                var position = 0f
                                                if (textLayoutResult != null) {
                                                    position = e0_2.y(textLayoutResult, offset)
                                                }
                                                position
                                            } else {
                                                0f
                                            }
                                        } else {
                                            0f
                                        }
                                    } else {
                                        val endSelection = selectionManager.g()
                                        if (endSelection != null) {
                                            val anchor = endSelection.b
                                            val anchorInfo = selectionManager.d(anchor)
                                            if (anchorInfo != null) {
                                                val offset = anchor.b
                                                val textLayoutResult = anchorInfo.c.invoke() as TextLayoutSnapshot?
                                                var position = 0f
                                                if (textLayoutResult != null) {
                                                    position = e0_2.y(textLayoutResult, offset)
                                                }
                                                position
                                            } else {
                                                0f
                                            }
                                        } else {
                                            0f
                                        }
                                    }
                                    // The direction provider itself, not its result, is wrapped in
                                    // N_2.
                                    val handleReferencePoint = N_2(handleDirectionProvider)
                                    val measurePolicy = selectionRange.c
                                    // The pointer handler is rebuilt when the drag handler
                                    // instance changes, which happens only when that handler's own
                                    // slot was rebuilt.
                                    val it2 = composer.changedInstance(setHandleDragPosition)
                                    var rememberedValue2 = composer.rememberedValue()
                                    if (it2 || rememberedValue2 === androidx.compose.runtime.Composer.Empty) {
                                        rememberedValue2 = L_2(setHandleDragPosition, 0)
                                        composer.updateRememberedValue(rememberedValue2)
                                    }
                                    // The press modifier is built on a fresh Modifier from the
                                    // drag handler and the remembered pointer handler.
                                    val handlePressModifier = I_2.a(
                                        androidx.compose.ui.Modifier,
                                        setHandleDragPosition,
                                        rememberedValue2 as PointerInputEventHandler
                                    )
                                    // Draws one handle for the current side. 0L is passed after
                                    // measurePolicy, the computed anchor position follows, and
                                    // flags are 0.
                                    U_2.d(
                                        handleReferencePoint,
                                        isStart,
                                        direction,
                                        measurePolicy,
                                        0L,
                                        anchorPosition,
                                        handlePressModifier,
                                        composer,
                                        0
                                    )
                                    index++
                                }
                                // These two closes match the two groups opened before the loop,
                                // innermost first.
                                composer.endReplaceGroup()
                                composer.endReplaceGroup()
                            }
                            // Closes the group opened for the non-collapsed selection.
                            composer.endReplaceGroup()
                        } else {
                            // Both no-handle paths share one group key, so moving between them
                            // leaves the slot layout unchanged.
                            composer.startReplaceGroup(2013602667)
                            composer.endReplaceGroup()
                        }
                    } else {
                        composer.startReplaceGroup(2013602667)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The modifier is chained in this order: full width, then the captured E0_2
                    // applied through e_2.N, then y0_2.b with D_2.b, then semantics with
                    // mergeDescendants set to false.
                    val modifier = y0_2.b(
                            e_2.N(
                                androidx.compose.ui.Modifier.fillMaxWidth(
                                    1.0f
                                ),
                                firstCapture as E0_2
                            ),
                            0.0f,
                            D_2.b,
                            1
                        ).semantics(
                        false,
                        androidx.compose.foundation.gestures.b_2(22)
                    )
                    val content = secondCapture as ComposableContent
                    // A Row policy that places children with SpaceBetween arrangement and Top
                    // alignment.
                    val measureResult = androidx.compose.foundation.layout.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                        androidx.compose.ui.Alignment.Top,
                        composer,
                        6
                    )
                    // The composite key hash, current locals and materialized modifier are read
                    // before the node starts, because the setters below apply them to the node.
                    val groupBase = composer.compositeKeyHashCode.hashCode()
                    val ambientMap = composer.currentCompositionLocalMap
                    val colScopeContent = composer.materialize(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Opens a layout node. On insertion a new node is created from the factory;
                    // otherwise the node already in the tree is reused before its properties are
                    // set.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measureResult, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(ambientMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in a remembered slot and pushed to the node only when
                    // inserting or when it differs from the stored value. Recompositions with the
                    // same hash therefore skip this node update.
                    if (composer.inserting || composer.rememberedValue() != groupBase) {
                        composer.updateRememberedValue(groupBase); composer.apply(groupBase, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(colScopeContent, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Children are composed inside the open node with x0_2.a as their scope, so
                    // they become this row's children.
                    content.invoke(x0_2.a, composer, 6)
                    // Closes the node opened above. Without it, later siblings would be placed
                    // inside this row.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (firstCapture as ComposableContent).invoke(
                        ((secondCapture as k1_2<*>).value as Number).toFloat(),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Passes the i field of the captured u2_2, together with content remembered
                    // from I0_2 wrapping the captured content, to s2.a with flags 48.
                    val brandMessage = (firstCapture as u2_2).i
                    val content = secondCapture as ComposableContent
                    s2.a(
                        brandMessage,
                        ComposableContents.rememberContent(905505767, I0_2(content, 2), composer),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    @Suppress("UNCHECKED_CAST")
                    (firstCapture as Function3<Any?, Any?, Any?, *>)
                        .invoke((secondCapture as u1).a, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (firstCapture as ComposableContent).invoke(
                        (secondCapture as r1_2), composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The value produced by s1_2.a.a from the captured ContentValue is provided
                    // only while the captured content composes inside this call.
                    androidx.compose.runtime.CompositionLocalProvider(
                        s1_2.a.a(firstCapture as ContentValue),
                        secondCapture as Function2<*, *, *>,
                        composer,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The capture is cast to ArrayList specifically, so a list of any other class
                    // fails here.
                    val platformList = (secondCapture as ArrayList<*>)
                    val eventListener = firstCapture as ComposableContent
                    eventListener.invoke(platformList, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both paddings are scaled by scaledDp against AppScreen.designWidth.
                    // Horizontal 12 and vertical 8 are passed to padding in that order.
                    val verticalPadding = scaledDp(8, AppScreen.designWidth)
                    val horizontalPadding = scaledDp(12, AppScreen.designWidth)
                    val rowModifier = androidx.compose.ui.Modifier.padding(
                        horizontalPadding,
                        verticalPadding
                    )
                    val alignment = androidx.compose.ui.Alignment.CenterVertically
                    val verticalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                    val listener = firstCapture as Function1<*, *>
                    // The captured state supplies both the platform shown and whether it is bound.
                    val brandPlatformBase = secondCapture as BrandPlatformState
                    val scopeFox = androidx.compose.foundation.layout.rowMeasurePolicy(
                        verticalArrangement, alignment, composer, 54
                    )
                    // Opens the outer row. It is closed by the last endNode of this branch, so the
                    // binding button becomes its last child and SpaceBetween pushes it to the far
                    // end.
                    val groupBase = composer.compositeKeyHashCode.hashCode()
                    val ambientMap = composer.currentCompositionLocalMap
                    val scopeBat = composer.materialize(rowModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(scopeFox, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(ambientMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != groupBase) {
                        composer.updateRememberedValue(groupBase); composer.apply(groupBase, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(scopeBat, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The inner row gets vertical padding of 8 scaled against the design width.
                    // Its children are spaced 12 apart, scaled against SizeScale.standard.
                    val innerWidth = scaledDp(8, AppScreen.designWidth)
                    val innerModifier = androidx.compose.ui.Modifier.padding(vertical = innerWidth)
                    // This policy is constructed directly with RowMeasurePolicy instead of through
                    // rowMeasurePolicy as the outer row is, so a new object is built on each
                    // executed pass.
                    val innerArrangement = androidx.compose.foundation.layout.RowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.spacedBy(scaledDp(12, SizeScale.standard)), alignment
                    )
                    val scopeCar = composer.compositeKeyHashCode.hashCode()
                    val innerAmbientMap = composer.currentCompositionLocalMap
                    val scopeDice = composer.materialize(innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The outer row's node factory is reused for this node and for the column
                        // below.
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerArrangement, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerAmbientMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    // Each nested node checks its own key hash against its own remembered slot,
                    // taken in order after the outer row's.
                    if (composer.inserting || composer.rememberedValue() != scopeCar) {
                        composer.updateRememberedValue(scopeCar); composer.apply(scopeCar, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(scopeDice, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The logo is 48 scaled against the design width and clipped to
                    // AppShapes.logo. It is drawn centered with FillWidth scaling.
                    val logoSize = scaledDp(48, AppScreen.designWidth)
                    val logoModifier = androidx.compose.ui.Modifier.size(logoSize).clip(
                        AppShapes.logo
                    )
                    // platform and isBound are read once, so the bound label, the button text and
                    // the button color all follow the same reading.
                    val platformState = brandPlatformBase.platform
                    val isBound = brandPlatformBase.isBound
                    androidx.compose.foundation.Image(
                        ImagePainters.painterFor(platformState.imgSrc, composer, 0),
                        "",
                        logoModifier,
                        androidx.compose.ui.Alignment.Center,
                        androidx.compose.ui.layout.ContentScale.FillWidth,
                        0.0f,
                        composer,
                        27696,
                        96
                    )
                    val infoArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val infoAlignment = androidx.compose.ui.Alignment.Start
                    // The column stacks the name and the optional bound label from the top,
                    // aligned to the start edge.
                    val scopeElephant = androidx.compose.foundation.layout.columnMeasurePolicy(
                        infoArrangement, infoAlignment, composer, 0
                    )
                    val scopeFish = composer.compositeKeyHashCode.hashCode()
                    val infoAmbientMap = composer.currentCompositionLocalMap
                    val scopeGoat = composer.materialize(androidx.compose.ui.Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(scopeElephant, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(infoAmbientMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != scopeFish) {
                        composer.updateRememberedValue(scopeFish); composer.apply(scopeFish, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(scopeGoat, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val platformName = StringResources.stringFor(
                        composer, platformState.platformLabel
                    )
                    val accountTitleSection = AppTypography.emphasized(AppTypography.titleStyle)
                    // The platform name uses the emphasized title style, with 21.sp in the
                    // lineHeight position of this Text call.
                    androidx.compose.material3.Text(
                        platformName,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        21.sp,
                        0,
                        false,
                        0,
                        0,
                        null,
                        accountTitleSection,
                        composer,
                        0,
                        1572870,
                        64510
                    )
                    // The bound label exists only when isBound is true. The other branch opens an
                    // empty group under a different key, and the single endReplaceGroup after the
                    // if closes whichever group was opened.
                    if (isBound) {
                        composer.startReplaceGroup(-1104456983)
                        val boundLabel = StringResources.stringFor(
                            composer, R.string.brand_is_bind_label
                        )
                        // Derives the label style from captionStyle with 18.sp passed to the copy.
                        val accountTimestamp = TextStyleSpec.copy(
                            AppTypography.captionStyle,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            18.sp,
                            null,
                            null,
                            null,
                            0,
                            16646143
                        )
                        // The bound label is drawn in AppColors.boundLabel with the derived
                        // caption style.
                        androidx.compose.material3.Text(
                            boundLabel,
                            null,
                            AppColors.boundLabel,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            accountTimestamp,
                            composer,
                            384,
                            0,
                            65530
                        )
                    } else {
                        composer.startReplaceGroup(-1137673173)
                    }
                    composer.endReplaceGroup()
                    // These two closes end the column and then the inner row, leaving the outer
                    // row open for the button.
                    composer.endNode()
                    composer.endNode()
                    // Remembered with no key, so the value stored on first composition,
                    // InteractionSources.shared, stays for the life of this slot.
                    var bindingInteractionSource = composer.rememberedValue()
                    val bindingInteraction = androidx.compose.runtime.Composer.Empty
                    if (bindingInteractionSource === bindingInteraction) {
                        bindingInteractionSource = InteractionSources.shared
                        composer.updateRememberedValue(bindingInteractionSource)
                    }
                    val interactionSource = bindingInteractionSource as androidx.compose.foundation.interaction.MutableInteractionSource
                    // A non-short-circuit or is used so that both changed calls always run. Each
                    // call records against its own slot, and skipping one would misalign later
                    // slots. The click action is rebuilt when either the listener or the state
                    // changes.
                    val rememberedValue = composer.changed(listener) or composer.changed(brandPlatformBase)
                    var columnClickable = composer.rememberedValue()
                    if (rememberedValue || columnClickable === bindingInteraction) {
                        columnClickable = CapturingAction(
                            3,
                            listener,
                            brandPlatformBase
                        )
                        composer.updateRememberedValue(columnClickable)
                    }
                    // The button chain is clickable with no indication, then y0_2.v, then the
                    // background. The padding added after it sits inside the colored shape.
                    val itemBackgroundColor = y0_2.v(
                            androidx.compose.ui.Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = columnClickable as Function0<*>),
                            null,
                            3
                        ).background(
                        AppColors.buttonBackground,
                        BackgroundShapes.defaultShape
                    )
                    val bindingBtnPadding = scaledDp(8, AppScreen.designWidth)
                    val bindingBtnMargin = scaledDp(12, AppScreen.designWidth)
                    val bindingBtnModifier = itemBackgroundColor.padding(
                        bindingBtnMargin,
                        bindingBtnPadding
                    )
                    // Example: when isBound is true, the button shows btn_edit in editButtonText
                    // color; when false, it shows btn_binding in bindButtonText color.
                    val btnTextResId = if (isBound) {
                        R.string.btn_edit
                    } else {
                        R.string.btn_binding
                    }
                    val btnTextModifier = StringResources.stringFor(composer, btnTextResId)
                    val onClickableSpan = AppTypography.buttonStyle
                    // This value is passed in the same lineHeight position as the platform name's
                    // 21.sp.
                    val onClickableMaxLines = 21.sp
                    androidx.compose.material3.Text(
                        btnTextModifier,
                        bindingBtnModifier,
                        if (isBound) AppColors.editButtonText else AppColors.bindButtonText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        onClickableMaxLines,
                        0,
                        false,
                        0,
                        0,
                        null,
                        onClickableSpan,
                        composer,
                        0,
                        1572870,
                        64504
                    )
                    // Closes the outer row opened at the start of this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Resolves the grid span of the item at the given index.
                val scope = p1 as v_2
                // Any id outside 0 to 13 takes this path, and here p2 is the item index.
                val index = (p2 as Number).toInt()
                // Example: for index 2, the provider gets the scope, 2 and the list element at
                // position 2. The index must lie within the captured list.
                val pinIndex = (firstCapture as SpanProvider).invoke(scope, index, (secondCapture as List<*>)[index]) as androidx.compose.foundation.lazy.grid.b_2
                val span = pinIndex.a
                // Only the a field of the provider's result is kept, and it is wrapped in a new
                // span value that is returned.
                return androidx.compose.foundation.lazy.grid.b_2(span)
            }
        }
    }
}
