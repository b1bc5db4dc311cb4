package tw.com.quavazo.app24h

import android.app.NotificationManager
import androidx.compose.runtime.mutableStateOf
import java.net.URL
import java.time.LocalDateTime
import java.time.YearMonth
import kotlin.math.abs
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.SHOP_ZONE
import stubs.server.int
import stubs.server.list
import stubs.server.section
import stubs.server.str
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.collection.SpecialSaleViewModel
import tw.com.quavazo.app24h.ui.customer.account.BillPeriodViewModel
import tw.com.quavazo.app24h.ui.customer.account.InvoiceUiState
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatIntWithPrefix

/**
 * The rules of the special sale and the invoice print page that SpecialSaleTest and
 * InvoicePrintTest don't reach: which slot a shared link opens and which product leads its page,
 * each slot's countdown and prices, what a reminder needs and that only the shop's consent changes
 * the member's list; and how far the invoice periods step, with each period's name and claim dates.
 * The view models talk to the stand-in; no screen is started.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaleAndInvoiceRulesTest : StandInAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Today's slots as the stand-in sends them, without the ended ones. */
    private fun slots() = Json.parseToJsonElement(URL(backend.addressOf("CMS_SALE_URL")).readText()).jsonObject
        .list("data").filter { it.str("status") != "end" }

    private fun reminders(): String = URL(backend.addressOf("CMS_NOTIFY") + "/user/" + backend.shop.section("member").str("id")).readText()

    @Test
    fun aSharedSlotOpensWithItsCountdownsPricesAndTheAskedProductFirst() {
        signIn()
        val slots = slots()
        val onSale = slots.indexOfFirst { it.str("status") == "onsale" }
        val coming = slots.indexOfFirst { it.str("status") == "coming" }
        val featured = slots[onSale].list("products").last().str("id")!!
        val viewModel = SpecialSaleViewModel(app)
        viewModel.load(slots[coming].str("slot"), featured)
        assertTrue(waitFor { !viewModel.isLoading.value })

        // The asked slot is the one shown (not the one on sale), and the share link names it.
        assertEquals(slots.map { it.str("time") }, viewModel.tabs.value)
        assertEquals(coming, viewModel.selectedTabIndex.value)
        assertEquals(slots[coming].str("slot"), viewModel.currentTarget.value)
        // A slot on sale counts down to its end, one to come to its start.
        assertEquals(slots.map { it.str("status") == "onsale" }, viewModel.ongoing.value)
        // (the shop's clock times, counted from the server's time: within a few seconds of the real instant).
        val expected = slots.map {
            LocalDateTime.parse(it.str(if (it.str("status") == "onsale") "endTime" else "startTime"), DateTimeFormats.dateTimeFormat)
                .atZone(SHOP_ZONE).toInstant().toEpochMilli()
        }
        assertEquals(expected.size, viewModel.deadlines.value.size)
        expected.zip(viewModel.deadlines.value).forEach { (want, got) -> assertTrue("$want ~ $got", got != null && abs(got - want) < 5_000) }
        // The asked product leads its slot's page, the others follow in the slot's order.
        val products = slots[onSale].list("products")
        val page = viewModel.pages.value[onSale]
        assertEquals(listOf(featured) + products.map { it.str("id") }.filter { it != featured }, page.map { it.id })
        // Each shows the sale price, and the former price when it was higher.
        for (product in products) {
            val price = product.section("price")
            val shown = page.first { it.id == product.str("id") }
            assertEquals(formatIntWithPrefix(price.int("sale")!!, "$"), shown.price)
            val former = if (price.int("original")!! > price.int("sale")!!) formatIntWithPrefix(price.int("original")!!, "$") else ""
            assertEquals(former, shown.discount)
            assertTrue(shown.ongoing)
        }

        // A tab past the last is no tab; a tab picked names its slot for sharing.
        viewModel.selectTab(slots.size)
        assertEquals(coming, viewModel.selectedTabIndex.value)
        viewModel.selectTab(onSale)
        assertEquals(slots[onSale].str("slot"), viewModel.currentTarget.value)
    }

    @Test
    fun aReminderNeedsNotificationsAndOnlyTheShopsAnswerChangesTheList() {
        signIn()
        val viewModel = SpecialSaleViewModel(app)
        viewModel.load(null, null)
        assertTrue(waitFor { !viewModel.isLoading.value })
        val product = slots().first { it.str("status") == "coming" }.list("products").first().str("id")!!
        val user = LoginManager.getUserInfo()
        val pendingPsn = mutableStateOf("")
        val pushPrompt = mutableStateOf(false)
        val toasts = mutableListOf<String>()
        val remind = { id: String, on: Boolean -> settle { viewModel.updateRemind(app, id, on, user, pendingPsn, pushPrompt, { text, _ -> toasts += text }) } }

        // With the app's notifications off, the member is asked to turn them on and nothing is sent.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        remind(product, true)
        assertTrue(pushPrompt.value)
        assertFalse(product in reminders())
        notifications.setNotificationsEnabled(true)

        // A product the shop refuses: the list stays as it was and the member hears the shop is busy.
        remind("DZZZ99-A99999999", true)
        assertFalse("DZZZ99-A99999999" in viewModel.remindedIds.value.orEmpty())
        assertEquals(app.getString(R.string.system_is_busy), toasts.last())

        // A reminder set and then cancelled leaves the member's list, here and at the shop.
        remind(product, true)
        assertTrue(product in viewModel.remindedIds.value.orEmpty())
        remind(product, false)
        assertFalse(product in viewModel.remindedIds.value.orEmpty())
        assertFalse(product in reminders())
        assertEquals(app.getString(R.string.specialsale_remindme_disable_desc), toasts.last())
        assertEquals("", pendingPsn.value)
    }

    @Test
    fun theInvoicePeriodsStepThreeBackAndNotPastThisOne() {
        signIn()
        val viewModel = BillPeriodViewModel()
        val start = viewModel.time.value
        /** The period of [date]'s name: its ROC year and its two months. */
        fun name(date: LocalDateTime): String {
            val first = if (date.monthValue % 2 == 1) date.monthValue else date.monthValue - 1
            return "${date.year - 1911}年 %02d-%02d月".format(first, first + 1)
        }
        /** The prizes of [date]'s period are claimed from the 6th of its third month on to the 5th of its sixth. */
        fun claim(date: LocalDateTime): String {
            val first = YearMonth.of(date.year, if (date.monthValue % 2 == 1) date.monthValue else date.monthValue - 1)
            val day = { m: YearMonth, d: Int -> "${m.year - 1911}/%02d/%02d".format(m.monthValue, d) }
            return day(first.plusMonths(3), 6) + " - " + day(first.plusMonths(6), 5)
        }

        // This period (its first load over before the member steps): nothing later, earlier ones open.
        assertTrue(waitFor { viewModel.uiState.value != InvoiceUiState() && !viewModel.isEnabled.value })
        assertEquals(name(start), viewModel.timePeriod.value)
        assertEquals(listOf(false, true), listOf(viewModel.canGoBack.value, viewModel.canGoForward.value))
        for (back in 1..3) {
            settle { viewModel.goBack() }
            val date = start.minusMonths(2L * back)
            assertTrue("period $back back is named", waitFor { viewModel.timePeriod.value == name(date) && !viewModel.isEnabled.value })
            assertTrue("a later period is open", viewModel.canGoBack.value)
            // Two back the seed's period is drawn; its claim dates come with it.
            if (back == 2) assertTrue(waitFor { viewModel.uiState.value.periodTitleRange == claim(date) })
        }
        assertFalse("three periods back is the earliest", viewModel.canGoForward.value)

        for (forward in 2 downTo 0) {
            settle { viewModel.goForward() }
            assertTrue(waitFor { viewModel.timePeriod.value == name(start.minusMonths(2L * forward)) && !viewModel.isEnabled.value })
        }
        assertEquals(listOf(false, true), listOf(viewModel.canGoBack.value, viewModel.canGoForward.value))
    }
}
