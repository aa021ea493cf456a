/*
 * Stores and reads Note objects in the note_info table through Room on SQLite. Each public method
 * sets its SQL and hands a lambda to DBUtil.performBlocking, which supplies a connection and runs
 * one of the static *InTransaction helpers. Reads pass true,false and writes pass false,true as
 * the two flags. The helpers bind parameters, step the statement and, for reads, turn each row
 * into a new Note. Whole-entity insert, update and delete go through three adapters built once in
 * the constructor, while the custom queries prepare their own statements. Dates cross one shared
 * DateConverter: toTimestamp when binding and toDate when reading.
 */
package app.notes;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.Note;

public final class NoteInfoDao_Impl implements NoteDao {
    public static final Companion Companion = new Companion(null);
    /**
     * One converter serves the insert and update adapters and every read helper, so a Date is
     * written and read back with the same mapping.
     */
    public final DateConverter converters;
    /**
     * Passed to DBUtil.performBlocking by every public method; the helpers only ever see the
     * connection it provides.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert; its bind order must match the
     * column list in its SQL.
     */
    public final EntityInsertAdapter<Note> insertAdapter;
    /**
     * Binds only the id, so deletion matches on _id and ignores the rest of the Note.
     */
    public final EntityDeleteOrUpdateAdapter<Note> deleteAdapter;
    /**
     * Rewrites all thirteen columns of the row whose _id equals the Note's id.
     */
    public final EntityDeleteOrUpdateAdapter<Note> updateAdapter;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; it only gives this constructor a distinct signature and
         * then delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared empty list; the companion holds no state of its own.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public NoteInfoDao_Impl(RoomDatabase __db) {
        // Kotlin's intrinsic throws NullPointerException naming "__db" when the database is null,
        // before any field is set.
        Intrinsics.checkNotNullParameter(__db, "__db");
        // Created before the adapters because their bind methods read it through
        // NoteInfoDao_Impl.this whenever they run.
        this.converters = new DateConverter();
        this.database = __db;
        this.insertAdapter = new EntityInsertAdapter<Note>() {
            // An _id of 0 is stored as NULL so the database assigns a new one.
            @Override
            public String createQuery() {
                // Placeholders 1 to 13 follow the column list in order. OR ABORT makes a
                // constraint conflict, such as inserting a nonzero _id that already exists, fail
                // the statement rather than replace the row.
                return "INSERT OR ABORT INTO `note_info` (`_id`,`title`,`description`,`favorite`,`sort`,`create_at`,`update_at`,`mode`,`etc`,`resultJson`,`dayOfWeek`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, Note entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                // With nullif in the SQL, an id of 0 becomes NULL and the database picks a fresh
                // rowid. Any other id, for example 7, is inserted exactly as given.
                statement.bindLong(1, entity.getId());
                String title = entity.getTitle();
                // Nullable text columns bind NULL explicitly rather than passing null to bindText;
                // description, mode, etc and resultJson follow the same pattern.
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, title);
                }
                String description = entity.getDescription();
                if (description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, description);
                }
                // favorite and sort come from getters bound straight as longs, so these two
                // columns never receive NULL from this adapter.
                statement.bindLong(4, entity.getFavorite());
                statement.bindLong(5, entity.getSort());
                Date createAt = entity.getCreateAt();
                // When the converter yields null, column 6 stores NULL; update_at, startTime and
                // endTime repeat this pattern in columns 7, 12 and 13.
                Long createAtValue = NoteInfoDao_Impl.this.converters.toTimestamp(createAt);
                if (createAtValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, createAtValue.longValue());
                }
                Date updateAt = entity.getUpdateAt();
                Long updateAtValue = NoteInfoDao_Impl.this.converters.toTimestamp(updateAt);
                if (updateAtValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, updateAtValue.longValue());
                }
                String mode = entity.getMode();
                if (mode == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, mode);
                }
                String etc = entity.getEtc();
                if (etc == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, etc);
                }
                String resultJson = entity.getResultJson();
                if (resultJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, resultJson);
                }
                // dayOfWeek is an int widened to long and is always bound, never NULL.
                statement.bindLong(11, entity.getDayOfWeek());
                Date startTime = entity.getStartTime();
                Long startTimeValue = NoteInfoDao_Impl.this.converters.toTimestamp(startTime);
                if (startTimeValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, startTimeValue.longValue());
                }
                Date endTime = entity.getEndTime();
                Long endTimeValue = NoteInfoDao_Impl.this.converters.toTimestamp(endTime);
                if (endTimeValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, endTimeValue.longValue());
                }
            }
        };
        this.deleteAdapter = new NoteInfoDeleteAdapter();
        // Same bind layout as the insert adapter for parameters 1 to 13, plus the id again as
        // parameter 14 for the WHERE clause.
        this.updateAdapter = new EntityDeleteOrUpdateAdapter<Note>() {
            @Override
            public String createQuery() {
                // SET `_id` = ? writes the row's own id back unchanged. A Note whose id matches no
                // row changes nothing, and OR ABORT fails the statement on a constraint conflict.
                return "UPDATE OR ABORT `note_info` SET `_id` = ?,`title` = ?,`description` = ?,`favorite` = ?,`sort` = ?,`create_at` = ?,`update_at` = ?,`mode` = ?,`etc` = ?,`resultJson` = ?,`dayOfWeek` = ?,`startTime` = ?,`endTime` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SQLiteStatement statement, Note entity) {
                Intrinsics.checkNotNullParameter(statement, "statement");
                Intrinsics.checkNotNullParameter(entity, "entity");
                statement.bindLong(1, entity.getId());
                String title = entity.getTitle();
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, title);
                }
                String description = entity.getDescription();
                if (description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, description);
                }
                statement.bindLong(4, entity.getFavorite());
                statement.bindLong(5, entity.getSort());
                Date createAt = entity.getCreateAt();
                Long createAtValue = NoteInfoDao_Impl.this.converters.toTimestamp(createAt);
                if (createAtValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, createAtValue.longValue());
                }
                Date updateAt = entity.getUpdateAt();
                Long updateAtValue = NoteInfoDao_Impl.this.converters.toTimestamp(updateAt);
                if (updateAtValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, updateAtValue.longValue());
                }
                String mode = entity.getMode();
                if (mode == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, mode);
                }
                String etc = entity.getEtc();
                if (etc == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, etc);
                }
                String resultJson = entity.getResultJson();
                if (resultJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, resultJson);
                }
                statement.bindLong(11, entity.getDayOfWeek());
                Date startTime = entity.getStartTime();
                Long startTimeValue = NoteInfoDao_Impl.this.converters.toTimestamp(startTime);
                if (startTimeValue == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, startTimeValue.longValue());
                }
                Date endTime = entity.getEndTime();
                Long endTimeValue = NoteInfoDao_Impl.this.converters.toTimestamp(endTime);
                if (endTimeValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, endTimeValue.longValue());
                }
                // Parameter 14 feeds WHERE `_id` = ?. An unbound parameter is NULL in SQLite, and
                // _id = NULL is never true, so leaving it out would match no row.
                statement.bindLong(14, entity.getId());
            }
        };
    }

    /**
     * Binds dayOfWeek as parameter 1 and steps once to run the DELETE. The catch closes the
     * statement before rethrowing, so it is closed on both paths. Unit is returned so the method
     * can serve directly as the performBlocking block.
     */
    public static final Unit deleteByDayOfWeekInTransaction(String sql, int dayOfWeek, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, dayOfWeek);
            // One step runs the whole DELETE; the number of rows removed is not read.
            statement.step();
            statement.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            statement.close();
            throw th;
        }
    }

    /**
     * The delete adapter binds note.getId() into DELETE ... WHERE `_id` = ?; an id with no
     * matching row deletes nothing and raises no error.
     */
    public static final Unit deleteNoteInTransaction(NoteInfoDao_Impl noteInfoDao_Impl, Note note, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        noteInfoDao_Impl.deleteAdapter.handle(_connection, note);
        return Unit.INSTANCE;
    }

    /**
     * Returns the Note built from the first row the query yields, or null when it yields none. The
     * statement is closed in finally whether mapping succeeds or throws.
     */
    public static final Note getNoteByIdInTransaction(String sql, long id, NoteInfoDao_Impl noteInfoDao_Impl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        Note note;
        try {
            statement.bindLong(1, id);
            // Indexes are resolved by column name before stepping, so the mapping does not depend
            // on the column order of select *. A missing column throws here, before any row is
            // read.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int favoriteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorite");
            int sortColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int createAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_at");
            int updateAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_at");
            int modeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode");
            int etcColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "etc");
            int resultJsonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resultJson");
            int dayOfWeekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dayOfWeek");
            int startTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
            int endTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
            // step is called only once, so any rows after the first are ignored; false on the
            // first call means no match, and the result is null.
            if (statement.step()) {
                note = new Note();
                note.setId(statement.getLong(idColumn));
                if (statement.isNull(titleColumn)) {
                    note.setTitle(null);
                } else {
                    note.setTitle(statement.getText(titleColumn));
                }
                if (statement.isNull(descriptionColumn)) {
                    note.setDescription(null);
                } else {
                    note.setDescription(statement.getText(descriptionColumn));
                }
                // favorite and sort are read without a NULL check; in SQLite a NULL read as an
                // integer gives 0.
                note.setFavorite(statement.getLong(favoriteColumn));
                note.setSort(statement.getLong(sortColumn));
                // The NULL check comes first so that toDate receives null rather than 0, keeping a
                // missing date apart from a timestamp of 0. Example: a NULL create_at passes null
                // to toDate, while a stored 0 passes 0L.
                Long createAt = statement.isNull(createAtColumn) ? null : Long.valueOf(statement.getLong(createAtColumn));
                note.setCreateAt(noteInfoDao_Impl.converters.toDate(createAt));
                Long updateAt = statement.isNull(updateAtColumn) ? null : Long.valueOf(statement.getLong(updateAtColumn));
                note.setUpdateAt(noteInfoDao_Impl.converters.toDate(updateAt));
                if (statement.isNull(modeColumn)) {
                    note.setMode(null);
                } else {
                    note.setMode(statement.getText(modeColumn));
                }
                if (statement.isNull(etcColumn)) {
                    note.setEtc(null);
                } else {
                    note.setEtc(statement.getText(etcColumn));
                }
                if (statement.isNull(resultJsonColumn)) {
                    note.setResultJson(null);
                } else {
                    note.setResultJson(statement.getText(resultJsonColumn));
                }
                // The column is read as long and cast to int to fit the Note's dayOfWeek setter.
                note.setDayOfWeek((int) statement.getLong(dayOfWeekColumn));
                Long startTime = statement.isNull(startTimeColumn) ? null : Long.valueOf(statement.getLong(startTimeColumn));
                note.setStartTime(noteInfoDao_Impl.converters.toDate(startTime));
                Long endTime = statement.isNull(endTimeColumn) ? null : Long.valueOf(statement.getLong(endTimeColumn));
                note.setEndTime(noteInfoDao_Impl.converters.toDate(endTime));
            } else {
                note = null;
            }
        } finally {
            // Closing in finally releases the prepared statement even when getColumnIndexOrThrow
            // or a setter throws.
            statement.close();
        }
        return note;
    }

    /**
     * insertAndReturnId returns the rowid of the new row. For a Note with id 0 this is the id the
     * database just assigned, which the caller must take from this result.
     */
    public static final Long insertNoteInTransaction(NoteInfoDao_Impl noteInfoDao_Impl, Note note, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        return noteInfoDao_Impl.insertAdapter.insertAndReturnId(_connection, note);
    }

    /**
     * Collects every matching row in the order the SQL gives (startTime ascending). When no row
     * matches, an empty ArrayList is returned rather than null.
     */
    public static final List queryNotesByDayOfWeekInTransaction(String sql, int dayOfWeek, NoteInfoDao_Impl noteInfoDao_Impl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, dayOfWeek);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int favoriteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorite");
            int sortColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int createAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_at");
            int updateAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_at");
            int modeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode");
            int etcColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "etc");
            int resultJsonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resultJson");
            int dayOfWeekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dayOfWeek");
            int startTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
            int endTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
            ArrayList arrayList = new ArrayList();
            // Each step advances one row and builds a fresh Note, using the same column mapping
            // and NULL handling as getNoteByIdInTransaction.
            while (statement.step()) {
                Note note = new Note();
                note.setId(statement.getLong(idColumn));
                if (statement.isNull(titleColumn)) {
                    note.setTitle(null);
                } else {
                    note.setTitle(statement.getText(titleColumn));
                }
                if (statement.isNull(descriptionColumn)) {
                    note.setDescription(null);
                } else {
                    note.setDescription(statement.getText(descriptionColumn));
                }
                note.setFavorite(statement.getLong(favoriteColumn));
                note.setSort(statement.getLong(sortColumn));
                Long createAt = statement.isNull(createAtColumn) ? null : Long.valueOf(statement.getLong(createAtColumn));
                note.setCreateAt(noteInfoDao_Impl.converters.toDate(createAt));
                Long updateAt = statement.isNull(updateAtColumn) ? null : Long.valueOf(statement.getLong(updateAtColumn));
                note.setUpdateAt(noteInfoDao_Impl.converters.toDate(updateAt));
                if (statement.isNull(modeColumn)) {
                    note.setMode(null);
                } else {
                    note.setMode(statement.getText(modeColumn));
                }
                if (statement.isNull(etcColumn)) {
                    note.setEtc(null);
                } else {
                    note.setEtc(statement.getText(etcColumn));
                }
                if (statement.isNull(resultJsonColumn)) {
                    note.setResultJson(null);
                } else {
                    note.setResultJson(statement.getText(resultJsonColumn));
                }
                note.setDayOfWeek((int) statement.getLong(dayOfWeekColumn));
                Long startTime = statement.isNull(startTimeColumn) ? null : Long.valueOf(statement.getLong(startTimeColumn));
                note.setStartTime(noteInfoDao_Impl.converters.toDate(startTime));
                Long endTime = statement.isNull(endTimeColumn) ? null : Long.valueOf(statement.getLong(endTimeColumn));
                note.setEndTime(noteInfoDao_Impl.converters.toDate(endTime));
                arrayList.add(note);
            }
            // Returned from inside try; the finally still closes the statement before the list
            // reaches the caller.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Binds title as parameter 1 and sortMode four times as parameters 2 to 5, one for each CASE
     * in the ORDER BY. Rows are mapped exactly as in the other read helpers.
     */
    public static final List searchNotesByTitleInTransaction(String sql, String title, int sortMode, NoteInfoDao_Impl noteInfoDao_Impl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            // A null title binds NULL. Because '%' || NULL || '%' is NULL in SQL and LIKE NULL is
            // never true, the result is then an empty list.
            if (title == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, title);
            }
            // All four CASE tests get the same value, so at most one yields a non-NULL key.
            // Example: sortMode 2 makes only the third CASE return update_at, so ties on favorite
            // and sort fall to update_at descending. A value outside 0 to 3 leaves every key NULL,
            // and the order stops at favorite and sort.
            statement.bindLong(2, sortMode);
            statement.bindLong(3, sortMode);
            statement.bindLong(4, sortMode);
            statement.bindLong(5, sortMode);
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
            int favoriteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "favorite");
            int sortColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort");
            int createAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_at");
            int updateAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_at");
            int modeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mode");
            int etcColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "etc");
            int resultJsonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resultJson");
            int dayOfWeekColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dayOfWeek");
            int startTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "startTime");
            int endTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "endTime");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                Note note = new Note();
                note.setId(statement.getLong(idColumn));
                if (statement.isNull(titleColumn)) {
                    note.setTitle(null);
                } else {
                    note.setTitle(statement.getText(titleColumn));
                }
                if (statement.isNull(descriptionColumn)) {
                    note.setDescription(null);
                } else {
                    note.setDescription(statement.getText(descriptionColumn));
                }
                note.setFavorite(statement.getLong(favoriteColumn));
                note.setSort(statement.getLong(sortColumn));
                Long createAt = statement.isNull(createAtColumn) ? null : Long.valueOf(statement.getLong(createAtColumn));
                note.setCreateAt(noteInfoDao_Impl.converters.toDate(createAt));
                Long updateAt = statement.isNull(updateAtColumn) ? null : Long.valueOf(statement.getLong(updateAtColumn));
                note.setUpdateAt(noteInfoDao_Impl.converters.toDate(updateAt));
                if (statement.isNull(modeColumn)) {
                    note.setMode(null);
                } else {
                    note.setMode(statement.getText(modeColumn));
                }
                if (statement.isNull(etcColumn)) {
                    note.setEtc(null);
                } else {
                    note.setEtc(statement.getText(etcColumn));
                }
                if (statement.isNull(resultJsonColumn)) {
                    note.setResultJson(null);
                } else {
                    note.setResultJson(statement.getText(resultJsonColumn));
                }
                note.setDayOfWeek((int) statement.getLong(dayOfWeekColumn));
                Long startTime = statement.isNull(startTimeColumn) ? null : Long.valueOf(statement.getLong(startTimeColumn));
                note.setStartTime(noteInfoDao_Impl.converters.toDate(startTime));
                Long endTime = statement.isNull(endTimeColumn) ? null : Long.valueOf(statement.getLong(endTimeColumn));
                note.setEndTime(noteInfoDao_Impl.converters.toDate(endTime));
                arrayList.add(note);
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Binds favorite as parameter 1 and id as parameter 2, which is the reverse of the public
     * method's argument order. A null id binds NULL, and _id = NULL matches no row, so nothing
     * changes.
     */
    public static final Unit updateFavoriteInTransaction(String sql, long favorite, Long id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindLong(1, favorite);
            if (id == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, id.longValue());
            }
            // One step executes the UPDATE; the count of changed rows is not read.
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    public static final Unit updateNoteInTransaction(NoteInfoDao_Impl noteInfoDao_Impl, Note note, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The update adapter binds every field of the Note, so any field the caller left unset
        // overwrites the stored value.
        noteInfoDao_Impl.updateAdapter.handle(_connection, note);
        return Unit.INSTANCE;
    }

    public static final Unit updateNotesInTransaction(NoteInfoDao_Impl noteInfoDao_Impl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // handleMultiple applies the update adapter to each Note in the list on this one
        // connection, inside the single transaction that updateNotes opens.
        noteInfoDao_Impl.updateAdapter.handleMultiple(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Removes every row whose dayOfWeek equals the argument; flags false,true request a writable
     * connection inside a transaction.
     */
    @Override
    public void deleteByDayOfWeek(final int dayOfWeek) {
        final String sql = "DELETE FROM note_info where dayOfWeek = ?";
        DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.deleteByDayOfWeekInTransaction(sql, dayOfWeek, _connection));
    }

    @Override
    public void deleteNote(final Note noteInfo) {
        Intrinsics.checkNotNullParameter(noteInfo, "noteInfo");
        DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.deleteNoteInTransaction(this, noteInfo, _connection));
    }

    /**
     * Flags true,false run the query read-only and outside a transaction; the result is null when
     * no row has this id.
     */
    @Override
    public Note getNoteById(final long id) {
        final String sql = "select * from note_info where _id = ?";
        return DBUtil.performBlocking(this.database, true, false,
                _connection -> NoteInfoDao_Impl.getNoteByIdInTransaction(sql, id, this, _connection));
    }

    /**
     * Runs in a writable transaction and returns the row id produced by insertAndReturnId.
     */
    @Override
    public Long insertNote(final Note noteInfo) {
        Intrinsics.checkNotNullParameter(noteInfo, "noteInfo");
        return DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.insertNoteInTransaction(this, noteInfo, _connection));
    }

    @Override
    public List queryNotesByDayOfWeek(final int dayOfWeek) {
        // The ORDER BY puts the list in startTime order; in SQLite, rows with a NULL startTime
        // sort first under asc.
        final String sql = "select * from note_info where dayOfWeek = ? order by startTime asc";
        return DBUtil.performBlocking(this.database, true, false,
                _connection -> NoteInfoDao_Impl.queryNotesByDayOfWeekInTransaction(sql, dayOfWeek, this, _connection));
    }

    // sortMode: 0/1 order by creation date desc/asc, 2/3 by update date desc/asc
    @Override
    public List searchNotesByTitle(final String title, final int sortMode) {
        // The bound title is wrapped in % on both sides, so it matches anywhere in the title. Any
        // % or _ inside the title also acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII
        // case by default.
        final String sql = "select * from note_info where title LIKE '%' || ? || '%' order by favorite desc, sort desc, case when ? = 0 then create_at end desc, case when ? = 1 then create_at end asc, case when ? = 2 then update_at end desc, case when ? = 3 then update_at end asc";
        return DBUtil.performBlocking(this.database, true, false,
                _connection -> NoteInfoDao_Impl.searchNotesByTitleInTransaction(sql, title, sortMode, this, _connection));
    }

    /**
     * The arguments arrive as (id, favorite), but the SQL takes favorite first; the helper binds
     * them in SQL order.
     */
    @Override
    public void updateFavorite(final Long id, final long favorite) {
        final String sql = "update note_info set favorite = ? where _id = ?";
        DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.updateFavoriteInTransaction(sql, favorite, id, _connection));
    }

    @Override
    public void updateNote(final Note noteInfo) {
        // Rejects a null Note up front; the update itself matches the row by the Note's id.
        Intrinsics.checkNotNullParameter(noteInfo, "noteInfo");
        DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.updateNoteInTransaction(this, noteInfo, _connection));
    }

    @Override
    public void updateNotes(final List notes) {
        // Rejects a null list before the transaction starts; the elements themselves are passed on
        // to handleMultiple unchecked.
        Intrinsics.checkNotNullParameter(notes, "notes");
        DBUtil.performBlocking(this.database, false, true,
                _connection -> NoteInfoDao_Impl.updateNotesInTransaction(this, notes, _connection));
    }
}
