/*
 * Passes PollinetManager's running state and peer list through unchanged and derives the peer
 * count by mapping each new list to its size.
 */
package com.obvidor.app.data.repository

import com.obvidor.app.mesh.PollinetManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MeshRepository @Inject constructor(pollinetManager: PollinetManager) {
    val isRunning: StateFlow<Boolean> = pollinetManager.isRunning
    val peers: StateFlow<List<String>> = pollinetManager.peers
    val peerCount: Flow<Int> = peers.map { it.size }
}
