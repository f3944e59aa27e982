/*
 * Stores scanned threats locally and ships them to the threat API. report writes a threat row,
 * plus a bounty when a reporter is given. syncPending, driven by SyncManager, sends every unsynced
 * row in one POST and then marks exactly those rows synced.
 */
package com.obvidor.app.data.repository

import android.content.Context
import com.obvidor.app.R
import com.obvidor.app.ai.ThreatAnalysis
import com.obvidor.app.data.local.dao.BountyDao
import com.obvidor.app.data.local.dao.BountyEntity
import com.obvidor.app.data.local.dao.ThreatDao
import com.obvidor.app.data.local.dao.ThreatEntity
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThreatRepository @Inject constructor(
    context: Context,
    private val threatDao: ThreatDao,
    private val bountyDao: BountyDao,
) {
    /**
     * Base URL from resources; syncPending appends /threats to it.
     */
    private val threatApiUrl = context.getString(R.string.threat_api_url)

    /** Newest first. */
    val threats: Flow<List<ThreatEntity>> = threatDao.observeAll()
    val threatCount: Flow<Int> = threatDao.observeCount()
    val unsyncedCount: Flow<Int> = threatDao.observeUnsyncedCount()

    /** Stores the threat unsynced and, when a connected wallet reported it, opens a bounty for it. */
    suspend fun report(content: String, analysis: ThreatAnalysis, reporter: String?) {
        val now = System.currentTimeMillis()
        // The returned row id links the bounty to this threat.
        val threatId = threatDao.insert(
            ThreatEntity(
                content = content,
                category = analysis.category,
                severity = analysis.severity.name,
                score = analysis.score,
                reporter = reporter,
                timestamp = now,
            )
        )
        // The bounty shares the threat's timestamp and uses at most the first 80 characters of the
        // content as its title.
        if (reporter != null) bountyDao.insert(BountyEntity(threatId = threatId, reporter = reporter, title = content.take(80), createdAt = now))
    }

    /** POSTs the unsynced threats to the threat API; only a 2xx answer marks them synced, anything else throws. */
    suspend fun syncPending() {
        // Snapshot: threats inserted while the POST runs are not in it and stay unsynced for the
        // next round.
        val pending = threatDao.unsynced()
        if (pending.isEmpty()) return
        // A null reporter is sent as JSON null rather than left out.
        val body = JSONArray(pending.map {
            JSONObject()
                .put("id", it.id)
                .put("content", it.content)
                .put("category", it.category)
                .put("severity", it.severity)
                .put("score", it.score)
                .put("reporter", it.reporter ?: JSONObject.NULL)
                .put("timestamp", it.timestamp)
        })
        // If this throws, markSynced is skipped and every row stays pending.
        postJson("$threatApiUrl/threats", body.toString())
        threatDao.markSynced(pending.map { it.id })
    }
}
