// Stand-in for the hotel back end (content, loyalty, availability, booking, zimba, e-mail... APIs),
// which can't be had here: a small HTTP server on localhost (okhttp3 MockWebServer) that the app
// reaches over real HTTP through its own Retrofit APIs. Answers are computed from the request and
// the data set in stubs/backend/data (system property hotels.backend.data). start() points the app
// at it through the setting hotels.api.url (read by EnvironmentApiUrl).
package com.fenleren.hotels.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

const val DEFAULT_LANGUAGE = "app-en-us"

object HotelBackend {
    private var server: MockWebServer? = null

    /** Base URL of the running server ("http://localhost:PORT/"). */
    val url: String get() = checkNotNull(server) { "HotelBackend is not started" }.url("/").toString()

    @Synchronized
    fun start(): String {
        if (server == null) {
            val data = DataSet(File(System.getProperty("hotels.backend.data", "stubs/backend/data")))
            val router = Router().apply { content(data); loyalty(data); booking(data); search(data); home(data); myBookings(data); details(data); account(data); more(data); offers(data); signIn(data); digitalKey(data) }
            server = MockWebServer().apply { dispatcher = router; start() }
            System.setProperty("hotels.api.url", url)
        }
        return url
    }

    @Synchronized
    fun stop() {
        val s = server ?: return
        if (System.getProperty("hotels.api.url") == url) System.clearProperty("hotels.api.url")
        server = null
        s.shutdown()
    }
}

/** A request as handlers see it: path parameters, query, language header and JSON body. */
class Call(val request: RecordedRequest, private val params: Map<String, String>) {
    fun path(name: String): String = params.getValue(name)
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    fun header(name: String): String? = request.getHeader(name)

    /** The app sends its language as Accept-Language ("app-es-es"); a blank one means the default. */
    val language: String
        get() = header("Accept-Language")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
            ?.let { if (it.startsWith("app-")) it else "app-$it" } ?: DEFAULT_LANGUAGE

    val body: JsonObject by lazy { JsonParser.parseString(request.body.readUtf8().ifBlank { "{}" }).asJsonObject }
}

/** The error body the app's ApiResponseHandler reads (ErrorInfoEntity: type, title, detail). */
class ApiError(val status: Int, val problem: String, val detail: String) : Exception(detail)

typealias Handler = (Call) -> MockResponse

/** Routes each request by method and path; "{name}" in a pattern matches one path segment. */
class Router : Dispatcher() {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, handler: Handler) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(pattern: String, handler: Handler) = route("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = route("POST", pattern, handler)

    override fun dispatch(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments ?: emptyList()
        for (route in routes) {
            if (route.method != request.method || route.segments.size != segments.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.segments.zip(segments).all { (p, s) ->
                if (p.startsWith("{") && p.endsWith("}")) { params[p.substring(1, p.length - 1)] = s; true } else p == s
            }
            if (!matches) continue
            return try {
                route.handler(Call(request, params))
            } catch (e: ApiError) {
                error(e)
            }
        }
        return error(ApiError(404, "problem:generic-error", "No ${request.method} ${request.requestUrl?.encodedPath} here"))
    }
}

internal val gson = GsonBuilder().disableHtmlEscaping().create()

fun json(body: Any?, status: Int = 200): MockResponse = MockResponse().setResponseCode(status)
    .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

fun error(e: ApiError): MockResponse =
    json(mapOf("type" to e.problem, "title" to e.problem.substringAfter(':'), "detail" to e.detail), e.status)

fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject().apply { pairs.forEach { (k, v) -> add(k, v as? JsonElement ?: gson.toJsonTree(v)) } }
