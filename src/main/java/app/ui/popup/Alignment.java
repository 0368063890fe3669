/*
 * Popup alignment options; the constants are lowercase, so their name() values are lowercase too.
 */
package app.ui.popup;

public enum Alignment {
    auto,
    center
}
