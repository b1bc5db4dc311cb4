/*
 * Emits one vertically scrollable Column of setting rows for the customer screen and serves as
 * that column's content function, taking the ColumnScope, the Composer and the change flags. Each
 * row reads a State or MutableState passed to the constructor, which subscribes this composition
 * to it, and hands a remembered callback object to a CustomerDebugItems row. Remember slots are
 * read in the same fixed order on every pass. Rows can therefore only appear or vanish inside the
 * replace groups or AnimatedVisibility blocks already used for the XID editor, the update check,
 * the domain sections and the preview time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.material3.HorizontalDivider
import android.content.Context

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf

import androidx.compose.animation.AnimatedVisibility

import kotlinx.coroutines.CoroutineScope

import menus.SortMenuContent
import resources.StringResolver
import theme.AppColors
import app.home.campaign.IndexedAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.StatePairAction
import tw.com.quavazo.app24h.StatePairValueSetter
import tw.com.quavazo.app24h.navigation.StateContextContent
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.UserIdentity
import tw.com.quavazo.app24h.ui.customer.account.CallbackAction
import tw.com.quavazo.app24h.ui.categories.region.product.CallbackStateAction
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.categories.region.product.StateValueSetter
import tw.com.quavazo.app24h.ui.collection.ContextStateAction
import tw.com.quavazo.app24h.ui.collection.StateClipboardAction
import tw.com.quavazo.app24h.ui.common.IndexedToggleAction
import tw.com.quavazo.app24h.ui.common.IndexedValueSetter
import tw.com.quavazo.app24h.ui.common.StateAction
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.ColumnMeasurePolicy

/**
 * Holds every input the column needs as constructor fields: plain callbacks, the Android Context,
 * the clipboard manager, a CoroutineScope passed only to the update-check content, and sourceIndex
 * for the domain sections. The remaining fields are State objects whose value is read during
 * composition; each MutableState field is handed to a setter or action object built in invoke.
 */
