package tw.com.quavazo.app24h.ui.customer

import android.content.Context

import androidx.compose.material3.f3_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.k1_2

import com.google.android.gms.internal.mlkit_vision_barcode.r6_2

import kotlinx.coroutines.CoroutineScope

import menus.SortMenuContent
import resources.StringResolver
import theme.AppColors
import tw.com.quavazo.app24h.IndexedAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.StatePairAction
import tw.com.quavazo.app24h.StatePairValueSetter
import tw.com.quavazo.app24h.navigation.StateContextContent
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.UserIdentity
import tw.com.quavazo.app24h.ui.categories.CallbackAction
import tw.com.quavazo.app24h.ui.categories.region.product.CallbackStateAction
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState
import tw.com.quavazo.app24h.ui.categories.region.product.StateValueSetter
import tw.com.quavazo.app24h.ui.collection.ContextStateAction
import tw.com.quavazo.app24h.ui.collection.StateClipboardAction
import tw.com.quavazo.app24h.ui.common.IndexedToggleAction
import tw.com.quavazo.app24h.ui.common.IndexedValueSetter
import tw.com.quavazo.app24h.ui.common.StateAction

/**
 * Settings column rendered as a function of (A_2, n_2, Int). All state arrives through the
 * constructor, so this object holds no values of its own beyond those references.
 */
