package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A deep link to the member's coupons (app24h://screen/<route>) opens them; the coupon taken in the seed shows, and one taken in the coupon centre on the way back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponTest : StandInAppTest() {

    @Test
    fun aDeepLinkOpensTheMembersCoupons() {
        signIn()
        val screen = startApp("app24h://screen/customer/myCoupon")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "NT\$100 off 3C" in it } })
        screen.clickText("折價券")
        assertTrue(screen.waitUntil(30) { "領取" in screen.texts() })
        screen.clickText("領取")
        assertTrue(screen.waitUntil(30) { screen.shows("領取成功") })
        screen.clickText("確認")
        screen.activity.onBackPressed()
        assertTrue(screen.waitUntil(30) { screen.texts().any { "NT\$50 off books" in it } })
    }
}
