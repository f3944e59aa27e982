/*
 * Dagger provider methods that AppComponent calls through generated factories: the Room database
 * in the file obvidor.db, its three DAOs, and the Bluetooth mesh manager. Single instances come
 * from AppComponent's singleton wrapper.
 */
package com.obvidor.app.di

import android.content.Context
import androidx.room.Room
import com.obvidor.app.data.local.AppDatabase
import com.obvidor.app.mesh.PollinetManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {
    @Provides
    @Singleton
    fun provideDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "obvidor.db").build()

    @Provides
    fun provideThreatDao(db: AppDatabase) = db.threatDao()

    @Provides
    fun provideBountyDao(db: AppDatabase) = db.bountyDao()

    @Provides
    fun provideStakerDao(db: AppDatabase) = db.stakerDao()

    @Provides
    @Singleton
    fun providePollinetManager(context: Context) = PollinetManager(context)
}
