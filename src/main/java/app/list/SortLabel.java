/*
 * Supplies the icon text and caption text for each sort option, both read from string resources
 * through the given context. Each nested class stands for one option. The four date-based options
 * pass both strings through SortUtilsKt.buildTitleSpan with the same extra arguments. The
 * alphabetical and drag-and-drop options only wrap the raw strings in new SpannableStringBuilder
 * instances.
 */
package app.list;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SortLabel {
    private final SpannableStringBuilder icon;
    private final SpannableStringBuilder label;

    private SortLabel(SpannableStringBuilder icon, SpannableStringBuilder label) {
        super();
        this.icon = icon;
        this.label = label;
    }

    // $FF: synthetic method
    public SortLabel(SpannableStringBuilder icon, SpannableStringBuilder label, DefaultConstructorMarker marker) {
        // Forwards to the private constructor; each nested label passes null here, and the marker
        // is never read.
        this(icon, label);
    }

    /**
     * The mutable builder is returned without a copy, so a caller's edits show up in later reads
     * of this label.
     */
    public final SpannableStringBuilder getLabel() { return this.label; }

    public final SpannableStringBuilder getIcon() { return this.icon; }

    public static final class SortDateAsc extends SortLabel {
        public SortDateAsc(Context context) {
            // Builds the icon from SORT_DATE_ASC_ICON and the caption from SORT_DATE_ASC, both
            // through the same buildTitleSpan call.
            super(SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_ASC_ICON), 0, 2, null), SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_ASC), 0, 2, null), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortDateDesc extends SortLabel {
        public SortDateDesc(Context context) {
            // Same span treatment as SortDateAsc, differing only in the two resources it reads.
            super(SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_DESC_ICON), 0, 2, null), SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_DESC), 0, 2, null), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortDateUpdateAsc extends SortLabel {
        public SortDateUpdateAsc(Context context) {
            // The update-date pair uses its own resources but the same buildTitleSpan call shape
            // as the SORT_DATE options.
            super(SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_UPDATE_ASC_ICON), 0, 2, null), SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_UPDATE_ASC), 0, 2, null), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortDateUpdateDesc extends SortLabel {
        public SortDateUpdateDesc(Context context) {
            super(SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_UPDATE_DESC_ICON), 0, 2, null), SortUtilsKt.buildTitleSpan(context.getString(R.string.SORT_DATE_UPDATE_DESC), 0, 2, null), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortAlphabetAsc extends SortLabel {
        public SortAlphabetAsc(Context context) {
            // Applies no span helper; the strings are only wrapped so the alphabetical label has
            // the same type as the date labels.
            super(new SpannableStringBuilder(context.getString(R.string.SORT_ALPHABET_ASC_ICON)), new SpannableStringBuilder(context.getString(R.string.SORT_ALPHABET_ASC)), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortAlphabetDesc extends SortLabel {
        public SortAlphabetDesc(Context context) {
            super(new SpannableStringBuilder(context.getString(R.string.SORT_ALPHABET_DESC_ICON)), new SpannableStringBuilder(context.getString(R.string.SORT_ALPHABET_DESC)), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }

    public static final class SortDragAndDrop extends SortLabel {
        public SortDragAndDrop(Context context) {
            // Follows the same plain-wrapping path as the alphabetical options.
            super(new SpannableStringBuilder(context.getString(R.string.sort_drag_and_drop_icon)), new SpannableStringBuilder(context.getString(R.string.sort_drag_and_drop)), null);
            Intrinsics.checkNotNullParameter(context, "context");
        }
    }
}
