/*
 * Immutable value for a font-size option made of an id, a name, a float size and a selected flag,
 * and equality compares all four. Changing any field, such as marking a size selected, means
 * building a new instance through copy or copyWithDefaults, where mask bits choose which fields
 * keep their current values.
 */
package app.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontSize {
    private final long id;
    private final String name;
    private final float size;
    private final boolean isSelected;

    public FontSize(long id, String name, float size, boolean isSelected) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.size = size;
        this.isSelected = isSelected;
    }

    // $FF: synthetic method
    public FontSize(long id, String name, float size, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // Bit 3 (value 8) means isSelected was omitted and defaults to false; this constructor
        // reads no other mask bit.
        this(id, name, size, (mask & 8) != 0 ? false : isSelected);
    }

    // $FF: synthetic method
    public static FontSize copyWithDefaults(FontSize fontSize, long id, String name, float size, boolean isSelected, int mask, Object ignored) {
        // Each set bit keeps this object's field in place of the argument: bit 0 is id, 1 is name,
        // 2 is size and 3 is isSelected. For example, mask 7 with isSelected true keeps id, name
        // and size and marks the copy selected.
        return fontSize.copy(
                (mask & 1) != 0 ? fontSize.id : id,
                (mask & 2) != 0 ? fontSize.name : name,
                (mask & 4) != 0 ? fontSize.size : size,
                (mask & 8) != 0 ? fontSize.isSelected : isSelected);
    }

    public final FontSize copy(long id, String name, float size, boolean isSelected) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new FontSize(id, name, size, isSelected);
    }

    public final long getId() { return this.id; }

    public final String getName() { return this.name; }

    public final float getSize() { return this.size; }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FontSize)) {
                return false;
            }

            FontSize fontSize = (FontSize) other;
            if (this.id != fontSize.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, fontSize.name)) {
                return false;
            } else if (Float.compare(this.size, fontSize.size) != 0) {
                return false;
            } else if (this.isSelected != fontSize.isSelected) {
                return false;
            }
        }

        return true;
    }

    public final boolean isSelected() { return this.isSelected; }

    @Override
    public int hashCode() {
        // Folds id, name, size bits and the flag with multiplier 31, covering the same fields that
        // equals compares.
        int result = ((Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31 + Float.floatToIntBits(this.size)) * 31;
        return result + (this.isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "FontSize(id=" + this.id + ", name=" + this.name + ", size=" + this.size + ", isSelected=" + this.isSelected + ")";
    }
}
