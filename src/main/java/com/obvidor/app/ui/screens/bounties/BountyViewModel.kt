/*
 * Backs the bounties tab: mirrors the wallet's staked total, follows the connected address to the
 * bounties it reported, and routes stake and unstake through perform so refusals land in message.
 */
package com.obvidor.app.ui.screens.bounties

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvidor.app.data.local.dao.BountyDao
import com.obvidor.app.data.local.dao.BountyEntity
import com.obvidor.app.data.repository.WalletRepository
import com.obvidor.app.ui.screens.perform
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * When the address changes, flatMapLatest drops the previous reporter query and observes the new
 * one, so bounties never mixes two wallets.
 */
class BountyViewModel(
    bountyDao: BountyDao,
    private val walletRepository: WalletRepository,
) : ViewModel() {
    /**
     * Collected eagerly from construction, so the screen sees 0.0 until the repository's first
     * value.
     */
    val stakedSol: StateFlow<Double> = walletRepository.stakedSol.stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    /** The bounties opened by threats that this wallet reported. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val bounties: StateFlow<List<BountyEntity>> = walletRepository.address
        .flatMapLatest { bountyDao.observeByReporter(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _message = MutableStateFlow<String?>(null)
    /** Why the last stake or unstake was refused; null once one goes through. */
    val message: StateFlow<String?> = _message.asStateFlow()

    /**
     * The repository decides whether the amount is allowed; the message of any exception it throws
     * becomes the shown refusal.
     */
    fun stake(amount: Double) = perform(_message) { walletRepository.stake(amount) }

    fun unstake(amount: Double) = perform(_message) { walletRepository.unstake(amount) }
}
