/*
 * Holds the connected wallet's address and SOL balance in memory and its staked total in the
 * stakers table. The balance comes from a Solana JSON-RPC getBalance call. Staking and unstaking
 * only rewrite the local row, checked against the last fetched balance, with amounts compared in
 * whole lamports.
 */
package com.obvidor.app.data.repository

import android.content.Context
import com.obvidor.app.R
import com.obvidor.app.data.local.dao.StakerDao
import com.obvidor.app.data.local.dao.StakerEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToLong

/**
 * Lamports in one SOL, as a Double so divisions keep their fractions.
 */
private const val LAMPORTS_PER_SOL = 1e9

@Singleton
class WalletRepository @Inject constructor(
    context: Context,
    private val stakerDao: StakerDao,
) {
    private val rpcUrl = context.getString(R.string.solana_rpc_url)

    private val _address = MutableStateFlow("")
    /** The connected wallet's address; blank while none is connected. */
    val address: StateFlow<String> = _address.asStateFlow()

    private val _balanceSol = MutableStateFlow(0.0)
    val balanceSol: StateFlow<Double> = _balanceSol.asStateFlow()

    /**
     * Switches to the new address's row on every connect or disconnect; no row, including for the
     * blank address, gives 0.0.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val stakedSol: Flow<Double> = _address
        .flatMapLatest { stakerDao.observe(it) }
        .map { (it?.stakedLamports ?: 0L) / LAMPORTS_PER_SOL }

    fun connect(address: String) {
        // Throws IllegalArgumentException for a blank address; surrounding spaces are trimmed
        // after the check.
        require(address.isNotBlank()) { "Enter a wallet address" }
        _address.value = address.trim()
        // Cleared so the previous wallet's balance is not shown for this one before a refresh.
        _balanceSol.value = 0.0
    }

    fun disconnect() {
        _address.value = ""
        _balanceSol.value = 0.0
    }

    /** Reads the balance through JSON-RPC getBalance; when that fails it throws and the balance stays as it was. */
    suspend fun refreshBalance() {
        val request = JSONObject()
            .put("jsonrpc", "2.0")
            .put("id", 1)
            .put("method", "getBalance")
            .put("params", JSONArray().put(connectedAddress()))
        // Cancellation is rethrown unchanged; any other failure, including a non-2xx answer or
        // unparsable JSON, becomes one IOException.
        val answer = try {
            JSONObject(postJson(rpcUrl, request.toString()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw IOException("Balance not updated: ${e.message}", e)
        }
        answer.optJSONObject("error")?.let { throw IOException("Balance not updated: ${it.optString("message")}") }
        // value is in lamports: 2500000000 becomes 2.5 SOL.
        _balanceSol.value = answer.getJSONObject("result").getLong("value") / LAMPORTS_PER_SOL
    }

    /** Stakes at most the part of the balance that is not staked yet. */
    suspend fun stake(amountSol: Double) {
        val address = connectedAddress()
        val staked = stakedLamports(address)
        // Example: a 2.5 SOL balance with 1 SOL staked leaves 1.5 SOL free, so staking 2 SOL fails
        // with the message at most 1.5000 SOL.
        val free = _balanceSol.value.toLamports() - staked
        require(amountSol.toLamports() <= free) { String.format("You can stake at most %.4f SOL", free / LAMPORTS_PER_SOL) }
        stakerDao.upsert(StakerEntity(address, staked + amountSol.toLamports()))
    }

    /** Unstakes at most the staked total. */
    suspend fun unstake(amountSol: Double) {
        val address = connectedAddress()
        val staked = stakedLamports(address)
        require(amountSol.toLamports() <= staked) { String.format("You can unstake at most %.4f SOL", staked / LAMPORTS_PER_SOL) }
        stakerDao.upsert(StakerEntity(address, staked - amountSol.toLamports()))
    }

    /**
     * Reads the row's current value once instead of observing it.
     */
    private suspend fun stakedLamports(address: String) = stakerDao.observe(address).first()?.stakedLamports ?: 0L

    private fun connectedAddress() = _address.value.ifBlank { throw IllegalStateException("Connect a wallet first") }

    /**
     * Rounds to the nearest lamport, so 0.1 SOL becomes 100000000.
     */
    private fun Double.toLamports() = (this * LAMPORTS_PER_SOL).roundToLong()
}
