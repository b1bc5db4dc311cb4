/*
 * When the banner is no longer shown, this resets the status bar to the light style; while
 * showBanner is true it does nothing.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

//使結束顯示banner頁 狀態列恢復
fun BannerStatusBarCoroutine(context : Context, showBanner : MutableState<Boolean>){
    if (!showBanner.value) {
            AppStartupManager.setStatusBarStyle(context, StatusBarStyle.LIGHT)
    }
}
