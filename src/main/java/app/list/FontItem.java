/*
 * Holds one font choice: an optional resource id, a required name, and a selection flag that can
 * be changed.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;

public final class FontItem {

    /**
     * This flag is left out of equals and hashCode, so toggling it never changes an item's
     * equality or hash, even while the item sits in a hashed set.
     */
    private boolean selected;
    private final Integer resId;

    private final String name;

    public FontItem(Integer resId, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.resId = resId;
        this.name = name;
    }

    public final String getName() { return name; }

    public final Integer getResId() { return resId; }

    public final boolean isSelected() { return selected; }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once; otherwise both resId and name must match, and two null
        // resIds count as equal.
        if (this != other) {
            if (!(other instanceof FontItem)) {
                return false;
            }

            FontItem font = (FontItem) other;
            if (!Intrinsics.areEqual(this.resId, font.resId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, font.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer resId = this.resId;
        int resIdHash;
        // A null resId contributes 0, so the hash then reduces to name.hashCode().
        if (resId != null) {
            resIdHash = resId.hashCode();
        } else {
            resIdHash = 0;
        }
        return resIdHash * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Font(resId=" + this.resId + ", name=" + this.name + ')';
    }
}
