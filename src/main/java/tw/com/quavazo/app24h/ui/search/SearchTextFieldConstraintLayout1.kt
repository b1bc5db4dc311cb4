/*
 * Emits the content of a constraint layout for the search bar: a road-sign box, a keyword text box
 * and an icon box, then registers a side effect. invoke builds the three children in that order,
 * each as a layout node. Each node's measure policy, composition locals, key hash and modifier are
 * reapplied only when they differ from the remembered ones. One remembered holder supplies the
 * references that tie the children together, and the text box's constraints depend on both
 * neighbours and on screenWidthDp. Remembered values are read back by position, so the order of
 * remember calls and children must stay the same between runs.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.CompositionSource
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.home.auto.ChainConstraintBlock
import tw.com.quavazo.app24h.util.NavUtils
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.testTag

// View: Search text field and icon row
class SearchTextFieldConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: androidx.compose.ui.node.M0_2,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val screenWidthDp: Int,
    private val context: Context,
    private val photoIconClickAction: Function0<Unit>,
    private val selectedRoadSignName: String?,
    private val onRoadSignMenuClicked: Function0<Unit>?,
    private val value: String,
    private val defaultPlaceholder: String,
    private val textStyle: androidx.compose.ui.text.TextStyle,
    private val onPhotoIconClicked: Function0<Unit>?,
    private val isShowVisionSearch: State<String?>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the children strictly in road-sign, text, icon order inside one replace group, then
     * schedules the side effect outside that group. Moving a remember call or a child would change
     * the slot positions read on the next run.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The body can be skipped only when the low two bits of changed equal 2. For example,
        // changed = 6 gives 6 and 3 = 2, while changed = 1 or 3 always runs the body.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.Composer
            // Even when those bits allow it, the body is skipped only if the composer reports it
            // is skipping, and skipToGroupEnd keeps this group's previous output.
            if (skippingComposer.skipping) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        // Written on every run that gets past the skip, before any child is emitted.
        contentTracker.value = Unit
        val source = compositionSource
        // The compared field is moved from Unknown to Content only once; any other value it holds
        // is left as it is.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        // Clears the scope before references and constraints are declared for this run, so they do
        // not add to those declared on the previous run.
        scope.reset()
        val layoutScope = scope
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(-1300598882)
        // The reference holder is created on the first run and stored in this slot, so later runs
        // read the same holder instead of creating a new one.
        var refs = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (refs === empty) {
            refs = layoutScope.c()
            composerImpl.updateRememberedValue(refs)
        }
        val refScope = (refs as androidx.constraintlayout.compose.ConstraintLayoutScope.ConstrainedLayoutReferences).a
        // Each reference is tied to one child below: roadSignRef to the first box, textRef to the
        // second and iconRef to the third.
        val roadSignRef = refScope.b()
        val textRef = refScope.b()
        val iconRef = refScope.b()
        // The road-sign constraints are a fixed value, so they are stored once and never rebuilt.
        var roadSignConstraints = composerImpl.rememberedValue()
        if (roadSignConstraints === empty) {
            roadSignConstraints = SearchTextFieldConstraints.roadSignConstraints
            composerImpl.updateRememberedValue(roadSignConstraints)
        }
        val modifier = androidx.compose.ui.Modifier
        val roadSignModifier = with(scope) { modifier.constrainAs(roadSignRef, roadSignConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }
        val topStart = androidx.compose.ui.Alignment.TopStart
        // The road-sign box aligns its content to the top start and does not pass its minimum size
        // on to that content.
        val roadSignPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
        val roadSignKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val roadSignLocals = composerImpl.currentCompositionLocalMap
        val roadSignMaterialized = composerImpl.materialize(roadSignModifier)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
        // On the first run a new layout node is created; on later runs the existing node at this
        // position is reused.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        // Each node property is pushed to the node only on insert or when it differs from the
        // value remembered for it. For example, a new composite key hash is stored and applied,
        // while an equal one is skipped.
        if (composerImpl.inserting || composerImpl.rememberedValue() != roadSignPolicy) { composerImpl.updateRememberedValue(roadSignPolicy); composerImpl.apply(roadSignPolicy, setMeasurePolicy) }
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        if (composerImpl.inserting || composerImpl.rememberedValue() != roadSignLocals) { composerImpl.updateRememberedValue(roadSignLocals); composerImpl.apply(roadSignLocals, setLocals) }
        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != roadSignKeyHash) {
            composerImpl.updateRememberedValue(roadSignKeyHash); composerImpl.apply(roadSignKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        if (composerImpl.inserting || composerImpl.rememberedValue() != roadSignMaterialized) { composerImpl.updateRememberedValue(roadSignMaterialized); composerImpl.apply(roadSignMaterialized, setModifier) }
        // Coupon and activity road signs are shown as a tag instead of the menu button
        val showsTag: Boolean
        // Coupon is checked first, and if it matches, the activity string is never read. A null
        // selectedRoadSignName matches neither string, so it falls through to the button branch.
        if (selectedRoadSignName == composerImpl.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.product_coupon)) {
            // The empty group keeps this branch's group structure distinct from the else branch,
            // which reads a string inside its own group.
            composerImpl.startReplaceGroup(-1054362095)
            composerImpl.endReplaceGroup()
            showsTag = true
        } else {
            composerImpl.startReplaceGroup(-1973672064)
            showsTag = selectedRoadSignName == composerImpl.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.product_activity)
            composerImpl.endReplaceGroup()
        }
        // A tag replaces the menu button only for those two names; any other name, or null, goes
        // to the button branch.
        if (showsTag) {
            composerImpl.startReplaceGroup(-1054219670)
            SearchTopBarKt.SearchTopBarTag(0, composerImpl, selectedRoadSignName)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-1054112534)
            // With no menu callback, an empty group is opened and nothing is drawn. Both paths
            // open exactly one inner group, which is closed just after the if.
            if (onRoadSignMenuClicked == null) {
                composerImpl.startReplaceGroup(-1054069848)
            } else {
                composerImpl.startReplaceGroup(-1054069847)
                val onMenuClicked = onRoadSignMenuClicked
                val label: String
                // Without a selected name the button shows the generic road-sign text; otherwise
                // it shows the name itself.
                if (selectedRoadSignName == null) {
                    composerImpl.startReplaceGroup(922967170)
                    label = composerImpl.consume(androidx.compose.ui.platform.LocalContext).resources.getString(R.string.search_btn_roadsign)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(922966426)
                    composerImpl.endReplaceGroup()
                    label = selectedRoadSignName
                }
                SearchTopBarKt.RoadSignButton(0, composerImpl, onMenuClicked, label)
            }
            // The first end closes the inner group opened in either path above, and the second
            // closes the outer button group.
            composerImpl.endReplaceGroup()
            composerImpl.endReplaceGroup()
        }
        // Closes the road-sign box node; the text box that follows is its sibling, not its child.
        composerImpl.endNode()
        // Uses or rather than || so all three changed calls run every time. Short-circuiting would
        // skip slot reads and misalign the remembered values that follow.
        val textChanged = composerImpl.changed(roadSignRef) or composerImpl.changed(screenWidthDp) or composerImpl.changed(iconRef)
        var textConstraints = composerImpl.rememberedValue()
        if (textChanged || textConstraints === empty) {
            // Rebuilt whenever a neighbour reference or screenWidthDp changes; for example, a
            // width going from 360 to 411 gives new text constraints. Otherwise the stored block
            // is reused.
            textConstraints = ChainConstraintBlock(roadSignRef, screenWidthDp, iconRef, 2)
            composerImpl.updateRememberedValue(textConstraints)
        }
        val textModifier = with(scope) { modifier.constrainAs(textRef, textConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }
        // Unlike the other two boxes, the text box aligns its content to the vertical centre of
        // its start edge.
        val textPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.CenterStart, false)
        val textKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val textLocals = composerImpl.currentCompositionLocalMap
        val textMaterialized = composerImpl.materialize(textModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        if (composerImpl.inserting || composerImpl.rememberedValue() != textPolicy) { composerImpl.updateRememberedValue(textPolicy); composerImpl.apply(textPolicy, setMeasurePolicy) }
        if (composerImpl.inserting || composerImpl.rememberedValue() != textLocals) { composerImpl.updateRememberedValue(textLocals); composerImpl.apply(textLocals, setLocals) }
        if (composerImpl.inserting || composerImpl.rememberedValue() != textKeyHash) {
            composerImpl.updateRememberedValue(textKeyHash); composerImpl.apply(textKeyHash, setKeyHash)
        }
        if (composerImpl.inserting || composerImpl.rememberedValue() != textMaterialized) { composerImpl.updateRememberedValue(textMaterialized); composerImpl.apply(textMaterialized, setModifier) }
        // The displayed keyword gets a trailing "..." only when truncateKeyword reports it was
        // cut; for example, a truncated text "abc" shows as "abc...".
        val keyword = SearchTopBarKt.truncateKeyword(value)
        val displayText = keyword.text + (if (keyword.isTruncated) "..." else "")
        // An empty value shows the placeholder instead of the keyword, so displayText is not drawn
        // in that case.
        if (value.length == 0) {
            composerImpl.startReplaceGroup(1611739259)
            SearchTopBarKt.PlaceholderText(0, composerImpl, defaultPlaceholder)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1611835452)
            // The test tag lets UI tests find the keyword text; it is set only when a keyword is
            // shown.
            androidx.compose.material.Text(displayText, modifier.testTag("search_keyword_textfield"), 0L, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 1572864, 65532)
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()
        // Like the road-sign constraints, the icon constraints are a fixed value stored once.
        var iconConstraints = composerImpl.rememberedValue()
        if (iconConstraints === empty) {
            iconConstraints = SearchTextFieldConstraints.iconConstraints
            composerImpl.updateRememberedValue(iconConstraints)
        }
        // The icon box modifier is passed to NavUtils.clickableWithEventDefaults with
        // photoIconClickAction, the same action whichever icon is drawn below.
        val iconModifier = NavUtils.clickableWithEventDefaults(with(scope) { modifier.constrainAs(iconRef,
                iconConstraints as androidx.constraintlayout.compose.ConstrainScope.() -> Unit) }, context, null, photoIconClickAction, 2)
        val iconPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
        val iconKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val iconLocals = composerImpl.currentCompositionLocalMap
        val iconMaterialized = composerImpl.materialize(iconModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        if (composerImpl.inserting || composerImpl.rememberedValue() != iconPolicy) { composerImpl.updateRememberedValue(iconPolicy); composerImpl.apply(iconPolicy, setMeasurePolicy) }
        if (composerImpl.inserting || composerImpl.rememberedValue() != iconLocals) { composerImpl.updateRememberedValue(iconLocals); composerImpl.apply(iconLocals, setLocals) }
        if (composerImpl.inserting || composerImpl.rememberedValue() != iconKeyHash) {
            composerImpl.updateRememberedValue(iconKeyHash); composerImpl.apply(iconKeyHash, setKeyHash)
        }
        if (composerImpl.inserting || composerImpl.rememberedValue() != iconMaterialized) { composerImpl.updateRememberedValue(iconMaterialized); composerImpl.apply(iconMaterialized, setModifier) }
        // The camera icon needs both a photo callback and a state value that toBoolean reads as
        // true, which is only "true" in any letter case. A null value, "false" or "1" each give
        // the search icon.
        if (onPhotoIconClicked != null && isShowVisionSearch.value.toBoolean()) {
            composerImpl.startReplaceGroup(-800558028)
            SearchTopBarKt.VisionSearchIcon(R.drawable.ic_home_topbar_camera, composerImpl, 0)
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(-800555225)
            SearchTopBarKt.TopBarIcon(R.drawable.ic_search, null, composerImpl, 0, 2)
            composerImpl.endReplaceGroup()
        }
        composerImpl.endNode()
        // Closes the group opened before the references were taken; the side effect below sits
        // outside it.
        composerImpl.endReplaceGroup()
        // The effect is rebuilt only when the scope or channel instance changes. start and end are
        // captured, but a new state object alone does not rebuild it.
        val effectChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(channel)
        val effectScope = scope
        val startState = start
        val endState = end
        val effectChannel = channel
        var effect = composerImpl.rememberedValue()
        if (effectChanged || effect === empty) {
            effect = SearchTextFieldConstraintLayoutContent(effectScope, startState, endState, effectChannel)
            composerImpl.updateRememberedValue(effect)
        }
        // SideEffect runs the stored effect after each composition of this content is applied.
        androidx.compose.runtime.SideEffect(effect as Function0<*>)
    }
}
