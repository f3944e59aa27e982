/*
 * Room database for threats, bounties and stakers; Room generates the subclass that implements the
 * three DAO getters. The schema is at version 1 and not exported, so any change to an entity's
 * columns means raising the version.
 */
package com.obvidor.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.obvidor.app.data.local.dao.BountyDao
import com.obvidor.app.data.local.dao.BountyEntity
import com.obvidor.app.data.local.dao.StakerDao
import com.obvidor.app.data.local.dao.StakerEntity
import com.obvidor.app.data.local.dao.ThreatDao
import com.obvidor.app.data.local.dao.ThreatEntity

@Database(entities = [ThreatEntity::class, BountyEntity::class, StakerEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun threatDao(): ThreatDao
    abstract fun bountyDao(): BountyDao
    abstract fun stakerDao(): StakerDao
}