class CustomerSettingsContent(
    val onClose: () -> Unit,
    val onSettingChange: (String) -> Unit,
    val context: Context,
    val xidState: k1_2<UserIdentity>,
    val clipboardManager: androidx.compose.ui.platform.P0_2,
    val apiEnvironment: k1_2<EnvironmentType>,
    val urlState: e0_2<String>,
    val webUrl: e0_2<String>,
    val webEnabled: e0_2<Boolean>,
    val popupUrl: e0_2<String>,
    val restartUrl: e0_2<String>,
    val xidEditorVisible: k1_2<Boolean>,
    val xidText: e0_2<String>,
    val xidChecked: e0_2<Boolean>,
    val versionExpanded: e0_2<Boolean>,
    val coroutineScope: CoroutineScope,
    val updateStatus: e0_2<String>,
    val updateInfo: e0_2<String?>,
    val updateAvailable: e0_2<Boolean>,
    val showEventLog: k1_2<Boolean>,
    val showApiLog: k1_2<Boolean>,
    val sourceIndex: Int,
    val customDomain: k1_2<String>,
    val customDomainPort: k1_2<String>,
    val specifiedDomain: k1_2<String>,
    val sortState: k1_2<ProductSortState?>,
    val homePreviewEnabled: k1_2<Boolean>,
    val homePreviewTime: k1_2<String>
) : (androidx.compose.foundation.layout.A_2, androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(
        obj: androidx.compose.foundation.layout.A_2,
        composer: androidx.compose.runtime.n_2,
        num: Int
    ) {
        // Worked values: num = 16 gives 0x10 and 0x11 = 16, so shouldCompose is false; 17 or 0
        // give true. Bit 0 of num is passed on separately as forceFlag.
        val shouldCompose = (num and 0x11) != 16
        val forceFlag = num and 1
        val composer2 = composer as androidx.compose.runtime.s_2
        // When S returns false, the whole row list is skipped and only V() runs.
        if (composer2.S(forceFlag, shouldCompose)) {
            // Scrollable layout node that holds all setting rows
            val scrollState = androidx.compose.foundation.y_2.u(composer2)
            val modifier = androidx.compose.ui.p_2.a
            val scrollModifier = androidx.compose.foundation.y_2.y(modifier, scrollState, false, 14)
            val measurePolicy = androidx.compose.foundation.layout.x_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.c_2.H, composer2, 0
            )
            val keyHash = composer2.T.hashCode()
            val localMap = composer2.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composer2, scrollModifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composer2.f0()
            if (composer2.S) {
                composer2.l(nodeFactory)
            } else {
                composer2.p0()
            }
            androidx.compose.runtime.b_2.v(composer2, androidx.compose.ui.node.m_2.f, measurePolicy)
            androidx.compose.runtime.b_2.v(composer2, androidx.compose.ui.node.m_2.e, localMap)
            val keyHashSetter = androidx.compose.ui.node.m_2.g
            if (composer2.S || composer2.P() != keyHash) {
                androidx.appcompat.widget.A_2.u(keyHash, composer2, keyHash, keyHashSetter)
            }
            androidx.compose.runtime.b_2.v(composer2, androidx.compose.ui.node.m_2.d, materializedModifier)

            // Each cached object below is read with P() and compared to `empty`. It is built and
            // stored with m0 only on a miss or when its listed dependency check is true, so the
            // same instance is reused otherwise.
            val empty = androidx.compose.runtime.m_2.a
            var headerAction = composer2.P()
            if (headerAction === empty) {
                // There is no dependency check, so the action keeps the urlState given on the pass
                // that built it.
                headerAction = StateAction(urlState, 14)
                composer2.m0(headerAction)
            }
            CustomerDebugItems.SettingsHeader(headerAction as () -> Unit, onClose, composer2, 6)
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            // The stage action captures onSettingChange, so it is rebuilt whenever g reports that
            // callback.
            val stageChanged = composer2.g(onSettingChange)
            var stageAction = composer2.P()
            if (stageChanged || stageAction === empty) {
                stageAction = CallbackAction(22, onSettingChange)
                composer2.m0(stageAction)
            }
            CustomerDebugItems.SettingsActionRow(54, 0L, composer2, stageAction as () -> Unit, "WebView", "STAGE")
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val webUrlValue = webUrl.value
            val webEnabledValue = webEnabled.value
            var webUrlSetter = composer2.P()
            if (webUrlSetter === empty) {
                // Setters with no dependency check stay bound to the first webUrl, popupUrl or
                // restartUrl they saw.
                webUrlSetter = StateValueSetter(webUrl, 19)
                composer2.m0(webUrlSetter)
            }
            val webUrlChanged = composer2.g(onSettingChange)
            var webUrlSubmit = composer2.P()
            if (webUrlChanged || webUrlSubmit === empty) {
                webUrlSubmit = WebUrlSubmitAction(onSettingChange, webUrl, webEnabled, 0)
                composer2.m0(webUrlSubmit)
            }
            // Only this field takes its enabled flag from state (webEnabled); the popup and
            // restart fields pass a fixed false.
            CustomerDebugItems.SettingsTextField(
                null, "網址", webUrlValue, webUrlSetter as (String) -> Unit, null,
                webUrlSubmit as () -> Unit, webEnabledValue, composer2, 3120, 17
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val popupUrlValue = popupUrl.value
            var popupUrlSetter = composer2.P()
            if (popupUrlSetter === empty) {
                popupUrlSetter = StateValueSetter(popupUrl, 20)
                composer2.m0(popupUrlSetter)
            }
            val popupUrlChanged = composer2.g(onSettingChange)
            var popupUrlSubmit = composer2.P()
            if (popupUrlChanged || popupUrlSubmit === empty) {
                popupUrlSubmit = CallbackStateAction(onSettingChange, popupUrl, 2)
                composer2.m0(popupUrlSubmit)
            }
            CustomerDebugItems.SettingsTextField(
                null, "Popup網址", popupUrlValue, popupUrlSetter as (String) -> Unit, null,
                popupUrlSubmit as () -> Unit, false, composer2, 3120, 81
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val restartValue = restartUrl.value
            var restartSetter = composer2.P()
            if (restartSetter === empty) {
                restartSetter = StateValueSetter(restartUrl, 21)
                composer2.m0(restartSetter)
            }
            // The restart submit depends on context, not on onSettingChange, so it is rebuilt on
            // the i(context) check instead.
            val contextChanged = composer2.i(context)
            var restartSubmit = composer2.P()
            if (contextChanged || restartSubmit === empty) {
                restartSubmit = ContextStateAction(context, restartUrl, 2)
                composer2.m0(restartSubmit)
            }
            CustomerDebugItems.SettingsTextField(
                null, "重新啟動", restartValue, restartSetter as (String) -> Unit, null,
                restartSubmit as () -> Unit, false, composer2, 3120, 81
            )

            // Both branches call b0 with different keys and fall through to the single q(false)
            // after them, so either path closes the same way.
            if (xidEditorVisible.value) {
                composer2.b0(-538620758)
                f3_2.d(null, 0.0f, 0L, composer2, 0, 7)
                // The copy action is rebuilt if either the xidState check or the clipboardManager
                // check is true, so it never copies through a stale pair.
                val xidChanged = composer2.g(xidState) or composer2.i(clipboardManager)
                var copyAction = composer2.P()
                if (xidChanged || copyAction === empty) {
                    copyAction = StateClipboardAction(6, xidState, clipboardManager)
                    composer2.m0(copyAction)
                }
                var pressAction = composer2.P()
                if (pressAction === empty) {
                    pressAction = IndexedAction(3)
                    composer2.m0(pressAction)
                }
                val xidModifier = androidx.compose.foundation.y_2.p(
                    modifier, copyAction as () -> Unit, pressAction as () -> Unit, 239
                )
                // The label embeds the current xid read in this pass, so it refreshes whenever
                // xidState.value changes.
                val xidLabel = "更改XID\n(目前Xid：" + xidState.value.xid + ")"
                val xidTextValue = xidText.value
                // The same h0_2(3, 0, 123) options are used for the preview time field further
                // down.
                val xidKeyboardOptions = androidx.compose.foundation.text.h0_2(3, 0, 123)
                val xidCheckedValue = xidChecked.value
                var xidSetter = composer2.P()
                if (xidSetter === empty) {
                    xidSetter = StatePairValueSetter(xidChecked, xidText, 5)
                    composer2.m0(xidSetter)
                }
                var xidSubmit = composer2.P()
                if (xidSubmit === empty) {
                    xidSubmit = StatePairAction(xidText, xidChecked, 6)
                    composer2.m0(xidSubmit)
                }
                CustomerDebugItems.SettingsTextField(
                    xidModifier, xidLabel, xidTextValue, xidSetter as (String) -> Unit, xidKeyboardOptions,
                    xidSubmit as () -> Unit, xidCheckedValue, composer2, 224256, 0
                )
            } else {
                composer2.b0(-549523799)
            }
            composer2.q(false)
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            // The row text flips between the collapse and expand words according to
            // versionExpanded.
            val expandLabel = if (versionExpanded.value) "收合" else "展開"
            var expandToggle = composer2.P()
            if (expandToggle === empty) {
                expandToggle = StateAction(versionExpanded, 17)
                composer2.m0(expandToggle)
            }
            CustomerDebugItems.SettingsActionRow(390, 0L, composer2, expandToggle as () -> Unit, "版本更新檢查", expandLabel)
            // Read after the toggle row so the update panel's visibility matches the label shown
            // above it.
            val expanded = versionExpanded.value
            val updateContent = k0.b_2.e(
                -1173378175,
                UpdateCheckContent(coroutineScope, context, updateStatus, updateInfo, updateAvailable, 1),
                composer2
            )
            val columnScope = androidx.compose.foundation.layout.B_2.a
            r6_2.c(columnScope, expanded, null, null, null, null, updateContent, composer2, 1572870, 30)
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val showEventLogValue = showEventLog.value
            val primaryColor = AppColors.primary
            var eventLogToggle = composer2.P()
            if (eventLogToggle === empty) {
                eventLogToggle = IndexedToggleAction(19)
                composer2.m0(eventLogToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "顯示 事件 LOG", showEventLogValue, primaryColor, eventLogToggle as () -> Unit, composer2, 3462
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val showApiLogValue = showApiLog.value
            val secondaryColor = AppColors.secondary
            var apiLogToggle = composer2.P()
            if (apiLogToggle === empty) {
                apiLogToggle = IndexedToggleAction(17)
                composer2.m0(apiLogToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "顯示 API LOG", showApiLogValue, secondaryColor, apiLogToggle as () -> Unit, composer2, 3462
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            CustomerDebugItems.SettingsMenuRow(
                "API Domain : " + apiEnvironment.value.name, primaryColor,
                k0.b_2.e(-1151224024, StateContextContent(4, apiEnvironment, context), composer2),
                composer2, 432
            )
            var environmentHolder = composer2.P()
            if (environmentHolder === empty) {
                // Seeded once from apiEnvironment.value on the first pass. Later changes to
                // apiEnvironment do not reset this holder; only the effect below sees them.
                environmentHolder = androidx.compose.runtime.b_2.q(apiEnvironment.value)
                composer2.m0(environmentHolder)
            }
            val selectedEnvironment = environmentHolder as e0_2<EnvironmentType>
            val currentEnvironment = apiEnvironment.value
            // The effect is rebuilt when apiEnvironment or context changes, and currentEnvironment
            // from this same pass is passed alongside it.
            val environmentChanged = composer2.g(apiEnvironment) or composer2.i(context)
            var environmentEffect = composer2.P()
            if (environmentChanged || environmentEffect === empty) {
                environmentEffect = EnvironmentSyncEffect(null, context, selectedEnvironment, apiEnvironment)
                composer2.m0(environmentEffect)
            }
            androidx.compose.runtime.K_2.d(
                composer2, environmentEffect as suspend CoroutineScope.() -> Unit, currentEnvironment
            )
            // At most one of these two domain panels is visible, because apiEnvironment.value
            // equals only one enum constant at a time.
            r6_2.c(
                columnScope, apiEnvironment.value == EnvironmentType.CUSTOM, null, null, null, null,
                k0.b_2.e(-452676822, CustomDomainContent(sourceIndex, 0, context), composer2),
                composer2, 1572870, 30
            )
            r6_2.c(
                columnScope, apiEnvironment.value == EnvironmentType.SPECIFIED_DOMAIN, null, null, null, null,
                k0.b_2.e(
                    -319089911,
                    SpecifiedDomainContent(customDomain, customDomainPort, specifiedDomain, sourceIndex, context, 0),
                    composer2
                ),
                composer2, 1572870, 30
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            // A null sort state falls back to R.string.sort_default for the label.
            val productSortState = sortState.value
            CustomerDebugItems.SettingsMenuRow(
                "館頁排序：" + StringResolver.resolve(
                    composer2,
                    if (productSortState != null) productSortState.stringRes else R.string.sort_default
                ),
                secondaryColor,
                k0.b_2.e(-637374191, SortMenuContent(sortState, 3), composer2),
                composer2, 432
            )
            f3_2.d(null, 0.0f, 0L, composer2, 0, 7)

            val homePreviewValue = homePreviewEnabled.value
            var homePreviewToggle = composer2.P()
            if (homePreviewToggle === empty) {
                homePreviewToggle = IndexedToggleAction(18)
                composer2.m0(homePreviewToggle)
            }
            CustomerDebugItems.SettingsSwitchRow(
                "是否開啟首頁預覽", homePreviewValue, primaryColor, homePreviewToggle as () -> Unit, composer2, 3462
            )
            // The time field exists only while preview is on. Its label asks for twelve digits:
            // year, month, day, hour, minute.
            if (homePreviewEnabled.value) {
                composer2.b0(-523682199)
                f3_2.d(null, 0.0f, 0L, composer2, 0, 7)
                val homePreviewTimeValue = homePreviewTime.value
                val previewKeyboardOptions = androidx.compose.foundation.text.h0_2(3, 0, 123)
                var previewTimeSetter = composer2.P()
                if (previewTimeSetter === empty) {
                    // The setter takes no state reference, and the field has no submit action
                    // (null).
                    previewTimeSetter = IndexedValueSetter(13)
                    composer2.m0(previewTimeSetter)
                }
                CustomerDebugItems.SettingsTextField(
                    null, "首頁預覽時間\nYYYYMMDDHHMM", homePreviewTimeValue, previewTimeSetter as (String) -> Unit,
                    previewKeyboardOptions, null, false, composer2, 224304, 65
                )
            } else {
                composer2.b0(-549523799)
            }
            composer2.q(false)
            composer2.q(true)
        } else {
            composer2.V()
        }
    }
}
