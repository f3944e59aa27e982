/*
 * Exposes the mesh node's running state and peers, and turns the screen's single button into a
 * start or stop on pollinetManager.
 */
package com.obvidor.app.ui.screens.mesh

import androidx.lifecycle.ViewModel
import com.obvidor.app.data.repository.MeshRepository
import com.obvidor.app.mesh.PollinetManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MeshViewModel(
    meshRepository: MeshRepository,
    private val pollinetManager: PollinetManager,
) : ViewModel() {
    val isRunning: StateFlow<Boolean> = meshRepository.isRunning
    val peers: StateFlow<List<String>> = meshRepository.peers

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun toggle() {
        // Stopping leaves message as it is; starting clears it on success or sets the Bluetooth
        // text when start returns false.
        if (isRunning.value) {
            pollinetManager.stop()
        } else {
            _message.value = if (pollinetManager.start()) null else "Bluetooth is off, missing or not permitted"
        }
    }
}
