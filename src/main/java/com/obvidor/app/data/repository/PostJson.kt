/*
 * Helper that sends one JSON POST per call on a fresh HttpURLConnection and reads the whole answer
 * as text.
 */
package com.obvidor.app.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** POSTs a JSON body on the IO dispatcher and returns the answer's body; an answer other than 2xx throws. */
internal suspend fun postJson(url: String, body: String): String = withContext(Dispatchers.IO) {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Ten seconds to connect and ten seconds for each read; a timeout throws an IOException.
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Content-Type", "application/json")
        // Kotlin's toByteArray encodes the body as UTF-8.
        connection.outputStream.use { it.write(body.toByteArray()) }
        if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} from $url")
        connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        // Runs after success and after every exception alike.
        connection.disconnect()
    }
}
