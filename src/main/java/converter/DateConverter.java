package converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter between Date and epoch milliseconds. null maps to null both ways.
 */
public final class DateConverter {
    public DateConverter() {
    }

    @TypeConverter
    public Long toTimestamp(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    @TypeConverter
    public Date toDate(Long value) {
        return value != null ? new Date(value.longValue()) : null;
    }
}
