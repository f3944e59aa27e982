/*
 * Bluetooth LE peer discovery. start advertises a fixed service UUID and scans for devices
 * advertising it, and each scan result adds the device's address to peers once. stop halts both
 * and clears the list. State is exposed as StateFlows that MeshRepository passes on.
 */
package com.obvidor.app.mesh

import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** A Bluetooth LE mesh node: advertises the mesh's service UUID and scans for it; each distinct device seen is a peer. */
class PollinetManager(private val context: Context) {
    /**
     * Used by both the advertisement and the scan filter, so only devices advertising this same
     * UUID are seen.
     */
    private val serviceUuid = ParcelUuid.fromString("6e0b5d7a-3f1c-4b8e-9a2d-0c7f4e1b2a90")

    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    private val _peers = MutableStateFlow<List<String>>(emptyList())
    /** The addresses of the devices seen, in the order first seen. */
    val peers: StateFlow<List<String>> = _peers.asStateFlow()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            // update retries on concurrent changes, so no address is lost; an address already
            // listed leaves the list as it was.
            _peers.update { if (address in it) it else it + address }
        }
    }

    /**
     * No overrides, so advertising outcomes are ignored.
     */
    private val advertiseCallback = object : AdvertiseCallback() {}

    /**
     * Looked up anew on each access; null when the device has no Bluetooth.
     */
    private val adapter get() = context.getSystemService(BluetoothManager::class.java)?.adapter

    /** Returns false, and stays stopped, when Bluetooth is missing, off or not permitted. */
    fun start(): Boolean {
        val adapter = adapter?.takeIf { it.isEnabled } ?: return false
        val scanner = adapter.bluetoothLeScanner ?: return false
        try {
            // A device without an advertiser skips advertising and still scans.
            adapter.bluetoothLeAdvertiser?.startAdvertising(
                AdvertiseSettings.Builder().setConnectable(false).build(),
                AdvertiseData.Builder().addServiceUuid(serviceUuid).build(),
                advertiseCallback,
            )
            scanner.startScan(
                listOf(ScanFilter.Builder().setServiceUuid(serviceUuid).build()),
                ScanSettings.Builder().build(),
                scanCallback,
            )
        } catch (e: SecurityException) {
            // A missing Bluetooth permission lands here, and isRunning stays false.
            return false
        }
        _isRunning.value = true
        return true
    }

    fun stop() {
        try {
            adapter?.bluetoothLeScanner?.stopScan(scanCallback)
            adapter?.bluetoothLeAdvertiser?.stopAdvertising(advertiseCallback)
        } catch (e: SecurityException) {
            // Permission withdrawn while running: the radio has stopped using it anyway.
        }
        // Set even when stopping threw; peers are emptied so a restart begins fresh.
        _isRunning.value = false
        _peers.value = emptyList()
    }
}
