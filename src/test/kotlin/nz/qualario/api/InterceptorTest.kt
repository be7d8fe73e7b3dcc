package nz.qualario.api

import android.os.Build
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import nz.qualario.AppTestCase
import nz.qualario.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The headers every request carries, and the resending of 5xx answers (the 401 is in SignOutTest). */
class InterceptorTest : AppTestCase() {

    /** One request as the backend got it: "METHOD /path" and its headers. */
    private class Seen(val call: String, val headers: Map<String, String?>)

    private val seen = Collections.synchronizedList(mutableListOf<Seen>())
    /** How many more times "METHOD /path" is answered 503 instead of being handed to the backend. */
    private val failures = ConcurrentHashMap<String, Int>()
    private var relay: HttpServer? = null

    /** A relay between the app and the backend that records each request and answers the planned 503s. */
    private fun startRelay() {
        val client = OkHttpClient()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val call = ex.requestMethod + " " + ex.requestURI.path
            seen += Seen(call, listOf("x-device-name", "x-os-name", "x-os-version", "x-app-version", "Authorization")
                    .associateWith { ex.requestHeaders.getFirst(it) })
            val body = ex.requestBody.readAllBytes()
            if ((failures[call] ?: 0) > 0) {
                failures.merge(call, -1, Int::plus)
                ex.sendResponseHeaders(503, -1)
            } else {
                val forward = Request.Builder().url("http://127.0.0.1:${backend.port()}${ex.requestURI}")
                ex.requestHeaders.forEach { (name, values) ->
                    if (!name.equals("Host", true) && !name.equals("Content-Length", true)) values.forEach { forward.addHeader(name, it) }
                }
                val method = ex.requestMethod
                forward.method(method, if (method == "GET" || method == "HEAD") null else RequestBody.create(null, body))
                client.newCall(forward.build()).execute().use { answer ->
                    val bytes = answer.body()!!.bytes()
                    ex.responseHeaders.set("Content-Type", answer.header("Content-Type") ?: "application/json")
                    ex.sendResponseHeaders(answer.code(), if (bytes.isEmpty()) -1 else bytes.size.toLong())
                    if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
                }
            }
            ex.close()
        }
        server.start()
        relay = server
        System.setProperty("nz.qualario.api_url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopRelay() {
        relay?.stop(0)
    }

    private fun count(call: String) = seen.count { it.call == call }

    @Test
    fun everyRequestCarriesTheDeviceHeadersAndTheTokenOnceSignedIn() {
        welcomeSeen()
        startRelay()
        startApp()
        signInOnScreens()
        waitForText("Harbour Bean Cafe")

        val device = mapOf("x-device-name" to Build.MODEL, "x-os-name" to "Android",
                "x-os-version" to Build.VERSION.SDK_INT.toString(), "x-app-version" to BuildConfig.VERSION_NAME)
        val requests = seen.toList()
        requests.forEach { assertEquals(it.call, device, it.headers - "Authorization") }
        val (before, after) = requests.partition { it.call == "GET /v5/users" || it.call == "POST /token" }
        assertTrue(before.size == 2 && before.all { it.headers["Authorization"] == null })
        assertTrue(after.isNotEmpty() && after.all { it.headers["Authorization"] == "Bearer ${storedToken()}" })
    }

    @Test
    fun a5xxIsSentThreeTimesInAllAnd4xxOnce() {
        welcomeSeen()
        startRelay()
        startApp()
        tapText("Continue with email")

        // An unknown email: the 404 comes back at once and leads to registration.
        typeInto("Email", "nobody@example.com")
        tapText("Continue")
        waitForText("By signing up")
        assertEquals(1, count("GET /v5/users"))
        activity.onBackPressed()

        // Three 503s in a row: the third reaches the screen.
        failures["GET /v5/users"] = 3
        typeInto("Email", MEMBER_EMAIL)
        tapText("Continue")
        waitForText("Sorry something went wrong. Please try again.")
        assertEquals(4, count("GET /v5/users"))

        // Two 503s, then the answer: the member goes on to the password.
        failures["GET /v5/users"] = 2
        tapText("Continue")
        typeInto("Password", MEMBER_PASSWORD)
        assertEquals(7, count("GET /v5/users"))
    }
}
