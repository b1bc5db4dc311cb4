/*
 * Builds the customer screen's MotionLayout content as a three-argument composable function that
 * emits layout nodes directly through the Composer. Each call runs a fixed sequence: it records
 * the call in the content tracker and composition source, then emits the gradient background, the
 * avatar box, the welcome header and a row of tool buttons. It then emits a scrolling column with
 * the nested points summary card, followed by the loading indicator or every block in blockOrder.
 * Each node opens with startReusableNode and closes with a matching endNode. Remembered callbacks
 * and objects sit in the slot table by call position, so the order of rememberedValue and changed
 * calls must stay the same on every recomposition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.CompositionSource
import brush.GradientBrushes
import androidx.compose.animation.AnimatedVisibility
import tw.com.quavazo.app24h.ui.customer.index.NoticeBar
import tw.com.quavazo.app24h.ui.customer.index.ShoppingOverviewBlock
import tw.com.quavazo.app24h.ui.customer.index.MemberTraceBlock
import com.google.android.gms.internal.mlkit_vision_internal_vkp.X7_2
import tw.com.quavazo.app24h.ui.customer.index.IconBlock
import tw.com.quavazo.app24h.ui.customer.index.PointsSummaryCard
import tw.com.quavazo.app24h.ui.customer.index.WelcomeHeader
import tw.com.quavazo.app24h.ui.customer.index.GuessYouLikeBlock
import androidx.compose.foundation.background
import kotlin.jvm.internal.Lambda
import navigation.HelpCenterNavigateAction
import painter.PainterResources
import popup.AnnouncementPopupAction
import resources.StringResources
import saveable.SaveableStates
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import tw.com.quavazo.app24h.util.scaleDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.layout.layout

/**
 * Content of the customer screen's MotionLayout: top background, profile image, tool buttons and the
 * scrollable column with the points summary and the customer blocks listed in [blockOrder].
 */
