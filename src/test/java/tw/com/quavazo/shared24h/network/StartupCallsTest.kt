/*
 * Before each test, SwitchApiUtil's global switch URL and environment are pointed at a freshly
 * started BackendServer, and both are restored afterwards. Each test builds an address with
 * UrlEndpoint.getAvailableUrl, fetches it with HttpClientHandler.fetchUrl and decodes the body
 * with HttpClientHandler.json. One test compares the server's date with the Taipei date. The other
 * compares the returned splash list with the seed's list, filtered and sorted in the test.
 */
package tw.com.quavazo.shared24h.network

import android.app.Application
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remoteconfig.SplashItem
import stubs.server.BackendServer
import stubs.server.readSeed

/**
 * The app's HTTP client (HttpClientHandler, configured by HttpClientConfigLambda) fetches
 * the server time and the splash config from the stand-in backend at the addresses UrlEndpoint
 * takes from the switch JSON of the CUSTOM API domain setting, as CommonApi.fetchServerDtm and
 * CommonApi.fetchSplashConfig do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupCallsTest {

    private lateinit var backend: BackendServer
    private val appSwitchApiUrl = SwitchApiUtil.switchApiUrl
    private val taipei = ZoneId.of("Asia/Taipei")

    @Before
    fun pointTheAppAtTheBackend() {
        backend = BackendServer().start()
        SwitchApiUtil.switchApiUrl = backend.switchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.CUSTOM)
    }

    @After
    fun stopAndRestore() {
        // The backend is stopped first, but the settings are restored even though the server is
        // gone, because SwitchApiUtil is shared by every later test in the process.
        backend.stop()
        SwitchApiUtil.switchApiUrl = appSwitchApiUrl
        SwitchApiUtil.setEnvStage2(ApiEnv.PRODUCTION)
    }

    @Test
    fun theServerTimeIsNowInTaipei() = runBlocking {
        // The date is taken before and after the call, so a reply dated either day passes when the
        // fetch crosses midnight in Taipei.
        val before = LocalDate.now(taipei)
        val body = HttpClientHandler().fetchUrl(UrlEndpoint.CURRENT_TIME.getAvailableUrl(), true)
        val after = LocalDate.now(taipei)

        val reply = HttpClientHandler.json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), body)
        // ServerDTM must match yyyy/MM/dd HH:mm:ss exactly; any other shape throws
        // DateTimeParseException and fails the test.
        val serverDtm = LocalDateTime.parse(reply.getValue("ServerDTM"), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
        assertTrue("$serverDtm", serverDtm.toLocalDate() == before || serverDtm.toLocalDate() == after)
    }

    @Test
    fun theSplashConfigHoldsTheSeedsSplashScreensThatThisVersionMayShow() = runBlocking {
        val seed = readSeed(File("stubs/server/seed.json"))
        val seedItems = HttpClientHandler.json.decodeFromJsonElement(ListSerializer(SplashItem.serializer()), seed.getValue("splash"))

        // These two versions order differently as text, where "4.10.0" sorts before "4.5.0", than
        // as numbers, where version() gives 4_005_000 and 4_010_000. So the minAppVersion filter
        // is checked with numeric order.
        for (appVersion in listOf("4.5.0", "4.10.0")) {
            val url = URLBuilder().apply {
                takeFrom(UrlEndpoint.SPLASH_CONFIG.getAvailableUrl())
                parameters.append("appVersion", appVersion)
            }.buildString()
            // This fails early with the URL as the message if the address did not come from the
            // backend.
            assertTrue(url, url.startsWith(backend.baseUrl))
            val body = HttpClientHandler().fetchUrl(url, true)
            val reply = HttpClientHandler.json.decodeFromString(JsonObject.serializer(), body)
            val items = HttpClientHandler.json.decodeFromJsonElement(ListSerializer(SplashItem.serializer()), reply.getValue("splash").jsonArray)

            // Items whose endTime has passed in Taipei, and items needing a newer app, are
            // dropped; the rest are sorted highest priority first. assertEquals also compares
            // order, and sortedByDescending is stable, so items with equal priority keep their
            // seed order.
            val expected = seedItems
                .filter { OffsetDateTime.parse(it.endTime).isAfter(OffsetDateTime.now(taipei)) }
                .filter { version(it.minAppVersion) <= version(appVersion) }
                .sortedByDescending { it.priority }
            assertEquals(appVersion, expected, items)
        }
    }

    /** "4.10.0" as a number that orders versions: 4_010_000. */
    private fun version(text: String): Long = text.split('.').map { it.toLong() }.fold(0L) { acc, part -> acc * 1000 + part }
}
