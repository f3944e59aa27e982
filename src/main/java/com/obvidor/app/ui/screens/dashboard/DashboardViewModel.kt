/*
 * Gathers the dashboard's four figures from the threat, wallet, mesh and connectivity sources into
 * state flows the screen can read synchronously.
 */
package com.obvidor.app.ui.screens.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvidor.app.data.repository.MeshRepository
import com.obvidor.app.data.repository.ThreatRepository
import com.obvidor.app.data.repository.WalletRepository
import com.obvidor.app.sync.ConnectivityObserver
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DashboardViewModel(
    threatRepository: ThreatRepository,
    walletRepository: WalletRepository,
    meshRepository: MeshRepository,
    connectivityObserver: ConnectivityObserver,
) : ViewModel() {
    /**
     * These sources are collected eagerly with defaults, so the dashboard shows 0 threats, offline
     * and 0 peers until each first emits.
     */
    val threatCount: StateFlow<Int> = threatRepository.threatCount.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    val isOnline: StateFlow<Boolean> = connectivityObserver.isOnline.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Already state flows in the repository, so they are passed through without another
     * collection.
     */
    val walletAddress: StateFlow<String> = walletRepository.address
    val balanceSol: StateFlow<Double> = walletRepository.balanceSol
    val peerCount: StateFlow<Int> = meshRepository.peerCount.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
