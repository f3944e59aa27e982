/*
 * Draws the threat feed: one card per stored threat with its severity, sync state and content, in
 * the order the view model's list gives.
 */
package com.obvidor.app.ui.screens.threats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obvidor.app.ai.Severity
import com.obvidor.app.ui.screens.scan.severityColor
import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.textMuted
import com.obvidor.app.ui.theme.textPrimary
import com.obvidor.app.ui.theme.textSecondary

@Composable
fun ThreatsScreen(viewModel: ThreatFeedViewModel) {
    val threats by viewModel.threats.collectAsState()

    ScreenColumn("Threats") {
        // With an empty list the items call below adds nothing, so only this note shows.
        if (threats.isEmpty()) item { Text("No threats reported yet", color = textSecondary) }
        items(threats, key = { it.id }) { threat ->
            AppCard {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Severity is stored as text and turned back into the enum for its color, so
                    // it must be exactly a constant name such as "CRITICAL", or valueOf throws.
                    Text(threat.severity, color = severityColor(Severity.valueOf(threat.severity)), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    // Follows each threat's stored synced flag.
                    Text(if (threat.synced) "Synced" else "Not synced", color = if (threat.synced) greenAccent else textMuted, fontSize = 11.sp)
                }
                Text(threat.content, color = textPrimary, fontSize = 13.sp)
            }
        }
    }
}