class CustomerScreenMotionLayoutLambda(private val contentTracker: MutableState<Unit>, private val invalidationStrategy: androidx.constraintlayout.compose.t_2, private val compositionSource: androidx.compose.ui.node.M0_2, private val scrollState: ScrollState, private val screenWidth: Int, private val isShowDevPopup: MutableState<Boolean>, private val userVo: State<App24hUser>, private val welcomeLabel: State<Int>, private val isPopup: MutableState<Boolean>, private val onNavigateTo: (String) -> Unit, private val pointsSummaryInfo: State<PointsSummaryInfoVo>, private val density: Density, private val statusBarHeight: Float, private val customerOrderPosition: MutableState<Any?>, private val shortcutBarItems: State<List<*>>, private val inviteReviewCount: State<Int>, private val isLoading: State<Boolean>, private val blockOrder: State<List<CustomerBlockType>>, private val announceBanner: State<RemoteConfigItemVo?>, private val announceId: String, private val needShowBindOpenPointBanner: State<Boolean>, private val context: Context, private val announcements: State<List<*>?>, private val announcementVo: MutableState<Any?>, private val isAnnouncementPopupShow: MutableState<Boolean>, private val activityBoxItems: State<List<*>?>, private val trackProductList: State<List<*>?>, private val isUserAdult: State<Boolean>, private val serviceBoxItems: State<List<*>?>, private val helpCenterBoxItems: State<List<*>?>, private val guessYouLikeProduct: State<List<*>?>) : Lambda<Unit>(3), Function3<androidx.constraintlayout.compose.Z, Composer, Int, Unit> {
    // Receives the MotionLayout scope, the active composer and the change flags. All output is
    // emitted as a side effect on the composer inside one replace group.
    override fun invoke(scope: androidx.constraintlayout.compose.Z, composer: Composer, changed: Int) {
        // Writes the tracker on every invocation, before any node is emitted. Whether observers
        // are invalidated depends on that state's own equality policy.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source that already holds any other
        // value is left unchanged.
        when {
            compositionSource.a == CompositionSource.Unknown -> compositionSource.a = CompositionSource.Content
        }
        val composerImpl = composer as androidx.compose.runtime.Composer
        // Opens the outer replace group. The endReplaceGroup at the end of invoke closes it, and
        // every group and node opened in between must be closed first or the slot table falls out
        // of step.
        composerImpl.startReplaceGroup(-338902332)
        // The state built from scope is created only when the slot is empty. A scope passed on a
        // later recomposition is not wrapped again; the first one stays in use for the life of
        // this group.
        var customProperties = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (customProperties === empty) {
            customProperties = mutableStateOf(androidx.constraintlayout.compose.Y_2(scope))
            composerImpl.updateRememberedValue(customProperties)
        }
        // Two slots: index 0 holds the start colour and index 1 the end colour. Spreading the
        // array keeps that order in the gradient's colour list.
        val colors = arrayOfNulls<androidx.compose.ui.graphics.Color>(2)
        val propertiesState = customProperties as MutableState<*>
        val topBackground = androidx.compose.ui.Modifier.layoutId("topBackground")
        // Looks up the custom property named "gradientStart" on the remembered state. Each value
        // is converted before it is stored in the array.
        val gradientStart = (propertiesState.value as androidx.constraintlayout.compose.Y_2).a("gradientStart")
        colors[0] = androidx.compose.ui.graphics.u(gradientStart)
        val gradientEnd = (propertiesState.value as androidx.constraintlayout.compose.Y_2).a("gradientEnd")
        colors[1] = androidx.compose.ui.graphics.u(gradientEnd)
        // The background Box has no children. MotionLayout positions it through the
        // "topBackground" layout id.
        androidx.compose.foundation.layout.Box(
            topBackground.background(GradientBrushes.linearGradient(listOf(*colors)), null),
            composerImpl,
            0,
        )

        // The "profileImage" id lets MotionLayout place and animate the avatar container. The
        // click below uses EmptyInteractionSource and a null indication, so a tap shows no visual
        // feedback.
        val profileImage = androidx.compose.ui.Modifier.layoutId("profileImage")
        val interactionSource = EmptyInteractionSource
        // Built once from isShowDevPopup and selector 0 with no keys. The same callback object is
        // reused on every recomposition as long as the slot stays filled.
        var showDevPopupAction = composerImpl.rememberedValue()
        if (showDevPopupAction === empty) {
            showDevPopupAction = ShowStateAction(isShowDevPopup, 0)
            composerImpl.updateRememberedValue(showDevPopupAction)
        }
        val profileModifier = profileImage.clickable(interactionSource = interactionSource, indication = null, onClick = showDevPopupAction as () -> Unit)
        // The Box policy centres its child and does not pass minimum constraints on, so the avatar
        // icon sizes itself with fillMaxSize.
        val profilePolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
        // Captures the composite key hash, current locals and materialized modifier before the
        // node opens. They are applied in the Updater steps after the node exists.
        val profileKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val profileLocals = composerImpl.currentCompositionLocalMap
        val profileMaterialized = composerImpl.materialize(profileModifier)
        val nodeFactory = ComposeUiNode.Constructor
        // The create-or-reuse step: on first composition the composer is inserting and creates a
        // new ComposeUiNode, and on later compositions it reuses the node already in the slot
        // table. The same pattern repeats for every node emitted below.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // The node is configured in a fixed order: measure policy, then composition locals, then
        // key hash, then modifier. The same order is used for every node in this method.
        Updater<ComposeUiNode>(composerImpl).set(profilePolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(profileLocals, setCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered copy, so
        // an unchanged node skips the apply call.
        if (composerImpl.inserting || composerImpl.rememberedValue() != profileKeyHash) {
            composerImpl.updateRememberedValue(profileKeyHash); composerImpl.apply(profileKeyHash, setCompositeKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(profileMaterialized, setModifier)
        // The clip applies a circular mask to both the white background and the icon drawn after
        // it. As a result, the avatar appears as a white circle.
        val avatarModifier = androidx.compose.ui.Modifier.fillMaxSize().clip(CircleShape)
        val baseColor = androidx.compose.ui.graphics.Color.White
        val avatarBackground = avatarModifier.background(baseColor, androidx.compose.ui.graphics.RectangleShape)
        // Unspecified tint tells the material3 Icon to draw the drawable in its own colours. The
        // empty string leaves the avatar without a content description.
        androidx.compose.material3.Icon(
            PainterResources.painterResource(R.drawable.ic_cust_avatar, composerImpl, 6),
            "",
            avatarBackground,
            androidx.compose.ui.graphics.Color.Unspecified,
            composerImpl,
            3120,
            0,
        )
        // Closes the avatar Box, whose only child is the icon.
        composerImpl.endNode()

        // Reads userVo and welcomeLabel here, so the header recomposes whenever either state
        // changes. welcomeLabel holds a string resource id that is resolved to text.
        val user = userVo.value
        val welcomeText = StringResources.stringResource(composerImpl, welcomeLabel.value)
        // The popup callback is built once from isPopup with selector 1 and is kept without keys,
        // like the dev-popup callback above.
        var showPopupAction = composerImpl.rememberedValue()
        if (showPopupAction === empty) {
            showPopupAction = ShowStateAction(isPopup, 1)
            composerImpl.updateRememberedValue(showPopupAction)
        }
        WelcomeHeader(user, welcomeText, showPopupAction as () -> Unit, composerImpl, 384)

        // The tool buttons sit in a Row with Start arrangement and Top alignment, placed by the
        // "toolGroup" layout id.
        val toolGroup = androidx.compose.ui.Modifier.layoutId("toolGroup")
        val toolPolicy = RowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top)
        val toolKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val toolLocals = composerImpl.currentCompositionLocalMap
        val toolMaterialized = composerImpl.materialize(toolGroup)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(toolPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(toolLocals, setCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != toolKeyHash) {
            composerImpl.updateRememberedValue(toolKeyHash); composerImpl.apply(toolKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(toolMaterialized, setModifier)
        // Each changed call uses its own slot, so this check, the setting button's check and every
        // later one must stay separate. A new onNavigateTo instance rebuilds the scan callback
        // with selector 1.
        val scanNavigateChanged = composerImpl.changed(onNavigateTo)
        var scanAction = composerImpl.rememberedValue()
        if (scanNavigateChanged || scanAction === empty) {
            scanAction = CollectionNavigationAction(1, onNavigateTo)
            composerImpl.updateRememberedValue(scanAction)
        }
        // The scan button passes no modifier and no analytics event. Its string argument is an
        // identifier for the button.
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
        // The impression callback comes from a shared object in CustomerScreenLambdas and is
        // remembered once. trackImpression then attaches it to a bare Modifier for the setting
        // button.
        var settingImpression = composerImpl.rememberedValue()
        if (settingImpression === empty) {
            settingImpression = CustomerScreenLambdas.settingButtonImpression
            composerImpl.updateRememberedValue(settingImpression)
        }
        val settingImpressionAction = settingImpression as () -> Unit
        val modifierCompanion = androidx.compose.ui.Modifier
        val settingModifier = ImpressionModifierKt.trackImpression(modifierCompanion, null, null, settingImpressionAction, 15)
        // The click event is built once with event name "customer_center_button_click" and
        // item_name "cs_setting". It is stored in the slot before the local variable is set, and
        // the stored object is reused afterwards.
        var settingEvent = composerImpl.rememberedValue()
        if (settingEvent === empty) {
            val bundle = TextUtils2.bundleOf("item_name", "cs_setting")
            val event = AnalyticsEventVo(
                "customer_center_button_click",
                bundle,
            )
            composerImpl.updateRememberedValue(event)
            settingEvent = event
        }
        val clickEvent = settingEvent as AnalyticsEventVo
        val settingIcon = R.drawable.ic_action_setting
        // A second changed call on the same onNavigateTo is needed because the scan check above
        // already used its own slot. This check rebuilds the setting callback with selector 2.
        val settingNavigateChanged = composerImpl.changed(onNavigateTo)
        var settingAction = composerImpl.rememberedValue()
        if (settingNavigateChanged || settingAction === empty) {
            settingAction = CollectionNavigationAction(2, onNavigateTo)
            composerImpl.updateRememberedValue(settingAction)
        }
        // Unlike the scan button, the setting button gets both an impression modifier and a click
        // event.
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
        // Closes the tool Row with its two buttons.
        composerImpl.endNode()

        // Modifier order matters here. Because the padding comes after verticalScroll, the scaled
        // bottom padding sits inside the scrolled content and scrolls with it instead of shrinking
        // the viewport.
        val contentModifier = ((androidx.compose.ui.Modifier.layoutId("content").fillMaxWidth(1.0f)).verticalScroll(scrollState)).padding(bottom = scaleDp(16, screenWidth))
        // Children of the content column are centred horizontally. A scaled gap of 8, based on
        // screenWidth, separates them.
        val contentPolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.spacedBy(scaleDp(8, screenWidth)), androidx.compose.ui.Alignment.CenterHorizontally)
        val contentKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val contentLocals = composerImpl.currentCompositionLocalMap
        val contentMaterialized = composerImpl.materialize(contentModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(contentPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(contentLocals, setCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != contentKeyHash) {
            composerImpl.updateRememberedValue(contentKeyHash); composerImpl.apply(contentKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(contentMaterialized, setModifier)

        // The summary column gets a scaled bottom padding of 4 plus an impression tracker, and
        // spaces its children 4 apart.
        val summaryPadding = modifierCompanion.padding(bottom = scaleDp(4, screenWidth))
        var summaryImpression = composerImpl.rememberedValue()
        if (summaryImpression === empty) {
            summaryImpression = CustomerScreenLambdas.summaryImpression
            composerImpl.updateRememberedValue(summaryImpression)
        }
        val summaryModifier = ImpressionModifierKt.trackImpression(summaryPadding, null, null, summaryImpression as () -> Unit, 15)
        val summaryArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(scaleDp(4, screenWidth))
        val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
        val summaryPolicy = ColumnMeasurePolicy(summaryArrangement, centerHorizontally)
        val summaryKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val summaryLocals = composerImpl.currentCompositionLocalMap
        val summaryMaterialized = composerImpl.materialize(summaryModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(summaryPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(summaryLocals, setCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != summaryKeyHash) {
            composerImpl.updateRememberedValue(summaryKeyHash); composerImpl.apply(summaryKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(summaryMaterialized, setModifier)
        // The points summary card is the first child of the summary column and receives the
        // current summary value and navigation callback.
        PointsSummaryCard(pointsSummaryInfo.value, onNavigateTo, composerImpl, 0)
        // spacerHeight is used twice: as the height of the empty Box below and as the offset key
        // for the order box further down. horizontalPadding also feeds two layout callbacks. Both
        // are computed once here so the values match.
        val spacerHeight = scaleDp(30, screenWidth)
        val horizontalPadding = scaleDp(12, screenWidth)
        androidx.compose.foundation.layout.Box(modifierCompanion.height(spacerHeight), composerImpl, 0)

        // The card layout callback is rebuilt only when horizontalPadding changes. For example,
        // the same screenWidth gives the same padding, so the remembered instance is kept.
        val paddingChanged = composerImpl.changed(horizontalPadding)
        var cardLayout = composerImpl.rememberedValue()
        if (paddingChanged || cardLayout === empty) {
            cardLayout = OffsetLayoutPolicy(0, horizontalPadding)
            composerImpl.updateRememberedValue(cardLayout)
        }
        // Shadow elevation and corner radius are scaled against AppScreen.designWidth rather than
        // screenWidth, so they do not follow the runtime width. The RoundedCornerShape rounds only
        // the two top corners, by 16 each, and leaves both bottom corners square.
        val cardModifier = (NavUtilsKt.shadow(
                modifierCompanion.layout(cardLayout as Function3<Any?, Any?, Any?, Unit>).fillMaxWidth(1.0f),
                scaleDp(2, AppScreen.designWidth),
                0.0f,
                5,
            )).background(baseColor, RoundedCornerShape(
                scaleDp(16, AppScreen.designWidth),
                scaleDp(16, AppScreen.designWidth),
                0.dp,
                0.dp,
            ))
        // Unlike the other columns, this policy comes from a helper called with 4 and screenWidth,
        // and it is itself a composable call that takes the composer.
        val cardPolicy = ComposeUtilsKt.columnMeasurePolicy(4, screenWidth, centerHorizontally, composerImpl, 0)
        val cardKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val cardLocals = composerImpl.currentCompositionLocalMap
        val cardMaterialized = composerImpl.materialize(cardModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(cardPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(cardLocals, setCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != cardKeyHash) {
            composerImpl.updateRememberedValue(cardKeyHash); composerImpl.apply(cardKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(cardMaterialized, setModifier)

        // The order box spans the full width with the shared horizontal padding and gets a layout
        // callback keyed on spacerHeight.
        val orderPadding = modifierCompanion.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding)
        val heightChanged = composerImpl.changed(spacerHeight)
        var orderLayout = composerImpl.rememberedValue()
        if (heightChanged || orderLayout === empty) {
            orderLayout = OffsetLayoutPolicy(1, spacerHeight)
            composerImpl.updateRememberedValue(orderLayout)
        }
        // TopStart alignment with no minimum-constraint propagation, so its single child keeps its
        // own size.
        val orderModifier = orderPadding.layout(orderLayout as Function3<Any?, Any?, Any?, Any?>)
        val orderPolicy = maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val orderKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val orderLocals = composerImpl.currentCompositionLocalMap
        val orderMaterialized = composerImpl.materialize(orderModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(orderPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(orderLocals, setCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != orderKeyHash) {
            composerImpl.updateRememberedValue(orderKeyHash); composerImpl.apply(orderKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(orderMaterialized, setModifier)
        val summary = pointsSummaryInfo.value
        val navigate = onNavigateTo
        // Non-short-circuit `or` makes both changed calls run on every pass, so each uses its
        // slot. With `||`, a changed density would skip the padding check and shift every later
        // slot.
        val positionChanged = composerImpl.changed(density) or composerImpl.changed(horizontalPadding)
        var positionCallback = composerImpl.rememberedValue()
        if (positionChanged || positionCallback === empty) {
            // statusBarHeight and customerOrderPosition are captured but are not keys. A new
            // statusBarHeight is picked up only when density or horizontalPadding also changes.
            positionCallback = OrderPositionCallback(statusBarHeight, density, horizontalPadding, customerOrderPosition)
            composerImpl.updateRememberedValue(positionCallback)
        }
        // Receives the same summary value and navigation callback as the card above, plus the
        // position callback built from density and padding.
        X7_2.e(summary, navigate, positionCallback as (Any?) -> Unit, composerImpl, 0)
        // Closes the order box.
        composerImpl.endNode()

        var shortcutImpression = composerImpl.rememberedValue()
        if (shortcutImpression === empty) {
            shortcutImpression = CustomerScreenLambdas.shortcutBarImpression
            composerImpl.updateRememberedValue(shortcutImpression)
        }
        val shortcutModifier = ImpressionModifierKt.trackImpression(modifierCompanion, null, null, shortcutImpression as () -> Unit, 15)
        val shortcutItems = shortcutBarItems.value
        val reviewCount = inviteReviewCount.value
        val shortcutNavigateChanged = composerImpl.changed(onNavigateTo)
        var shortcutAction = composerImpl.rememberedValue()
        if (shortcutNavigateChanged || shortcutAction === empty) {
            shortcutAction = ItemNavigateAction(0, onNavigateTo)
            composerImpl.updateRememberedValue(shortcutAction)
        }
        ShoppingOverviewBlock(
            shortcutModifier,
            shortcutItems,
            reviewCount,
            shortcutAction as (Any?, Any?) -> Unit,
            userVo.value.accountType,
            composerImpl,
            0,
        )
        // Closes the card column, which holds the order box and the shopping overview block.
        composerImpl.endNode()
        // Closes the summary column. The blocks below therefore become siblings of it inside the
        // content column.
        composerImpl.endNode()

        // While loading, only the indicator is emitted and no block is composed. The two branches
        // use different group keys, so switching between them replaces the slots instead of
        // reusing them.
        when {
            isLoading.value -> {
                composerImpl.startReplaceGroup(2052372161)
                CommonComposables.loadingIndicator(0.0f, 0.0f, null, composerImpl, 0, 7)
                composerImpl.endReplaceGroup()
            }else -> {
                composerImpl.startReplaceGroup(2052902447)
                // Blocks are emitted in list order. An empty list leaves only the summary column,
                // and a repeated entry emits its block again with its own positional slots.
                for (blockType in blockOrder.value) {
                    when (blockType) {
                        CustomerBlockType.ANNOUNCE_BAR -> {
                            composerImpl.startReplaceGroup(-1439455123)
                            // Reads the banner state once. A null banner opens and closes an empty
                            // group so the group structure matches the non-null branch.
                            val banner = announceBanner.value
                            when {
                                banner == null -> {
                                    composerImpl.startReplaceGroup(-1439408004)
                                    composerImpl.endReplaceGroup()
                                }
                                else -> {
                                    val id = banner.id
                                    composerImpl.startReplaceGroup(-1439408003)
                                    // The id decides which of the two independent checks below can
                                    // pass. Because they compare against different literals, one
                                    // banner id shows at most one of the two banners. For example,
                                    // id "bindOpenPoint" fails the "mobileBindNotice" check.
                                    val isBindOpenPoint = id == "bindOpenPoint"
                                    val columnScope = androidx.compose.foundation.layout.B_2.a
                                    when {
                                        // The bind banner needs the "bindOpenPoint" id, a
                                        // logged-in user and needShowBindOpenPointBanner true. If
                                        // any of these fails, the branch opens an empty group
                                        // instead.
                                        isBindOpenPoint && userVo.value.isLoggedIn && needShowBindOpenPointBanner.value -> {
                                            composerImpl.startReplaceGroup(1188963991)
                                            // rememberSaveable with no inputs keeps the visibility
                                            // across saved-instance restores. Once the banner is
                                            // hidden, it stays hidden after recreation until the
                                            // saved state is discarded.
                                            val saveableInputs = arrayOf<Any>()
                                            var visibleInitializer = composerImpl.rememberedValue()
                                            if (visibleInitializer === empty) {
                                                visibleInitializer = CustomerScreenLambdas.bindOpenPointVisibleInitializer
                                                composerImpl.updateRememberedValue(visibleInitializer)
                                            }
                                            val isVisible = SaveableStates.rememberSaveable(saveableInputs, visibleInitializer as () -> Any?, composerImpl, 48) as MutableState<Boolean>
                                            // EnterTransition.None makes the banner appear at
                                            // once, while fadeOut animates its removal. The same
                                            // isVisible state drives AnimatedVisibility and is
                                            // handed to BannerItem.
                                            columnScope.AnimatedVisibility(isVisible.value, null, androidx.compose.animation.EnterTransition.None, fadeOut(), null, androidx.compose.runtime.internal.composableLambda(composerImpl, -507794004, true, BannerItem(banner, onNavigateTo, isVisible, screenWidth)), composerImpl, 1597446, 18)
                                        }else -> composerImpl.startReplaceGroup(1163288489)
                                    }
                                    // Closes whichever group the bind-banner check opened, whether
                                    // it was the shown branch or the empty else branch.
                                    composerImpl.endReplaceGroup()
                                    when {
                                        // The notice shows only when the id is "mobileBindNotice",
                                        // the user is logged in and announceId differs from the
                                        // id. If announceId equals "mobileBindNotice", the notice
                                        // is suppressed.
                                        id == "mobileBindNotice" && userVo.value.isLoggedIn && announceId != id -> {
                                            composerImpl.startReplaceGroup(1190790604)
                                            var visibleState = composerImpl.rememberedValue()
                                            if (visibleState === empty) {
                                                // Plain remember, unlike the saveable state above.
                                                // The notice starts visible and returns to visible
                                                // whenever this group is created again.
                                                visibleState = mutableStateOf(true)
                                                composerImpl.updateRememberedValue(visibleState)
                                            }
                                            val isVisible = visibleState as MutableState<Boolean>
                                            columnScope.AnimatedVisibility(isVisible.value, null, androidx.compose.animation.EnterTransition.None, fadeOut(), null, androidx.compose.runtime.internal.composableLambda(composerImpl, -1176592157, true, AccountNotificationBanner(banner, context, onNavigateTo, isVisible, screenWidth)), composerImpl, 1597446, 18)
                                        }else -> composerImpl.startReplaceGroup(1163288489)
                                    }
                                    // Closes the notice check's group.
                                    composerImpl.endReplaceGroup()
                                    // Closes the non-null banner group.
                                    composerImpl.endReplaceGroup()
                                }
                            }
                            // Closes the ANNOUNCE_BAR group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.NOTICE_BAR -> {
                            composerImpl.startReplaceGroup(-1434871215)
                            // A null announcement list emits nothing. An empty but non-null list
                            // is still passed to NoticeBar.
                            val anns = announcements.value
                            when {
                                anns == null -> {
                                    composerImpl.startReplaceGroup(-1434788539)
                                }else -> {
                                    composerImpl.startReplaceGroup(-1434788538)
                                    var noticeImpression = composerImpl.rememberedValue()
                                    if (noticeImpression === empty) {
                                        noticeImpression = CustomerScreenLambdas.noticeBarImpression
                                        composerImpl.updateRememberedValue(noticeImpression)
                                    }
                                    // Passes blockType as the impression key, so the impression is
                                    // tied to this block type. The same call pattern is used for
                                    // the other block types.
                                    val noticeModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, noticeImpression as () -> Unit, 14)
                                    var popupShowAction = composerImpl.rememberedValue()
                                    if (popupShowAction === empty) {
                                        // Both popup callbacks share announcementVo and
                                        // isAnnouncementPopupShow, differing only in selector 1 or
                                        // 2. Both are remembered without keys.
                                        popupShowAction = ItemClickDispatcher(1, announcementVo, isAnnouncementPopupShow)
                                        composerImpl.updateRememberedValue(popupShowAction)
                                    }
                                    val onPopupShow = popupShowAction as (Any?) -> Unit
                                    var popupAction = composerImpl.rememberedValue()
                                    if (popupAction === empty) {
                                        popupAction = AnnouncementPopupAction(2, announcementVo, isAnnouncementPopupShow)
                                        composerImpl.updateRememberedValue(popupAction)
                                    }
                                    NoticeBar(noticeModifier, anns, onPopupShow, popupAction as () -> Unit, composerImpl, 3456)
                                }
                            }
                            // Closes whichever of the two inner groups was opened.
                            composerImpl.endReplaceGroup()
                            // Closes the NOTICE_BAR group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.ACTIVITIES -> {
                            composerImpl.startReplaceGroup(-1433689185)
                            // A null activity list omits the block. A non-null list is shown with
                            // the resolved "customer_activity" title.
                            val items = activityBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.startReplaceGroup(-1433601704)
                                }else -> {
                                    composerImpl.startReplaceGroup(-1433601703)
                                    var activitiesImpression = composerImpl.rememberedValue()
                                    if (activitiesImpression === empty) {
                                        activitiesImpression = CustomerScreenLambdas.activitiesImpression
                                        composerImpl.updateRememberedValue(activitiesImpression)
                                    }
                                    val activitiesModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, activitiesImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_activity,
                                    )
                                    val navigateChanged = composerImpl.changed(onNavigateTo)
                                    var itemAction = composerImpl.rememberedValue()
                                    if (navigateChanged || itemAction === empty) {
                                        // Selector 1 builds the activity item callback. The
                                        // shortcut bar uses selector 0 and services use selector
                                        // 2.
                                        itemAction = ItemNavigateAction(1, onNavigateTo)
                                        composerImpl.updateRememberedValue(itemAction)
                                    }
                                    // The three strings are identifiers for the block, its title
                                    // and its items.
                                    IconBlock(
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
                            // Closes whichever of the two inner groups was opened.
                            composerImpl.endReplaceGroup()
                            // Closes the ACTIVITIES group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.MEMBER_TRACE -> {
                            composerImpl.startReplaceGroup(-1432002351)
                            // takeIf turns the list into null for a logged-out user. For example,
                            // a logged-out user with three tracked products sees no trace block.
                            val tracks = trackProductList.value?.takeIf { userVo.value.isLoggedIn }
                            when {
                                tracks == null -> {
                                    composerImpl.startReplaceGroup(-1431888923)
                                }else -> {
                                    composerImpl.startReplaceGroup(-1431888922)
                                    var traceImpression = composerImpl.rememberedValue()
                                    if (traceImpression === empty) {
                                        traceImpression = CustomerScreenLambdas.memberTraceImpression
                                        composerImpl.updateRememberedValue(traceImpression)
                                    }
                                    val traceModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, traceImpression as () -> Unit, 14)
                                    val adult = isUserAdult.value
                                    val productNavigateChanged = composerImpl.changed(onNavigateTo)
                                    var productAction = composerImpl.rememberedValue()
                                    if (productNavigateChanged || productAction === empty) {
                                        // Each of the three callbacks below does its own changed
                                        // check on onNavigateTo, keeping one slot per check.
                                        productAction = androidx.compose.runtime.Y_2(4, onNavigateTo)
                                        composerImpl.updateRememberedValue(productAction)
                                    }
                                    val onProductClick = productAction as (Any?) -> Unit
                                    val checkAgeNavigateChanged = composerImpl.changed(onNavigateTo)
                                    var firstNavigateAction = composerImpl.rememberedValue()
                                    if (checkAgeNavigateChanged || firstNavigateAction === empty) {
                                        // Selectors 3 and 4 build two different navigation
                                        // callbacks for the same block.
                                        firstNavigateAction = CollectionNavigationAction(3, onNavigateTo)
                                        composerImpl.updateRememberedValue(firstNavigateAction)
                                    }
                                    val onFirstNavigate = firstNavigateAction as () -> Unit
                                    val tracksNavigateChanged = composerImpl.changed(onNavigateTo)
                                    var secondNavigateAction = composerImpl.rememberedValue()
                                    if (tracksNavigateChanged || secondNavigateAction === empty) {
                                        secondNavigateAction = CollectionNavigationAction(4, onNavigateTo)
                                        composerImpl.updateRememberedValue(secondNavigateAction)
                                    }
                                    // isUserAdult is read here, so a change in it recomposes the
                                    // trace block.
                                    MemberTraceBlock(traceModifier, tracks, adult, onProductClick, onFirstNavigate, secondNavigateAction as () -> Unit, composerImpl, 0)
                                }
                            }
                            // Closes whichever of the two inner groups was opened.
                            composerImpl.endReplaceGroup()
                            // Closes the MEMBER_TRACE group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.SERVICES -> {
                            composerImpl.startReplaceGroup(-1429592938)
                            // Same null rule as activities: a null list omits the block, and a
                            // non-null list is shown with the "customer_service" title.
                            val items = serviceBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.startReplaceGroup(-1429508340)
                                }else -> {
                                    composerImpl.startReplaceGroup(-1429508339)
                                    var servicesImpression = composerImpl.rememberedValue()
                                    if (servicesImpression === empty) {
                                        servicesImpression = CustomerScreenLambdas.servicesImpression
                                        composerImpl.updateRememberedValue(servicesImpression)
                                    }
                                    val servicesModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, servicesImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_service,
                                    )
                                    val navigateChanged = composerImpl.changed(onNavigateTo)
                                    var itemAction = composerImpl.rememberedValue()
                                    if (navigateChanged || itemAction === empty) {
                                        itemAction = ItemNavigateAction(2, onNavigateTo)
                                        composerImpl.updateRememberedValue(itemAction)
                                    }
                                    IconBlock(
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
                            // Closes whichever of the two inner groups was opened.
                            composerImpl.endReplaceGroup()
                            // Closes the SERVICES group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.HELP_CENTER -> {
                            composerImpl.startReplaceGroup(-1427943707)
                            // A null help-center list omits the block. A non-null list is shown
                            // with the "customer_help_center" title.
                            val items = helpCenterBoxItems.value
                            when {
                                items == null -> {
                                    composerImpl.startReplaceGroup(-1427854304)
                                }else -> {
                                    composerImpl.startReplaceGroup(-1427854303)
                                    var helpImpression = composerImpl.rememberedValue()
                                    if (helpImpression === empty) {
                                        helpImpression = CustomerScreenLambdas.helpCenterImpression
                                        composerImpl.updateRememberedValue(helpImpression)
                                    }
                                    val helpModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, helpImpression as () -> Unit, 14)
                                    val title = StringResources.stringResource(
                                        composerImpl,
                                        R.string.customer_help_center,
                                    )
                                    val navigateChanged = composerImpl.changed(onNavigateTo)
                                    var itemAction = composerImpl.rememberedValue()
                                    if (navigateChanged || itemAction === empty) {
                                        // Unlike the other icon blocks, this callback also
                                        // receives the announcement state, so a help-center item
                                        // can set announcementVo and isAnnouncementPopupShow.
                                        itemAction = HelpCenterNavigateAction(announcementVo, isAnnouncementPopupShow, onNavigateTo, 4)
                                        composerImpl.updateRememberedValue(itemAction)
                                    }
                                    IconBlock(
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
                            // Closes whichever of the two inner groups was opened.
                            composerImpl.endReplaceGroup()
                            // Closes the HELP_CENTER group.
                            composerImpl.endReplaceGroup()
                        }
                        CustomerBlockType.GUESS_YOU_LIKE -> {
                            composerImpl.startReplaceGroup(-1425985158)
                            // This block has no null check. It is always emitted, and a null
                            // product list is passed on as it is.
                            var guessImpression = composerImpl.rememberedValue()
                            if (guessImpression === empty) {
                                guessImpression = CustomerScreenLambdas.guessYouLikeImpression
                                composerImpl.updateRememberedValue(guessImpression)
                            }
                            val guessModifier = ImpressionModifierKt.trackImpression(modifierCompanion, blockType, null, guessImpression as () -> Unit, 14)
                            // Both arguments read the same state value, so GuessYouLikeBlock
                            // receives the same list twice.
                            val products = guessYouLikeProduct.value
                            val shownProducts = guessYouLikeProduct.value
                            var trackCallback = composerImpl.rememberedValue()
                            if (trackCallback === empty) {
                                // ProductTrackCallback is a single shared object remembered
                                // without keys.
                                trackCallback = ProductTrackCallback
                                composerImpl.updateRememberedValue(trackCallback)
                            }
                            val onTrackProduct = trackCallback as (Any?) -> Unit
                            val navigateChanged = composerImpl.changed(onNavigateTo)
                            var productAction = composerImpl.rememberedValue()
                            if (navigateChanged || productAction === empty) {
                                productAction = androidx.compose.runtime.Y_2(3, onNavigateTo)
                                composerImpl.updateRememberedValue(productAction)
                            }
                            GuessYouLikeBlock(guessModifier, shownProducts, products, onTrackProduct, productAction as (Any?) -> Unit, composerImpl, 3072)
                            // Closes the GUESS_YOU_LIKE group.
                            composerImpl.endReplaceGroup()
                        }else -> {
                            // Any block type not matched above throws
                            // NoWhenBranchMatchedException. Its group is opened and closed first
                            // so start and end calls stay paired up to the throw.
                            composerImpl.startReplaceGroup(1339047173)
                            composerImpl.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                // Closes the block-list group opened in the non-loading branch.
                composerImpl.endReplaceGroup()
            }
        }
        // Closes the content column, the last node still open.
        composerImpl.endNode()
        // Closes the outer replace group opened at the start of invoke.
        composerImpl.endReplaceGroup()
    }
}
