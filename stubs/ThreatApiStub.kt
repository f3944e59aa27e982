// Replacement for the threat API, for the tests and the start example: POST /threats takes a JSON array of
// threat reports and stores them in memory. Localhost only.
package com.obvidor.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ThreatApiStub(port: Int) : AutoCloseable {
    val reports = CopyOnWriteArrayList<JSONObject>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/threats") { exchange ->
            if (exchange.requestMethod != "POST") return@createContext respond(exchange, 405, "")
            val batch = JSONArray(exchange.requestBody.readBytes().decodeToString())
            for (i in 0 until batch.length()) reports += batch.getJSONObject(i)
            respond(exchange, 201, JSONObject().put("stored", batch.length()).toString())
        }
        server.start()
    }

    override fun close() = server.stop(0)
}

internal fun respond(exchange: HttpExchange, code: Int, body: String) {
    val bytes = body.toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}
