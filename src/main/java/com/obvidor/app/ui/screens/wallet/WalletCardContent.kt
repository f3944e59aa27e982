/*
 * Draws the connected-wallet panel as one column: a status row with a disconnect action, the
 * address with a copy button, the SOL balance, and a refresh action. The class receives the view
 * model, the clipboard and two State holders when it is built. Its invoke composable reads those
 * holders during composition, so new address or balance values redraw the card without recreating
 * the class. Clicks go back to the view model through disconnectWallet and refreshBalance.
 */
package com.obvidor.app.ui.screens.wallet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvidor.app.ui.theme.criticalRed
import com.obvidor.app.ui.theme.cyanAccent
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.monospaceFamily
import com.obvidor.app.ui.theme.textMuted
import com.obvidor.app.ui.theme.textPrimary
import com.obvidor.app.ui.theme.textSecondary

/**
 * The State parameters are kept as holders rather than plain values, so each read of .value inside
 * composition subscribes the card to later updates.
 */
class WalletCardContent(
    private val viewModel: WalletViewModel,
    private val clipboardManager: ClipboardManager,
    private val pubkey: State<String>,
    private val balanceSol: State<Double>
) {
    /**
     * As an operator invoke, an instance is called like a composable function from a parent
     * composable, and it must run inside composition.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Connection status + disconnect
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is fixed text, and nothing here checks whether a wallet is actually
                // connected.
                Text("Connected", color = greenAccent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // The half-transparent red border marks the destructive action; tapping only calls
                // disconnectWallet and leaves any screen change to the view model.
                OutlinedButton(
                    onClick = { viewModel.disconnectWallet() },
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, criticalRed.copy(alpha = 0.5f))
                ) {
                    Text("Disconnect", fontSize = 11.sp)
                }
            }

            Spacer(Modifier.height(12.dp))

            // Pubkey
            Text("Address", color = textMuted, fontSize = 11.sp)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Reading the State here, inside the composable, makes this row recompose whenever
                // the address changes. weight(1f) gives the address all width left over by the 32dp
                // copy button, so a long key wraps instead of pushing the button off screen.
                Text(
                    text = pubkey.value,
                    color = cyanAccent,
                    fontSize = 12.sp,
                    fontFamily = monospaceFamily,
                    modifier = Modifier.weight(1f)
                )
                // The click handler reads pubkey.value again when tapped, so the address copied is
                // the current one even if it changed after this row was drawn.
                IconButton(
                    onClick = {
                        clipboardManager.setText(AnnotatedString(pubkey.value))
                    },
                    modifier = Modifier.size(32.dp)
                ) {
                    // "Copy" is the content description read by accessibility services; the 16dp
                    // icon sits inside the 32dp touch target.
                    Icon(Icons.Filled.ContentCopy, "Copy", tint = textMuted, modifier = Modifier.size(16.dp))
                }
            }

            Spacer(Modifier.height(16.dp))

            // Balance
            Text("Balance", color = textMuted, fontSize = 11.sp)
            // Bottom alignment lines up the small unit label with the base of the large figure,
            // and the label's 4dp bottom padding lifts it toward the number's baseline.
            Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
                // String.format uses the default locale and always four decimals, so 1.23456 shows
                // as 1.2346 and 2.0 as 2.0000; locales with comma separators show 1,2346.
                Text(
                    text = String.format("%.4f", balanceSol.value),
                    color = textPrimary,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = monospaceFamily
                )
                Spacer(Modifier.width(8.dp))
                Text("SOL", color = textSecondary, fontSize = 14.sp, fontFamily = monospaceFamily,
                    modifier = Modifier.padding(bottom = 4.dp))
            }

            // The refresh button below stays enabled at all times, so every tap calls
            // refreshBalance again; the figure changes only when balanceSol receives a new value.
            Spacer(Modifier.height(12.dp))

            // Refresh button
            Button(
                onClick = { viewModel.refreshBalance() },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = cyanAccent.copy(alpha = 0.1f), contentColor = cyanAccent)
            ) {
                Text("Refresh Balance", fontSize = 12.sp)
            }
        }
    }
}
