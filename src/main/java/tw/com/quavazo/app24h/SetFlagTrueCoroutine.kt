package tw.com.quavazo.app24h

import tw.com.quavazo.app24h.util.PreferenceFlowHolder

/**
 * Raises the holder's secure-notice flag, so the main screen shows the screen-protection dialog.
 */
suspend fun SetFlagTrueCoroutine(holder: PreferenceFlowHolder) {
    PreferenceFlowHolder.secureNoticeFlow.value = true
}
