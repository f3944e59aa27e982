/*
 * Wallet tab: shows the connect form while no address is set and a wallet card once one is, with
 * any error beneath.
 */
package com.obvidor.app.ui.screens.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp

import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.InputCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.messageItem

@Composable
fun WalletScreen(viewModel: WalletViewModel) {
    // Kept as State objects rather than unwrapped values, so the card built below receives holders
    // whose value changes over time.
    val pubkey = viewModel.address.collectAsState()
    val balanceSol = viewModel.balanceSol.collectAsState()
    val message by viewModel.message.collectAsState()
    val clipboardManager = LocalClipboardManager.current
    // Rebuilt only when the view model or clipboard manager changes, not on each recomposition.
    val walletCard = remember(viewModel, clipboardManager) { WalletCardContent(viewModel, clipboardManager, pubkey, balanceSol) }

    ScreenColumn("Wallet") {
        item {
            if (pubkey.value.isNotBlank()) {
                AppCard(padding = 0.dp) { walletCard() }
            } else {
                InputCard("Wallet address", "Connect") { viewModel.connectWallet(it) }
            }
        }
        messageItem(message)
    }
}
