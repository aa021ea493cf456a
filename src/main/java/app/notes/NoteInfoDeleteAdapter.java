/*
 * Deletes a Note from note_info by its _id alone. bind places getId() into the single parameter,
 * so every other field is ignored, and an id that matches no row removes nothing.
 */
package app.notes;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import model.Note;

public final class NoteInfoDeleteAdapter extends EntityDeleteOrUpdateAdapter<Note> {
    @Override
    public String createQuery() {
        return "DELETE FROM `note_info` WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, Note entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindLong(1, entity.getId());
    }
}
