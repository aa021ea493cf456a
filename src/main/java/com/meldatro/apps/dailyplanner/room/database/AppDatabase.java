package com.meldatro.apps.dailyplanner.room.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.notes.NoteDao;
import app.notes.NoteInfoDao_Impl;

import converter.DateConverter;

import model.Note;

/**
 * The app's Room database with the single note_info table. Room.databaseBuilder finds
 * AppDatabase_Impl beside this class by name.
 */
@Database(entities = {Note.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    private NoteDao noteDao;

    public synchronized NoteDao noteDao() {
        if (noteDao == null) {
            noteDao = new NoteInfoDao_Impl(this);
        }
        return noteDao;
    }
}
