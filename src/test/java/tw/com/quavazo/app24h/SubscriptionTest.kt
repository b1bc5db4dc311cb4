package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A deep link to the member's subscriptions opens them; a running seed subscription's serial shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionTest : StandInAppTest() {

    @Test
    fun theSubscriptionsShowTheRunningOnes() {
        signIn()
        val screen = startApp("app24h://screen/customer/subscription")
        assertTrue(screen.waitUntil(60) { screen.texts().any { "SUB-0001" in it } })
    }
}
