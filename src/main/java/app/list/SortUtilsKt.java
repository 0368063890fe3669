/*
 * Sorts lists of tables by creation date, update date, name or list position, and supplies the
 * sort choices and labels that go with them. sortTables and sortTablesByOrder each pick one
 * Comparator per SortOrder and return a new list through sortedWith. sortTables can also group
 * tables by their checked flag first. sortEntities and sortEntitiesByOrder convert TableEntity
 * lists to TableWithState through ItemsUtils, sort them and convert the result back.
 * createSortHandler maps a SortOrder to its SortLabel, and appendSizedText styles the last
 * character of a title.
 */
package app.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class SortUtilsKt {

    /**
     * Offers five orders and leaves out the two update-date orders that getFullSortOptions adds;
     * both lists keep the enum's declaration order.
     */
    public static final List<SortOrder> getBasicSortOptions() {
        return CollectionsKt.listOf(new SortOrder[]{
                SortOrder.DATE_ASC,
                SortOrder.DATE_DESC,
                SortOrder.ALPHABET_ASC,
                SortOrder.ALPHABET_DESC,
                SortOrder.DRAG_AND_DROP
        });
    }

    /**
     * Lists all seven SortOrder constants, so a chooser built from it can reach every comparator
     * in sortTables.
     */
    public static final List<SortOrder> getFullSortOptions() {
        return CollectionsKt.listOf(new SortOrder[]{
                SortOrder.DATE_ASC,
                SortOrder.DATE_DESC,
                SortOrder.DATE_UPDATE_ASC,
                SortOrder.DATE_UPDATE_DESC,
                SortOrder.ALPHABET_ASC,
                SortOrder.ALPHABET_DESC,
                SortOrder.DRAG_AND_DROP
        });
    }

    /**
     * Starts from an empty builder, so the offsets that appendSizedText derives from the text's
     * own length fall on the text's last character.
     */
    static final SpannableStringBuilder buildTitleSpan(String text, int tiny) {
        SpannableStringBuilder string = new SpannableStringBuilder();
        appendSizedText(string, text, tiny);
        return string;
    }

    // Default-argument variant: bit 2 of the mask selects the default size of 40.
    static SpannableStringBuilder buildTitleSpan(String text, int tiny, int mask, Object marker) {
        return buildTitleSpan(text, (mask & 2) != 0 ? 40 : tiny);
    }

    /**
     * Styles only the final character of text, because both spans run from text.length() - 1 to
     * text.length(); for "Sale", size and bold apply to "e" alone. The offsets count from the
     * start of the builder, so they hit the appended text only when the builder was empty before
     * this call, as in buildTitleSpan. An empty text gives a start of -1, which setSpan rejects.
     */
    public static final void appendSizedText(SpannableStringBuilder ssb, String text, int textSizePx) {
        Intrinsics.checkNotNullParameter(ssb, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        ssb.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from
        // taking on the size.
        ssb.setSpan(
                new AbsoluteSizeSpan(textSizePx),
                text.length() - 1,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        ssb.setSpan(
                new StyleSpan(Typeface.BOLD),
                text.length() - 1,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
    }

    /**
     * Returns a new sorted list and leaves the input untouched; sortedWith is stable, so tables
     * that compare equal keep their incoming order. Each comparator reads one field of getTable()
     * through compareValues, which ranks null below any non-null value, and the DESC cases swap
     * the two arguments. Example: with ALPHABET_ASC and sortByChecked true, [B checked, A, C]
     * becomes [A, C, B].
     */
    public static final List<TableWithState> sortTables(List<TableWithState> $this$sortTables, SortOrder sortName, boolean sortByChecked) {
        Intrinsics.checkNotNullParameter($this$sortTables, "<this>");
        Intrinsics.checkNotNullParameter(sortName, "sortName");

        Comparator nameComparator;
        switch (sortName) {
            case DATE_ASC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getCreateAt(),
                                ((TableWithState) t2).getTable().getCreateAt()
                        );
                    }
                };
                break;
            case DATE_DESC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        // Swapping t and t2 relative to DATE_ASC puts the largest creation value
                        // first.
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getCreateAt(),
                                ((TableWithState) t).getTable().getCreateAt()
                        );
                    }
                };
                break;
            case DATE_UPDATE_ASC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        // Same as DATE_ASC but keyed on the update value instead of the creation
                        // value.
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getUpdateAt(),
                                ((TableWithState) t2).getTable().getUpdateAt()
                        );
                    }
                };
                break;
            case DATE_UPDATE_DESC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getUpdateAt(),
                                ((TableWithState) t).getTable().getUpdateAt()
                        );
                    }
                };
                break;
            case ALPHABET_ASC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        // Names compare with String.compareTo, so the order is case-sensitive and
                        // "Zebra" sorts before "apple", because uppercase letters rank below
                        // lowercase ones.
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getName(),
                                ((TableWithState) t2).getTable().getName()
                        );
                    }
                };
                break;
            case ALPHABET_DESC:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getName(),
                                ((TableWithState) t).getTable().getName()
                        );
                    }
                };
                break;
            case DRAG_AND_DROP:
                nameComparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        // DRAG_AND_DROP has no descending twin; it orders by the stored list
                        // position, smallest first.
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getListPosition(),
                                ((TableWithState) t2).getTable().getListPosition()
                        );
                    }
                };
                break;
            // Every SortOrder constant has a case above, so this branch throws only if a constant
            // is added to the enum without a matching case here; a null sortName is stopped by the
            // check above before the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }

        Comparator finalComparator;
        // false ranks below true, so with sortByChecked unchecked tables come first and checked
        // ones sink to the end.
        if (sortByChecked) {
            Comparator checkedComparator = new Comparator() {
                @Override
                public final int compare(Object t, Object t2) {
                    return ComparisonsKt.compareValues(
                            ((TableWithState) t).getTable().getChecked(),
                            ((TableWithState) t2).getTable().getChecked()
                    );
                }
            };
            // then consults nameComparator only when the checked flags tie, so the chosen order
            // holds within each group.
            finalComparator = ComparisonsKt.then(checkedComparator, nameComparator);
        } else {
            finalComparator = nameComparator;
        }

        return CollectionsKt.sortedWith($this$sortTables, finalComparator);
    }

    /**
     * Entity counterpart of sortTables: ItemsUtils converts each entity to a TableWithState, the
     * wrapped list is sorted, and ItemsUtils converts it back, so the result follows sortTables'
     * order.
     */
    public static final List<TableEntity> sortEntities(List<TableEntity> $this$sortEntities, SortOrder sortName, boolean sortByChecked) {
        Intrinsics.checkNotNullParameter($this$sortEntities, "<this>");
        Intrinsics.checkNotNullParameter(sortName, "sortName");

        List<TableWithState> tables = ItemsUtils.toTableWithStates($this$sortEntities);
        List<TableWithState> sorted = sortTables(tables, sortName, sortByChecked);
        return ItemsUtils.toEntities(sorted);
    }

    /**
     * Uses the same comparators as sortTables but never groups by checked state. Its default
     * branch falls back to update-date descending instead of throwing, although every current
     * constant has its own case.
     */
    public static final List<TableWithState> sortTablesByOrder(List<TableWithState> tables, SortOrder sortName) {
        Intrinsics.checkNotNullParameter(tables, "<this>");
        Intrinsics.checkNotNullParameter(sortName, "sortName");

        Comparator comparator;
        switch (sortName) {
            case DATE_ASC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getCreateAt(),
                                ((TableWithState) t2).getTable().getCreateAt()
                        );
                    }
                };
                break;
            case DATE_DESC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getCreateAt(),
                                ((TableWithState) t).getTable().getCreateAt()
                        );
                    }
                };
                break;
            case DATE_UPDATE_ASC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getUpdateAt(),
                                ((TableWithState) t2).getTable().getUpdateAt()
                        );
                    }
                };
                break;
            case DATE_UPDATE_DESC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getUpdateAt(),
                                ((TableWithState) t).getTable().getUpdateAt()
                        );
                    }
                };
                break;
            case ALPHABET_ASC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getName(),
                                ((TableWithState) t2).getTable().getName()
                        );
                    }
                };
                break;
            case ALPHABET_DESC:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getName(),
                                ((TableWithState) t).getTable().getName()
                        );
                    }
                };
                break;
            case DRAG_AND_DROP:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t).getTable().getListPosition(),
                                ((TableWithState) t2).getTable().getListPosition()
                        );
                    }
                };
                break;
            // Mirrors DATE_UPDATE_DESC; no current SortOrder value reaches it.
            default:
                comparator = new Comparator() {
                    @Override
                    public final int compare(Object t, Object t2) {
                        return ComparisonsKt.compareValues(
                                ((TableWithState) t2).getTable().getUpdateAt(),
                                ((TableWithState) t).getTable().getUpdateAt()
                        );
                    }
                };
                break;
        }
        return CollectionsKt.sortedWith(tables, comparator);
    }

    /**
     * Entity counterpart of sortTablesByOrder, converting through ItemsUtils in both directions as
     * sortEntities does.
     */
    public static final List<TableEntity> sortEntitiesByOrder(List<TableEntity> tables, SortOrder sortName) {
        Intrinsics.checkNotNullParameter(tables, "<this>");
        Intrinsics.checkNotNullParameter(sortName, "sortName");

        List<TableWithState> entities = ItemsUtils.toTableWithStates(tables);
        List<TableWithState> sorted = sortTablesByOrder(entities, sortName);
        return ItemsUtils.toEntities(sorted);
    }

    /**
     * Builds a new SortLabel subclass instance on every call, one kind per constant, each given
     * the context.
     */
    public static final SortLabel createSortHandler(SortOrder $this$createSortHandler, Context context) {
        Intrinsics.checkNotNullParameter($this$createSortHandler, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        SortLabel sortLabel;
        switch ($this$createSortHandler) {
            case DATE_ASC:
                sortLabel = new SortLabel.SortDateAsc(context);
                return sortLabel;
            case DATE_DESC:
                sortLabel = new SortLabel.SortDateDesc(context);
                return sortLabel;
            case DATE_UPDATE_ASC:
                sortLabel = new SortLabel.SortDateUpdateAsc(context);
                return sortLabel;
            case DATE_UPDATE_DESC:
                sortLabel = new SortLabel.SortDateUpdateDesc(context);
                return sortLabel;
            case ALPHABET_ASC:
                sortLabel = new SortLabel.SortAlphabetAsc(context);
                return sortLabel;
            case ALPHABET_DESC:
                sortLabel = new SortLabel.SortAlphabetDesc(context);
                return sortLabel;
            case DRAG_AND_DROP:
                sortLabel = new SortLabel.SortDragAndDrop(context);
                return sortLabel;
            // No current constant reaches this branch, as in sortTables.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
