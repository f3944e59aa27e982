/*
 * Runs view-model actions in the background and reports each outcome through a shared message
 * flow.
 */
package com.obvidor.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Runs the action in the view model's scope; message becomes why it failed, or null once it succeeds. */
fun ViewModel.perform(message: MutableStateFlow<String?>, action: suspend () -> Unit) {
    viewModelScope.launch {
        message.value = try {
            action()
            null
        } catch (e: Exception) {
            // An exception without a message also leaves null, the same as success.
            e.message
        }
    }
}
