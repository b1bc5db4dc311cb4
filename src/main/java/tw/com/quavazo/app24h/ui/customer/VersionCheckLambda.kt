/*
 * Runs the mandatory update check through AppStartupManager with the application context and app
 * version.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.AppStartupManager

/** 版本檢查 */
class VersionCheckLambda(
    private val context: Context,
    private val versionCheckTimeText: MutableState<String>,
    private val appVersion: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        AppStartupManager.checkMandatoryUpdate(
            context.applicationContext,
            appVersion,
            versionCheckTimeText.value.trim().takeIf { it.isNotBlank() }
        )
    }
}
