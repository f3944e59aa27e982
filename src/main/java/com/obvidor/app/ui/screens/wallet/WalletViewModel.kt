/*
 * Drives the wallet tab: it passes connect, refresh and disconnect to the repository and keeps the
 * last failure text in message.
 */
package com.obvidor.app.ui.screens.wallet

import androidx.lifecycle.ViewModel
import com.obvidor.app.data.repository.WalletRepository
import com.obvidor.app.ui.screens.perform
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WalletViewModel(private val walletRepository: WalletRepository) : ViewModel() {
    val address: StateFlow<String> = walletRepository.address
    val balanceSol: StateFlow<Double> = walletRepository.balanceSol

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** Connecting loads the balance. */
    fun connectWallet(address: String) = perform(_message) {
        // If connect throws, the refresh is skipped; a failing refresh after a good connect still
        // reports its error.
        walletRepository.connect(address)
        walletRepository.refreshBalance()
    }

    fun refreshBalance() = perform(_message) { walletRepository.refreshBalance() }

    fun disconnectWallet() {
        // Synchronous, so the message is cleared directly rather than through perform.
        walletRepository.disconnect()
        _message.value = null
    }
}
