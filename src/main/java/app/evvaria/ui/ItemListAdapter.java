/*
 * Shows TableWithState rows as ListItemView cards and serves as the
 * CheckedSwipeCallback.CheckedAdapter during drags. Clicks, long clicks, moves and drag ends are
 * forwarded to the function callbacks given to the constructor. setItems replaces the list without
 * notifying, so callers must send the notify calls. A bind with an Outcome payload updates only
 * part of a card, and a bind with no payload does a full refresh. positionsOf, onItemMoved and
 * onClearView handle the drag itself, and onItemMoved swaps rows inside items.
 */
package app.evvaria.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.TableWithState;
import app.lists.view.CardHolder;
import app.sheetlist.CheckedSwipeCallback;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter<CardHolder>
        implements CheckedSwipeCallback.CheckedAdapter {

    private final kotlin.jvm.functions.Function0<Unit> onEndDrag;
    private final kotlin.jvm.functions.Function2<TableEntity, String, Unit> onItemClick;
    private final kotlin.jvm.functions.Function2<TableEntity, Integer, Unit> onLongItemClick;
    private final kotlin.jvm.functions.Function2<Integer, Integer, Unit> onItemMove;
    /**
     * Font resource applied to each new card's name; null keeps the layout's font.
     */
    private final Integer nameFontRes;
    private List<TableWithState> items;
    /**
     * When false, positionsOf reports before = -1 and checked = false, and isCheckedAt returns
     * false for any position.
     */
    private boolean selectable;

    public ItemListAdapter(kotlin.jvm.functions.Function2<? super TableEntity, ? super String, Unit> onItemClick,
                           kotlin.jvm.functions.Function2<? super TableEntity, ? super Integer, Unit> onLongItemClick,
                           kotlin.jvm.functions.Function2<? super Integer, ? super Integer, Unit> onItemMove,
                           kotlin.jvm.functions.Function0<Unit> onEndDrag,
                           Integer nameFontRes) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onLongItemClick, "onLongItemClick");
        Intrinsics.checkNotNullParameter(onItemMove, "onItemMove");
        Intrinsics.checkNotNullParameter(onEndDrag, "onEndDrag");
        this.onItemClick = (kotlin.jvm.functions.Function2<TableEntity, String, Unit>) onItemClick;
        this.onLongItemClick = (kotlin.jvm.functions.Function2<TableEntity, Integer, Unit>) onLongItemClick;
        this.onItemMove = (kotlin.jvm.functions.Function2<Integer, Integer, Unit>) onItemMove;
        this.onEndDrag = onEndDrag;
        this.nameFontRes = nameFontRes;
        // Starts empty, so getItemCount is 0 until setItems is called.
        items = CollectionsKt.emptyList();
        selectable = true;
    }

    public final List<TableWithState> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // This cast holds because onCreateViewHolder always builds the CardHolder around a
        // ListItemView.
        final ListItemView view = (ListItemView) holder.getContainerView();
        final TableWithState table = getItems().get(position);
        view.setViewItem(table.getTable());
        // Reads getBindingAdapterPosition at click time, not the captured position, because rows
        // can move after they were bound.
        view.setOnLongClickListener(it -> {
            onLongItemClick.invoke(view.getViewItem(), holder.getBindingAdapterPosition());
            return true;
        });
        view.setListeners(onItemClick);
        // Only the first payload decides the branch. Example: merged payloads [CheckedChanged,
        // NameChanged] update only the checkbox.
        final Object payload = CollectionsKt.getOrNull(payloads, 0);
        // SelectedChanged refreshes the selection state only.
        if (payload instanceof Outcome.SelectedChanged) {
            holder.updateState(table.isSelected(), table.isChecked(), true);
            view.setActivated(table.isSelected());
            Logger.log(Intrinsics.stringPlus("SelectedChanged position = ", position));
        } else if (payload instanceof Outcome.CheckedChanged) {
            view.setItemChecked(table.isChecked());
            holder.updateState(table.isSelected(), table.isChecked(), true);
            Logger.log(Intrinsics.stringPlus("CheckedChanged position = ", position));
        } else if (payload instanceof Outcome.NameChanged) {
            holder.updateState(table.isSelected(), table.isChecked(), true);
            view.setName(table.getName());
            view.setActivated(table.isSelected());
            Logger.log(Intrinsics.stringPlus("ChangeName position = ", position));
        } else {
            // Empty payloads or an unknown payload do a full refresh of name, checkbox and
            // selection, and pass false as the last updateState argument, where the partial
            // branches pass true.
            Logger.log(Intrinsics.stringPlus("ALL position = ", position));
            view.setName(table.getName());
            view.setItemChecked(table.isChecked());
            holder.updateState(table.isSelected(), table.isChecked(), false);
            view.setActivated(table.isSelected());
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        ListItemView listItemView = new ListItemView(context);
        listItemView.setNameFontRes(nameFontRes);
        return new CardHolder(listItemView, 0.0F);
    }

    public final void setItems(List<TableWithState> items) {
        // Replaces the list without any notify call; callers must send the matching notify
        // themselves.
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onClearView(final RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        onEndDrag.invoke();
        Logger.log("onRowClear");
        // A holder that is not a CardHolder still triggers onEndDrag but skips the elevation and
        // offset reset.
        final CardHolder cardHolder = viewHolder instanceof CardHolder ?
                (CardHolder) viewHolder :
                null;
        if (cardHolder != null) {
            cardHolder.restoreElevation();
            View itemView = cardHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Reset any leftover drag offset once the drop has settled
            itemView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Animates only when the card is still offset, so a card that already settled
                    // gets no animation.
                    boolean withoutShift = cardHolder.itemView.getTranslationY() == 0.0F;
                    if (!withoutShift) {
                        cardHolder.itemView.animate().translationY(0.0F).start();
                    }
                }
            }, 100);
        }
    }

    @Override
    public CheckedSwipeCallback.Positions positionsOf(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Logger.log("onRowSelected");
        // -1 means no checked row was found.
        int before = -1;
        boolean checked = false;
        CardHolder cardHolder = viewHolder instanceof CardHolder ?
                (CardHolder) viewHolder :
                null;
        if (cardHolder != null) {
            cardHolder.raiseElevation();
        }
        if (selectable) {
            int index = 0;
            // Scans from the top, so before is the index of the first checked row. Example:
            // checked flags [false, true, true] give before = 1.
            for (Object o1 : items) {
                boolean condition = ((TableWithState) o1).isChecked();
                if (condition) {
                    before = index;
                    break;
                }
                index++;
            }
        }
        if (selectable) {
            // checked stays false when rows are not selectable or getOrNull yields no item.
            TableWithState table = CollectionsKt.getOrNull(items, viewHolder.getBindingAdapterPosition());
            checked = table == null
                    ? false
                    : table.isChecked();
        }
        return new CheckedSwipeCallback.Positions(before, checked);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swaps two rows, which matches a one-step move. Example: [A, B, C] moved 0 to 1 becomes
        // [B, A, C]. The list must be mutable, or swap throws.
        Collections.swap(items, fromPosition, toPosition);
        boolean isSelected = items.get(toPosition).isSelected();
        Logger.log("onRowMoved from " + fromPosition + " to " + toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // If the moved row is selected, the list is rebuilt from copies. Only that row is then
        // rebound with SelectedChanged.
        if (isSelected) {
            // Yields items.size() because items is a Collection; 10 is used only for iterables
            // that are not collections.
            int size = CollectionsKt.collectionSizeOrDefault(items, 10);
            ArrayList<TableWithState> collection = new ArrayList<>(size);
            for (TableWithState item : items) {
                collection.add(item.copyWith(item.getTable(), false));
            }
            // Replaces the list without a notify, so only the notifyItemChanged below rebinds a
            // row.
            setItems(collection);
            notifyItemChanged(toPosition, Outcome.SelectedChanged.INSTANCE);
        }
        // The callback runs after the local swap and notifications, with the same two positions.
        onItemMove.invoke(fromPosition, toPosition);
    }

    @Override
    public Boolean isCheckedAt(int position) {
        // Nullable Boolean: null means no row exists at that position, while false also covers the
        // non-selectable case.
        Boolean b;
        if (selectable) {
            TableWithState table = CollectionsKt.getOrNull(items, position);
            b = table == null
                    ? null
                    : table.isChecked();
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the table's id; a position out of range throws
        // IndexOutOfBoundsException.
        return items.get(position).getTable().getId();
    }
}
