/*
 * Seven sort orders, by creation date, update date, name, or list position.
 */
package app.list;

public enum SortOrder {
    DATE_ASC,
    DATE_DESC,
    DATE_UPDATE_ASC,
    DATE_UPDATE_DESC,
    ALPHABET_ASC,
    ALPHABET_DESC,
    DRAG_AND_DROP
}
