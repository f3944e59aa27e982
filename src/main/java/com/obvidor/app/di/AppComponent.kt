/*
 * Wires the app by hand from Dagger's generated factories instead of a generated component. Each
 * provider either builds anew on every get or, wrapped by singleton, builds once and then returns
 * the same instance. ObvidorApp reads syncManager at startup, and MainActivity passes
 * viewModelFactory to every screen.
 */
package com.obvidor.app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvidor.app.ai.ThreatDetector
import com.obvidor.app.data.repository.MeshRepository
import com.obvidor.app.data.repository.ThreatRepository
import com.obvidor.app.data.repository.WalletRepository
import com.obvidor.app.sync.ConnectivityObserver
import com.obvidor.app.sync.SyncManager
import com.obvidor.app.sync.SyncManager_Factory
import com.obvidor.app.ui.screens.bounties.BountyViewModel_Factory
import com.obvidor.app.ui.screens.bounties.BountyViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.obvidor.app.ui.screens.dashboard.DashboardViewModel_Factory
import com.obvidor.app.ui.screens.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.obvidor.app.ui.screens.mesh.MeshViewModel_Factory
import com.obvidor.app.ui.screens.mesh.MeshViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.obvidor.app.ui.screens.scan.ScanViewModel_Factory
import com.obvidor.app.ui.screens.scan.ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.obvidor.app.ui.screens.threats.ThreatFeedViewModel_Factory
import com.obvidor.app.ui.screens.threats.ThreatFeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import com.obvidor.app.ui.screens.wallet.WalletViewModel_Factory
import com.obvidor.app.ui.screens.wallet.WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** The app's object graph, joined by hand through the generated factories; singletons go through DoubleCheck. */
class AppComponent(context: Context) {
    /**
     * DoubleCheck memoises the first get with double-checked locking, so concurrent first calls
     * still produce one instance.
     */
    private fun <T> singleton(provider: Provider<T>): Provider<T> = DoubleCheck.provider<T>(provider)

    private val contextProvider = Provider<Context> { context }
    /**
     * One database for the whole graph; the DAO providers below all read it.
     */
    private val databaseProvider = singleton { AppModule.provideDatabase(context) }
    /**
     * DAO providers are not wrapped, so each get asks the single database for its DAO again.
     */
    private val threatDaoProvider = AppModule_ProvideThreatDaoFactory.create(databaseProvider)
    private val bountyDaoProvider = AppModule_ProvideBountyDaoFactory.create(databaseProvider)
    private val stakerDaoProvider = AppModule_ProvideStakerDaoFactory.create(databaseProvider)
    /**
     * One manager, shared by MeshRepository and MeshViewModel, so both see the same radio state.
     */
    private val pollinetManagerProvider = singleton(AppModule_ProvidePollinetManagerFactory.create(contextProvider))
    private val connectivityObserverProvider = singleton { ConnectivityObserver(context) }
    private val threatDetectorProvider = singleton { ThreatDetector() }
    private val threatRepositoryProvider = singleton { ThreatRepository(context, threatDaoProvider.get(), bountyDaoProvider.get()) }
    private val walletRepositoryProvider = singleton { WalletRepository(context, stakerDaoProvider.get()) }
    private val meshRepositoryProvider = singleton { MeshRepository(pollinetManagerProvider.get()) }

    /**
     * lazy keeps one SyncManager, built on first access from the shared connectivity observer and
     * threat repository singletons.
     */
    val syncManager: SyncManager by lazy { SyncManager_Factory.create(connectivityObserverProvider, threatRepositoryProvider).get() }

    /**
     * Keys are the class-name strings from the generated LazyMapKey classes; they must equal each
     * view model's Class.name for the lookup in create to find them.
     */
    private val viewModelProviders: Map<String, Provider<out ViewModel>> = mapOf(
        DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to DashboardViewModel_Factory.create(
            threatRepositoryProvider, walletRepositoryProvider, meshRepositoryProvider, connectivityObserverProvider
        ),
        ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to ScanViewModel_Factory.create(
            threatDetectorProvider, threatRepositoryProvider, walletRepositoryProvider
        ),
        ThreatFeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to ThreatFeedViewModel_Factory.create(threatRepositoryProvider),
        WalletViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to WalletViewModel_Factory.create(walletRepositoryProvider),
        BountyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to BountyViewModel_Factory.create(
            bountyDaoProvider, walletRepositoryProvider
        ),
        MeshViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName to MeshViewModel_Factory.create(
            meshRepositoryProvider, pollinetManagerProvider
        ),
    )

    /** Builds each view model through its factory, looked up by the class's lazy key name. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // getValue throws NoSuchElementException for a class with no entry. Each call builds a new
        // view model, and Compose's viewModel asks only when its store has none for that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(viewModelProviders.getValue(modelClass.name).get())!!
    }
}
