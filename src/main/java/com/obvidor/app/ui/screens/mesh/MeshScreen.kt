/*
 * Draws the mesh tab: a status card whose Start or Stop button calls MeshViewModel.toggle, then
 * any Bluetooth error message, then one card per discovered peer. Status, count and list all come
 * from the view model's flows, so they update as the repository changes.
 */
package com.obvidor.app.ui.screens.mesh

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.accentButtonColors
import com.obvidor.app.ui.theme.cyanAccent
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.messageItem
import com.obvidor.app.ui.theme.monospaceFamily
import com.obvidor.app.ui.theme.textMuted
import com.obvidor.app.ui.theme.textSecondary

@Composable
fun MeshScreen(viewModel: MeshViewModel) {
    val isRunning by viewModel.isRunning.collectAsState()
    val peers by viewModel.peers.collectAsState()
    val message by viewModel.message.collectAsState()

    ScreenColumn("Mesh") {
        item {
            AppCard {
                Text(if (isRunning) "Node running" else "Node stopped", color = if (isRunning) greenAccent else textSecondary,
                    fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // The count reads the same list rendered below, so it always matches the number of
                // peer cards.
                Text("${peers.size} peers found", color = textMuted, fontSize = 12.sp)
                Spacer(Modifier.height(12.dp))
                // The label only reflects isRunning; toggle reads the current value itself, so a
                // stale label cannot start a node that is already running.
                Button(
                    onClick = { viewModel.toggle() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = accentButtonColors()
                ) {
                    Text(if (isRunning) "Stop" else "Start", fontWeight = FontWeight.SemiBold)
                }
            }
        }
        messageItem(message)
        // No keys are given, so rows are matched by position and repeated peer strings are
        // allowed.
        items(peers) { peer ->
            AppCard { Text(peer, color = cyanAccent, fontSize = 12.sp, fontFamily = monospaceFamily) }
        }
    }
}
