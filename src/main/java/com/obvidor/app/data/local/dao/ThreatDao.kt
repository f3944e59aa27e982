/*
 * Threat rows start unsynced, are listed and counted through live Flows that re-emit on every
 * table change, and are marked synced in batches by id.
 */
package com.obvidor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Entity(tableName = "threats")
data class ThreatEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val content: String,
    val category: String,
    val severity: String,
    val score: Double,
    val reporter: String?,
    val timestamp: Long,
    val synced: Boolean = false,
)

@Dao
interface ThreatDao {
    @Insert
    suspend fun insert(threat: ThreatEntity): Long

    @Query("SELECT * FROM threats ORDER BY timestamp DESC, id DESC")
    fun observeAll(): Flow<List<ThreatEntity>>

    @Query("SELECT COUNT(*) FROM threats")
    fun observeCount(): Flow<Int>

    /**
     * Room stores the Boolean as 0 or 1, so synced = 0 means not yet sent.
     */
    @Query("SELECT COUNT(*) FROM threats WHERE synced = 0")
    fun observeUnsyncedCount(): Flow<Int>

    @Query("SELECT * FROM threats WHERE synced = 0")
    suspend fun unsynced(): List<ThreatEntity>

    /**
     * Only the given ids change, so rows outside the batch keep their flag.
     */
    @Query("UPDATE threats SET synced = 1 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Long>)
}
