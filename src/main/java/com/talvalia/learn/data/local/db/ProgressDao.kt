/*
 * Room DAO over section_progress: both observe queries return Flows that emit again when the table
 * changes, while the lookup, upsert and clear are suspend calls, and upsert replaces any row with
 * the same lessonId and sectionId.
 */
package com.talvalia.learn.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgressDao {
    @Query("SELECT * FROM section_progress")
    fun observeAll(): Flow<List<SectionProgressEntity>>

    @Query("SELECT * FROM section_progress WHERE lessonId = :lessonId")
    fun observeLesson(lessonId: String): Flow<List<SectionProgressEntity>>

    /**
     * lessonId and sectionId together form the primary key, so at most one row matches; returns
     * null when none does.
     */
    @Query("SELECT * FROM section_progress WHERE lessonId = :lessonId AND sectionId = :sectionId")
    suspend fun get(lessonId: String, sectionId: String): SectionProgressEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: SectionProgressEntity)

    @Query("DELETE FROM section_progress")
    suspend fun clear()
}
