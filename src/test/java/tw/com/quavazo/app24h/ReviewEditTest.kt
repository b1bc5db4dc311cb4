package tw.com.quavazo.app24h

import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionTracer
import androidx.compose.runtime.InternalComposeTracingApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.list
import stubs.server.str
import tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewDetailViewModel
import java.net.HttpURLConnection
import java.net.URL

/**
 * A review already written opens from the reviewed tab with its stars and text, even when its
 * view model has loaded it on its IO thread before the form's first composition reads it, and can
 * be changed and sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewEditTest : StandInAppTest() {

    @OptIn(InternalComposeTracingApi::class)
    @Test
    fun aWrittenReviewOpensWithItsStarsAndTextAndIsChanged() {
        signIn()
        // The member reviews the shipped product (4 and 5 stars), as the form posts a review.
        val shipped = backend.shop.section("member").list("orders").first { it.str("status") == "shipped" }
        val text = "Clear sound and a snug fit."
        (URL(backend.addressOf("PROD_REVIEW_ALTER_COMMENT")).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Cookie", CookieManager.getInstance().getCookie(backend.baseUrl))
            outputStream.use { it.write("""{"OrdId":"${shipped.str("id")}","OrdNo":"${shipped.str("id")}-1","Quality":4,"Logistics":5,"Comments":"$text","TagsInfo":[]}""".toByteArray()) }
            assertEquals(200, responseCode)
        }
        val name = backend.shop.product(shipped.list("items").first().str("product")!!)!!.str("name")!!
        val screen = startApp("app24h://screen/customer/productReview")
        assertTrue(screen.waitUntil(60) { screen.shows("已評價") })
        screen.clickText("已評價")
        assertTrue(screen.waitUntil(30) { name in screen.texts() })

        // The form's first composition, which makes its view model, holds just before it reads the
        // view model's state until the load on the IO thread has ended (its token comes last), as a
        // slow frame lets it: the states the load made are newer than that composition's snapshot.
        Composer.setTracer(object : CompositionTracer {
            var inForm = false
            var held = false
            override fun isTraceInProgress() = !held
            override fun traceEventEnd() {}
            override fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {
                if (info.startsWith("tw.com.quavazo.app24h.ui.customer.productreview.detail.ProductReviewDetailScreen (")) inForm = true
                if (!inForm || !info.startsWith("androidx.compose.runtime.collectAsState (")) return
                held = true
                val viewModel = formViewModel(screen.activity as ComponentActivity)
                val end = System.currentTimeMillis() + 30_000
                while (viewModel.mutableAdditionalText.value.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
            }
        })
        // The card opens the form (its product name opens the product).
        var card = screen.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name } }.parent!!
        while (SemanticsActions.OnClick !in card.config) card = card.parent!!
        card.config[SemanticsActions.OnClick].action!!()
        assertTrue(screen.waitUntil(30) { screen.texts().count { it == "★" } == 9 && text in screen.texts() })

        // The fifth quality star, then send: the review is changed.
        screen.clickText("☆")
        screen.clickText("送出")
        assertTrue(screen.waitUntil(30) { screen.shows("評價已修改") })
    }

    /** The review form's view model, from the view model store of its back stack entry. */
    private fun formViewModel(activity: ComponentActivity): ProductReviewDetailViewModel {
        val nav = activity.viewModelStore.let { s -> s.keys().mapNotNull { s[it] } }.first { it.javaClass.simpleName == "NavControllerViewModel" }
        val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<*, *>
        return stores.values.filterIsInstance<ViewModelStore>().firstNotNullOf { s -> s.keys().firstNotNullOfOrNull { s[it] as? ProductReviewDetailViewModel } }
    }
}
