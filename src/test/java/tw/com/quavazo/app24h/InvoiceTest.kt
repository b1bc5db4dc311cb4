/*
 * Opens the invoice settings by deep link and checks that the member's carrier and first saved tax
 * number show. It then adds a tax number through the dialog and confirm steps, leaves the page
 * with back, and reopens it in the same activity. Both numbers must load again, which shows the
 * backend stored the new one.
 */
package tw.com.quavazo.app24h

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.list
import stubs.server.section
import stubs.server.str

/**
 * The invoice settings (setting/invoiceManage) show the member's carrier and tax numbers; a
 * tax number added there is saved by the stand-in and shows when the settings open again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoiceTest : StandInAppTest() {

    @Test
    fun aTaxNumberAddedIsSavedAndShownAgain() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // setClass makes the view intent explicit, so MainActivity receives it. Copying it with
        // Intent(link) lets the same link be delivered again later.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("app24h://screen/setting/invoiceManage")).setClass(app, MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(link)).setup()
        val screen = ScreenReader(controller.get())
        val invoice = backend.shop.section("invoice")
        val saved = invoice.list("taxNumbers").first().str("taxNo")!!
        assertTrue("the member's carrier and saved tax number show", screen.waitUntil(60) { screen.shows(invoice.str("carrier")!!) && screen.shows(saved) })

        val taxNo = "53212539"
        screen.clickText(app.getString(R.string.invoice_add_tax_no))
        assertTrue(screen.waitUntil(30) { ScreenReader.allWindowNodes().any { SemanticsActions.SetText in it.config } })
        // Types into the first node that accepts SetText. This relies on the add dialog's field
        // being the only editable one on screen.
        ScreenReader.allWindowNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(taxNo))
        screen.idle()
        screen.clickText(app.getString(R.string.btn_confirm))
        // A confirm dialog must appear before the number is added, and btn_yes accepts it.
        assertTrue("the add is confirmed first", screen.waitUntil(30) { screen.shows(app.getString(R.string.invoice_dialog_title)) })
        screen.clickText(app.getString(R.string.btn_yes))
        assertTrue("the new tax number joins the list", screen.waitUntil(30) { screen.shows(taxNo) && !screen.shows(app.getString(R.string.invoice_dialog_title)) })

        // Back leaves the page; opened again, it loads the list from the stand-in anew.
        controller.get().onBackPressedDispatcher.onBackPressed()
        // Waiting until the saved number disappears proves the page has closed before the link is
        // sent again.
        assertTrue(screen.waitUntil(30) { !screen.shows(saved) })
        // newIntent hands the link to the running activity, which reopens the page and reloads its
        // list from the backend.
        controller.newIntent(Intent(link))
        assertTrue("the stand-in kept the tax number", screen.waitUntil(60) { screen.shows(saved) && screen.shows(taxNo) })
    }
}
