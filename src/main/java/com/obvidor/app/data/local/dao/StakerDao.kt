/*
 * One row per address holding its staked total. Upsert inserts or replaces the row, and observe
 * emits null for an address that has never staked.
 */
package com.obvidor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/** The lamports that one address has staked in all. */
@Entity(tableName = "stakers")
data class StakerEntity(
    @PrimaryKey val address: String,
    val stakedLamports: Long,
)

@Dao
interface StakerDao {
    @Upsert
    suspend fun upsert(staker: StakerEntity)

    @Query("SELECT * FROM stakers WHERE address = :address")
    fun observe(address: String): Flow<StakerEntity?>
}
