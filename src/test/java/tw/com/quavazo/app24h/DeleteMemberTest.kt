package tw.com.quavazo.app24h

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * From basic settings the profile page's link opens the request to delete the membership;
 * the request needs a reason's text, asks to confirm, and then answers as the recovered view
 * model does: it sends nothing and shows the failure dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteMemberTest : StandInAppTest() {

    @Test
    fun theDeletionRequestIsConfirmedAndFails() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = startApp("app24h://screen/setting/basicSetting")
        val profile = app.getString(R.string.member_profile_setting_title)
        assertTrue(screen.waitUntil(60) { screen.shows(profile) })
        screen.clickText(profile)
        val apply = app.getString(R.string.delete_member_content_button)
        assertTrue(screen.waitUntil(60) { screen.shows(apply) })
        screen.clickText(apply)
        assertTrue(screen.waitUntil(30) { screen.withTag("delete_member_page") != null })

        // Without a text the page asks for one.
        screen.click("delete_member_submit")
        assertTrue(screen.waitUntil(10) { screen.shows(app.getString(R.string.delete_member_text_input_error)) })

        screen.click("delete_member_reason_2")
        assertTrue(screen.isSelected("delete_member_reason_2"))
        screen.type("delete_member_text", "Too many notices")
        screen.click("delete_member_agree")
        screen.click("delete_member_submit")
        assertTrue(screen.waitUntil(10) { screen.shows(app.getString(R.string.delete_member_dialog_title)) })
        screen.clickText(app.getString(R.string.btn_yes))
        assertTrue(screen.waitUntil(30) { screen.shows(app.getString(R.string.platform_bind_error_400_005)) })
        assertTrue(!screen.shows(app.getString(R.string.delete_member_dialog_delete_title)))
    }
}
