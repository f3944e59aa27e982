/*
 * Holds the latest scan verdict for the scan tab; analysis runs on the caller's thread and only
 * the storing of a threat moves to a coroutine.
 */
package com.obvidor.app.ui.screens.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvidor.app.ai.Severity
import com.obvidor.app.ai.ThreatAnalysis
import com.obvidor.app.ai.ThreatDetector
import com.obvidor.app.data.repository.ThreatRepository
import com.obvidor.app.data.repository.WalletRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ScanViewModel(
    private val threatDetector: ThreatDetector,
    private val threatRepository: ThreatRepository,
    private val walletRepository: WalletRepository,
) : ViewModel() {
    private val _verdict = MutableStateFlow<ThreatAnalysis?>(null)
    val verdict: StateFlow<ThreatAnalysis?> = _verdict.asStateFlow()

    /** Shows the verdict; one above none is reported, with the connected wallet as reporter. */
    fun scan(input: String) {
        val analysis = threatDetector.analyze(input)
        // Set before reporting, so the verdict appears even while the report is still being
        // written.
        _verdict.value = analysis
        if (analysis.severity != Severity.NONE) {
            // A blank address becomes null, so with no wallet connected the threat is stored
            // without a reporter.
            val reporter = walletRepository.address.value.ifBlank { null }
            viewModelScope.launch { threatRepository.report(input, analysis, reporter) }
        }
    }
}