class CustomerSettingsContent(
    val onClose: () -> Unit,
    val onSettingChange: (String) -> Unit,
    val context: Context,
    val xidState: androidx.compose.runtime.State<UserIdentity>,
    val clipboardManager: androidx.compose.ui.platform.ClipboardManager,
    val apiEnvironment: androidx.compose.runtime.State<EnvironmentType>,
    val urlState: androidx.compose.runtime.MutableState<String>,
    val webUrl: androidx.compose.runtime.MutableState<String>,
    val webEnabled: androidx.compose.runtime.MutableState<Boolean>,
    val popupUrl: androidx.compose.runtime.MutableState<String>,
    val restartUrl: androidx.compose.runtime.MutableState<String>,
    val xidEditorVisible: androidx.compose.runtime.State<Boolean>,
    val xidText: androidx.compose.runtime.MutableState<String>,
    val xidChecked: androidx.compose.runtime.MutableState<Boolean>,
    val versionExpanded: androidx.compose.runtime.MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val updateStatus: androidx.compose.runtime.MutableState<String>,
    val updateInfo: androidx.compose.runtime.MutableState<String?>,
    val updateAvailable: androidx.compose.runtime.MutableState<Boolean>,
    val showEventLog: androidx.compose.runtime.State<Boolean>,
    val showApiLog: androidx.compose.runtime.State<Boolean>,
    val sourceIndex: Int,
    val customDomain: androidx.compose.runtime.State<String>,
    val customDomainPort: androidx.compose.runtime.State<String>,
    val specifiedDomain: androidx.compose.runtime.State<String>,
    val sortState: androidx.compose.runtime.State<ProductSortState?>,
    val homePreviewEnabled: androidx.compose.runtime.State<Boolean>,
    val homePreviewTime: androidx.compose.runtime.State<String>
) : (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        obj: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.Composer,
        num: Int
    ) {
        // With mask 0x11, num = 16 masks to exactly 16 and makes shouldCompose false, while num =
        // 17 masks to 17 and num = 0 to 0, both true; shouldExecute combines this with forceFlag,
        // and a false result sends control to skipToGroupEnd.
        val shouldCompose = (num and 0x11) != 16
        val forceFlag = num and 1
        val composer2 = composer as androidx.compose.runtime.Composer
        if (composer2.shouldExecute(shouldCompose, forceFlag)) {
            // Scrollable layout node that holds all setting rows
            val scrollState = androidx.compose.foundation.rememberScrollState(0, composer2, 0, 1)
            val modifier = androidx.compose.ui.Modifier
            val scrollModifier = modifier.verticalScroll(scrollState)
            // Top arrangement and Start alignment give the usual Column layout: children stacked
            // from the top edge and aligned to the start edge.
            val measurePolicy = ColumnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start)
            // The composite key hash is captured before the node opens so it can be compared with
            // the remembered one below.
            val keyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materializedModifier = composer2.materialize(scrollModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Every row emitted after this call becomes a child of this node until endNode closes
            // it at the end of this branch.
            composer2.startReusableNode()
            // On first composition the node is created from ComposeUiNode.Constructor; on later
            // passes the existing node is reused and only the Updater calls touch it.
            if (composer2.inserting) {
                composer2.createNode(nodeFactory)
            } else {
                composer2.useNode()
            }
            Updater<ComposeUiNode>(composer2).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            // The hash is applied only when the node is new or the remembered hash differs; a
            // recomposition with an unchanged hash skips the apply call.
            if (composer2.inserting || composer2.rememberedValue() != keyHash) {
                composer2.updateRememberedValue(keyHash); composer2.apply(keyHash, keyHashSetter)
            }
            Updater<ComposeUiNode>(composer2).set(materializedModifier, ComposeUiNode.SetModifier)

            // Composer.Empty marks a remember slot that has never been filled; each block below
            // checks it by identity so its callback object is created once and stored in that
            // slot.
            val empty = androidx.compose.runtime.Composer.Empty
            // Remembered without a key, so this header action over urlState is built once and kept
            // for as long as this slot lives.
            var headerAction = composer2.rememberedValue()
            if (headerAction === empty) {
                headerAction = StateAction(urlState, 14)
                composer2.updateRememberedValue(headerAction)
            }
            CustomerDebugItems.SettingsHeader(headerAction as () -> Unit, onClose, composer2, 6)
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            // Actions that capture onSettingChange are rebuilt whenever composer.changed reports a
            // different callback, so the stored action always holds the current onSettingChange.
            val stageChanged = composer2.changed(onSettingChange)
            var stageAction = composer2.rememberedValue()
            if (stageChanged || stageAction === empty) {
                stageAction = CallbackAction(22, onSettingChange)
                composer2.updateRememberedValue(stageAction)
            }
            CustomerDebugItems.SettingsActionRow(54, 0L, composer2, stageAction as () -> Unit, "WebView", "STAGE")
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            // Reading these values here subscribes the column to webUrl and webEnabled, so editing
            // either one recomposes the column and refreshes the field.
            val webUrlValue = webUrl.value
            val webEnabledValue = webEnabled.value
            var webUrlSetter = composer2.rememberedValue()
            if (webUrlSetter === empty) {
                webUrlSetter = StateValueSetter(webUrl, 19)
                composer2.updateRememberedValue(webUrlSetter)
            }
            val webUrlChanged = composer2.changed(onSettingChange)
            var webUrlSubmit = composer2.rememberedValue()
            if (webUrlChanged || webUrlSubmit === empty) {
                // The submit action receives webUrl and webEnabled together with onSettingChange,
                // while the setter above receives only webUrl.
                webUrlSubmit = WebUrlSubmitAction(onSettingChange, webUrl, webEnabled, 0)
                composer2.updateRememberedValue(webUrlSubmit)
            }
            // The webEnabled value fills the argument position where the popup and restart fields
            // pass false.
            CustomerDebugItems.SettingsTextField(
                null, "網址", webUrlValue, webUrlSetter as (String) -> Unit, null,
                webUrlSubmit as () -> Unit, webEnabledValue, composer2, 3120, 17
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val popupUrlValue = popupUrl.value
            var popupUrlSetter = composer2.rememberedValue()
            if (popupUrlSetter === empty) {
                popupUrlSetter = StateValueSetter(popupUrl, 20)
                composer2.updateRememberedValue(popupUrlSetter)
            }
            val popupUrlChanged = composer2.changed(onSettingChange)
            var popupUrlSubmit = composer2.rememberedValue()
            if (popupUrlChanged || popupUrlSubmit === empty) {
                // The popup submit is rebuilt with onSettingChange in the same way as the URL
                // submit, but it captures only popupUrl.
                popupUrlSubmit = CallbackStateAction(onSettingChange, popupUrl, 2)
                composer2.updateRememberedValue(popupUrlSubmit)
            }
            CustomerDebugItems.SettingsTextField(
                null, "Popup網址", popupUrlValue, popupUrlSetter as (String) -> Unit, null,
                popupUrlSubmit as () -> Unit, false, composer2, 3120, 81
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val restartValue = restartUrl.value
            var restartSetter = composer2.rememberedValue()
            if (restartSetter === empty) {
                restartSetter = StateValueSetter(restartUrl, 21)
                composer2.updateRememberedValue(restartSetter)
            }
            // The restart submit depends on context rather than onSettingChange; changedInstance
            // compares by identity, so only a different Context instance rebuilds it.
            val contextChanged = composer2.changedInstance(context)
            var restartSubmit = composer2.rememberedValue()
            if (contextChanged || restartSubmit === empty) {
                restartSubmit = ContextStateAction(context, restartUrl, 2)
                composer2.updateRememberedValue(restartSubmit)
            }
            CustomerDebugItems.SettingsTextField(
                null, "重新啟動", restartValue, restartSetter as (String) -> Unit, null,
                restartSubmit as () -> Unit, false, composer2, 3120, 81
            )

            // The XID editor sits in its own replace group, keyed differently from the empty else
            // group. Hiding it discards its remembered actions, and showing it again builds new
            // ones. The shared endReplaceGroup after the if closes whichever group was opened.
            if (xidEditorVisible.value) {
                composer2.startReplaceGroup(-538620758)
                HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)
                // copyAction is keyed on both xidState and clipboardManager, so a change to either
                // rebuilds it; pressAction below has no key and is created once.
                val xidChanged = composer2.changed(xidState) or composer2.changedInstance(clipboardManager)
                var copyAction = composer2.rememberedValue()
                if (xidChanged || copyAction === empty) {
                    copyAction = StateClipboardAction(6, xidState, clipboardManager)
                    composer2.updateRememberedValue(copyAction)
                }
                var pressAction = composer2.rememberedValue()
                if (pressAction === empty) {
                    pressAction = IndexedAction(3)
                    composer2.updateRememberedValue(pressAction)
                }
                // A long click runs copyAction and a plain click runs pressAction; the modifier
                // goes to the text field only, not to the column.
                val xidModifier = modifier.combinedClickable(
                    onLongClick = copyAction as () -> Unit, onClick = pressAction as () -> Unit
                )
                // Example: with an xid of 123 the label reads 更改XID, then a line break, then
                // (目前Xid：123). Reading xidState.value here recomposes the row when the identity
                // changes.
                val xidLabel = "更改XID\n(目前Xid：" + xidState.value.xid + ")"
                val xidTextValue = xidText.value
                val xidKeyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number)
                val xidCheckedValue = xidChecked.value
                var xidSetter = composer2.rememberedValue()
                if (xidSetter === empty) {
                    // The setter and the submit action both capture xidText and xidChecked, and
                    // each is created once because neither has a key.
                    xidSetter = StatePairValueSetter(xidChecked, xidText, 5)
                    composer2.updateRememberedValue(xidSetter)
                }
                var xidSubmit = composer2.rememberedValue()
                if (xidSubmit === empty) {
                    xidSubmit = StatePairAction(xidText, xidChecked, 6)
                    composer2.updateRememberedValue(xidSubmit)
                }
                // The xidChecked value fills the same argument position that webEnabled fills for
                // the URL field.
                CustomerDebugItems.SettingsTextField(
                    xidModifier, xidLabel, xidTextValue, xidSetter as (String) -> Unit, xidKeyboardOptions,
                    xidSubmit as () -> Unit, xidCheckedValue, composer2, 224256, 0
                )
            } else {
                composer2.startReplaceGroup(-549523799)
            }
            composer2.endReplaceGroup()
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            // The label switches between 收合 (collapse) and 展開 (expand) on versionExpanded, and
            // that same value drives the AnimatedVisibility below, so the label and the
            // update-check block stay in step.
            val expandLabel = if (versionExpanded.value) "收合" else "展開"
            var expandToggle = composer2.rememberedValue()
            if (expandToggle === empty) {
                expandToggle = StateAction(versionExpanded, 17)
                composer2.updateRememberedValue(expandToggle)
            }
            CustomerDebugItems.SettingsActionRow(390, 0L, composer2, expandToggle as () -> Unit, "版本更新檢查", expandLabel)
            val expanded = versionExpanded.value
            // The update-check content is wrapped with composableLambda under a fixed key and
            // receives coroutineScope, context and the three update states. It is composed only
            // while expanded is true.
            val updateContent = androidx.compose.runtime.internal.composableLambda(composer2, -1173378175, true, UpdateCheckContent(coroutineScope, context, updateStatus, updateInfo, updateAvailable, 1))
            // ColumnScopeInstance supplies the ColumnScope receiver that the column overload of
            // AnimatedVisibility needs.
            val columnScope = androidx.compose.foundation.layout.ColumnScopeInstance
            columnScope.AnimatedVisibility(expanded, null, null, null, null, updateContent, composer2, 1572870, 30)
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val showEventLogValue = showEventLog.value
            // The two colours alternate down the rows: event log, API domain and home preview use
            // primary, while API log and sort use secondary.
            val primaryColor = AppColors.primary
            // The toggle is built from an index alone and created once; the on or off state the
            // switch shows comes from showEventLog.
            var eventLogToggle = composer2.rememberedValue()
            if (eventLogToggle === empty) {
                eventLogToggle = IndexedToggleAction(19)
                composer2.updateRememberedValue(eventLogToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "顯示 事件 LOG", showEventLogValue, primaryColor, eventLogToggle as () -> Unit, composer2, 3462
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val showApiLogValue = showApiLog.value
            val secondaryColor = AppColors.secondary
            var apiLogToggle = composer2.rememberedValue()
            if (apiLogToggle === empty) {
                apiLogToggle = IndexedToggleAction(17)
                composer2.updateRememberedValue(apiLogToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "顯示 API LOG", showApiLogValue, secondaryColor, apiLogToggle as () -> Unit, composer2, 3462
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            // The title appends the enum constant's name, so CUSTOM gives API Domain : CUSTOM. The
            // dropdown content receives apiEnvironment and context.
            CustomerDebugItems.SettingsMenuRow(
                "API Domain : " + apiEnvironment.value.name, primaryColor,
                androidx.compose.runtime.internal.composableLambda(composer2, -1151224024, true, StateContextContent(4, apiEnvironment, context)),
                composer2, 432
            )
            // Remembered without a key, this holder starts at the environment seen on first
            // composition and is not reset here by later changes. EnvironmentSyncEffect receives
            // it together with apiEnvironment.
            var environmentHolder = composer2.rememberedValue()
            if (environmentHolder === empty) {
                environmentHolder = mutableStateOf(apiEnvironment.value)
                composer2.updateRememberedValue(environmentHolder)
            }
            val selectedEnvironment = environmentHolder as androidx.compose.runtime.MutableState<EnvironmentType>
            val currentEnvironment = apiEnvironment.value
            // The effect object is rebuilt when apiEnvironment or context changes. LaunchedEffect
            // restarts only when currentEnvironment differs from the previous pass, and it cancels
            // the running coroutine before launching again.
            val environmentChanged = composer2.changed(apiEnvironment) or composer2.changedInstance(context)
            var environmentEffect = composer2.rememberedValue()
            if (environmentChanged || environmentEffect === empty) {
                environmentEffect = EnvironmentSyncEffect(null, context, selectedEnvironment, apiEnvironment)
                composer2.updateRememberedValue(environmentEffect)
            }
            LaunchedEffect(currentEnvironment, environmentEffect as suspend CoroutineScope.() -> Unit, composer2, 0)
            // At most one of these two sections is visible, because apiEnvironment.value equals
            // CUSTOM, SPECIFIED_DOMAIN or neither. The custom section receives only sourceIndex
            // and context, while the specified-domain section also gets the three domain states.
            columnScope.AnimatedVisibility(
                apiEnvironment.value == EnvironmentType.CUSTOM, null, null, null, null,
                androidx.compose.runtime.internal.composableLambda(composer2, -452676822, true, CustomDomainContent(sourceIndex, 0, context)),
                composer2, 1572870, 30
            )
            columnScope.AnimatedVisibility(
                apiEnvironment.value == EnvironmentType.SPECIFIED_DOMAIN, null, null, null, null,
                androidx.compose.runtime.internal.composableLambda(composer2, -319089911, true, SpecifiedDomainContent(customDomain, customDomainPort, specifiedDomain, sourceIndex, context, 0)),
                composer2, 1572870, 30
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val productSortState = sortState.value
            // When sortState holds null the label resolves R.string.sort_default; otherwise it
            // resolves the chosen state's stringRes. Either way the text is resolved during
            // composition through composer2.
            CustomerDebugItems.SettingsMenuRow(
                "館頁排序：" + StringResolver.resolve(
                    composer2,
                    if (productSortState != null) productSortState.stringRes else R.string.sort_default
                ),
                secondaryColor,
                androidx.compose.runtime.internal.composableLambda(composer2, -637374191, true, SortMenuContent(sortState, 3)),
                composer2, 432
            )
            HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)

            val homePreviewValue = homePreviewEnabled.value
            var homePreviewToggle = composer2.rememberedValue()
            if (homePreviewToggle === empty) {
                homePreviewToggle = IndexedToggleAction(18)
                composer2.updateRememberedValue(homePreviewToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "是否開啟首頁預覽", homePreviewValue, primaryColor, homePreviewToggle as () -> Unit, composer2, 3462
            )
            // The preview-time field uses the same replace-group scheme as the XID editor, so its
            // remembered setter is dropped while preview is off.
            if (homePreviewEnabled.value) {
                composer2.startReplaceGroup(-523682199)
                HorizontalDivider(null, 0.0f, 0L, composer2, 0, 7)
                val homePreviewTimeValue = homePreviewTime.value
                val previewKeyboardOptions = androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number)
                var previewTimeSetter = composer2.rememberedValue()
                if (previewTimeSetter === empty) {
                    previewTimeSetter = IndexedValueSetter(13)
                    composer2.updateRememberedValue(previewTimeSetter)
                }
                // The label asks for a twelve-digit YYYYMMDDHHMM value and the keyboard is
                // numeric; null fills the submit-action position that the other fields use.
                CustomerDebugItems.SettingsTextField(
                    null, "首頁預覽時間\nYYYYMMDDHHMM", homePreviewTimeValue, previewTimeSetter as (String) -> Unit,
                    previewKeyboardOptions, null, false, composer2, 224304, 65
                )
            } else {
                composer2.startReplaceGroup(-549523799)
            }
            composer2.endReplaceGroup()
            // Closes the column node opened by startReusableNode; it runs only on the executed
            // branch, which matches the start.
            composer2.endNode()
        } else {
            // Keeps the previously composed column unchanged when shouldExecute reported nothing
            // to do.
            composer2.skipToGroupEnd()
        }
    }
}
