/*
 * Keeps a single Room database per Application, holding HistoryListBean rows under the name in
 * DbName and reached through historyDao. getInstance checks the cached instance without a lock,
 * then checks again inside synchronized, and builds a fresh database whenever the caller's
 * applicationContext differs from the one stored in owner.
 */
package com.garnorio.qr.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.history.HistoryDao
import com.garnorio.qr.model.HistoryListBean

@Database(entities = [HistoryListBean::class], version = 1,exportSchema = false)
public abstract class HistoryDataBase: RoomDatabase() {
    abstract fun historyDao(): HistoryDao
    companion object{
        const val DbName: String = "historyList"
        @Volatile
        private var INSTANCE: HistoryDataBase? = null

        /**
         * The Application the database was built for: a new one (one per test under Robolectric)
         * gets its own database.
         */
        @Volatile
        private var owner: Context? = null

        fun getInstance(context: Context): HistoryDataBase {
            val app = context.applicationContext
            // takeIf yields null when owner is a different Application, so the elvis falls through
            // to the locked path, where INSTANCE and owner are written together.
            return INSTANCE?.takeIf { owner === app } ?: synchronized(this) {
                INSTANCE?.takeIf { owner === app } ?: createDatabase(context).also {
                    INSTANCE = it
                    owner = app
                }
            }
        }

        private fun createDatabase(context: Context): HistoryDataBase {
            val appContext = context.applicationContext
            // fallbackToDestructiveMigrationFrom(1) lets Room drop and recreate the tables when
            // moving off version 1 instead of failing for want of a migration.
            return Room.databaseBuilder(
                appContext,
                HistoryDataBase::class.java,
                DbName
            )
                .fallbackToDestructiveMigrationFrom(1)
                .build()
        }
    }
}
