package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J15 and J21: a deep link to the member's coupons (app24h://screen/<route>) opens them; the coupon taken in the seed shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponTest : StandInAppTest() {

    @Test
    fun aDeepLinkOpensTheMembersCoupons() {
        signIn()
        val screen = startApp("app24h://screen/customer/myCoupon")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "NT\$100 off 3C" in it } })
    }
}
