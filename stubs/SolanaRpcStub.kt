// Replacement for the Solana JSON-RPC server, for the tests and the start example: it answers getBalance
// from an in-memory ledger (address to lamports) that the run sets; an unknown address has 0. Localhost only.
package com.obvidor.stubs

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class SolanaRpcStub(port: Int) : AutoCloseable {
    /** Address to lamports. */
    val ledger = ConcurrentHashMap<String, Long>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val answer = JSONObject().put("jsonrpc", "2.0").put("id", request.opt("id"))
            if (request.optString("method") == "getBalance") {
                val lamports = ledger[request.getJSONArray("params").getString(0)] ?: 0L
                // The context slot is always 0 here, unlike a real Solana node, which reports the
                // slot the balance was read at.
                answer.put("result", JSONObject().put("context", JSONObject().put("slot", 0)).put("value", lamports))
            } else {
                answer.put("error", JSONObject().put("code", -32601).put("message", "Method not found"))
            }
            respond(exchange, 200, answer.toString())
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
