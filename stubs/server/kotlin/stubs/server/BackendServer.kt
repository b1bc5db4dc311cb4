// A stand-in for the shop's backend, used by tests and local runs; it is not part of the app.
// It serves the switch JSON, which points every UrlEndpoint key at this server, and answers each
// endpoint from the seed data in stubs/server/seed.json and the state that requests change.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One request, with the "{name}" placeholders of its endpoint in [params]. */
class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: String,
    /** The rest of the path after an endpoint that the app extends ("/common/v1/faq/" + id). */
    val tail: String,
    /** The request's Cookie header as name -> value. */
    val cookies: Map<String, String> = emptyMap(),
)

class Reply(
    val status: Int,
    val body: String,
    val contentType: String = "application/json; charset=utf-8",
    val headers: List<Pair<String, String>> = emptyList(),
)

fun json(element: JsonElement, status: Int = 200) = Reply(status, element.toString())

fun notFound(what: String) = json(buildJsonObject { put("Code", "404"); put("Msg", "not found: $what") }, 404)

/**
 * An entry of the app's UrlEndpoint enum: [path] is its default address without host and query;
 * each "{name}" in it matches any text.
 */
class Endpoint(val key: String, address: String) {
    /** Path and query of the default address, e.g. "/prod/v1/{prodId}/main?fields={fields}". */
    val pathAndQuery: String = address.substringAfter("://").let { s -> if ('/' in s) s.substring(s.indexOf('/')) else "" }
    val path: String = pathAndQuery.substringBefore('?')
    private val names = PLACEHOLDER.findAll(path).map { it.groupValues[1] }.toList()
    private val pattern = path.split(PLACEHOLDER).joinToString("(.*?)") { Regex.escape(it) }
    private val exact = Regex(pattern)
    private val prefix = Regex("$pattern(.*)")

    /** How many fixed characters the path has; the longest one wins when several match. */
    val fixedLength: Int = path.replace(PLACEHOLDER, "").length

    /** The placeholders and the tail when [requestPath] is this endpoint (or, with [withTail], extends it). */
    fun match(requestPath: String, withTail: Boolean): Pair<Map<String, String>, String>? {
        val m = (if (withTail) prefix else exact).matchEntire(requestPath) ?: return null
        val values = m.groupValues.drop(1)
        return names.zip(values).toMap() to (if (withTail) values.last() else "")
    }

    companion object {
        val PLACEHOLDER = Regex("\\{(\\w+)}")

        /** The constants of the app's UrlEndpoint enum, read when the server starts. */
        fun all(): List<Endpoint> {
            val type = Class.forName("tw.com.quavazo.shared24h.network.UrlEndpoint")
            val key = type.getMethod("getKey")
            val address = type.getMethod("getDefaultEndpoint")
            return type.enumConstants.map { Endpoint(key.invoke(it) as String, address.invoke(it) as String) }
        }
    }
}

/**
 * The stand-in server on 127.0.0.1: [port] 0 takes a free port. [seedFile] is read once; what the
 * requests change (the wishlist, the analytics calls received) is kept in memory while the
 * server lives.
 */
class BackendServer(port: Int = 0, seedFile: File = File("stubs/server/seed.json")) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    val port: Int
        get() = server.address.port

    val baseUrl: String
        get() = "http://127.0.0.1:$port"

    val shop = Shop(seedFile)
    private val endpoints = Endpoint.all()
    private val handlers: Map<String, (Call) -> Reply> =
        switchHandlers() + startupHandlers(shop) + homeHandlers(shop) + homeContentHandlers(shop) +
            recommendHandlers(shop) + productHandlers(shop) + memberHandlers(shop) + eventHandlers(shop, ::addressOf) +
            loginHandlers(shop) + noticeHandlers(shop) + collectionHandlers(shop) + productPageHandlers(shop) +
            searchHandlers(shop) + orderHandlers(shop) + customerHandlers(shop) + regionHandlers(shop) +
            couponHandlers(shop) + sharedHandlers(shop) + accountHandlers(shop).let { it + identityHandlers(shop, it.getValue("MEMBER_REALNAME")) } + reviewHandlers(shop) +
            serviceHandlers(shop) + shipModHandlers(shop) + invoiceHandlers(shop)

    fun start(): BackendServer {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.executor = executor
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** This server's address for the endpoint [key] (with its placeholders). */
    fun addressOf(key: String): String = baseUrl + endpoints.first { it.key == key }.pathAndQuery

    /** The address of the switch JSON, for SwitchApiUtil.switchApiUrl (the CUSTOM API domain). */
    val switchApiUrl: String
        get() = addressOf("SWITCH_API_CUSTOM")

    /** key -> this server's address for the endpoint; the app reads it into UrlEndpoint.apiDataMap. */
    fun switchConfig(): JsonObject = buildJsonObject {
        for (endpoint in endpoints) put(endpoint.key, baseUrl + endpoint.pathAndQuery)
    }

    private fun switchHandlers(): Map<String, (Call) -> Reply> {
        val reply: (Call) -> Reply = { json(switchConfig()) }
        return listOf("SWITCH_API", "SWITCH_API_STAGE", "SWITCH_API_DEV", "SWITCH_API_CUSTOM").associateWith { reply }
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        val query = parseQuery(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val cookies = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .filter { '=' in it }.associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        val reply = try {
            route(exchange.requestMethod, path, query, body, cookies)
        } catch (e: Exception) {
            System.err.println("stub server: ${exchange.requestMethod} $path failed: $e")
            json(buildJsonObject { put("Code", "500"); put("Msg", e.toString()) }, 500)
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /**
     * The endpoint that the path is, else the one it extends: of those that match, the one with
     * the most fixed characters (of keys sharing that path, the one with a handler).
     */
    private fun route(method: String, path: String, query: Map<String, String>, body: String, cookies: Map<String, String>): Reply {
        for (withTail in listOf(false, true)) {
            val matches = endpoints.mapNotNull { e -> e.match(path, withTail)?.let { e to it } }
            val best = matches.maxByOrNull { it.first.fixedLength } ?: continue
            val (endpoint, found) = matches.firstOrNull { it.first.path == best.first.path && it.first.key in handlers }
                ?: return notFound("${best.first.key} is not served by the stand-in")
            return handlers.getValue(endpoint.key)(Call(method, found.first, query, body, found.second, cookies))
        }
        return notFound(path)
    }
}

/** name -> value of a query string or a form-encoded body ("a=1&b=x%20y"). */
fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
        val name = pair.substringBefore('=')
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
    }

/**
 * Starts the server on the port in args[0] (8624 when none) and prints its address. Run from the
 * project folder (the seed is read from stubs/server/seed.json), e.g.
 * `mvn exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.BackendServerKt -Dexec.args=8624`;
 * the app then takes the printed switch JSON address as its CUSTOM API domain.
 */
fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 8624).start()
    println("Stand-in backend at ${server.baseUrl} (switch JSON: ${server.switchApiUrl})")
}
