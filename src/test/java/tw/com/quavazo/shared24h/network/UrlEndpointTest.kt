/*
 * Each test starts a BackendServer, and it may also start small JDK HttpServer hosts through
 * switchJsonHost that serve a fixed switch JSON and count requests. All of them are stopped
 * afterwards, and SwitchApiUtil is restored. Each test sets switchApiUrl before calling
 * setEnvStage2, then checks what getAvailableUrl returns: defaults under SPECIFIED_DOMAIN, switch
 * JSON addresses under CUSTOM, and defaults for entries or documents that cannot be used. The hit
 * counters show how often the switch JSON was requested.
 */
package tw.com.quavazo.shared24h.network

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** The address UrlEndpoint gives for each API domain setting and switch JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlEndpointTest {

    private lateinit var backend: BackendServer
    /**
     * This holds every host started by switchJsonHost so stopAndRestore can stop each one; stop(0)
     * does not wait for open exchanges.
     */
    private val switchHosts = mutableListOf<HttpServer>()
    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl

    @Before
    fun startBackend() {
        backend = BackendServer().start()
    }

    @After
    fun stopAndRestore() {
        backend.stop()
        switchHosts.forEach { it.stop(0) }
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    /** Serves [body] as a switch JSON on a free port; the counter counts its requests. */
    private fun switchJsonHost(body: String): Pair<String, AtomicInteger> {
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, which is read back from host.address; a backlog
        // of 0 means the system default.
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/switch.json") { exchange ->
            hits.incrementAndGet()
            // The Content-Length sent is the byte count of the encoded body, which differs from
            // the character count for non-ASCII text.
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        host.start()
        switchHosts += host
        return "http://127.0.0.1:${host.address.port}/switch.json" to hits
    }

    @Test
    fun specifiedDomainGivesEachDefaultAddressWithoutReadingTheSwitchJson() = runBlocking {
        // The switch JSON offers a CURRENT_TIME address, and under SPECIFIED_DOMAIN it must be
        // ignored; the final assertion shows it was never even requested.
        val (switchUrl, hits) = switchJsonHost("""{"CURRENT_TIME":"http://127.0.0.1:1/time"}""")
        SwitchApiUtil.switchApiUrl = switchUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)

        for (endpoint in UrlEndpoint.entries) {
            assertEquals(endpoint.name, endpoint.defaultEndpoint, endpoint.getAvailableUrl())
        }
        assertEquals("https://service.store.example/common/v1/time", UrlEndpoint.CURRENT_TIME.getAvailableUrl())
        // Each braced key in the map is replaced by its value, so {prodId} becomes P001 and
        // {fields} becomes Id,Name.
        assertEquals(
            "https://service.store.example/prod/v1/P001/main?fields=Id,Name",
            UrlEndpoint.PRODUCT_MAIN.getAvailableUrl(mapOf("{prodId}" to "P001", "{fields}" to "Id,Name")),
        )
        assertEquals("https://service.store.example/common/v1/faq/12", UrlEndpoint.FAQ_API.getAvailableUrl("12"))
        assertEquals(0, hits.get())
    }

    @Test
    fun customReadsTheSwitchJsonAtSwitchApiUrlAndItsAddressesWin() = runBlocking {
        SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)

        for (endpoint in UrlEndpoint.entries) {
            assertEquals(endpoint.name, backend.addressOf(endpoint.key), endpoint.getAvailableUrl())
        }
        assertEquals("${backend.baseUrl}/common/v1/time", UrlEndpoint.CURRENT_TIME.getAvailableUrl())
        assertEquals(
            "${backend.baseUrl}/region/v1/R01/new/prods?offset=20&limit=10",
            UrlEndpoint.CATEGORY_NEW_PRODS.getAvailableUrl(
                mapOf("{regionId}" to "R01", "{offset}" to "20", "{limit}" to "10"),
            ),
        )
        assertEquals("${backend.baseUrl}/common/v1/faq/12", UrlEndpoint.FAQ_API.getAvailableUrl("12"))

        // Another setting drops the loaded switch JSON.
        SwitchApiUtil.setEnvStage2(ApiEnv.SPECIFIED_DOMAIN)
        assertEquals(UrlEndpoint.CURRENT_TIME.defaultEndpoint, UrlEndpoint.CURRENT_TIME.getAvailableUrl())
    }

    @Test
    fun onlyNonBlankTextEntriesOfTheSwitchJsonReplaceTheDefault() = runBlocking {
        // Only CURRENT_TIME holds a non-blank string. The empty CART, the number for LOGIN and the
        // object for SPLASH_CONFIG each keep their default, as does ALSO_SEARCH, which is missing
        // from the JSON.
        val (switchUrl, hits) = switchJsonHost(
            """{"CURRENT_TIME":"http://127.0.0.1:1/time","CART":"","LOGIN":42,"SPLASH_CONFIG":{"url":"x"}}""",
        )
        SwitchApiUtil.switchApiUrl = switchUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)

        assertEquals("http://127.0.0.1:1/time", UrlEndpoint.CURRENT_TIME.getAvailableUrl())
        assertEquals(UrlEndpoint.CART.defaultEndpoint, UrlEndpoint.CART.getAvailableUrl())
        assertEquals(UrlEndpoint.LOGIN.defaultEndpoint, UrlEndpoint.LOGIN.getAvailableUrl())
        assertEquals(UrlEndpoint.SPLASH_CONFIG.defaultEndpoint, UrlEndpoint.SPLASH_CONFIG.getAvailableUrl())
        assertEquals(UrlEndpoint.ALSO_SEARCH.defaultEndpoint, UrlEndpoint.ALSO_SEARCH.getAvailableUrl())
        // The switch JSON is read once for all endpoints.
        assertEquals(1, hits.get())
    }

    @Test
    fun aSwitchJsonThatCannotBeReadLeavesTheDefaultsAndIsAskedForAgain() = runBlocking {
        // An HTML body does not parse as JSON. Nothing is kept, so each of the two lookups asks
        // again, giving two hits and two defaults.
        val (switchUrl, hits) = switchJsonHost("<html>maintenance</html>")
        SwitchApiUtil.switchApiUrl = switchUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)

        assertEquals(UrlEndpoint.CURRENT_TIME.defaultEndpoint, UrlEndpoint.CURRENT_TIME.getAvailableUrl())
        assertEquals(UrlEndpoint.CART.defaultEndpoint, UrlEndpoint.CART.getAvailableUrl())
        assertEquals(2, hits.get())
    }
}
