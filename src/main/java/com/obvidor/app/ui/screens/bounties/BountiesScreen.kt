/*
 * Draws the bounties tab from BountyViewModel's flows: a stake card, the staked total, any refusal
 * message and the bounties tied to this wallet, each part recomposing as its flow emits.
 */
package com.obvidor.app.ui.screens.bounties

import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.cyanAccent
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.messageItem
import com.obvidor.app.ui.theme.monospaceFamily
import com.obvidor.app.ui.theme.textPrimary
import com.obvidor.app.ui.theme.textSecondary

@Composable
fun BountiesScreen(viewModel: BountyViewModel) {
    // The typed amount survives configuration changes and goes to StakeCard as a state holder
    // rather than a plain string.
    val stakeAmount = rememberSaveable { mutableStateOf("") }
    val stakedSol by viewModel.stakedSol.collectAsState()
    val message by viewModel.message.collectAsState()
    val bounties by viewModel.bounties.collectAsState()

    ScreenColumn("Bounties") {
        item { StakeCard(stakeAmount, viewModel) }
        item {
            // Four decimals: a staked total of 1.5 reads "Staked: 1.5000 SOL".
            Text(String.format("Staked: %.4f SOL", stakedSol), color = greenAccent, fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold, fontFamily = monospaceFamily)
        }
        messageItem(message)
        if (bounties.isEmpty()) item { Text("No bounties yet", color = textSecondary) }
        // Keys are the bounty ids, which must be unique in the list; with an empty list this adds
        // nothing, so only the note above shows.
        items(bounties, key = { it.id }) { bounty ->
            AppCard {
                Text("Bounty #${bounty.id} · threat #${bounty.threatId}", color = cyanAccent, fontSize = 12.sp)
                Text(bounty.title, color = textPrimary, fontSize = 13.sp)
            }
        }
    }
}
