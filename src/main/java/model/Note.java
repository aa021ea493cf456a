/*
 * Room entity for one planner note that can also be copied through a Parcel or by clone. Room uses
 * the no-argument constructor and the getters and setters, and DateConverter stores the Date
 * fields. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR's Creator calls that constructor to rebuild a note. equals and hashCode take all
 * thirteen fields. So a note read back from the database, unparcelled or cloned equals its source
 * only when every value matches.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import converter.DateConverter;

import java.util.Date;
import java.util.Objects;

/**
 * One row of note_info. The columns and their order follow NoteInfoDao_Impl. favorite holds the
 * completion time in ms (0 when not completed) and dayOfWeek a Calendar.DAY_OF_WEEK value.
 */
@Entity(tableName = "note_info")
@TypeConverters(DateConverter.class)
public final class Note implements Parcelable, Cloneable {
    /**
     * Android looks up this static field named CREATOR to rebuild a Note from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
    /**
     * With autoGenerate, inserting a note whose id is 0 lets SQLite assign the next id; callers
     * copy the returned id back, as the tests do.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    private String title;
    private String description;
    private long favorite;
    private long sort;
    @ColumnInfo(name = "create_at")
    private Date createAt;
    @ColumnInfo(name = "update_at")
    private Date updateAt;
    private String mode;
    private String etc;
    private String resultJson;
    private int dayOfWeek;
    private Date startTime;
    private Date endTime;

    /**
     * A new note is stamped with its creation time. Notes read from the database get the stored
     * value instead.
     */
    public Note() {
        this.createAt = new Date();
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getFavorite() {
        return this.favorite;
    }

    public final void setFavorite(long favorite) {
        this.favorite = favorite;
    }

    public final long getSort() {
        return this.sort;
    }

    public final void setSort(long sort) {
        this.sort = sort;
    }

    public final Date getCreateAt() {
        return this.createAt;
    }

    public final void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public final Date getUpdateAt() {
        return this.updateAt;
    }

    public final void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public final String getMode() {
        return this.mode;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final String getEtc() {
        return this.etc;
    }

    public final void setEtc(String etc) {
        this.etc = etc;
    }

    public final String getResultJson() {
        return this.resultJson;
    }

    public final void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public final int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public final Date getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Relative time of the last update, or of the creation when the note was never updated, such
     * as "5 minutes ago". Empty when neither is known.
     */
    public final String getTimeAgo() {
        // updateAt is used whenever it is non-null, even if it is older: with createAt 3 minutes
        // ago and updateAt 5 minutes ago, the text reads 5 minutes ago.
        Date date = this.updateAt != null ? this.updateAt : this.createAt;
        if (date == null) {
            return "";
        }
        // The span is measured against the current clock at each call, and minutes are the
        // smallest unit shown, so the text goes stale as time passes.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Shallow copy: the clone shares the same Date objects.
     */
    @Override
    public Note clone() {
        try {
            return (Note) super.clone();
        } catch (CloneNotSupportedException e) {
            // Note implements Cloneable, so super.clone cannot throw here; the wrapper only
            // satisfies the checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Note)) {
            return false;
        }
        Note note = (Note) other;
        // Primitives are compared with == and objects with Objects.equals, so two null titles or
        // dates count as equal.
        return this.id == note.id
                && this.favorite == note.favorite
                && this.sort == note.sort
                && this.dayOfWeek == note.dayOfWeek
                && Objects.equals(this.title, note.title)
                && Objects.equals(this.description, note.description)
                && Objects.equals(this.createAt, note.createAt)
                && Objects.equals(this.updateAt, note.updateAt)
                && Objects.equals(this.mode, note.mode)
                && Objects.equals(this.etc, note.etc)
                && Objects.equals(this.resultJson, note.resultJson)
                && Objects.equals(this.startTime, note.startTime)
                && Objects.equals(this.endTime, note.endTime);
    }

    @Override
    public int hashCode() {
        // Uses the same thirteen fields as equals. Since they are mutable, change a note before
        // putting it into a hash-based set or map, not while it is there.
        return Objects.hash(this.id, this.title, this.description, this.favorite, this.sort,
                this.createAt, this.updateAt, this.mode, this.etc, this.resultJson, this.dayOfWeek,
                this.startTime, this.endTime);
    }

    @Override
    public String toString() {
        // Leaves out description, createAt, updateAt, mode and etc, so two notes that print the
        // same can still be unequal.
        return "Note(id=" + this.id + ", title=" + this.title + ", dayOfWeek=" + this.dayOfWeek
                + ", sort=" + this.sort + ", favorite=" + this.favorite + ", startTime="
                + this.startTime + ", endTime=" + this.endTime + ", resultJson=" + this.resultJson + ")";
    }

    /**
     * Write order must match the read order in Note(Parcel). Dates travel as boxed epoch ms, so a
     * null date stays null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeLong(this.favorite);
        parcel.writeLong(this.sort);
        // writeValue writes a type tag before the boxed Long, which lets readDate get null back;
        // writeLong would have no way to mark a missing date.
        parcel.writeValue(this.createAt != null ? this.createAt.getTime() : null);
        parcel.writeValue(this.updateAt != null ? this.updateAt.getTime() : null);
        parcel.writeString(this.mode);
        parcel.writeString(this.etc);
        parcel.writeString(this.resultJson);
        parcel.writeInt(this.dayOfWeek);
        parcel.writeValue(this.startTime != null ? this.startTime.getTime() : null);
        parcel.writeValue(this.endTime != null ? this.endTime.getTime() : null);
    }

    @Ignore
    public Note(Parcel parcel) {
        this.id = parcel.readLong();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.favorite = parcel.readLong();
        this.sort = parcel.readLong();
        // Each readDate call sits where writeToParcel used writeValue; reading a date with
        // readLong instead would shift every later field.
        this.createAt = readDate(parcel);
        this.updateAt = readDate(parcel);
        this.mode = parcel.readString();
        this.etc = parcel.readString();
        this.resultJson = parcel.readString();
        this.dayOfWeek = parcel.readInt();
        this.startTime = readDate(parcel);
        this.endTime = readDate(parcel);
    }

    private static Date readDate(Parcel parcel) {
        // The cast holds because writeToParcel wrote either a Long or null in this position.
        Long time = (Long) parcel.readValue(Long.class.getClassLoader());
        return time != null ? new Date(time) : null;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * newArray lets Parcel code create typed Note arrays of the requested size.
     */
    public static final class Creator implements android.os.Parcelable.Creator<Note> {
        @Override
        public Note createFromParcel(Parcel parcel) {
            return new Note(parcel);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }

        public Creator() {
        }
    }
}
