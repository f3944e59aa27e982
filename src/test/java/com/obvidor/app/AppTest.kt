/*
 * UI tests launch MainActivity under Robolectric and drive it through its tabs by text and test
 * tags, while local stubs answer the RPC and threat API on the ports from the app's URL resources.
 * Each test waits for visible text rather than sleeping.
 */
package com.obvidor.app

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.obvidor.stubs.SolanaRpcStub
import com.obvidor.stubs.ThreatApiStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.net.URL

/** The port of a URL setting, where a test starts the replacement for that server. */
fun portOf(setting: Int) = URL(ApplicationProvider.getApplicationContext<Context>().getString(setting)).port

const val PHISHING = "Urgent: verify your wallet, enter your seed phrase at http://192.0.2.7/claim"
const val ADDRESS = "7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU"

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * JUnit builds a new test instance per test, so each test gets its own stubs, which stopStubs
     * closes.
     */
    private val rpc = SolanaRpcStub(portOf(R.string.solana_rpc_url))
    private val threatApi = ThreatApiStub(portOf(R.string.threat_api_url))

    @After
    fun stopStubs() {
        rpc.close()
        threatApi.close()
    }

    /**
     * Polls for up to 5000 ms until some node's whole text equals text (present) or none does
     * (absent); because matching is exact, "1" does not match "1.2346".
     */
    private fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present
    }

    private fun open(tab: String) = compose.onNodeWithTag("tab:$tab").performClick()

    /**
     * Excludes the tab with the same label, so "Scan" finds the form's button and not the tab;
     * exactly one node must match.
     */
    private fun button(text: String) = compose.onNode(hasText(text) and hasClickAction() and !hasTestTag("tab:$text"))

    private fun scan(text: String) {
        open("Scan")
        // Replacement rather than input, so a second scan does not append to the first text.
        compose.onNodeWithText("Text, link or address").performTextReplacement(text)
        button("Scan").performClick()
    }

    private fun connectWallet(lamports: Long) {
        // The ledger is seeded before connecting because connecting also refreshes the balance.
        rpc.ledger[ADDRESS] = lamports
        open("Wallet")
        compose.onNodeWithText("Wallet address").performTextInput(ADDRESS)
        button("Connect").performClick()
        waitFor(ADDRESS)
    }

    private fun setOnline(online: Boolean) {
        // Fires the shadowed connectivity manager's registered callbacks directly, as the system
        // would on gaining or losing a network.
        val connectivity = shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
    }

    @Test
    fun startsOnDashboardAndVisitsEveryTab() {
        waitFor("Threats reported")
        open("Scan"); waitFor("Text, link or address")
        open("Threats"); waitFor("No threats reported yet")
        open("Wallet"); waitFor("Wallet address")
        open("Bounties"); waitFor("Stake SOL")
        open("Mesh"); waitFor("Node stopped")
    }

    @Test
    fun scanShowsTheVerdictAndStoresAThreat() {
        open("Scan")
        button("Scan").assertIsNotEnabled()
        // A NONE verdict is shown but never stored, which the final assertion checks in the feed.
        scan("See you at lunch tomorrow")
        waitFor("NONE")
        scan(PHISHING)
        waitFor("CRITICAL")
        waitFor("• Asks for a seed or recovery phrase or a private key")
        open("Threats")
        waitFor(PHISHING)
        assertTrue(compose.onAllNodesWithText("See you at lunch tomorrow").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun threatFeedListsNewestFirstWithSeverityAndSyncState() {
        // The threat API is closed first, so neither report can sync and both stay "Not synced".
        threatApi.close()
        scan("Claim your free airdrop")
        scan(PHISHING)
        open("Threats")
        waitFor(PHISHING)
        // Compares vertical positions: the later scan must sit higher, so the feed lists newest
        // first.
        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top(PHISHING) < top("Claim your free airdrop"))
        compose.onNodeWithText("CRITICAL").assertExists()
        compose.onNodeWithText("MEDIUM").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Not synced").fetchSemanticsNodes().size)
    }

    @Test
    fun syncSendsThreatsOnceOnline() {
        // Going offline first keeps the report pending; going online must then send exactly one
        // report with the scanned content.
        setOnline(false)
        scan(PHISHING)
        open("Threats")
        waitFor("Not synced")
        assertTrue(threatApi.reports.isEmpty())
        setOnline(true)
        waitFor("Synced")
        assertEquals(PHISHING, threatApi.reports.single().getString("content"))
    }

    @Test
    fun walletConnectsCopiesRefreshesAndDisconnects() {
        // 1,234,560,000 lamports is 1.23456 SOL, shown to four decimals as "1.2346".
        connectWallet(1_234_560_000)
        waitFor("1.2346")
        compose.onNodeWithContentDescription("Copy").performClick()
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)
        assertEquals(ADDRESS, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        rpc.ledger[ADDRESS] = 3_000_000_000
        button("Refresh Balance").performClick()
        waitFor("3.0000")
        button("Disconnect").performClick()
        waitFor("Wallet address")
    }

    @Test
    fun bountiesStakeWithinTheRulesAndListThisWalletsBounties() {
        // With 2 SOL, staking 1.5 leaves 0.5, so the next stake is refused with that limit, and
        // unstaking 0.5 brings the total to 1.0.
        connectWallet(2_000_000_000)
        // A scan while connected records this wallet as reporter, and the bounties tab is then
        // expected to list bounty #1 for threat #1.
        scan(PHISHING)
        open("Bounties")
        waitFor("Bounty #1 · threat #1")
        val amount = compose.onNodeWithText("Amount (SOL)")
        amount.performTextInput("1.5"); button("Stake").performClick()
        waitFor("Staked: 1.5000 SOL")
        amount.performTextInput("1"); button("Stake").performClick()
        waitFor("You can stake at most 0.5000 SOL")
        amount.performTextInput("0.5"); button("Unstake").performClick()
        waitFor("Staked: 1.0000 SOL")
    }

    @Test
    fun dashboardFollowsThreatsWalletAndConnectivity() {
        waitFor("Online")
        waitFor("Not connected")
        scan(PHISHING)
        connectWallet(2_000_000_000)
        waitFor("2.0000")
        setOnline(false)
        open("Dashboard")
        // The exact text "1" here is the single reported threat, since the peer count is 0.
        waitFor("1")
        waitFor("2.0000 SOL")
        waitFor("Offline")
    }

    @Test
    fun meshFindsPeersAndStopClearsThem() {
        // Enables the shadow adapter so start succeeds, then feeds one scan result to every
        // registered scanner callback to simulate a discovered device.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        open("Mesh")
        button("Start").performClick()
        waitFor("Node running")
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(0, ScanResult(device, null, -50, 0)) }
        waitFor("00:11:22:33:44:55")
        open("Dashboard")
        // On the dashboard "1" matches the mesh peer count, since no threat was reported in this
        // test.
        waitFor("1")
        open("Mesh")
        button("Stop").performClick()
        waitFor("Node stopped")
        waitFor("00:11:22:33:44:55", present = false)
    }

    @Test
    fun meshStaysStoppedWithBluetoothOff() {
        // With Bluetooth off, start returns false, so only the error appears and the node stays
        // stopped.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        open("Mesh")
        button("Start").performClick()
        waitFor("Bluetooth is off, missing or not permitted")
        compose.onNodeWithText("Node stopped").assertExists()
    }
}
