/*
 * Publishes the repository's stored threats as a state flow for the threats tab, empty until the
 * first emission.
 */
package com.obvidor.app.ui.screens.threats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvidor.app.data.local.dao.ThreatEntity
import com.obvidor.app.data.repository.ThreatRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ThreatFeedViewModel(threatRepository: ThreatRepository) : ViewModel() {
    /**
     * Collection starts at construction and lasts as long as viewModelScope.
     */
    val threats: StateFlow<List<ThreatEntity>> = threatRepository.threats.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
