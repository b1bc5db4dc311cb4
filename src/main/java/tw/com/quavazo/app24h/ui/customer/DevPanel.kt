package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.AppColors
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.EnvironmentType
import tw.com.quavazo.app24h.service.initEnvironment
import tw.com.quavazo.app24h.ui.testlog.environmentScreen
import tw.com.quavazo.app24h.ui.testlog.viewEnvironmentButton

/**
 * The developer panel that the member centre's avatar opens. Its composables survive only as
 * decompiled composer code (CustomerSettingsContent, DevPanelLambda, CustomerPopupLambda and the
 * environment menu of RouteComposableLambda with its select action in P_2); this panel is written
 * from them: the event log and API log switches, the API domain menu (one entry per
 * EnvironmentType), the CUSTOM panel (switch JSON address and GO) and the SPECIFIED_DOMAIN panel
 * (ecapi, ecvip, ecssl with RESET and GO), and the environment information page.
 */
@Composable
fun DevPanel(onClose: () -> Unit) {
    val context = LocalContext.current
    val environment by AppState.environmentState.collectAsState()
    val showEventLog by AppState.showAnalyticsLog.collectAsState()
    val showApiLog by AppState.showApiLog.collectAsState()
    val menuExpanded = remember { mutableStateOf(false) }
    val showEnvironmentInfo = remember { mutableStateOf(false) }
    // Leaving SPECIFIED_DOMAIN clears its domains (EnvironmentChangeLambda).
    val previousEnvironment = remember { mutableStateOf<EnvironmentType?>(environment) }
    val currentEnvironment = rememberUpdatedState<EnvironmentType?>(environment)
    LaunchedEffect(environment) { EnvironmentChangeLambda(context, previousEnvironment, currentEnvironment)(this) }

    if (showEnvironmentInfo.value) {
        environmentScreen { showEnvironmentInfo.value = false }
        return
    }
    // Drawn over the screen like the environment page: a tap on the dimmed backdrop closes it.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.16f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClose),
    ) {
        Column(
            Modifier
                .align(Alignment.Center)
                .padding(24.dp)
                .fillMaxWidth()
                .background(Color.White)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .testTag("dev_panel"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            DevSwitchRow("顯示 事件 LOG", showEventLog) { AppState.showAnalyticsLog.value = !showEventLog }
            HorizontalDivider()
            DevSwitchRow("顯示 API LOG", showApiLog) { AppState.showApiLog.value = !showApiLog }
            HorizontalDivider()
            Text(
                "API Domain : " + environment.name,
                Modifier.fillMaxWidth().clickable { menuExpanded.value = !menuExpanded.value }.padding(vertical = 8.dp).testTag("dev_api_domain"),
                color = AppColors.primary,
            )
            // The menu opens under its row: one entry per EnvironmentType, the current one marked.
            if (menuExpanded.value) {
                EnvironmentType.entries.forEach { type ->
                    Text(
                        if (type == environment) "✓ " + type.name else type.name,
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                menuExpanded.value = false
                                selectEnvironment(context, environment, type)
                            }
                            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                            .testTag("dev_env_" + type.name),
                    )
                }
            }
            if (environment == EnvironmentType.CUSTOM) {
                // The switch JSON address of the CUSTOM environment; GO applies it.
                OutlinedTextField(
                    value = AppState.searchTextFieldState.value,
                    onValueChange = { AppState.searchTextFieldState.value = it },
                    modifier = Modifier.fillMaxWidth().testTag("dev_custom_domain"),
                    singleLine = true,
                )
                Button(onClick = { AppState.openCustomEnvironment(context) }, Modifier.fillMaxWidth().testTag("dev_custom_go")) { Text("GO") }
            }
            if (environment == EnvironmentType.SPECIFIED_DOMAIN) {
                val ecapi = remember { mutableStateOf(AppState.ecapiDomainTagState.value) }
                val ecvip = remember { mutableStateOf(AppState.ecvipDomainTagState.value) }
                val ecssl = remember { mutableStateOf(AppState.ecsslDomainTagState.value) }
                listOf("ecapi" to ecapi, "ecvip" to ecvip, "ecssl" to ecssl).forEach { (label, state) ->
                    OutlinedTextField(
                        value = state.value,
                        onValueChange = { state.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(label) },
                        singleLine = true,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // RESET goes back to the default hosts; GO points the endpoints at the tags
                    // (what the lost click action did is guessed from the domain setter).
                    OutlinedButton(
                        onClick = {
                            ecapi.value = ""
                            ecvip.value = ""
                            ecssl.value = ""
                            AppState.configureDomains(context, "", "", "")
                        },
                        modifier = Modifier.weight(1f),
                    ) { Text("RESET") }
                    Button(
                        onClick = { AppState.configureDomains(context, ecapi.value, ecvip.value, ecssl.value) },
                        modifier = Modifier.weight(1f),
                    ) { Text("GO") }
                }
            }
            HorizontalDivider()
            viewEnvironmentButton(onClick = { showEnvironmentInfo.value = true })
        }
    }
}

@Composable
private fun DevSwitchRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/**
 * The select action of the API domain menu: picking the environment already shown does nothing;
 * otherwise the app's environment changes and, except for CUSTOM, its endpoints are set up again
 * (initEnvironment); CUSTOM applies the switch JSON address of the CUSTOM panel instead. The
 * STAGE and PRODUCTION setup tasks that ran first are lost.
 */
private fun selectEnvironment(context: Context, shown: EnvironmentType, type: EnvironmentType) {
    if (shown == type) return
    if (AppState.environment.value != type) {
        AppState.environment.value = type
        if (type != EnvironmentType.CUSTOM) {
            AppState.scope.launch { initEnvironment(context, type) }
        }
    }
    if (type == EnvironmentType.CUSTOM) {
        AppState.openCustomEnvironment(context)
    }
}
