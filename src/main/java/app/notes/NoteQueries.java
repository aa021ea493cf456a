/*
 * Keeps the RoomDatabase passed to its constructor and implements NoteQuery, rejecting a null
 * database through Kotlin's parameter check. The companion's emptyList returns Kotlin's shared
 * empty list and holds no state.
 */
package app.notes;

import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteQueries implements NoteQuery {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public NoteQueries(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
    }
}
