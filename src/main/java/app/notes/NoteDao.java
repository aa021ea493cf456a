/*
 * Declares the note operations that AppDatabase.noteDao() creates once per database;
 * DatabaseManager allows them to run on the main thread.
 */
package app.notes;

import androidx.room.Dao;

import java.util.List;

import model.Note;

/**
 * Note queries on note_info. NoteInfoDao_Impl implements them; the SQL lives there.
 */
@Dao
public interface NoteDao {
    void deleteByDayOfWeek(int dayOfWeek);

    void deleteNote(Note noteInfo);

    Note getNoteById(long id);

    Long insertNote(Note noteInfo);

    List<Note> queryNotesByDayOfWeek(int dayOfWeek);

    List<Note> searchNotesByTitle(String title, int sortMode);

    /**
     * A favorite value above zero marks the note completed, as ViewUtils.bindNote reads it.
     */
    void updateFavorite(Long id, long favorite);

    void updateNote(Note noteInfo);

    void updateNotes(List<Note> notes);
}
