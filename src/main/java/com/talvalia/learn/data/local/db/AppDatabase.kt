/*
 * Room database with the section_progress table, reached through one DAO.
 */
package com.talvalia.learn.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SectionProgressEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun progressDao(): ProgressDao
}
