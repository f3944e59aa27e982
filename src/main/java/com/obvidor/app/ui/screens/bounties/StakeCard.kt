/*
 * Renders a card where the user types a SOL amount and then either stakes or unstakes it through
 * BountyViewModel. The typed text lives in a MutableState owned by the caller, so it survives
 * recomposition and can be reset from here. Both buttons read that same text and parse it as a
 * Double. Each stays enabled only for a positive value, passes that value to the view model, then
 * clears the field.
 */
package com.obvidor.app.ui.screens.bounties

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvidor.app.ui.theme.accentButtonColors
import com.obvidor.app.ui.theme.cardBackground
import com.obvidor.app.ui.theme.cardBorder
import com.obvidor.app.ui.theme.criticalRed
import com.obvidor.app.ui.theme.inputFieldColors
import com.obvidor.app.ui.theme.textPrimary
import com.obvidor.app.ui.theme.textSecondary

/**
 * Declared on LazyItemScope, so it can only be called from an item of a lazy list, although the
 * body uses none of that scope's members.
 */
@Composable
fun LazyItemScope.StakeCard(
    stakeAmount: MutableState<String>,
    viewModel: BountyViewModel,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground),
        border = BorderStroke(1.dp, cardBorder)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text("Stake SOL", color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text("Stake to become a validator and earn bounty rewards", color = textSecondary, fontSize = 12.sp)
            Spacer(Modifier.height(12.dp))

            // Input is stored as raw text with no filtering. The Decimal keyboard only shapes the
            // on-screen keys, so non-numeric text, such as pasted text, can still arrive and is
            // left to the parsing done by the buttons.
            OutlinedTextField(
                value = stakeAmount.value,
                onValueChange = { stakeAmount.value = it },
                label = { Text("Amount (SOL)") },
                placeholder = { Text("0.1") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = inputFieldColors()
            )
            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Enabled only when the text parses to a number above zero. "0.25" enables it,
                // while "", "abc", "0" and "-1" either fail to parse and fall back to 0.0 or are
                // not above 0.0, and disable it. The click handler parses the text again, so the
                // amount sent is whatever the field holds at the moment of the click.
                Button(
                    onClick = {
                        stakeAmount.value.toDoubleOrNull()?.let {
                            viewModel.stake(it)
                            // The field is cleared only after a successful parse, which also
                            // disables both buttons until a new amount is typed.
                            stakeAmount.value = ""
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = (stakeAmount.value.toDoubleOrNull() ?: 0.0) > 0.0,
                    shape = RoundedCornerShape(8.dp),
                    colors = accentButtonColors()
                ) {
                    Text("Stake", fontWeight = FontWeight.SemiBold)
                }

                // Works like the Stake button, with the same parsing, enable rule and clearing,
                // but calls unstake instead.
                OutlinedButton(
                    onClick = {
                        stakeAmount.value.toDoubleOrNull()?.let {
                            viewModel.unstake(it)
                            stakeAmount.value = ""
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = (stakeAmount.value.toDoubleOrNull() ?: 0.0) > 0.0,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, criticalRed.copy(alpha = 0.5f))
                ) {
                    // Red text and a half-transparent red border set this action apart from the
                    // filled Stake button.
                    Text("Unstake", color = criticalRed, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
