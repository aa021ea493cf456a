package com.meldatro.apps.dailyplanner.room.database

import android.content.Context
import androidx.room.Room
import app.notes.NoteDao

/**
 * Holds the one AppDatabase of the running application. Main-thread queries are allowed because
 * the editor and the viewer read their note synchronously.
 */
class DatabaseManager private constructor(private val appContext: Context) {
    private val database: AppDatabase =
        Room.databaseBuilder(appContext, AppDatabase::class.java, DATABASE_NAME)
            .allowMainThreadQueries()
            .build()

    fun noteDao(): NoteDao? = database.noteDao()

    companion object {
        private const val DATABASE_NAME = "daily_planner.db"

        @Volatile
        private var manager: DatabaseManager? = null

        /**
         * A null context returns the current instance, if any. The instance is rebuilt when the
         * application context differs from the one it was built with; the old one is left open for
         * work still running on it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DatabaseManager? {
            val appContext = context?.applicationContext ?: context ?: return manager
            val current = manager
            if (current != null && current.appContext === appContext) {
                return current
            }
            return DatabaseManager(appContext).also { manager = it }
        }
    }
}
