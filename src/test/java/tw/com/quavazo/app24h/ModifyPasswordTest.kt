package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The change-password page (setting/modifyPassword): its audio code can be played again after a play that fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyPasswordTest : StandInAppTest() {

    @Test
    fun theAudioCodePlaysAgainAfterAFailedPlay() {
        signIn()
        // Players refuse calls in a wrong state as a device's do (a released one throws).
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        val screen = startApp("app24h://screen/setting/modifyPassword")
        val play = RuntimeEnvironment.getApplication().getString(R.string.enter_coupon_auth_code_play)
        assertTrue(screen.waitUntil(60) { screen.shows(play) })
        // The host has no media for the code's address, so each play fails; the second tap must not crash.
        repeat(2) { screen.clickText(play) }
        assertTrue(screen.shows(play))
    }
}
