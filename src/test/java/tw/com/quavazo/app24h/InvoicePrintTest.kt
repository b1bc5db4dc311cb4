package tw.com.quavazo.app24h

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.list
import stubs.server.section
import stubs.server.str

/**
 * The invoice print page (setting/invoiceCVSPrint) shows that this period isn't drawn yet;
 * two periods back (where the stand-in's seed puts them) it lists the member's winning invoices (a
 * printed one with its store), and an invoice opens its print details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoicePrintTest : StandInAppTest() {

    private fun shows(text: String) = ScreenReader.allWindowNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

    @Test
    fun theWinningInvoicesOfADrawnPeriodShowWithTheirPrintDetails() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = startApp("app24h://screen/setting/invoiceCVSPrint")
        assertTrue("this period isn't drawn yet", screen.waitUntil(60) { shows(app.getString(R.string.invoice_print_title)) && shows(app.getString(R.string.invoice_not_draw)) })

        val (printed, notPrinted) = backend.shop.section("invoicePrizes").list("periods").first().list("invoices")
        // Each step back waits for its period's answer (the period's name follows it).
        fun period() = screen.withTag("invoice_print_period")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
        repeat(2) {
            val shown = period()
            screen.click("invoice_print_previous")
            assertTrue(screen.waitUntil(30) { period() != shown })
        }
        assertTrue("two periods back lists the winning invoices", screen.waitUntil(30) { shows(printed.str("invoiceId")!!) && shows(notPrinted.str("invoiceId")!!) })
        assertTrue("a printed invoice tells where", shows(printed.str("store")!!))

        screen.clickText(notPrinted.str("invoiceId")!!)
        assertTrue("the invoice's print details open", screen.waitUntil(30) { shows(notPrinted.str("qrCode")!!) })
    }
}
