/*
 * Fills the contact-us form held by a new CustomerServiceViewModel, adds one photo whose file does
 * not exist in the cache dir, and runs FormSubmitter inside settle. It then checks the view
 * model's result flags and the last contact message the backend recorded.
 */
package tw.com.quavazo.app24h

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.contactMessages
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.cs.CustomerServiceViewModel
import tw.com.quavazo.app24h.ui.customer.cs.FormSubmitter
import java.io.File

/** The contact-us form's send (FormSubmitter) against the stand-in; no screen is started. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactUsTest : StandInAppTest() {

    @Test
    fun aPhotoThatCantBeReadIsLeftOutAndTheFormIsSent() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = CustomerServiceViewModel()
        // apply returns the object it changed, so form is the view model's own form state, which
        // the submitter reads.
        val form = viewModel.formVo.value.apply {
            name.value = "林小明"; email.value = "member@example.com"; phoneNumber.value = "0900000001"
            problemType.value = FormDropdownMenuItemVo("01", "訂單查詢")
            problem.value = "Where is my order?"
            // A photo picked, then deleted before the send.
            photoUris.value = listOf(Uri.fromFile(File(app.cacheDir, "deleted.jpg")))
        }
        // The checks below read the view model only after settle returns.
        settle { FormSubmitter(viewModel, form, app).submit(this) }
        assertEquals(true, viewModel.submitSucceeded.value)
        // submitting false means the send ended rather than being left pending.
        assertEquals(false, viewModel.submitting.value)
        // The stored value's toString may carry surrounding quotes; trim('"') removes them so only
        // the text is compared.
        assertEquals("Where is my order?", backend.shop.contactMessages.last()["Description"]?.toString()?.trim('"'))
    }
}
