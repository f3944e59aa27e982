/*
 * Launches MainActivity under Robolectric with the Solana RPC and threat API stubs on the ports
 * portOf takes from the app's URL strings. It waits until Online shows, saves a PNG of that
 * screen, then clicks each tab by its test tag and prints the tab's texts.
 */
package com.obvidor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.obvidor.stubs.SolanaRpcStub
import com.obvidor.stubs.ThreatApiStub
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start under Robolectric, its host here: run with `bash build.sh test -Dtest=StartExample`. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        SolanaRpcStub(portOf(R.string.solana_rpc_url)).use {
            ThreatApiStub(portOf(R.string.threat_api_url)).use {
                // Waits up to 5000 ms for any node whose text is Online; if none appears,
                // waitUntil throws and the test fails.
                compose.waitUntil(5_000) { compose.onAllNodesWithText("Online").fetchSemanticsNodes().isNotEmpty() }
                screenshot(File("target/dashboard.png"))
                for (tab in listOf("Dashboard", "Scan", "Threats", "Wallet", "Bounties", "Mesh")) {
                    compose.onNodeWithTag("tab:$tab").performClick()
                    compose.waitForIdle()
                    // The unmerged tree keeps each child's Text on its own node, so texts prints
                    // them one by one instead of merged into a parent.
                    println("$tab: " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString(" | "))
                }
            }
        }
    }

    /**
     * Depth first: a node's own texts come before its children's, and a node without Text adds
     * none.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun screenshot(file: File) {
        val root = compose.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The view is drawn on the UI thread, and GraphicsMode NATIVE makes Robolectric paint real
        // pixels into the bitmap.
        compose.runOnUiThread { root.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
