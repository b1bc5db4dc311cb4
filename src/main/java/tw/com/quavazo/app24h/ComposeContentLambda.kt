/*
 * Runs a single Function3 as eight different lambdas, picked by the integer id fixed at
 * construction: four composable bodies (log dialog buttons, a Dialog around CartSectionLambda, a
 * web dialog with input and message, and a third-party login section) and four attribute-filter
 * click handlers. Each constructor writes its captured values into the same nine untyped fields,
 * but each uses its own slot order. The matching branch of invoke casts the values back out of
 * those same slots. The composable branches read the Composer from the second argument and rely on
 * its remembered-value slots, so the order of their remember and changed calls must stay the same
 * on every recomposition. The handler branches take an attribute key, the attribute and an index,
 * write several MutableState values and then log the click through a view model.
 */
@file:Suppress("UNCHECKED_CAST")

package tw.com.quavazo.app24h

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State as k1_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.cart.CartSectionLambda
import tw.com.quavazo.app24h.ui.categories.AnimatedDialogContent
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.categories.region.product.StateSetterCallback
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.StateInitializerAction
import tw.com.quavazo.app24h.ui.common.StateSetterAction
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.account.basic.AccountVerifyScreen
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.account.basic.StateSetter
import tw.com.quavazo.app24h.ui.customer.account.basic.SwitchLambda
import tw.com.quavazo.app24h.ui.customer.account.basic.ThirdPartyMemberProfile
import tw.com.quavazo.app24h.ui.customer.account.basic.ThirdPartyType
import tw.com.quavazo.app24h.ui.customer.coupon.product.ProductSearchViewModel
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.SearchUiState
import tw.com.quavazo.app24h.ui.search.SearchViewModel
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchViewModel as RegisterSearchViewModel
import tw.com.quavazo.app24h.ui.webview.WebViewState2
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag

