package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.CompositionSource
import brush.GradientBrushes
import com.google.android.gms.internal.mlkit_vision_barcode.r6_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.S7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.V7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.W7
import com.google.android.gms.internal.mlkit_vision_internal_vkp.X7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.Y7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import composable.ComposableLambdaFactory
import kotlin.jvm.internal.Lambda
import navigation.HelpCenterNavigateAction
import painter.PainterResources
import popup.AnnouncementPopupAction
import resources.StringResources
import saveable.SaveableStates
import shape.CornerShapes
import tw.com.quavazo.app24h.AppConfig
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.ImpressionModifierKt
import tw.com.quavazo.app24h.ui.collection.CollectionNavigationAction
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ItemClickDispatcher
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryInfoVo
import tw.com.quavazo.app24h.util.NavUtilsKt
import unnamed.TextUtils2

/**
 * Content of the customer screen's MotionLayout: top background, profile image, tool buttons and the
 * scrollable column with the points summary and the customer blocks listed in [blockOrder].
 */
class CustomerScreenMotionLayoutLambda(private val contentTracker: MutableState<Unit>, private val invalidationStrategy: androidx.constraintlayout.compose.t_2, private val compositionSource: androidx.compose.ui.node.M0_2, private val scrollState: ScrollState, private val screenWidth: Int, private val isShowDevPopup: MutableState<Boolean>, private val userVo: State<App24hUser>, private val welcomeLabel: State<Int>, private val isPopup: MutableState<Boolean>, private val onNavigateTo: (String) -> Unit, private val pointsSummaryInfo: State<PointsSummaryInfoVo>, private val density: Density, private val statusBarHeight: Float, private val customerOrderPosition: MutableState<Any?>, private val shortcutBarItems: State<List<*>>, private val inviteReviewCount: State<Int>, private val isLoading: State<Boolean>, private val blockOrder: State<List<CustomerBlockType>>, private val announceBanner: State<RemoteConfigItemVo?>, private val announceId: String, private val needShowBindOpenPointBanner: State<Boolean>, private val context: Context, private val announcements: State<List<*>?>, private val announcementVo: MutableState<Any?>, private val isAnnouncementPopupShow: MutableState<Boolean>, private val activityBoxItems: State<List<*>?>, private val trackProductList: State<List<*>?>, private val isUserAdult: State<Boolean>, private val serviceBoxItems: State<List<*>?>, private val helpCenterBoxItems: State<List<*>?>, private val guessYouLikeProduct: State<List<*>?>) : Lambda<Unit>(3), Function3<androidx.constraintlayout.compose.Z, Composer, Int, Unit> {
    // Called with the MotionLayout scope. It emits the top background, profile image, greeting and
    // tool row, then the content column, which holds the points summary card followed by the
    // blocks in blockOrder.
    override fun invoke(scope: androidx.constraintlayout.compose.Z, composer: Composer, changed: Int) {
        // Written on every invocation, before any content is emitted.
        contentTracker.value = Unit
        when {
            // Only an Unknown source is replaced. A source set to anything else is left as it is.
            compositionSource.a == CompositionSource.Unknown -> compositionSource.a = CompositionSource.Content
        }
        val composerImpl = composer as androidx.compose.runtime.s_2
        // The group opened here is closed by the final q(false) at the end of this method. Keep
        // the two paired when moving code.
        composerImpl.b0(-338902332)
        var customProperties = composerImpl.P()
        val empty = androidx.compose.runtime.m_2.a
        // The properties holder is built from the scope only on the pass where the read value is
        // `empty`. Later passes reuse it, and only its property values are read again.
        if (customProperties === empty) {
            customProperties = androidx.compose.runtime.b_2.q(androidx.constraintlayout.compose.Y_2(scope))
            composerImpl.m0(customProperties)
        }
        // Index 0 holds gradientStart and index 1 holds gradientEnd. Swapping them reverses the
        // gradient direction.
        val colors = arrayOfNulls<androidx.compose.ui.graphics.u>(2)
        val propertiesState = customProperties as MutableState<*>
        val topBackground = androidx.compose.ui.layout.y_2.m("topBackground")
        // Both colors are read from the stored properties object on every pass, so changes to
        // those properties reach the brush without rebuilding the holder.
        val gradientStart = (propertiesState.value as androidx.constraintlayout.compose.Y_2).a("gradientStart")
        colors[0] = androidx.compose.ui.graphics.u(gradientStart)
        val gradientEnd = (propertiesState.value as androidx.constraintlayout.compose.Y_2).a("gradientEnd")
        colors[1] = androidx.compose.ui.graphics.u(gradientEnd)
        androidx.compose.foundation.layout.p_2.a(
            androidx.compose.foundation.y_2.g(topBackground, GradientBrushes.linearGradient(l6_2.j(colors)), null, 6),
            composerImpl,
            0,
        )

        val profileImage = androidx.compose.ui.layout.y_2.m("profileImage")
        val interactionSource = EmptyInteractionSource
        // Created once with no change check, so it keeps the isShowDevPopup state captured on the
        // first pass.
        var showDevPopupAction = composerImpl.P()
        if (showDevPopupAction === empty) {
            showDevPopupAction = ShowStateAction(isShowDevPopup, 0)
            composerImpl.m0(showDevPopupAction)
        }
        val profileModifier = androidx.compose.foundation.y_2.m(profileImage, interactionSource, null, false, null, showDevPopupAction as () -> Unit, 28)
        val profilePolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.f, false)
        val profileKeyHash = composerImpl.T.hashCode()
        val profileLocals = composerImpl.m()
        val profileMaterialized = androidx.compose.ui.a_2.c(composerImpl, profileModifier)
        // Read once from the profile node and reused for every layout node emitted later in this
        // method.
        val nodeFactory = androidx.compose.ui.node.m_2.b
        // Each layout node below follows the same order: compute policy, locals and materialized
        // modifier, then call f0, branch on S, and set the measure policy, locals, key hash and
        // modifier. A later q(true) ends the node. Reordering these steps breaks the pairing.
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.m_2.f
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, profilePolicy)
        val setCompositionLocals = androidx.compose.ui.node.m_2.e
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, profileLocals)
        val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
        // The key hash is written only when S is set or the read value differs from the current
        // hash.
        if (composerImpl.S || composerImpl.P() != profileKeyHash) {
            androidx.appcompat.widget.A_2.u(profileKeyHash, composerImpl, profileKeyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.m_2.d
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, profileMaterialized)
        val avatarModifier = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.y0_2.c, CornerShapes.circle)
        val baseColor = androidx.compose.ui.graphics.u.d
        val avatarBackground = androidx.compose.foundation.y_2.h(avatarModifier, baseColor, androidx.compose.ui.graphics.z_2.a)
        androidx.compose.material3.n1_2.b(
            PainterResources.painterResource(R.drawable.ic_cust_avatar, composerImpl, 6),
            "",
            avatarBackground,
            androidx.compose.ui.graphics.u.i,
            composerImpl,
            3120,
            0,
        )
        // Ends the profile node, so the avatar image is its only child.
        composerImpl.q(true)

        val user = userVo.value
        val welcomeText = StringResources.stringResource(composerImpl, welcomeLabel.value)
        // Cached without a change check, like the dev popup action. It uses isPopup instead.
        var showPopupAction = composerImpl.P()
        if (showPopupAction === empty) {
            showPopupAction = ShowStateAction(isPopup, 1)
            composerImpl.m0(showPopupAction)
        }
        X7_2.d(user, welcomeText, showPopupAction as () -> Unit, composerImpl, 384)

        val toolGroup = androidx.compose.ui.layout.y_2.m("toolGroup")
        val toolPolicy = androidx.compose.foundation.layout.t0_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.c_2.y, composerImpl, 0)
        val toolKeyHash = composerImpl.T.hashCode()
        val toolLocals = composerImpl.m()
        val toolMaterialized = androidx.compose.ui.a_2.c(composerImpl, toolGroup)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, toolPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, toolLocals)
        if (composerImpl.S || composerImpl.P() != toolKeyHash) {
            androidx.appcompat.widget.A_2.u(toolKeyHash, composerImpl, toolKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, toolMaterialized)
        // Rebuilt whenever onNavigateTo changes, so the button never keeps an old navigation
        // callback.
        val scanNavigateChanged = composerImpl.g(onNavigateTo)
        var scanAction = composerImpl.P()
        if (scanNavigateChanged || scanAction === empty) {
            scanAction = CollectionNavigationAction(1, onNavigateTo)
            composerImpl.m0(scanAction)
        }
        // The scan button gets no impression modifier and no click event, unlike the setting
        // button beside it.
        CommonComposables.toolbarIconButton(
            scanAction as () -> Unit,
            R.drawable.ic_action_scan,
            null,
            null,
            baseColor,
            null,
            "customer_topbar_scanner_btn",
            composerImpl,
            12779520,
            92,
        )
        // The setting button's impression callback is fixed, so it is cached once with no change
        // check.
        var settingImpression = composerImpl.P()
        if (settingImpression === empty) {
            settingImpression = CustomerScreenLambdas.settingButtonImpression
            composerImpl.m0(settingImpression)
        }
        val settingImpressionAction = settingImpression as () -> Unit
        val modifierCompanion = androidx.compose.ui.p_2.a
        val settingModifier = ImpressionModifierKt.trackImpression(modifierCompanion, null, null, settingImpressionAction, 15)
        // The click event and its bundle ("item_name" = "cs_setting") are built once and then
        // reused on every pass.
        var settingEvent = composerImpl.P()
        if (settingEvent === empty) {
            val bundle = TextUtils2.bundleOf("item_name", "cs_setting")
            val event = AnalyticsEventVo(
                "customer_center_button_click",
                bundle,
            )
            composerImpl.m0(event)
            settingEvent = event
        }
        val clickEvent = settingEvent as AnalyticsEventVo
        val settingIcon = R.drawable.ic_action_setting
        // Setting and scan share CollectionNavigationAction but differ by the first argument (2
        // and 1), so each keeps its own cached instance.
        val settingNavigateChanged = composerImpl.g(onNavigateTo)
        var settingAction = composerImpl.P()
        if (settingNavigateChanged || settingAction === empty) {
            settingAction = CollectionNavigationAction(2, onNavigateTo)
            composerImpl.m0(settingAction)
        }
        CommonComposables.toolbarIconButton(
            settingAction as () -> Unit,
            settingIcon,
            null,
            settingModifier,
            baseColor,
            clickEvent,
            "customer_topbar_setting_btn",
            composerImpl,
            14352384,
            12,
        )
        // Ends the tool row node, which holds only the scan and setting buttons.
        composerImpl.q(true)

        // Fills the width and scrolls with the shared scrollState. The bottom padding is the
        // scaled value of 16 for screenWidth.
        val contentModifier = androidx.compose.foundation.layout.e_2.I(
            androidx.compose.foundation.y_2.y(
                androidx.compose.foundation.layout.y0_2.f(androidx.compose.ui.layout.y_2.m("content"), 1.0f),
                scrollState,
                false,
                14,
            ),
            0.0f,
            0.0f,
            0.0f,
            NavUtilsKt.scaleDp(16, screenWidth),
            7,
        )
        // Children of the content column are separated by the scaled value of 8, so the summary
        // and every block get the same gap.
        val contentPolicy = androidx.compose.foundation.layout.x_2.a(
            androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleDp(8, screenWidth)),
            androidx.compose.ui.c_2.L,
            composerImpl,
            48,
        )
        val contentKeyHash = composerImpl.T.hashCode()
        val contentLocals = composerImpl.m()
        val contentMaterialized = androidx.compose.ui.a_2.c(composerImpl, contentModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, contentPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, contentLocals)
        if (composerImpl.S || composerImpl.P() != contentKeyHash) {
            androidx.appcompat.widget.A_2.u(contentKeyHash, composerImpl, contentKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, contentMaterialized)

        // The summary column's own spacing is the scaled value of 4, smaller than the content
        // spacing.
        val summaryPadding = androidx.compose.foundation.layout.e_2.I(modifierCompanion, 0.0f, 0.0f, 0.0f, NavUtilsKt.scaleDp(4, screenWidth), 7)
        var summaryImpression = composerImpl.P()
        if (summaryImpression === empty) {
            summaryImpression = CustomerScreenLambdas.summaryImpression
            composerImpl.m0(summaryImpression)
        }
        val summaryModifier = ImpressionModifierKt.trackImpression(summaryPadding, null, null, summaryImpression as () -> Unit, 15)
        val summaryArrangement = androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleDp(4, screenWidth))
        val centerHorizontally = androidx.compose.ui.c_2.H
        val summaryPolicy = androidx.compose.foundation.layout.x_2.a(summaryArrangement, centerHorizontally, composerImpl, 0)
        val summaryKeyHash = composerImpl.T.hashCode()
        val summaryLocals = composerImpl.m()
        val summaryMaterialized = androidx.compose.ui.a_2.c(composerImpl, summaryModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, summaryPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, summaryLocals)
        if (composerImpl.S || composerImpl.P() != summaryKeyHash) {
            androidx.appcompat.widget.A_2.u(summaryKeyHash, composerImpl, summaryKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, summaryMaterialized)
        X7_2.a(pointsSummaryInfo.value, onNavigateTo, composerImpl, 0)
        // spacerHeight is used for the spacer below and also as the offset of the order box.
        // horizontalPadding is used for both the card offset and the order box padding.
        val spacerHeight = NavUtilsKt.scaleDp(30, screenWidth)
        val horizontalPadding = NavUtilsKt.scaleDp(12, screenWidth)
        androidx.compose.foundation.layout.p_2.a(androidx.compose.foundation.layout.y0_2.h(modifierCompanion, spacerHeight), composerImpl, 0)

        // The card layout is rebuilt only when horizontalPadding changes.
        val paddingChanged = composerImpl.d(horizontalPadding)
        var cardLayout = composerImpl.P()
        if (paddingChanged || cardLayout === empty) {
            cardLayout = OffsetLayoutPolicy(0, horizontalPadding)
            composerImpl.m0(cardLayout)
        }
        // The shadow and corner radii are scaled with AppConfig.screenWidth, while the other sizes
        // in this method use the screenWidth parameter.
        val cardModifier = androidx.compose.foundation.y_2.h(
            NavUtilsKt.shadow(
                androidx.compose.foundation.layout.y0_2.f(
                    androidx.compose.ui.layout.y_2.l(modifierCompanion, cardLayout as Function3<Any?, Any?, Any?, Any?>),
                    1.0f,
                ),
                NavUtilsKt.scaleDp(2, AppConfig.screenWidth),
                0.0f,
                5,
            ),
            baseColor,
            CornerShapes.roundedCorners(
                NavUtilsKt.scaleDp(16, AppConfig.screenWidth),
                NavUtilsKt.scaleDp(16, AppConfig.screenWidth),
                0.0f,
                0.0f,
                12,
            ),
        )
        val cardPolicy = ComposeUtilsKt.columnMeasurePolicy(4, screenWidth, centerHorizontally, composerImpl, 0)
        val cardKeyHash = composerImpl.T.hashCode()
        val cardLocals = composerImpl.m()
        val cardMaterialized = androidx.compose.ui.a_2.c(composerImpl, cardModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, cardPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, cardLocals)
        if (composerImpl.S || composerImpl.P() != cardKeyHash) {
            androidx.appcompat.widget.A_2.u(cardKeyHash, composerImpl, cardKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, cardMaterialized)

        val orderPadding = androidx.compose.foundation.layout.e_2.G(
            androidx.compose.foundation.layout.y0_2.f(modifierCompanion, 1.0f),
            horizontalPadding,
            0.0f,
            2,
        )
        // The order box layout depends only on spacerHeight, so a change in that value alone
        // rebuilds it.
        val heightChanged = composerImpl.d(spacerHeight)
        var orderLayout = composerImpl.P()
        if (heightChanged || orderLayout === empty) {
            orderLayout = OffsetLayoutPolicy(1, spacerHeight)
            composerImpl.m0(orderLayout)
        }
        val orderModifier = androidx.compose.ui.layout.y_2.l(orderPadding, orderLayout as Function3<Any?, Any?, Any?, Any?>)
        val orderPolicy = androidx.compose.foundation.layout.p_2.d(androidx.compose.ui.c_2.a, false)
        val orderKeyHash = composerImpl.T.hashCode()
        val orderLocals = composerImpl.m()
        val orderMaterialized = androidx.compose.ui.a_2.c(composerImpl, orderModifier)
        composerImpl.f0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.p0()
        }
        androidx.compose.runtime.b_2.v(composerImpl, setMeasurePolicy, orderPolicy)
        androidx.compose.runtime.b_2.v(composerImpl, setCompositionLocals, orderLocals)
        if (composerImpl.S || composerImpl.P() != orderKeyHash) {
            androidx.appcompat.widget.A_2.u(orderKeyHash, composerImpl, orderKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.v(composerImpl, setModifier, orderMaterialized)
        val summary = pointsSummaryInfo.value
        val navigate = onNavigateTo
        // The position callback is rebuilt when density or horizontalPadding changes. A change to
        // statusBarHeight alone reuses the callback captured earlier.
        val positionChanged = composerImpl.g(density) or composerImpl.d(horizontalPadding)
        var positionCallback = composerImpl.P()
        if (positionChanged || positionCallback === empty) {
            positionCallback = OrderPositionCallback(statusBarHeight, density, horizontalPadding, customerOrderPosition)
            composerImpl.m0(positionCallback)
        }
        X7_2.e(summary, navigate, positionCallback as (Any?) -> Unit, composerImpl, 0)
        // Ends the order box. The shortcut bar below is still inside the card, after the order
        // box.
        composerImpl.q(true)

        // The shortcut bar sits inside the points summary card, not in the block list, so it shows
        // even while isLoading is true.
        var shortcutImpression = composerImpl.P()
        if (shortcutImpression === empty) {
            shortcutImpression = CustomerScreenLambdas.shortcutBarImpression
            composerImpl.m0(shortcutImpression)
        }
        val shortcutModifier = ImpressionModifierKt.trackImpression(modifierCompanion, null, null, shortcutImpression as () -> Unit, 15)
        val shortcutItems = shortcutBarItems.value
        val reviewCount = inviteReviewCount.value
        val shortcutNavigateChanged = composerImpl.g(onNavigateTo)
        var shortcutAction = composerImpl.P()
        if (shortcutNavigateChanged || shortcutAction === empty) {
            shortcutAction = ItemNavigateAction(0, onNavigateTo)
            composerImpl.m0(shortcutAction)
        }
        // accountType is read from userVo on each pass instead of from the user value captured for
        // the greeting.
        V7_2.d(
            shortcutModifier,
            shortcutItems,
            reviewCount,
            shortcutAction as (Any?, Any?) -> Unit,
            userVo.value.accountType,
            composerImpl,
            0,
        )
        // Ends the card node.
        composerImpl.q(true)
        // Ends the summary column. Blocks emitted after this point are children of the content
        // column.
        composerImpl.q(true)

        // While loading, one indicator replaces every block. The header, summary card and shortcut
        // bar above are still emitted.
        when {
            isLoading.value -> {
                composerImpl.b0(2052372161)
                CommonComposables.loadingIndicator(0.0f, 0.0f, null, composerImpl, 0, 7)
                composerImpl.q(false)
            }else -> {
                composerImpl.b0(2052902447)
                // Blocks appear in list order. Duplicates are emitted once per entry, and an empty
                // list leaves nothing below the summary.
                for (blockType in blockOrder.value) {
                    when (blockType) {
                        CustomerBlockType.ANNOUNCE_BAR -> {
                            composerImpl.b0(-1439455123)
                            val banner = announceBanner.value
                            // A null banner emits an empty group, so the block takes no space.
                            when {
                                banner == null -> {
                                    composerImpl.b0(-1439408004)
                                    composerImpl.q(false)
                                }
                                else -> {
                                    val id = banner.id
                                    composerImpl.b0(-1439408003)
                                    // A banner id can match at most one of the two checks below,
                                    // because they compare against different literals. So at most
                                    // one banner appears for a given id.
                                    val isBindOpenPoint = id == "bindOpenPoint"
                                    val columnScope = androidx.compose.foundation.layout.B_2.a
                                    when {
                                        // The banner needs all three conditions: a matching id, a
                                        // logged-in user and needShowBindOpenPointBanner. Failing
                                        // any of them emits nothing.
                                        isBindOpenPoint && userVo.value.isLoggedIn && needShowBindOpenPointBanner.value -> {
                                            composerImpl.b0(1188963991)
                                            val saveableInputs = arrayOf<Any>()
                                            var visibleInitializer = composerImpl.P()
                                            if (visibleInitializer === empty) {
                                                visibleInitializer = CustomerScreenLambdas.bindOpenPointVisibleInitializer
                                                composerImpl.m0(visibleInitializer)
                                            }
                                            // The visibility flag is held through rememberSaveable
                                            // with an empty inputs array, so no input resets it
                                            // once it has been created.
                                            val isVisible = SaveableStates.rememberSaveable(saveableInputs, visibleInitializer as () -> Any?, composerImpl, 48) as MutableState<Boolean>
                                            r6_2.c(columnScope, isVisible.value, null, androidx.compose.animation.N0_2.a, androidx.compose.animation.C0_2.f(null, 3), null, ComposableLambdaFactory.composableLambda(-507794004, BannerItem(banner, onNavigateTo, isVisible, screenWidth), composerImpl), composerImpl, 1597446, 18)
                                        }else -> composerImpl.b0(1163288489)
                                    }
                                    // Either branch of the preceding when opens a group, and this
                                    // single q(false) closes whichever one was opened.
                                    composerImpl.q(false)
                                    when {
                                        // Shown only to a logged-in user, and only when announceId
                                        // differs from this banner's id.
                                        id == "mobileBindNotice" && userVo.value.isLoggedIn && announceId != id -> {
                                            composerImpl.b0(1190790604)
                                            // This visibility flag is kept with the composition
                                            // only, not through rememberSaveable like the
                                            // bindOpenPoint flag.
                                            var visibleState = composerImpl.P()
                                            if (visibleState === empty) {
                                                visibleState = androidx.compose.runtime.b_2.q(true)
                                                composerImpl.m0(visibleState)
                                            }
                                            val isVisible = visibleState as MutableState<Boolean>
                                            r6_2.c(columnScope, isVisible.value, null, androidx.compose.animation.N0_2.a, androidx.compose.animation.C0_2.f(null, 3), null, ComposableLambdaFactory.composableLambda(-1176592157, AccountNotificationBanner(banner, context, onNavigateTo, isVisible, screenWidth), composerImpl), composerImpl, 1597446, 18)
                                        }else -> composerImpl.b0(1163288489)
                                    }
                                    composerImpl.q(false)
                                    // Closes the group opened for a non-null banner. The q(false)
                                    // after the outer when closes the block's own group.
                                    composerImpl.q(false)
                                }
                            }
                            composerImpl.q(false)
                        }
                        CustomerBlockType.NOTICE_BAR -> {
                            composerImpl.b0(-1434871215)
                            val anns = announcements.value
                            when {
                                // A null list emits an empty group and no impression tracking. An
                                // empty list still takes the other branch.
                                anns == null -> {
                                    composerImpl.b0(-1434788539)
                                }else -> {
                                    composerImpl.b0(-1434788538)
                                    var noticeImpression = composerImpl.P()
                                    if (noticeImpression === empty) {
                                        noticeImpression = CustomerScreenLambdas.noticeBarImpression
                                        composerImpl.m0(noticeImpression)
                                    }
                                    val noticeModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, noticeImpression as () -> Unit, 14)
                                    // Both popup callbacks capture announcementVo and
                                    // isAnnouncementPopupShow and are cached with no change check.
                                    var popupShowAction = composerImpl.P()
                                    if (popupShowAction === empty) {
                                        popupShowAction = ItemClickDispatcher(1, announcementVo, isAnnouncementPopupShow)
                                        composerImpl.m0(popupShowAction)
                                    }
                                    val onPopupShow = popupShowAction as (Any?) -> Unit
                                    var popupAction = composerImpl.P()
                                    if (popupAction === empty) {
                                        popupAction = AnnouncementPopupAction(2, announcementVo, isAnnouncementPopupShow)
                                        composerImpl.m0(popupAction)
                                    }
                                    S7_2.b(noticeModifier, anns, onPopupShow, popupAction as () -> Unit, composerImpl, 3456)
                                }
                            }
                            // These two calls close the branch group and the block group,
                            // whichever branch ran. NOTICE_BAR, ACTIVITIES, MEMBER_TRACE, SERVICES
                            // and HELP_CENTER all follow this pattern.
                            composerImpl.q(false)
                            composerImpl.q(false)
                        }
                        CustomerBlockType.ACTIVITIES -> {
                            composerImpl.b0(-1433689185)
                            val items = activityBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.b0(-1433601704)
                                }else -> {
                                    composerImpl.b0(-1433601703)
                                    var activitiesImpression = composerImpl.P()
                                    if (activitiesImpression === empty) {
                                        activitiesImpression = CustomerScreenLambdas.activitiesImpression
                                        composerImpl.m0(activitiesImpression)
                                    }
                                    val activitiesModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, activitiesImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_activity,
                                    )
                                    val navigateChanged = composerImpl.g(onNavigateTo)
                                    var itemAction = composerImpl.P()
                                    if (navigateChanged || itemAction === empty) {
                                        itemAction = ItemNavigateAction(1, onNavigateTo)
                                        composerImpl.m0(itemAction)
                                    }
                                    V7_2.b(
                                        activitiesModifier,
                                        title,
                                        items,
                                        itemAction as (Any?, Any?) -> Unit,
                                        "customer_activity_block",
                                        "customer_activity_title",
                                        "customer_activity",
                                        composerImpl,
                                        1794048,
                                    )
                                }
                            }
                            composerImpl.q(false)
                            composerImpl.q(false)
                        }
                        CustomerBlockType.MEMBER_TRACE -> {
                            composerImpl.b0(-1432002351)
                            // Null for a guest even when the list is loaded, so the block is
                            // hidden whenever the user is not logged in.
                            val tracks = trackProductList.value?.takeIf { userVo.value.isLoggedIn }
                            when {
                                tracks == null -> {
                                    composerImpl.b0(-1431888923)
                                }else -> {
                                    composerImpl.b0(-1431888922)
                                    var traceImpression = composerImpl.P()
                                    if (traceImpression === empty) {
                                        traceImpression = CustomerScreenLambdas.memberTraceImpression
                                        composerImpl.m0(traceImpression)
                                    }
                                    val traceModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, traceImpression as () -> Unit, 14)
                                    val adult = isUserAdult.value
                                    val productNavigateChanged = composerImpl.g(onNavigateTo)
                                    var productAction = composerImpl.P()
                                    if (productNavigateChanged || productAction === empty) {
                                        productAction = androidx.compose.runtime.Y_2(4, onNavigateTo)
                                        composerImpl.m0(productAction)
                                    }
                                    val onProductClick = productAction as (Any?) -> Unit
                                    // Both navigation actions are keyed on onNavigateTo. They
                                    // differ only by the first argument (3 and 4), and each is
                                    // cached on its own.
                                    val checkAgeNavigateChanged = composerImpl.g(onNavigateTo)
                                    var firstNavigateAction = composerImpl.P()
                                    if (checkAgeNavigateChanged || firstNavigateAction === empty) {
                                        firstNavigateAction = CollectionNavigationAction(3, onNavigateTo)
                                        composerImpl.m0(firstNavigateAction)
                                    }
                                    val onFirstNavigate = firstNavigateAction as () -> Unit
                                    val tracksNavigateChanged = composerImpl.g(onNavigateTo)
                                    var secondNavigateAction = composerImpl.P()
                                    if (tracksNavigateChanged || secondNavigateAction === empty) {
                                        secondNavigateAction = CollectionNavigationAction(4, onNavigateTo)
                                        composerImpl.m0(secondNavigateAction)
                                    }
                                    W7.b(traceModifier, tracks, adult, onProductClick, onFirstNavigate, secondNavigateAction as () -> Unit, composerImpl, 0)
                                }
                            }
                            composerImpl.q(false)
                            composerImpl.q(false)
                        }
                        CustomerBlockType.SERVICES -> {
                            composerImpl.b0(-1429592938)
                            val items = serviceBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.b0(-1429508340)
                                }else -> {
                                    composerImpl.b0(-1429508339)
                                    var servicesImpression = composerImpl.P()
                                    if (servicesImpression === empty) {
                                        servicesImpression = CustomerScreenLambdas.servicesImpression
                                        composerImpl.m0(servicesImpression)
                                    }
                                    val servicesModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, servicesImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_service,
                                    )
                                    val navigateChanged = composerImpl.g(onNavigateTo)
                                    var itemAction = composerImpl.P()
                                    if (navigateChanged || itemAction === empty) {
                                        itemAction = ItemNavigateAction(2, onNavigateTo)
                                        composerImpl.m0(itemAction)
                                    }
                                    V7_2.b(
                                        servicesModifier,
                                        title,
                                        items,
                                        itemAction as (Any?, Any?) -> Unit,
                                        "customer_service_block",
                                        "customer_service_title",
                                        "customer_service",
                                        composerImpl,
                                        1794048,
                                    )
                                }
                            }
                            composerImpl.q(false)
                            composerImpl.q(false)
                        }
                        CustomerBlockType.HELP_CENTER -> {
                            composerImpl.b0(-1427943707)
                            val items = helpCenterBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.b0(-1427854304)
                                }else -> {
                                    composerImpl.b0(-1427854303)
                                    var helpImpression = composerImpl.P()
                                    if (helpImpression === empty) {
                                        helpImpression = CustomerScreenLambdas.helpCenterImpression
                                        composerImpl.m0(helpImpression)
                                    }
                                    val helpModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, helpImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_help_center,
                                    )
                                    val navigateChanged = composerImpl.g(onNavigateTo)
                                    var itemAction = composerImpl.P()
                                    if (navigateChanged || itemAction === empty) {
                                        // Unlike the activity and service blocks, the item action
                                        // here also receives announcementVo and
                                        // isAnnouncementPopupShow.
                                        itemAction = HelpCenterNavigateAction(announcementVo, isAnnouncementPopupShow, onNavigateTo, 4)
                                        composerImpl.m0(itemAction)
                                    }
                                    V7_2.b(
                                        helpModifier,
                                        title,
                                        items,
                                        itemAction as (Any?, Any?) -> Unit,
                                        "customer_help_block",
                                        "customer_help_title",
                                        "customer_help",
                                        composerImpl,
                                        1794048,
                                    )
                                }
                            }
                            composerImpl.q(false)
                            composerImpl.q(false)
                        }
                        CustomerBlockType.GUESS_YOU_LIKE -> {
                            composerImpl.b0(-1425985158)
                            // This block has no null check, so it is emitted even when
                            // guessYouLikeProduct holds null.
                            var guessImpression = composerImpl.P()
                            if (guessImpression === empty) {
                                guessImpression = CustomerScreenLambdas.guessYouLikeImpression
                                composerImpl.m0(guessImpression)
                            }
                            val guessModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, guessImpression as () -> Unit, 14)
                            val products = guessYouLikeProduct.value
                            // Both positions receive the same state value. It is read twice, once
                            // for each argument.
                            val shownProducts = guessYouLikeProduct.value
                            var trackCallback = composerImpl.P()
                            if (trackCallback === empty) {
                                trackCallback = ProductTrackCallback
                                composerImpl.m0(trackCallback)
                            }
                            val onTrackProduct = trackCallback as (Any?) -> Unit
                            val navigateChanged = composerImpl.g(onNavigateTo)
                            var productAction = composerImpl.P()
                            if (navigateChanged || productAction === empty) {
                                productAction = androidx.compose.runtime.Y_2(3, onNavigateTo)
                                composerImpl.m0(productAction)
                            }
                            Y7_2.b(guessModifier, shownProducts, products, onTrackProduct, productAction as (Any?) -> Unit, composerImpl, 3072)
                            composerImpl.q(false)
                        }else -> {
                            // Reached only by a value that none of the branches above covers. The
                            // group is closed before the throw.
                            composerImpl.b0(1339047173)
                            composerImpl.q(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                composerImpl.q(false)
            }
        }
        // Ends the content column.
        composerImpl.q(true)
        composerImpl.q(false)
    }
}
