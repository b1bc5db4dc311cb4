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

// View: Search text field and icon row
class SearchTextFieldConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: androidx.compose.ui.node.M0_2,
    private val scope: androidx.constraintlayout.compose.k_2,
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
    private val textStyle: C0.a0,
    private val onPhotoIconClicked: Function0<Unit>?,
    private val isShowVisionSearch: State<String?>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Emits three boxes in a fixed order (road sign slot, keyword text, trailing icon), then
     * registers the effect built from scope, start, end and channel.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only when the low two bits of changed equal 2 may the body return early; for example,
        // changed = 6 gives 6 and 3 = 2, while changed = 7 gives 3 and always runs.
        if ((changed and 3) == 2) {
            val skippingComposer = composer as androidx.compose.runtime.s_2
            if (skippingComposer.E()) {
                skippingComposer.V()
                return
            }
        }
        contentTracker.value = Unit
        val source = compositionSource
        // Only the first run moves the source off Unknown; later runs leave any value already set
        // untouched.
        if (source.a == CompositionSource.Unknown) {
            source.a = CompositionSource.Content
        }
        scope.d()
        val layoutScope = scope
        val composerImpl = composer as androidx.compose.runtime.s_2
        composerImpl.b0(-1300598882)
        var refs = composerImpl.P()
        val empty = androidx.compose.runtime.m_2.a
        // refs is created once and stored, so later runs get the same object and the three
        // references below stay stable.
        if (refs === empty) {
            refs = layoutScope.c()
            composerImpl.m0(refs)
        }
        val refScope = (refs as androidx.constraintlayout.compose.j_2).a
        // The order of these b() calls decides which reference each child gets; reordering them
        // swaps the road sign, text and icon positions.
        val roadSignRef = refScope.b()
        val textRef = refScope.b()
        val iconRef = refScope.b()
        var roadSignConstraints = composerImpl.P()
        if (roadSignConstraints === empty) {
            roadSignConstraints = SearchTextFieldConstraints.roadSignConstraints
            composerImpl.m0(roadSignConstraints)
        }
        val modifier = androidx.compose.ui.p_2.a
        val roadSignModifier = androidx.constraintlayout.compose.k_2.a(modifier, roadSignRef, roadSignConstraints as Function1<*, *>)
        val topStart = androidx.compose.ui.c_2.a
        val roadSignPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
        val roadSignKeyHash = composerImpl.T.hashCode()
        val roadSignLocals = composerImpl.m()
        val roadSignMaterialized = androidx.compose.ui.a_2.c(composerImpl, roadSignModifier)
        val nodeFactory = androidx.compose.ui.node.m_2.b
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, roadSignPolicy)
        val setLocals = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, roadSignLocals)
        val setKeyHash = androidx.compose.ui.node.m_2.g
        // The key hash is rewritten only when composerImpl.S is set or the stored value differs
        // from roadSignKeyHash.
        if (composerImpl.S || composerImpl.P() != roadSignKeyHash) {
            androidx.appcompat.widget.A_2.u(roadSignKeyHash, composerImpl, roadSignKeyHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, roadSignMaterialized)
        // Coupon and activity road signs are shown as a tag instead of the menu button
        val showsTag: Boolean
        if (selectedRoadSignName == T2.g_2.m(composerImpl, R.string.product_coupon)) {
            composerImpl.b0(-1054362095)
            composerImpl.q(false)
            showsTag = true
        } else {
            composerImpl.b0(-1973672064)
            showsTag = selectedRoadSignName == T2.g_2.m(composerImpl, R.string.product_activity)
            composerImpl.q(false)
        }
        if (showsTag) {
            composerImpl.b0(-1054219670)
            SearchTopBarKt.SearchTopBarTag(0, composerImpl, selectedRoadSignName)
            composerImpl.q(false)
        } else {
            composerImpl.b0(-1054112534)
            // With no menu callback and no tag, the road sign box stays empty.
            if (onRoadSignMenuClicked == null) {
                composerImpl.b0(-1054069848)
            } else {
                composerImpl.b0(-1054069847)
                val onMenuClicked = onRoadSignMenuClicked
                val label: String
                // A null selection falls back to the search_btn_roadsign string as the button
                // label.
                if (selectedRoadSignName == null) {
                    composerImpl.b0(922967170)
                    label = T2.g_2.m(composerImpl, R.string.search_btn_roadsign)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(922966426)
                    composerImpl.q(false)
                    label = selectedRoadSignName
                }
                SearchTopBarKt.RoadSignButton(0, composerImpl, onMenuClicked, label)
            }
            composerImpl.q(false)
            composerImpl.q(false)
        }
        composerImpl.q(true)
        // Text constraints depend on both neighbour references and the screen width, so they are
        // rebuilt when any of them changes; the road sign and icon constraints take no inputs and
        // are built only once.
        val textChanged = composerImpl.g(roadSignRef) or composerImpl.e(screenWidthDp) or composerImpl.g(iconRef)
        var textConstraints = composerImpl.P()
        if (textChanged || textConstraints === empty) {
            textConstraints = ChainConstraintBlock(roadSignRef, screenWidthDp, iconRef, 2)
            composerImpl.m0(textConstraints)
        }
        val textModifier = androidx.constraintlayout.compose.k_2.a(modifier, textRef, textConstraints as Function1<*, *>)
        val textPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.e, false)
        val textKeyHash = composerImpl.T.hashCode()
        val textLocals = composerImpl.m()
        val textMaterialized = androidx.compose.ui.a_2.c(composerImpl, textModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, textPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, textLocals)
        if (composerImpl.S || composerImpl.P() != textKeyHash) {
            androidx.appcompat.widget.A_2.u(textKeyHash, composerImpl, textKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, textMaterialized)
        val keyword = SearchTopBarKt.truncateKeyword(value)
        // The ellipsis is added only when truncateKeyword reports truncation; an untruncated
        // keyword is shown as is.
        val displayText = keyword.text + (if (keyword.isTruncated) "..." else "")
        // An empty value shows defaultPlaceholder instead of displayText.
        if (value.length == 0) {
            composerImpl.b0(1611739259)
            SearchTopBarKt.PlaceholderText(0, composerImpl, defaultPlaceholder)
            composerImpl.q(false)
        } else {
            composerImpl.b0(1611835452)
            androidx.compose.material.s2.b(displayText, androidx.compose.ui.platform.a1.u(modifier, "search_keyword_textfield"), 0L, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 1572864, 65532)
            composerImpl.q(false)
        }
        composerImpl.q(true)
        var iconConstraints = composerImpl.P()
        if (iconConstraints === empty) {
            iconConstraints = SearchTextFieldConstraints.iconConstraints
            composerImpl.m0(iconConstraints)
        }
        // The whole icon box runs photoIconClickAction on click, whichever icon is drawn inside
        // it.
        val iconModifier = NavUtils.clickableWithEventDefaults(androidx.constraintlayout.compose.k_2.a(modifier, iconRef,
                iconConstraints as Function1<*, *>), context, null, photoIconClickAction, 2)
        val iconPolicy = androidx.compose.foundation.layout.p_2.d(topStart, false)
        val iconKeyHash = composerImpl.T.hashCode()
        val iconLocals = composerImpl.m()
        val iconMaterialized = androidx.compose.ui.a_2.c(composerImpl, iconModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, iconPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setLocals, iconLocals)
        if (composerImpl.S || composerImpl.P() != iconKeyHash) {
            androidx.appcompat.widget.A_2.u(iconKeyHash, composerImpl, iconKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, iconMaterialized)
        // The camera needs a non-null onPhotoIconClicked and a state value equal to "true"
        // ignoring case; null or any other text makes toBoolean return false, so the search icon
        // is shown.
        if (onPhotoIconClicked != null && isShowVisionSearch.value.toBoolean()) {
            composerImpl.b0(-800558028)
            SearchTopBarKt.VisionSearchIcon(R.drawable.ic_home_topbar_camera, composerImpl, 0)
            composerImpl.q(false)
        } else {
            composerImpl.b0(-800555225)
            SearchTopBarKt.TopBarIcon(R.drawable.ic_search, null, composerImpl, 0, 2)
            composerImpl.q(false)
        }
        composerImpl.q(true)
        composerImpl.q(false)
        // Only scope and channel trigger a rebuild of the effect; start and end are captured but
        // changes to them alone keep the stored effect.
        val effectChanged = composerImpl.i(scope) or composerImpl.i(channel)
        val effectScope = scope
        val startState = start
        val endState = end
        val effectChannel = channel
        var effect = composerImpl.P()
        if (effectChanged || effect === empty) {
            effect = SearchTextFieldConstraintLayoutContent(effectScope, startState, endState, effectChannel)
            composerImpl.m0(effect)
        }
        androidx.compose.runtime.K_2.h(effect as Function0<*>, composerImpl)
    }
}