// Shared body of several composable lambdas; [id] selects which captured lambda runs.
class ComposeContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke. Five constructors fix it at 2, 0, 3, 4 and 1; the constructor
     * that takes a ViewModel and an id parameter feeds branches 5, 6 and else. That makes any id
     * it receives outside 0 to 6, including negative ones, land in the else branch.
     */
    @JvmField val id: Int
    /**
     * None of these nine fields has a fixed meaning. Each constructor assigns its arguments in its
     * own order, and the branch for that id reads the same slots back with casts. If a
     * constructor's assignments change, its branch must change the same way, or a
     * ClassCastException appears only when the lambda runs.
     */
    @JvmField val owner: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val handler: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    constructor(
        text: C0.i_2, firstText: String?, secondText: String?, thirdText: String?, onConfirm: Function0<Unit>,
        firstEvent: AnalyticsEventVo, fourthText: String?, onDismiss: Function0<Unit>, secondEvent: AnalyticsEventVo
    ) {
        // Used with id 2. It keeps the texts, the confirm and dismiss callbacks and both analytics
        // events so that branch 2 can pass them unchanged, in the same order, into
        // CartSectionLambda.
        id = 2
        owner = text
        first = firstText
        second = secondText
        third = thirdText
        handler = onConfirm
        fourth = firstEvent
        fifth = fourthText
        sixth = onDismiss
        seventh = secondEvent
    }

    /**
     * Used with id 0. The context and the first list go to LogDownloadAction, both lists and the
     * five states go to LogClearAction, and onClose is wired straight to the Close button.
     */
    constructor(
        context: Context, onClose: Function0<Unit>, firstList: SnapshotStateList<String>,
        secondList: SnapshotStateList<String>, numberState: androidx.compose.runtime.MutableLongState,
        firstState: androidx.compose.runtime.MutableState<Any?>, secondState: androidx.compose.runtime.MutableState<Any?>,
        thirdState: androidx.compose.runtime.MutableState<Any?>, valueState: androidx.compose.runtime.MutableIntState
    ) {
        id = 0
        owner = context
        handler = onClose
        first = firstList
        second = secondList
        third = numberState
        fourth = firstState
        fifth = secondState
        sixth = thirdState
        seventh = valueState
    }

    /**
     * Shared by the view-model filter handlers for id 5, id 6 and the else branch. The parameter
     * is typed as the base ViewModel, so the caller must pass the matching subclass:
     * ProductSearchViewModel for 5, SearchViewModel for 6, and RegisterSearchViewModel for any
     * other id. Otherwise the owner cast in invoke fails.
     */
    constructor(
        viewModel: androidx.lifecycle.ViewModel, selectedKey: androidx.compose.runtime.MutableState<Any?>,
        selectedName: androidx.compose.runtime.MutableState<Any?>, selectedOptions: androidx.compose.runtime.MutableState<Any?>,
        nameState: androidx.compose.runtime.MutableState<Any?>, uiState: androidx.compose.runtime.MutableState<Any?>,
        indexState: androidx.compose.runtime.MutableState<Any?>, visibleState: androidx.compose.runtime.MutableState<Any?>,
        userState: k1_2, id: Int
    ) {
        this.id = id
        owner = viewModel
        fourth = selectedKey
        fifth = selectedName
        sixth = selectedOptions
        handler = nameState
        first = uiState
        second = indexState
        third = visibleState
        seventh = userState
    }

    /**
     * Used with id 3. onDismiss closes the Dialog and is also captured by the submit action,
     * together with url and onUrlChange. loadingState goes to AnimatedDialogContent, inputState
     * backs the text input, and messageState backs the message dialog.
     */
    constructor(
        onDismiss: Function0<Unit>, url: String?, onUrlChange: Function1<String, Unit>, onEvent: Function1<String, Unit>,
        webViewState: WebViewState2, webBridge: WebBridge, loadingState: androidx.compose.runtime.MutableState<Any?>,
        inputState: androidx.compose.runtime.MutableState<Any?>, messageState: androidx.compose.runtime.MutableState<Any?>
    ) {
        id = 3
        handler = onDismiss
        owner = url
        first = onUrlChange
        second = onEvent
        third = webViewState
        seventh = webBridge
        fourth = loadingState
        fifth = inputState
        sixth = messageState
    }

    /**
     * Used with id 4. scope, viewModel and context are captured by the result, token and confirm
     * callbacks. The remaining states are split among the three binding rows, the login result
     * callbacks and the confirm dialog.
     */
    constructor(
        scope: CoroutineScope, viewModel: AccountViewModel, context: Context,
        loginInfoState: androidx.compose.runtime.MutableState<Any?>, firstState: androidx.compose.runtime.MutableState<Any?>,
        secondState: androidx.compose.runtime.MutableState<Any?>, thirdState: androidx.compose.runtime.MutableState<Any?>,
        dialogState: androidx.compose.runtime.MutableState<Any?>, resultState: androidx.compose.runtime.MutableState<Any?>
    ) {
        id = 4
        handler = scope
        first = viewModel
        owner = context
        second = loginInfoState
        fourth = firstState
        fifth = secondState
        sixth = thirdState
        third = dialogState
        seventh = resultState
    }

    /**
     * Used with id 1. Its slot order differs from the shared filter constructor: owner holds
     * nameState, handler holds uiState, first holds indexState, and so on. It adds productState,
     * whose categoryId is included in the logged click.
     */
    constructor(
        promotionSearchViewModel: PromotionSearchViewModel, selectedKey: androidx.compose.runtime.MutableState<Any?>,
        selectedName: androidx.compose.runtime.MutableState<Any?>, selectedOptions: androidx.compose.runtime.MutableState<Any?>,
        nameState: androidx.compose.runtime.MutableState<Any?>, uiState: androidx.compose.runtime.MutableState<Any?>,
        indexState: androidx.compose.runtime.MutableState<Any?>, visibleState: androidx.compose.runtime.MutableState<Any?>,
        userState: androidx.compose.runtime.MutableState<Any?>, productState: androidx.compose.runtime.MutableState<Any?>
    ) {
        id = 1
        fourth = selectedKey
        fifth = selectedName
        sixth = selectedOptions
        owner = nameState
        handler = uiState
        first = indexState
        second = visibleState
        third = userState
        seventh = productState
    }

    /**
     * For ids 0, 2, 3 and 4, the second argument is the Composer and the third holds the change
     * flags, which only branches 0 and 4 read. Branch 3 hands its first argument to
     * AnimatedDialogContent. The filter handlers receive (AttributeKey, AttributeVo, index)
     * instead.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (id) {
            0 -> {
                val context = owner as Context
                val onClose = handler as Function0<Unit>
                val firstList = first as SnapshotStateList<String>
                val secondList = second as SnapshotStateList<String>
                val numberState = third as androidx.compose.runtime.MutableLongState
                val firstState = fourth as androidx.compose.runtime.MutableState<Any?>
                val secondState = fifth as androidx.compose.runtime.MutableState<Any?>
                val thirdState = sixth as androidx.compose.runtime.MutableState<Any?>
                val valueState = seventh as androidx.compose.runtime.MutableIntState
                // This branch ignores its first argument; the Composer and the change flags drive
                // whether the buttons are emitted.
                val composer = o1 as androidx.compose.runtime.Composer
                val changed = o2 as Int
                // The body counts as changed unless bits 0x11 of changed read exactly 16. For
                // example, changed = 0x10 gives 0x10 and 0x11 = 16, so shouldRun is false. changed
                // = 0 gives 0 and changed = 0x11 gives 17, so shouldRun is true. Bit 0 is passed
                // separately as skipFlag.
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When shouldExecute returns false, skipToGroupEnd keeps what this group emitted
                // last time instead of rebuilding the three buttons.
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    val contextChanged = composerImpl.changedInstance(context)
                    // Each rememberedValue call reads the next remembered slot in sequence. The
                    // download slot therefore has to come before the clear slot on every pass;
                    // reordering them, or making one conditional, would hand each read the other's
                    // stored object. The download action is rebuilt whenever context differs from
                    // the recorded instance, so it always captures the current Context.
                    var downloadAction = composerImpl.rememberedValue()
                    // Composer.Empty marks a slot that has never been filled, which is the case on
                    // the first composition of this group.
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    if (contextChanged || downloadAction === empty) {
                        downloadAction = LogDownloadAction(firstList, context, 0)
                        composerImpl.updateRememberedValue(downloadAction)
                    }
                    CommonComposables.dialogTextButton(48, composerImpl, downloadAction as Function0<Unit>, "Download", false)
                    var clearAction = composerImpl.rememberedValue()
                    // The clear action is built only once and is never rebuilt. It keeps the lists
                    // and states captured on the first composition, even if later calls pass
                    // different objects.
                    if (clearAction === empty) {
                        val newClearAction = LogClearAction(firstList, secondList, numberState, firstState, secondState, thirdState, valueState)
                        composerImpl.updateRememberedValue(newClearAction)
                        clearAction = newClearAction
                    }
                    // The clear button sits between Download and Close. It receives the remembered
                    // LogClearAction, which owns the reset of both lists and all five states.
                    CommonComposables.dialogTextButton(3120, composerImpl, clearAction as Function0<Unit>, "\u6e05\u9664 Log", false)
                    CommonComposables.dialogTextButton(48, composerImpl, onClose, "Close", false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // Promotion filter handler. Values come from the id 1 constructor's slot order, which
            // does not match branches 5, 6 and else; a change to one layout does not carry over to
            // the other.
            1 -> {
                val selectedKey = fourth as androidx.compose.runtime.MutableState<Any?>
                val selectedName = fifth as androidx.compose.runtime.MutableState<Any?>
                val selectedOptions = sixth as androidx.compose.runtime.MutableState<Any?>
                val nameState = owner as androidx.compose.runtime.MutableState<Any?>
                // uiState and productState are only read here, so the State view is enough.
                // indexState, visibleState and the selection states are written.
                val uiState: k1_2 = handler as androidx.compose.runtime.MutableState<Any?>
                val indexState = first as androidx.compose.runtime.MutableState<Any?>
                val visibleState = second as androidx.compose.runtime.MutableState<Any?>
                val userState = third as k1_2
                val productState: k1_2 = seventh as androidx.compose.runtime.MutableState<Any?>
                val key = o as AttributeKey
                val attribute = o1 as AttributeVo
                val index = o2 as Int
                val options = attribute.options
                // When options is null, only visibleState changes. selectedKey and selectedName
                // keep whatever they held before, and those older values are what logFilterClick
                // reads below.
                if (options != null) {
                    selectedKey.setValue(key)
                    selectedName.setValue(attribute.name)
                    selectedOptions.setValue(options)
                    // nameState receives the name just stored, read back through selectedName, so
                    // both states hold the same text after this step.
                    nameState.setValue(selectedName.getValue() as String?)
                    // uiState must hold a SearchUiState; a different type makes this cast throw.
                    val items = (uiState.getValue() as SearchUiState).items
                    // The position shifts by one when the current items list is non-empty. For
                    // example, index 2 with items present stores 3; with items null or empty it
                    // stores 2.
                    indexState.setValue(if (items != null && !items.isEmpty()) index + 1 else index)
                }
                // This is set whether or not the attribute has options, so a click on an
                // option-less attribute still makes the panel visible.
                visibleState.setValue(true)
                // The label is "brand" only when the stored key equals AttributeKey.Brand and
                // "attr" otherwise, including when selectedKey holds null. userState must hold an
                // App24hUser and productState a ProductUiState, or these casts throw.
                PromotionSearchViewModel.logFilterClick(
                    (userState.getValue() as App24hUser).trackingId,
                    if ((selectedKey.getValue() as AttributeKey?) == AttributeKey.Brand) "brand" else "attr",
                    selectedName.getValue() as String?,
                    (productState.getValue() as ProductUiState).categoryId
                )
            }
            // Dialog around CartSectionLambda. This branch reads neither its first argument nor
            // the change flags, so it has no skip check and emits the Dialog on every call.
            2 -> {
                val text = owner as C0.i_2
                val firstText = first as String?
                val secondText = second as String?
                val thirdText = third as String?
                val onConfirm = handler as Function0<Unit>
                val firstEvent = fourth as AnalyticsEventVo
                val fourthText = fifth as String?
                val onDismiss = sixth as Function0<Unit>
                val secondEvent = seventh as AnalyticsEventVo
                val composer = o1 as androidx.compose.runtime.Composer
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The Dialog's dismiss request goes to a DialogDismissAction that is created once
                // and then reused. The caller's onConfirm and onDismiss reach only the cart
                // content through CartSectionLambda.
                var dismissAction = composerImpl.rememberedValue()
                if (dismissAction === androidx.compose.runtime.Composer.Empty) {
                    dismissAction = DialogDismissAction(3)
                    composerImpl.updateRememberedValue(dismissAction)
                }
                Dialog(
                    dismissAction as Function0<Unit>, androidx.compose.ui.window.DialogProperties(false, false, false),
                    k0.b_2.e(
                        1747647037,
                        CartSectionLambda(text, firstText, secondText, thirdText, onConfirm, firstEvent, fourthText, onDismiss, secondEvent),
                        composerImpl
                    ),
                    composerImpl, 438, 0
                )
            }
            // Web dialog branch. The Dialog comes first, followed in the same group by the input
            // call and the message dialog, with no skip check. The remembered reads below follow a
            // fixed order: input setter, submit action, clear-message action.
            3 -> {
                val onDismiss = handler as Function0<Unit>
                val url = owner as String?
                val onUrlChange = first as Function1<String, Unit>
                val onEvent = second as Function1<String, Unit>
                val webViewState = third as WebViewState2
                val webBridge = seventh as WebBridge
                val loadingState = fourth as androidx.compose.runtime.MutableState<Any?>
                val inputState = fifth as androidx.compose.runtime.MutableState<Any?>
                val messageState = sixth as androidx.compose.runtime.MutableState<Any?>
                // Handed unchanged to AnimatedDialogContent along with onDismiss, the web view
                // state, the bridge and loadingState.
                val visibilityScope = o as androidx.compose.animation.T_2
                val composer = o1 as androidx.compose.runtime.Composer
                Dialog(
                    onDismiss, androidx.compose.ui.window.DialogProperties(false, false, null, false, 37),
                    k0.b_2.e(1271531745, AnimatedDialogContent(visibilityScope, onDismiss, webViewState, webBridge, loadingState), composer),
                    composer, 432, 0
                )
                // Reading inputState during composition subscribes this scope to it, so a change
                // to the text recomposes the branch.
                val input = inputState.getValue() as String?
                val composerImpl = composer as androidx.compose.runtime.Composer
                var inputSetter = composerImpl.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (inputSetter === empty) {
                    // Created once and bound to inputState. It is passed on as the text-change
                    // callback.
                    inputSetter = StateSetterCallback(inputState, 15)
                    composerImpl.updateRememberedValue(inputSetter)
                }
                val onInputChange = inputSetter as Function1<String, Unit>
                // Bitwise or is used instead of || so that all three changed calls run and each
                // records its value in its own slot; short-circuiting would skip records and shift
                // the slots that follow. A new url, onDismiss or onUrlChange rebuilds the submit
                // action.
                val submitChanged = composerImpl.changed(url) or composerImpl.changed(onDismiss) or composerImpl.changed(onUrlChange)
                var submitAction = composerImpl.rememberedValue()
                if (submitChanged || submitAction === empty) {
                    submitAction = androidx.compose.foundation.gestures.J_2(url, onDismiss, onUrlChange, 21)
                    composerImpl.updateRememberedValue(submitAction)
                }
                // Receives the current input, the remembered change callback, the submit callback
                // and onEvent. The submit callback captures the url and both closing callbacks as
                // they were at its last rebuild.
                com.google.android.gms.internal.mlkit_vision_object_detection_bundled.U_2.e(
                    input, onInputChange, submitAction as Function1<String, Unit>,
                    false, null, false, onEvent, composerImpl, 1572912, 56
                )
                // message is passed to the dialog as shown text, while hasMessage controls its
                // visibility.
                val message = messageState.getValue() as String?
                val hasMessage = !(messageState.getValue() as String).isBlank()
                var clearMessageAction = composerImpl.rememberedValue()
                if (clearMessageAction === empty) {
                    // Created once and bound to messageState. It is passed as the message dialog's
                    // dismiss callback.
                    clearMessageAction = StateSetterAction(messageState, 10)
                    composerImpl.updateRememberedValue(clearMessageAction)
                }
                CommonComposables.messageDialog(message, hasMessage, null, null, clearMessageAction as Function0<Unit>, composerImpl, 196608, 28)
            }
            // Third-party login section. An outer column holds a padded header column and a padded
            // list column. The list column contains the three binding rows, the login result and
            // token handlers, and the confirm dialog.
            4 -> {
                val scope = handler as CoroutineScope
                val viewModel = first as AccountViewModel
                val context = owner as Context
                // loginInfoState is only read and must hold a MemberLoginInfoVo. Each binding row
                // reads it three times.
                val loginInfoState = second as k1_2
                val firstState = fourth as androidx.compose.runtime.MutableState<Any?>
                val secondState = fifth as androidx.compose.runtime.MutableState<Any?>
                val thirdState = sixth as androidx.compose.runtime.MutableState<Any?>
                val dialogState = third as androidx.compose.runtime.MutableState<Any?>
                val resultState = seventh as androidx.compose.runtime.MutableState<Any?>
                val composer = o1 as androidx.compose.runtime.Composer
                val changed = o2 as Int
                // These are the same flag tests as branch 0. If shouldExecute returns false, the
                // whole section is skipped and no node is started.
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRun, skipFlag)) {
                    val arrangement: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
                    val alignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
                    // Emits a layout node by hand. It starts a reusable node, creates it while
                    // inserting or reuses the existing one otherwise, then sets the measure
                    // policy, composition locals, key hash and modifier. Every startReusableNode
                    // in this branch needs a matching endNode, or the node tree goes out of
                    // balance.
                    val outerPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment, composerImpl, 0)
                    // java.lang.Long.hashCode folds the 64-bit key into an Int by xoring the high
                    // and low halves. For example, 0x0000000100000002 becomes 1 xor 2 = 3.
                    val outerKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val outerLocalMap = composerImpl.currentCompositionLocalMap
                    val modifier = androidx.compose.ui.Modifier
                    val outerModifier = composerImpl.materialize(modifier)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // inserting is true while this node is composed for the first time. In that
                    // case a new node is built from the constructor; on later passes the existing
                    // node is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composerImpl).set(outerPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composerImpl).set(outerLocalMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is stored and applied only on insertion or when it differs from
                    // the remembered value. An unchanged hash costs one slot read and no apply.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != outerKeyHash) {
                        composerImpl.updateRememberedValue(outerKeyHash); composerImpl.apply(outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composerImpl).set(outerModifier, setModifier)

                    // Title and description block
                    val headerPadding = modifier.padding(
                        scaledDp(16, AppScreen.designWidth), scaledDp(12, AppScreen.designWidth)
                    )
                    // The header column spaces its children by 8 and the list column by 16. Both
                    // columns keep the outer column's Start alignment.
                    val headerPolicy = ComposeUtilsKt.spacedColumnPolicy(8, SizeUnit.standard, alignment, composerImpl, 48)
                    val headerKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val headerLocalMap = composerImpl.currentCompositionLocalMap
                    val headerModifier = composerImpl.materialize(headerPadding)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(headerLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                        composerImpl.updateRememberedValue(headerKeyHash); composerImpl.apply(headerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(headerModifier, setModifier)
                    // The title overrides the heading style with bold weight and 24.sp. The
                    // description below overrides the body style with 18.sp and the secondary text
                    // color.
                    val title = T2.g_2.m(composerImpl, R.string.fast_login)
                    val titleStyle: C0.a0 = AppTypography.heading.large
                    val titleSize = 24.sp
                    val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    // The testTag strings are lookup keys for UI tests, so renaming them breaks
                    // any test that finds these nodes by tag.
                    androidx.compose.material3.Text(
                        title, modifier.testTag("setting_basic_sso_title"), 0L, 0L, null, titleWeight, null, 0L, null, null, titleSize, 0,
                        false, 0, 0, null, titleStyle, composerImpl, 196656, 6, 64476
                    )
                    val description = T2.g_2.m(composerImpl, R.string.fast_login_description)
                    val descriptionStyle: C0.a0 = AppTypography.body
                    val descriptionSize = 18.sp
                    val descriptionColor = AppColors.secondaryText
                    androidx.compose.material3.Text(
                        description, modifier.testTag("setting_basic_sso_desc"), descriptionColor, 0L, null, null, null, 0L, null, null, descriptionSize, 0,
                        false, 0, 0, null, descriptionStyle, composerImpl, 432, 1572870, 64504
                    )
                    // Closes the header column. The list column that follows becomes its sibling
                    // inside the outer column.
                    composerImpl.endNode()

                    // Third-party account rows
                    val listPadding = modifier.padding(start = scaledDp(16, AppScreen.designWidth), end = scaledDp(16, AppScreen.designWidth), bottom = scaledDp(16, AppScreen.designWidth))
                    val listPolicy = ComposeUtilsKt.spacedColumnPolicy(16, SizeUnit.standard, alignment, composerImpl, 0)
                    val listKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val listLocalMap = composerImpl.currentCompositionLocalMap
                    val listModifier = composerImpl.materialize(listPadding)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(listPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(listLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != listKeyHash) {
                        composerImpl.updateRememberedValue(listKeyHash); composerImpl.apply(listKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(listModifier, setModifier)

                    // Each row reads the profile for its provider plus the shared account and
                    // accountType. Because these are State reads, the rows show the latest login
                    // info after each recomposition.
                    val facebookType = ThirdPartyType.Facebook
                    val facebookProfile: ThirdPartyMemberProfile = (loginInfoState.getValue() as MemberLoginInfoVo).facebook
                    val facebookAccount = (loginInfoState.getValue() as MemberLoginInfoVo).account
                    val facebookAccountType: MemberAccountType = (loginInfoState.getValue() as MemberLoginInfoVo).accountType
                    // Each binding row remembers three callbacks in the order login, unbind, info,
                    // and none of them is ever rebuilt. All nine slots across the three rows must
                    // keep this order on every pass.
                    var facebookLogin = composerImpl.rememberedValue()
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    if (facebookLogin === empty) {
                        facebookLogin = StateInitializerAction(27)
                        composerImpl.updateRememberedValue(facebookLogin)
                    }
                    val onFacebookLogin = facebookLogin as Function0<Unit>
                    var facebookUnbind = composerImpl.rememberedValue()
                    if (facebookUnbind === empty) {
                        // The unbind actions of all three rows share firstState and secondState
                        // and differ only in the integer they carry.
                        facebookUnbind = StatePairAction(firstState, secondState, 9)
                        composerImpl.updateRememberedValue(facebookUnbind)
                    }
                    val onFacebookUnbind = facebookUnbind as Function0<Unit>
                    var facebookInfo = composerImpl.rememberedValue()
                    if (facebookInfo === empty) {
                        facebookInfo = StateSetter(thirdState, 2)
                        composerImpl.updateRememberedValue(facebookInfo)
                    }
                    AccountVerifyScreen.thirdPartyBindingItem(
                        facebookType, facebookProfile, facebookAccount, facebookAccountType, onFacebookLogin, onFacebookUnbind,
                        facebookInfo as Function0<Unit>,
                        "setting_basic_ssofb_title", "setting_basic_ssofb_btn", composerImpl, 115040262
                    )

                    // The Google row repeats the Facebook row with its own profile,
                    // StateInitializerAction and StatePairAction values, and its own test tags.
                    val googleType = ThirdPartyType.Google
                    val googleProfile: ThirdPartyMemberProfile = (loginInfoState.getValue() as MemberLoginInfoVo).google
                    val googleAccount = (loginInfoState.getValue() as MemberLoginInfoVo).account
                    val googleAccountType: MemberAccountType = (loginInfoState.getValue() as MemberLoginInfoVo).accountType
                    var googleLogin = composerImpl.rememberedValue()
                    if (googleLogin === empty) {
                        googleLogin = StateInitializerAction(28)
                        composerImpl.updateRememberedValue(googleLogin)
                    }
                    val onGoogleLogin = googleLogin as Function0<Unit>
                    var googleUnbind = composerImpl.rememberedValue()
                    if (googleUnbind === empty) {
                        googleUnbind = StatePairAction(firstState, secondState, 10)
                        composerImpl.updateRememberedValue(googleUnbind)
                    }
                    val onGoogleUnbind = googleUnbind as Function0<Unit>
                    var googleInfo = composerImpl.rememberedValue()
                    if (googleInfo === empty) {
                        googleInfo = StateSetter(thirdState, 3)
                        composerImpl.updateRememberedValue(googleInfo)
                    }
                    AccountVerifyScreen.thirdPartyBindingItem(
                        googleType, googleProfile, googleAccount, googleAccountType, onGoogleLogin, onGoogleUnbind,
                        googleInfo as Function0<Unit>,
                        "setting_basic_ssogoogle_title", "setting_basic_ssogoogle_btn", composerImpl, 115040262
                    )

                    // The Apple row differs from the other two rows in how its login callback is
                    // built.
                    val appleType = ThirdPartyType.Apple
                    val appleProfile: ThirdPartyMemberProfile = (loginInfoState.getValue() as MemberLoginInfoVo).apple
                    val appleAccount = (loginInfoState.getValue() as MemberLoginInfoVo).account
                    val appleAccountType: MemberAccountType = (loginInfoState.getValue() as MemberLoginInfoVo).accountType
                    var appleLogin = composerImpl.rememberedValue()
                    if (appleLogin === empty) {
                        // Unlike the Facebook and Google rows, Apple's login callback is a
                        // StateSetter bound to dialogState. That is the same state that drives
                        // confirmDialog further down.
                        appleLogin = StateSetter(dialogState, 4)
                        composerImpl.updateRememberedValue(appleLogin)
                    }
                    val onAppleLogin = appleLogin as Function0<Unit>
                    var appleUnbind = composerImpl.rememberedValue()
                    if (appleUnbind === empty) {
                        appleUnbind = StatePairAction(firstState, secondState, 11)
                        composerImpl.updateRememberedValue(appleUnbind)
                    }
                    val onAppleUnbind = appleUnbind as Function0<Unit>
                    var appleInfo = composerImpl.rememberedValue()
                    if (appleInfo === empty) {
                        appleInfo = StateSetter(thirdState, 5)
                        composerImpl.updateRememberedValue(appleInfo)
                    }
                    AccountVerifyScreen.thirdPartyBindingItem(
                        appleType, appleProfile, appleAccount, appleAccountType, onAppleLogin, onAppleUnbind,
                        appleInfo as Function0<Unit>,
                        "setting_basic_ssoapple_title", "setting_basic_ssoapple_btn", composerImpl, 115040262
                    )

                    // The result callback captures scope, viewModel, context and resultState. It
                    // is rebuilt when any of the first three changes identity; the
                    // non-short-circuit or keeps all three records in place.
                    val resultChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
                    var resultCallback = composerImpl.rememberedValue()
                    if (resultChanged || resultCallback === empty) {
                        val newResultCallback = androidx.compose.foundation.lazy.layout.N_2(scope, viewModel, context, resultState, 12)
                        composerImpl.updateRememberedValue(newResultCallback)
                        resultCallback = newResultCallback
                    }
                    val onLoginResult = resultCallback as Function2<Any?, Any?, Unit>
                    val contextChanged = composerImpl.changedInstance(context)
                    var cancelCallback = composerImpl.rememberedValue()
                    if (contextChanged || cancelCallback === empty) {
                        // The cancel callback captures only the context and is rebuilt when the
                        // context instance changes.
                        cancelCallback = coil.decode.C_2(context, 7)
                        composerImpl.updateRememberedValue(cancelCallback)
                    }
                    CustomerScreens.loginResultHandler(onLoginResult, cancelCallback as Function0<Unit>, composerImpl, 0)
                    val tokenChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(context)
                    var tokenCallback = composerImpl.rememberedValue()
                    if (tokenChanged || tokenCallback === empty) {
                        // The token callback uses the same captures and the same rebuild rule as
                        // the result callback, but it lives in its own remembered slot.
                        tokenCallback = androidx.compose.animation.core.a_2(scope, viewModel, context, resultState, 17)
                        composerImpl.updateRememberedValue(tokenCallback)
                    }
                    CustomerScreens.loginTokenHandler(tokenCallback as Function1<Any?, Unit>, composerImpl, 0)
                    // dialogState must hold a non-null Boolean. The dismiss StateSetter and
                    // SwitchLambda capture this same state.
                    val dialogVisible = dialogState.getValue() as Boolean
                    var dismissDialog = composerImpl.rememberedValue()
                    if (dismissDialog === empty) {
                        dismissDialog = StateSetter(dialogState, 0)
                        composerImpl.updateRememberedValue(dismissDialog)
                    }
                    val onDismissDialog = dismissDialog as Function0<Unit>
                    // Only scope and viewModel are compared for the rebuild. dialogState is
                    // captured but never compared.
                    val confirmChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(viewModel)
                    var confirmDialog = composerImpl.rememberedValue()
                    if (confirmChanged || confirmDialog === empty) {
                        confirmDialog = SwitchLambda(scope, viewModel, dialogState, 0)
                        composerImpl.updateRememberedValue(confirmDialog)
                    }
                    CustomerScreens.confirmDialog(dialogVisible, onDismissDialog, confirmDialog as Function0<Unit>, composerImpl, 48)
                    // The first endNode closes the list column and the second closes the outer
                    // column. Together they match the two startReusableNode calls still open.
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            // The same handler as branch 1, but backed by a ProductSearchViewModel and using the
            // shared filter constructor's slot order. Here logFilterClick is called on the
            // instance and takes no category id.
            5 -> {
                val viewModel = owner as ProductSearchViewModel
                val selectedKey = fourth as androidx.compose.runtime.MutableState<Any?>
                val selectedName = fifth as androidx.compose.runtime.MutableState<Any?>
                val selectedOptions = sixth as androidx.compose.runtime.MutableState<Any?>
                val nameState = handler as androidx.compose.runtime.MutableState<Any?>
                val uiState: k1_2 = first as androidx.compose.runtime.MutableState<Any?>
                val indexState = second as androidx.compose.runtime.MutableState<Any?>
                val visibleState = third as androidx.compose.runtime.MutableState<Any?>
                val userState = seventh as k1_2
                val key = o as AttributeKey
                val attribute = o1 as AttributeVo
                val index = o2 as Int
                val options = attribute.options
                if (options != null) {
                    selectedKey.setValue(key)
                    selectedName.setValue(attribute.name)
                    selectedOptions.setValue(options)
                    nameState.setValue(selectedName.getValue() as String?)
                    // Here too uiState must hold a SearchUiState, and a non-empty items list
                    // shifts the stored index by one.
                    val items = (uiState.getValue() as SearchUiState).items
                    indexState.setValue(if (items != null && !items.isEmpty()) index + 1 else index)
                }
                visibleState.setValue(true)
                viewModel.logFilterClick(
                    (userState.getValue() as App24hUser).trackingId,
                    if ((selectedKey.getValue() as AttributeKey?) == AttributeKey.Brand) "brand" else "attr",
                    selectedName.getValue() as String?
                )
            }
            // The same handler again, for a SearchViewModel. The slot order and the index shift
            // match branch 5.
            6 -> {
                val viewModel = owner as SearchViewModel
                val selectedKey = fourth as androidx.compose.runtime.MutableState<Any?>
                val selectedName = fifth as androidx.compose.runtime.MutableState<Any?>
                val selectedOptions = sixth as androidx.compose.runtime.MutableState<Any?>
                val nameState = handler as androidx.compose.runtime.MutableState<Any?>
                val uiState: k1_2 = first as androidx.compose.runtime.MutableState<Any?>
                val indexState = second as androidx.compose.runtime.MutableState<Any?>
                val visibleState = third as androidx.compose.runtime.MutableState<Any?>
                val userState = seventh as k1_2
                val key = o as AttributeKey
                val attribute = o1 as AttributeVo
                val index = o2 as Int
                val options = attribute.options
                if (options != null) {
                    selectedKey.setValue(key)
                    selectedName.setValue(attribute.name)
                    selectedOptions.setValue(options)
                    nameState.setValue(selectedName.getValue() as String?)
                    val items = (uiState.getValue() as SearchUiState).items
                    indexState.setValue(if (items != null && !items.isEmpty()) index + 1 else index)
                }
                visibleState.setValue(true)
                viewModel.logFilterClick(
                    (userState.getValue() as App24hUser).trackingId,
                    if ((selectedKey.getValue() as AttributeKey?) == AttributeKey.Brand) "brand" else "attr",
                    selectedName.getValue() as String?
                )
            }
            else -> {
                // Reached for any id outside 0 to 6. The owner must be a RegisterSearchViewModel,
                // or this cast throws.
                val viewModel = owner as RegisterSearchViewModel
                val selectedKey = fourth as androidx.compose.runtime.MutableState<Any?>
                val selectedName = fifth as androidx.compose.runtime.MutableState<Any?>
                val selectedOptions = sixth as androidx.compose.runtime.MutableState<Any?>
                val nameState = handler as androidx.compose.runtime.MutableState<Any?>
                val uiState: k1_2 = first as androidx.compose.runtime.MutableState<Any?>
                val indexState = second as androidx.compose.runtime.MutableState<Any?>
                val visibleState = third as androidx.compose.runtime.MutableState<Any?>
                val userState = seventh as k1_2
                val key = o as AttributeKey
                val attribute = o1 as AttributeVo
                val index = o2 as Int
                val options = attribute.options
                if (options != null) {
                    selectedKey.setValue(key)
                    selectedName.setValue(attribute.name)
                    selectedOptions.setValue(options)
                    nameState.setValue(selectedName.getValue() as String?)
                    val items = (uiState.getValue() as SearchUiState).items
                    indexState.setValue(if (items != null && !items.isEmpty()) index + 1 else index)
                }
                // As in the other filter branches, this runs even when the attribute has no
                // options.
                visibleState.setValue(true)
                viewModel.logFilterClick(
                    (userState.getValue() as App24hUser).trackingId,
                    if ((selectedKey.getValue() as AttributeKey?) == AttributeKey.Brand) "brand" else "attr",
                    selectedName.getValue() as String?
                )
            }
        }
        // Branches 1, 2, 3, 5, 6 and else end here. Branches 0 and 4 have already returned.
        return Unit
    }
}
