/*
 * Emits the inside of a search field within a ConstraintLayoutScope: one box holds a placeholder
 * and the caller's inner text field, and a second box holds a clear or search icon. The Compose
 * runtime invokes it with a Composer and changed flags. Each pass that isn't skipped writes
 * contentTracker, then builds the two child nodes in order inside one replace group and closes it.
 * The constraint references come from the scope and stay remembered across passes, and no
 * constraint set is passed back to the caller.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue as z_2
import androidx.compose.ui.focus.FocusManager as g_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences as j_2
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import kotlin.jvm.internal.Lambda
import theme.AppColors
import theme.AppTextStyles
import theme.bodySmall
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.RankingItemEdgeConstraints
import tw.com.quavazo.app24h.ui.customer.CustomerActionHandler
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Keeps its inputs as constructor fields, so an instance can stand in for a two-argument
 * composable lambda.
 */
class HistorySearchTextFieldContentAlt(private val contentTracker: MutableState<Unit>, private val scope: k_2, private val onHelpersChanged: () -> Unit, private val textFieldValue: z_2, private val placeholder: String, private val innerTextField: Function2<Composer, Int, Unit>, private val onValueChange: Function1<String, Unit>, private val focusManager: g_2, private val onCancelClicked: () -> Unit) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The cast requires p1 to be a ComposerImpl. p2 holds the changed flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer: ComposerImpl = p1 as ComposerImpl

        // A low two-bit value of 2 means no input changed. Combined with a skipping composer, the
        // group is kept unchanged and the method returns early.
        if ((p2 and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        contentTracker.value = Unit
        scope.d()

        val scope0: k_2
        val ref1: d_2
        val ref2: d_2
        run {
            scope0 = scope
            val ref0: j_2
            // Opens the replace group that is closed at the end of invoke. The fixed key keeps the
            // remembered slots below aligned between passes.
            composer.startReplaceGroup(307595378)
            // The ConstrainedLayoutReferences from scope0.c() is created only on the first
            // composition and reused afterwards, so the references stay stable.
            var compositionRoot: Any? = composer.rememberedValue()
            if (compositionRoot == androidx.compose.runtime.Composer.Empty) {
                compositionRoot = scope0.c()
                composer.updateRememberedValue(compositionRoot)
            }
            ref0 = compositionRoot as j_2
            // The first b() call gives ref1, used by the text box. The second gives ref2, used by
            // the icon box. Their order decides which box gets which reference.
            val d = ref0.a.b()
            ref1 = d
            val d1 = ref0.a.b()
            ref2 = d1
            // The constraint block captures ref2, so a new one is built only when ref2 changes or
            // no block is remembered yet.
            val func: Boolean = composer.changed(ref2)
            var func1: Any? = composer.rememberedValue()
            if (func || func1 == androidx.compose.runtime.Composer.Empty) {
                func1 = RankingItemEdgeConstraints(ref2, 3)
                composer.updateRememberedValue(func1)
            }
            // Binds ref1 and that block to a plain Modifier. The box lines its children up at the
            // vertical centre of the start edge.
            val a0 = k_2.a(androidx.compose.ui.Modifier, ref1, func1 as Function1<Any?, Unit>)
            val alignment = androidx.compose.ui.Alignment.CenterStart
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val compositionLocals = composer.currentCompositionLocalMap
            val modifier0 = composer.materialize(a0)
            val lambda = androidx.compose.ui.node.ComposeUiNode.Constructor
            // A node is created only while inserting. Otherwise the existing node is reused, and
            // Updater writes only properties whose values differ.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(lambda)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val lambda1 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is stored and applied only on insertion or when it no longer
            // matches the remembered value.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, lambda1)
            }
            Updater<ComposeUiNode>(composer).set(modifier0, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The placeholder shows only for zero-length text. The icon choice uses isBlank
            // instead, so text " " hides the placeholder but still gets the search icon.
            if (textFieldValue.a.b.length == 0) {
                composer.startReplaceGroup(293123126)
                val k = AppTextStyles.typography.bodySmall
                androidx.compose.material.Text(placeholder, null, AppColors.placeholderText, 0L, null, androidx.compose.ui.text.font.FontWeight.Normal, 0L, null, null, 0L, 0, false, 0, 0, null, k, composer, 0x30180, 0, 65498)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(243648521)
                composer.endReplaceGroup()
            }
            // Drawn after the placeholder, so the inner text field sits above it in the same box.
            innerTextField.invoke(composer, 0)
        }
        composer.endNode()

        run {
            // IconBoxConstraints.INSTANCE is one shared object, so it is remembered once without a
            // key.
            var lambda3: Any? = composer.rememberedValue()
            if (lambda3 == androidx.compose.runtime.Composer.Empty) {
                lambda3 = IconBoxConstraints.INSTANCE
                composer.updateRememberedValue(lambda3)
            }
            // The icon box takes ref2, the same reference the text box's constraint block
            // captured.
            val modifier = k_2.a(androidx.compose.ui.Modifier, ref2, lambda3 as Function1<Any?, Unit>)
            val alignment = androidx.compose.ui.Alignment.TopStart
            val measurePolicy1 = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
            val r = composer.compositeKeyHashCode.hashCode()
            val compositionLocals1 = composer.currentCompositionLocalMap
            val modifier1 = composer.materialize(modifier)
            composer.startReusableNode()
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy1, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocals1, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val hashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != r) {
                composer.updateRememberedValue(r); composer.apply(r, hashSetter)
            }
            Updater<ComposeUiNode>(composer).set(modifier1, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Clear button while there is text, search icon otherwise
            if (!textFieldValue.a.b.isBlank()) {
                composer.startReplaceGroup(-1343504879)
                val icClearSearch = R.drawable.ic_clear_search
                // Any change to onValueChange, the focusManager instance or onCancelClicked
                // rebuilds the clear handler, so it is built from the current values.
                val z = composer.changed(onValueChange) or
                        composer.changedInstance(focusManager) or
                        composer.changed(onCancelClicked)
                var lambda = composer.rememberedValue()
                if (z || lambda == androidx.compose.runtime.Composer.Empty) {
                    lambda = CustomerActionHandler(onValueChange, focusManager, onCancelClicked, 3)
                    composer.updateRememberedValue(lambda)
                }
                BackIconButton(icClearSearch, lambda as () -> Unit, composer, 0, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1343094625)
                // Used for empty or whitespace-only text. The search icon is given null as its
                // click handler.
                BackIconButton(R.drawable.ic_search, null, composer, 0, 2)
                composer.endReplaceGroup()
            }
        }
        composer.endNode()
        // Pairs with the startReplaceGroup at the start of the first run block.
        composer.endReplaceGroup()
    }
}
