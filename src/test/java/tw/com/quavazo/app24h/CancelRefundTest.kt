package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * On an order's cancel/refund page the member picks a line and applies; the result page says
 * that the backend took the application.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CancelRefundTest : StandInAppTest() {

    @Test
    fun applyingForALineShowsTheResultPage() {
        signIn()
        val screen = startApp("app24h://screen/customer/cancelRefund?orderNo=20261210000002")
        assertTrue(screen.waitUntil(60) { screen.withTag("cancel_refund_check_20261210000002-2") != null })
        screen.click("cancel_refund_check_20261210000002-2")
        screen.click("cancel_refund_apply_20261210000002")
        assertTrue(screen.waitUntil(30) { screen.texts().any { "申請成功" in it } })
    }
}
