/*
 * Sets showLoginPopup true only when the region is adult, no one is logged in and the splash is
 * hidden. It never resets the flag.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.LoginManager

fun checkLoginPopup(isAdultRegion: State<Boolean?>, isSplashScreenVisible: State<Boolean>, showLoginPopup: MutableState<Boolean>){
        if(isAdultRegion.value == true && !LoginManager.isLoggedIn && !isSplashScreenVisible.value) showLoginPopup.value = true
}
