/*
 * Scan tab: text submitted through InputCard goes to ScanViewModel.scan, and the latest verdict is
 * shown as severity, score and reasons; severityColor is shared with the threat feed.
 */
package com.obvidor.app.ui.screens.scan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obvidor.app.ai.Severity
import com.obvidor.app.ui.theme.AppCard
import com.obvidor.app.ui.theme.InputCard
import com.obvidor.app.ui.theme.ScreenColumn
import com.obvidor.app.ui.theme.criticalRed
import com.obvidor.app.ui.theme.cyanAccent
import com.obvidor.app.ui.theme.greenAccent
import com.obvidor.app.ui.theme.textPrimary
import com.obvidor.app.ui.theme.textSecondary

/**
 * Five severities fold into three colors; the exhaustive when stops compiling if Severity gains a
 * constant.
 */
fun severityColor(severity: Severity) = when (severity) {
    Severity.NONE -> greenAccent
    Severity.LOW, Severity.MEDIUM -> cyanAccent
    Severity.HIGH, Severity.CRITICAL -> criticalRed
}

@Composable
fun ScanScreen(viewModel: ScanViewModel) {
    val verdict by viewModel.verdict.collectAsState()

    ScreenColumn("Scan") {
        item { InputCard("Text, link or address", "Scan") { viewModel.scan(it) } }
        // Nothing shows below the input until the first scan sets a verdict.
        verdict?.let { analysis ->
            item {
                AppCard {
                    Text(analysis.severity.name, color = severityColor(analysis.severity), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    // Two decimals: a score of 1.0 reads "Score 1.00".
                    Text(String.format("Score %.2f", analysis.score), color = textSecondary, fontSize = 12.sp)
                    analysis.reasons.forEach { Text("• $it", color = textPrimary, fontSize = 13.sp) }
                }
            }
        }
    }
}
