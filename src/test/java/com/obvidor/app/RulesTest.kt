/*
 * Tests the rules beneath the UI directly: the detector's severity table, wallet stake limits and
 * RPC failure handling, and a failed threat sync, each against a fresh in-memory Room database.
 */
package com.obvidor.app

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.obvidor.app.ai.Severity
import com.obvidor.app.ai.ThreatDetector
import com.obvidor.app.data.local.AppDatabase
import com.obvidor.app.data.repository.ThreatRepository
import com.obvidor.app.data.repository.WalletRepository
import com.obvidor.stubs.SolanaRpcStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import java.io.IOException

@RunWith(AndroidJUnit4::class)
class RulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built per test instance, so every test starts with empty tables.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @After
    fun closeDatabase() = db.close()

    /**
     * Runs the suspending block to completion and asserts that it throws T or a subclass.
     */
    private inline fun <reified T : Throwable> fails(crossinline block: suspend () -> Unit) {
        assertThrows(T::class.java) { runBlocking { block() } }
    }

    @Test
    fun detectorWeighsEachRule() {
        val detector = ThreatDetector()
        mapOf(
            "Never share your recovery phrase" to Severity.HIGH,
            "Export your private key here" to Severity.HIGH,
            "Claim your free airdrop" to Severity.MEDIUM,
            "Act now, this offer expires" to Severity.LOW,
            "Open http://203.0.113.9/login" to Severity.MEDIUM,
            "Open https://www.xn--slana-9ta.com" to Severity.MEDIUM,
            PHISHING to Severity.CRITICAL,
            "See you at lunch tomorrow" to Severity.NONE,
            "" to Severity.NONE,
        ).forEach { (text, severity) -> assertEquals(text, severity, detector.analyze(text).severity) }
        // Unlike the single-rule lines above, the phishing text matches several rules; the checks
        // pin its exact score, reason count and category.
        val verdict = detector.analyze(PHISHING)
        assertEquals(1.0, verdict.score, 0.0)
        assertEquals(4, verdict.reasons.size)
        assertEquals("credential_theft", verdict.category)
    }

    @Test
    fun stakeAndUnstakeFollowTheRulesAndAFailedRpcKeepsTheBalance() = runBlocking {
        val wallet = WalletRepository(context, db.stakerDao())
        // Before any connect, staking throws IllegalStateException, and a whitespace-only address
        // is rejected with IllegalArgumentException.
        fails<IllegalStateException> { wallet.stake(0.1) }
        fails<IllegalArgumentException> { wallet.connect("  ") }
        // The RPC stub lives only inside use, so the later refresh finds no server, throws
        // IOException and leaves the 2.0 SOL balance untouched.
        SolanaRpcStub(portOf(R.string.solana_rpc_url)).use {
            it.ledger[ADDRESS] = 2_000_000_000
            wallet.connect(ADDRESS)
            wallet.refreshBalance()
        }
        fails<IOException> { wallet.refreshBalance() }
        assertEquals(2.0, wallet.balanceSol.value, 0.0)
        // Stakes add up against the 2.0 balance: 1.7 + 0.4 = 2.1 is refused and 1.7 + 0.3 = 2.0 is
        // allowed; unstaking 2.1 exceeds the 2.0 staked, and unstaking 2.0 leaves zero.
        wallet.stake(1.7)
        fails<IllegalArgumentException> { wallet.stake(0.4) }
        wallet.stake(0.3)
        fails<IllegalArgumentException> { wallet.unstake(2.1) }
        wallet.unstake(2.0)
        assertEquals(0.0, wallet.stakedSol.first(), 0.0)
    }

    @Test
    fun failedSyncLeavesThreatsUnsynced() = runBlocking {
        // No threat API server is started here, so the sync throws IOException and the one
        // reported threat stays unsynced.
        val threats = ThreatRepository(context, db.threatDao(), db.bountyDao())
        threats.report(PHISHING, ThreatDetector().analyze(PHISHING), null)
        fails<IOException> { threats.syncPending() }
        assertEquals(1, threats.unsyncedCount.first())
    }
}
