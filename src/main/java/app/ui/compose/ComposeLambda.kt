/*
 * Packs five lambda bodies into one class: sw, set at construction, picks the body, and second,
 * first and third hold its captured values, cast to whatever that body needs. For sw 0 to 3, p1 is
 * the Composer and p2 the changed bitmask, and each body either does its work or calls
 * skipToGroupEnd. Those bodies call a composable by name, emit a layout node carrying a
 * global-position callback, provide a color-derived composition local around remembered content,
 * and run a SubcomposeLayout over three content lambdas. Any other sw takes a nullable
 * NavigationVo and a RemoteConfigItemVo, records a tracking event, then updates two states or
 * forwards the navigation item.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.gestures.J1_2
import androidx.compose.foundation.gestures.s0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.F_2
import androidx.compose.material.T_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer as s_2
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.SubcomposeLayout

import androidx.compose.ui.tooling.ComposableInvoker

import composable.ComposableFunction
import composable.ComposableLambdaFactory

import java.util.Arrays

import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.CustomerTracking

/** Several composable lambdas sharing one class; [sw] selects which one runs. */
class ComposeLambda(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val sw: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (sw) {
            0 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // Low two bits of changed equal to 2 mean the caller reports no change, letting
                // shouldExecute allow a skip; bodies 1 to 3 use the same test.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Looks the composable up by class name (second) and method name (first).
                    // Arrays.copyOf with length 0 always passes an empty argument array, though
                    // third must still be an array for the cast.
                    ComposableInvoker.invokeComposable(
                        this.second as String,
                        this.first as String,
                        composer,
                        *Arrays.copyOf(this.third as Array<out Any?>, 0)
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = this.second as androidx.compose.ui.Modifier
                    val alpha = this.first as e0_2<Any?>
                    // The J1_2 callback built from alpha is created only when the slot is empty,
                    // so the same instance goes to onGloballyPositioned on every recomposition.
                    var cached = composer.rememberedValue()
                    if (cached === androidx.compose.runtime.Composer.Empty) {
                        cached = J1_2(alpha, 4)
                        composer.updateRememberedValue(cached)
                    }
                    val observedModifier = modifier.onGloballyPositioned(
                        cached as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit
                    )
                    val content = third as ComposableFunction
                    // Box-style measure policy aligned to the top start.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(observedModifier)
                    androidx.compose.ui.node.n_2.c0.javaClass
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Node emission follows a fixed order: start the reusable node, create it on
                    // first composition or reuse it, set its properties, emit the children, then
                    // endNode. Content invoked before endNode becomes this node's children.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                    Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored and applied only on insertion or when it differs from
                    // the remembered value, avoiding a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Content is called with changed 0, giving it no stability information about
                    // its parameters.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composable = p1 as s_2
                val i = (p2 as Number).toInt()
                if (composable.shouldExecute((i and 3) != 2, i and 1)) {
                    val alpha = this.second as e0_2<Any?>
                    // Reading alpha.value here subscribes this scope to that state, so a color
                    // change recomposes the provider and its content.
                    CompositionLocalProvider(
                        T_2.a.a(
                            alpha.value as androidx.compose.ui.graphics.Color
                        ),
                        ComposableLambdaFactory.remember(
                            -869936862,
                            F_2(
                                this.first as o0_2,
                                this.third as ComposableFunction,
                                1
                            ),
                            composable
                        ),
                        composable,
                        56
                    )
                } else {
                    composable.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // The three casts run before the skip check, so wrong types fail even when the
                // body would be skipped.
                val b = this.second as ComposableFunction
                val c = this.first as ComposableFunction
                val d = this.third as ComposableFunction
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fillModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                    // Uses or rather than ||, so all three changed() calls run every time. Each
                    // call consumes a slot, and short-circuiting would shift the slot order
                    // between compositions.
                    val lambdasChanged = composer.changed(b) or composer.changed(c) or composer.changed(d)
                    var cached = composer.rememberedValue()
                    // The s0_2 measure policy is rebuilt when any of the three lambdas changes or
                    // nothing is remembered yet; otherwise the cached one is reused.
                    if (lambdasChanged || cached === androidx.compose.runtime.Composer.Empty) {
                        cached = s0_2(b, c, d, 6)
                        composer.updateRememberedValue(cached)
                    }
                    SubcomposeLayout(fillModifier, cached as (androidx.compose.ui.layout.SubcomposeMeasureScope, androidx.compose.ui.unit.Constraints) -> androidx.compose.ui.layout.MeasureResult, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val navigationVo = p1 as NavigationVo?
                val remoteConfigItemVo = p2 as RemoteConfigItemVo
                // Tracking happens for every item before the type check.
                CustomerTracking.trackServiceEvent(
                    event = "member-app-help-center",
                    category = "feature-app-help-center",
                    label = remoteConfigItemVo
                )

                // Type "announce" clears the state in second and sets the state in first to true.
                // Any other type forwards a non-null navigation item to third, and a null one does
                // nothing.
                if (remoteConfigItemVo.type == "announce") {
                    (this.second as e0_2<Any?>).value = null
                    val showCustomerReportDialog = this.first as e0_2<Any?>
                    CustomerScreens.setStateValue(showCustomerReportDialog, true)
                } else if (navigationVo != null) {
                    (this.third as (Any?) -> Any?).invoke(navigationVo)
                }
            }
        }
        return Unit
    }
}
