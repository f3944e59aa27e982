/*
 * Entry activity: draws a dark Material 3 scaffold with a six-item bottom navigation bar and shows
 * the screen for the chosen tab. The tab index is kept in saveable state. Each screen gets its
 * view model from the application's hand-built component, so the activity holds no state of its
 * own.
 */
package com.obvidor.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.obvidor.app.ui.screens.bounties.BountiesScreen
import com.obvidor.app.ui.screens.dashboard.DashboardScreen
import com.obvidor.app.ui.screens.mesh.MeshScreen
import com.obvidor.app.ui.screens.scan.ScanScreen
import com.obvidor.app.ui.screens.threats.ThreatsScreen
import com.obvidor.app.ui.screens.wallet.WalletScreen
import com.obvidor.app.ui.theme.cardBackground
import com.obvidor.app.ui.theme.darkBackground
import com.obvidor.app.ui.theme.greenAccent

/**
 * List order fixes each tab's index, which must match the branches of the when below; the label
 * also forms the test tag, such as tab:Scan.
 */
private val tabs = listOf(
    "Dashboard" to Icons.Filled.Dashboard,
    "Scan" to Icons.Filled.Search,
    "Threats" to Icons.Filled.Warning,
    "Wallet" to Icons.Filled.AccountBalanceWallet,
    "Bounties" to Icons.Filled.EmojiEvents,
    "Mesh" to Icons.Filled.Hub,
)

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the manifest's application class to be ObvidorApp, whose onCreate has built the
        // component before any activity starts.
        val factory = (application as ObvidorApp).component.viewModelFactory
        setContent {
            MaterialTheme(colorScheme = darkColorScheme(primary = greenAccent, background = darkBackground, surface = cardBackground)) {
                // Saved in the instance state, so the chosen tab survives rotation and process
                // recreation; 0 opens the dashboard.
                var tab by rememberSaveable { mutableIntStateOf(0) }
                Scaffold(
                    containerColor = darkBackground,
                    bottomBar = {
                        NavigationBar(containerColor = cardBackground) {
                            // Icons carry no content description because the label beside each one
                            // names the item.
                            tabs.forEachIndexed { index, (label, icon) ->
                                NavigationBarItem(
                                    selected = tab == index,
                                    onClick = { tab = index },
                                    icon = { Icon(icon, contentDescription = null) },
                                    label = { Text(label, fontSize = 9.sp, maxLines = 1) },
                                    modifier = Modifier.testTag("tab:$label")
                                )
                            }
                        }
                    }
                ) { padding ->
                    Box(Modifier.padding(padding)) {
                        // Each viewModel call is scoped to the activity, so leaving a tab and
                        // coming back returns the same instance per class, built once by the
                        // factory. Any index from 5 up shows the mesh screen.
                        when (tab) {
                            0 -> DashboardScreen(viewModel(factory = factory))
                            1 -> ScanScreen(viewModel(factory = factory))
                            2 -> ThreatsScreen(viewModel(factory = factory))
                            3 -> WalletScreen(viewModel(factory = factory))
                            4 -> BountiesScreen(viewModel(factory = factory))
                            else -> MeshScreen(viewModel(factory = factory))
                        }
                    }
                }
            }
        }
    }
}
