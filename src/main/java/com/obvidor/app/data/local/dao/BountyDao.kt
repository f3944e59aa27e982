/*
 * Bounty rows with generated ids, written once per report and read per reporter. The query returns
 * a Flow that emits again whenever the bounties table changes.
 */
package com.obvidor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A bounty opened for a threat that a connected wallet reported. */
@Entity(tableName = "bounties")
data class BountyEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val threatId: Long,
    val reporter: String,
    val title: String,
    val createdAt: Long,
)

@Dao
interface BountyDao {
    @Insert
    suspend fun insert(bounty: BountyEntity): Long

    /**
     * id breaks ties between bounties created in the same millisecond, newest insert first.
     */
    @Query("SELECT * FROM bounties WHERE reporter = :reporter ORDER BY createdAt DESC, id DESC")
    fun observeByReporter(reporter: String): Flow<List<BountyEntity>>
}
