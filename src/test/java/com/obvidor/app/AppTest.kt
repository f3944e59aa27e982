package com.obvidor.app

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL

/** The port of a URL setting, where a test starts the replacement for that server. */
fun portOf(setting: Int) = URL(ApplicationProvider.getApplicationContext<Context>().getString(setting)).port

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun open(tab: String) = compose.onNodeWithTag("tab:$tab").performClick()

    @Test
    fun startsOnDashboardAndVisitsEveryTab() {
        waitFor("Threats reported")
        waitFor("Online")
        open("Scan"); waitFor("Text, link or address")
        open("Threats"); waitFor("No threats reported yet")
        open("Wallet"); waitFor("Wallet address")
        open("Bounties"); waitFor("Stake SOL")
        open("Mesh"); waitFor("Node stopped")
    }
}
