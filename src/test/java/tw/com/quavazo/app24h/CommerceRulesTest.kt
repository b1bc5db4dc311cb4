package tw.com.quavazo.app24h

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import stubs.server.int
import stubs.server.str
import tw.com.quavazo.app24h.service.CartManager
import tw.com.quavazo.app24h.ui.common.ProductActionState
import tw.com.quavazo.app24h.util.toPrice
import tw.com.quavazo.shared24h.network.ApiEnv
import tw.com.quavazo.shared24h.network.SwitchApiUtil

/**
 * The rules behind the product cards' prices and their "in the cart" mark. Prices
 * are formatted by the app's toPrice rules that the cards' helpers call; the cart mark
 * (CartManager, read by the road sign cards) is set by a card's add-to-cart (ProductActionState)
 * from the stand-in's cart reply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceRulesTest {

    private lateinit var backend: BackendServer
    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl

    @Before
    fun pointTheAppAtTheBackend() {
        backend = BackendServer().start()
        SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
    }

    @After
    fun stopAndRestore() {
        backend.stop()
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    @Test
    fun cardPricesAreWholeGroupedAmountsAfterTheirPrefix() {
        // Whole prices (the API's Int prices): grouped thousands, the prefix kept, zero shown as 0.
        assertEquals("$1,234,567", 1234567.toPrice("$"))
        assertEquals("$0", 0.toPrice("$"))
        assertEquals("1,299", 1299.toPrice(""))
        // A Float price shows no cents.
        assertEquals("$1,234", 1234.4f.toPrice())
        // Price strings (home product items): at most two decimals, no trailing zero, and text
        // that is no number shows nothing rather than a broken price.
        assertEquals("$1,234.57", "1234.567".toPrice("$"))
        assertEquals("$1,234.5", "1234.50".toPrice("$"))
        assertEquals("", "".toPrice("$"))
        assertEquals("", "NT$880".toPrice("$"))
    }

    @Test
    fun aCardsAddMarksTheProductInTheCartOnlyWhenTheCartTakesIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The seed's cart already holds a line, so every cart reply counts products.
        assertTrue(backend.shop.cart.isNotEmpty())
        fun product(id: String) = backend.shop.entries("products").first { it.str("id") == id }

        // A card's add within the stock goes into the cart and marks the product's cards.
        val cooker = product("DBAA01-A90000005")
        ProductActionState("home", app, null, null, this).addToCart(cooker.str("id")!!, 1)
        waitForJobs()
        assertTrue(backend.shop.cart.any { it.str("product") == cooker.str("id") && it.int("qty") == 1 })
        assertTrue(cooker.str("id") in CartManager.cartList.value)

        // More than the stock: the cart check passes (the pan is on sale and in stock), but the
        // cart refuses the change and its reply says the product is sold out (ISSALEOUT): the
        // product is not in the cart, and its cards must not show it there.
        val pan = product("DBAA01-A90000006")
        ProductActionState("home", app, null, null, this).addToCart(pan.str("id")!!, pan.int("stock")!! + 2)
        waitForJobs()
        assertFalse("the refused product is not in the cart", backend.shop.cart.any { it.str("product") == pan.str("id") })
        assertFalse("nor marked on its cards", pan.str("id") in CartManager.cartList.value)
    }

    /** The adds run in the test's scope: wait for them. */
    private suspend fun CoroutineScope.waitForJobs() = coroutineContext[Job]!!.children.forEach { it.join() }
}
