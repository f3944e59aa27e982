/*
 * Draws the dashboard as four label-and-value cards (threat count, network state, wallet balance
 * and mesh peer count), each recomposing when its DashboardViewModel flow emits.
 */
package com.obvidor.app.ui.screens.dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.criticalRed
import com.obvidor.app.ui.theme.cyanAccent
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.textMuted
import com.obvidor.app.ui.theme.textPrimary

@Composable
fun DashboardScreen(viewModel: DashboardViewModel) {
    val threatCount by viewModel.threatCount.collectAsState()
    val isOnline by viewModel.isOnline.collectAsState()
    val walletAddress by viewModel.walletAddress.collectAsState()
    val balanceSol by viewModel.balanceSol.collectAsState()
    val peerCount by viewModel.peerCount.collectAsState()

    ScreenColumn("Dashboard") {
        item { Figure("Threats reported", "$threatCount", textPrimary) }
        // Text and color switch together, so offline always reads in the critical red.
        item { Figure("Network", if (isOnline) "Online" else "Offline", if (isOnline) greenAccent else criticalRed) }
        item {
            // A blank or whitespace-only address shows "Not connected" and hides the balance;
            // otherwise a balance of 2.0 shows as "2.0000 SOL".
            val wallet = if (walletAddress.isBlank()) "Not connected" else String.format("%.4f SOL", balanceSol)
            Figure("Wallet", wallet, cyanAccent)
        }
        item { Figure("Mesh peers", "$peerCount", textPrimary) }
    }
}

/**
 * Shared card layout: a small muted label above a large bold value in the caller's color.
 */
@Composable
private fun Figure(label: String, value: String, color: Color) {
    AppCard {
        Text(label, color = textMuted, fontSize = 11.sp)
        Text(value, color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
