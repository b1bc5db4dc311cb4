package tw.com.quavazo.app24h

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import theme.ColorPrimary
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.AppUpdateType
import tw.com.quavazo.app24h.service.AppUpdateVo
import tw.com.quavazo.app24h.ui.common.CommonComposables

/*
 * The update step of MainActivity's content, written from its pieces (the released content
 * lambda, MainActivityContentLambda, keeps only its outline): a FORCE mandatory update shows a
 * dialog that can't be dismissed; HINT and NONE let the splash end ([MainActivity.loading]).
 * Once the splash may end, SplashDismissCoroutine loads the splash images and the seasonal icon,
 * and SplashUpdateCoroutine asks Play for the update of a HINT or FORCE decision; when Play has
 * it, a HINT shows a dialog that can be dismissed.
 */

@Composable
fun MainActivity.StartupUpdate() {
    val updateState = AppStartupManager.updateState.collectAsState()
    val canHideSplash = loading.collectAsState()
    when (updateState.value.type) {
        AppUpdateType.FORCE -> ForcedUpdateDialog(this, updateState.value)
        AppUpdateType.HINT, AppUpdateType.NONE -> _loading.value = true
    }
    LaunchedEffect(canHideSplash.value, block = SplashDismissCoroutine(this, this, canHideSplash, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(canHideSplash.value, updateState.value, block = SplashUpdateCoroutine(this, canHideSplash, updateState, null) as suspend CoroutineScope.() -> Unit)
    // Play has the update that a HINT decision asks for (checkForAppUpdate, showUpdateDialog): the
    // optional update's dialog, which, unlike the forced one, the user may dismiss.
    val updateDialog = updateDialogVisible.collectAsState()
    CommonComposables.CommonDialog(
        show = updateDialog.value && updateState.value.type != AppUpdateType.FORCE,
        title = updateState.value.msg.title,
        message = updateState.value.msg.content,
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { _updateDialogVisible.value = false },
        confirmText = stringResource(R.string.customer_btn_go),
        onConfirm = { _updateDialogVisible.value = false; openPlayStore() },
    )
}

/** The forced update's dialog: the update config's title and message, and a button to the store. */
@Composable
fun ForcedUpdateDialog(activity: MainActivity, update: AppUpdateVo) {
    Dialog(onDismissRequest = {}) {
        Column(modifier = Modifier.testTag("forced_update_dialog").background(Color.White).padding(20.dp)) {
            Text(text = update.msg.title)
            Text(text = update.msg.content, modifier = Modifier.padding(vertical = 12.dp))
            TextButton(onClick = { activity.openPlayStore() }) {
                Text(text = stringResource(R.string.customer_btn_go), color = ColorPrimary)
            }
        }
    }
}
