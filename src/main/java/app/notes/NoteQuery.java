package app.notes;

/**
 * Marker for note query holders such as NoteQueries. It declares nothing.
 */
public interface NoteQuery {
}
