/*
 * Starts one long-running collection that joins connectivity with the unsynced count and calls
 * syncPending whenever both allow it.
 */
package com.obvidor.app.sync

import android.util.Log
import com.obvidor.app.data.repository.ThreatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncManager @Inject constructor(
    private val connectivityObserver: ConnectivityObserver,
    private val threatRepository: ThreatRepository,
) {
    /** Whenever the device is online and unsynced threats exist, sends them; a failed sync is tried again at the next change. */
    fun start(scope: CoroutineScope) {
        // combine emits on a change to either side. After a successful sync the count drops to 0
        // and due turns false, and no further sync runs until the count rises again.
        combine(connectivityObserver.isOnline, threatRepository.unsyncedCount) { online, pending -> online && pending > 0 }
            .onEach { due ->
                try {
                    // Only IOException is caught; postJson reports network failures and non-2xx
                    // answers that way.
                    if (due) threatRepository.syncPending()
                } catch (e: IOException) {
                    Log.w("SyncManager", "Sync failed, tried again at the next change", e)
                }
            }
            .launchIn(scope)
    }
}
