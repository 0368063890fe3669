package app.evvaria.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.TableWithState;
import app.lists.view.CardHolder;
import app.sheetlist.CheckedSwipeCallback;

import com.quaronix.listsformagazine.db.entity.TableEntity;

import j8.k_2;
import x7.r_2;
import y7.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row adapter with partial rebinds by payload and drag reordering through CheckedSwipeCallback.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<CardHolder>
        implements CheckedSwipeCallback.CheckedAdapter {

    private final i8.a_2<r_2> onEndDrag;
    private final i8.p_2<TableEntity, String, r_2> onItemClick;
    private final i8.p_2<TableEntity, Integer, r_2> onLongItemClick;
    private final i8.p_2<Integer, Integer, r_2> onItemMove;
    private final Integer nameFontRes;
    private List<TableWithState> items;
    private boolean selectable;

    public ItemListAdapter(i8.p_2<? super TableEntity, ? super String, r_2> onItemClick,
                           i8.p_2<? super TableEntity, ? super Integer, r_2> onLongItemClick,
                           i8.p_2<? super Integer, ? super Integer, r_2> onItemMove,
                           i8.a_2<r_2> onEndDrag,
                           Integer nameFontRes) {
        k_2.e(onItemClick, "onItemClick");
        k_2.e(onLongItemClick, "onLongItemClick");
        k_2.e(onItemMove, "onItemMove");
        k_2.e(onEndDrag, "onEndDrag");
        this.onItemClick = (i8.p_2<TableEntity, String, r_2>) onItemClick;
        this.onLongItemClick = (i8.p_2<TableEntity, Integer, r_2>) onLongItemClick;
        this.onItemMove = (i8.p_2<Integer, Integer, r_2>) onItemMove;
        this.onEndDrag = onEndDrag;
        this.nameFontRes = nameFontRes;
        items = h_2.d();
        selectable = true;
    }

    public final List<TableWithState> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Deliberately empty. All binding is done in the payload overload below, which
        // RecyclerView also calls when there are no payloads.
        k_2.e(holder, "holder");
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position, List<Object> payloads) {
        k_2.e(holder, "holder");
        k_2.e(payloads, "payloads");
        final ListItemView view = (ListItemView) holder.getContainerView();
        final TableWithState table = getItems().get(position);
        view.setViewItem(table.getTable());
        view.setOnLongClickListener(it -> {
            onLongItemClick.i(view.getViewItem(), holder.k());
            return true;
        });
        view.setListeners(onItemClick);
        // Only the first payload decides what is refreshed. Any other payload, or none, rebinds
        // every field.
        final Object payload = h_2.u(payloads, 0);
        // ResultOne refreshes the selection state only.
        if (payload instanceof Outcome.ResultOne) {
            CardHolder.updateState$default(holder, table.isSelected(), table.isChecked(), false, 4, null);
            view.setActivated(table.isSelected());
            d9.a_2.a(k_2.l("SelectedChanged position = ", position));
        } else if (payload instanceof Outcome.ResultTwo) {
            view.setItemChecked(table.isChecked());
            CardHolder.updateState$default(holder, table.isSelected(), table.isChecked(), false, 4, null);
            d9.a_2.a(k_2.l("CheckedChanged position = ", position));
        } else if (payload instanceof Outcome.ResultThree) {
            CardHolder.updateState$default(holder, table.isSelected(), table.isChecked(), false, 4, null);
            view.setName(table.getName());
            view.setActivated(table.isSelected());
            d9.a_2.a(k_2.l("ChangeName position = ", position));
        } else {
            d9.a_2.a(k_2.l("ALL position = ", position));
            view.setName(table.getName());
            view.setItemChecked(table.isChecked());
            holder.updateState(table.isSelected(), table.isChecked(), false);
            view.setActivated(table.isSelected());
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k_2.e(parent, "parent");
        Context context = parent.getContext();
        k_2.d(context, "parent.context");
        ListItemView listItemView = new ListItemView(context);
        listItemView.setNameFontRes(nameFontRes);
        return new CardHolder(listItemView, 0.0F);
    }

    /**
     * The list is replaced as a whole. It must be mutable, because onItemMoved swaps entries in
     * place.
     */
    public final void setItems(List<TableWithState> items) {
        k_2.e(items, "<set-?>");
        this.items = items;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onRowClear(final RecyclerView.ViewHolder viewHolder) {
        k_2.e(viewHolder, "viewHolder");
        // Runs on every row clear, before the elevation is restored, even when the holder is not a
        // CardHolder.
        onEndDrag.invoke();
        d9.a_2.a("onRowClear");
        final CardHolder cardHolder = viewHolder instanceof CardHolder ?
                (CardHolder) viewHolder :
                null;
        if (cardHolder != null) {
            cardHolder.restoreElevation();
            View itemView = cardHolder.itemView;
            k_2.d(itemView, "itemView");
            // Reset any leftover drag offset once the drop has settled
            itemView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    boolean withoutShift = cardHolder.itemView.getTranslationY() == 0.0F;
                    if (!withoutShift) {
                        cardHolder.itemView.animate().translationY(0.0F).start();
                    }
                }
            }, 100);
        }
    }

    @Override
    public CheckedSwipeCallback.Positions onRowSelected(RecyclerView.ViewHolder viewHolder) {
        k_2.e(viewHolder, "viewHolder");
        d9.a_2.a("onRowSelected");
        // before stays -1 when rows are not selectable or none is checked. Otherwise it is the
        // index of the first checked item, e.g. 2 for checked flags [false, false, true, true].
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
            // checked stays false when rows are not selectable or h_2.u yields no item.
            TableWithState table = h_2.u(items, viewHolder.k());
            checked = table == null
                    ? false
                    : table.isChecked();
        }
        return new CheckedSwipeCallback.Positions(before, checked);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Swaps in place, so an immutable list throws UnsupportedOperationException. A move from 2
        // to 3 exchanges only entries 2 and 3.
        Collections.swap(items, fromPosition, toPosition);
        // Read after the swap, so toPosition already holds the dragged item.
        boolean isSelected = items.get(toPosition).isSelected();
        d9.a_2.a("onRowMoved from " + fromPosition + " to " + toPosition);
        p(fromPosition, toPosition);
        // If the moved row is selected, the list is rebuilt from copies. Only that row is then
        // rebound with ResultOne.
        if (isSelected) {
            int size = h_2.j(items, 10);
            ArrayList<TableWithState> collection = new ArrayList<>(size);
            for (TableWithState item : items) {
                collection.add(TableWithState.copy$default(item, null, false, 1, null));
            }
            setItems(collection);
            notifyItemChanged(toPosition, Outcome.ResultOne.INSTANCE);
        }
        // The callback receives the positions after the local swap and any rebind.
        onItemMove.i(fromPosition, toPosition);
    }

    @Override
    public Boolean isCheckedAt(int position) {
        Boolean b;
        if (selectable) {
            TableWithState table = h_2.u(items, position);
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
        // Ids come from the table entity. position must lie within items.
        return items.get(position).getTable().getId();
    }
}
