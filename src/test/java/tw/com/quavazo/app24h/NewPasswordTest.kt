package tw.com.quavazo.app24h

import android.webkit.CookieManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The new-password page (setting/newPassword) shows its form, captcha row and all, while the shop domain has no cookie. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewPasswordTest : StandInAppTest() {

    @Test
    fun theNewPasswordPageShowsWithoutAShopCookie() {
        signIn()
        assertNull(CookieManager.getInstance().getCookie(".shop.example"))
        val screen = startApp("app24h://screen/setting/newPassword")
        val title = RuntimeEnvironment.getApplication().getString(R.string.verify_code_input_title)
        assertTrue(screen.waitUntil(60) { title in screen.texts() })
    }
}
