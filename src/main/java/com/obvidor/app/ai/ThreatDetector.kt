/*
 * Rule-based scam detector. Each rule is a case-insensitive regex with a weight. analyze sums the
 * weights of the matching rules, caps the sum at 1.0 and maps it to a severity, and no state
 * changes between calls.
 */
package com.obvidor.app.ai

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min

enum class Severity { NONE, LOW, MEDIUM, HIGH, CRITICAL }

data class ThreatAnalysis(
    val score: Double,
    val severity: Severity,
    val reasons: List<String>,
    val category: String,
)

/** Scores a text, link or address with plain weighted rules; no model is downloaded. */
@Singleton
class ThreatDetector @Inject constructor() {
    private class Rule(val category: String, val reason: String, val weight: Double, pattern: String) {
        val regex = Regex(pattern, RegexOption.IGNORE_CASE)
    }

    /**
     * A rule counts once however many times it matches; both link rules share one category.
     */
    private val rules = listOf(
        Rule("credential_theft", "Asks for a seed or recovery phrase or a private key", 0.6,
            """\b(seed|recovery|secret|mnemonic)\s+(phrase|words)\b|\bprivate\s+key\b"""),
        Rule("airdrop_lure", "Free airdrop or claim lure", 0.3, """\b(free|airdrop|claim|giveaway)\b"""),
        Rule("urgency", "Pushes for urgency", 0.2, """\b(urgent|immediately|act now|expires?|last chance)\b"""),
        Rule("phishing_link", "Link to a raw IP address host", 0.3, """https?://\d{1,3}(\.\d{1,3}){3}\b"""),
        Rule("phishing_link", "Link to a punycode host", 0.3, """https?://([^/\s]*\.)?xn--"""),
    )

    fun analyze(input: String): ThreatAnalysis {
        val fired = rules.filter { it.regex.containsMatchIn(input) }
        // Example: a seed phrase request plus free airdrop and act now fires 0.6, 0.3 and 0.2,
        // capped to 1.0, so CRITICAL. Urgency alone gives 0.2, LOW, and no match gives 0.0, NONE.
        val score = min(1.0, fired.sumOf { it.weight })
        val severity = when {
            fired.isEmpty() -> Severity.NONE
            score < 0.3 -> Severity.LOW
            score < 0.6 -> Severity.MEDIUM
            score < 0.9 -> Severity.HIGH
            else -> Severity.CRITICAL
        }
        // Category is that of the heaviest fired rule; on equal weights the earlier rule in the
        // list wins, so airdrop_lure beats phishing_link.
        return ThreatAnalysis(score, severity, fired.map { it.reason }, fired.maxByOrNull { it.weight }?.category ?: "none")
    }
}
