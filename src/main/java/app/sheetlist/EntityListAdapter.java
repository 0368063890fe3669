/*
 * Plain RecyclerView adapter that keeps its own mutable item list and inflates one layout for
 * every row. Items go to the subclass's bind together with their position. When an id selector is
 * given, stable ids are turned on and getItemId asks the selector for each item's id. replaceItems
 * only swaps the list contents and sends no change notification, so the caller has to notify the
 * adapter for the rows to redraw.
 */
package app.sheetlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class EntityListAdapter<TEntity> extends RecyclerView.Adapter<EntityListAdapter.ListViewHolder> {
    /**
     * May be null; when it is null, stable ids stay off and getItemId falls back to the base
     * class.
     */
    private final Function1<TEntity, Long> idSelector;
    
    private final int layoutId;
    
    private final List<TEntity> items;
    
    public EntityListAdapter(int layoutId, Function1<? super TEntity, Long> idSelector) {
        this.layoutId = layoutId;
        // The cast only narrows the wildcard so the function can be stored; it is invoked only
        // with items taken from this list.
        this.idSelector = (Function1<TEntity, Long>) idSelector;
        this.items = new ArrayList<>();
        // RecyclerView rejects setHasStableIds once observers are registered, so it must be set
        // here in the constructor.
        if (idSelector != null)
            setHasStableIds(true);
    }
    
    /**
     * Returns the live backing list, so any change to it changes what the adapter reports
     * directly.
     */
    public final List<TEntity> getItems() {
        return this.items;
    }
    
    public abstract void bind(ListViewHolder viewHolder, TEntity entity, int position);
    
    @Override
    public void onBindViewHolder(ListViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        bind(viewHolder, this.items.get(i), i);
    }
    
    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(this.layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …(layoutId, parent, false)");
        return new ListViewHolder(inflate);
    }
    
    public final void replaceItems(List<? extends TEntity> list) {
        Intrinsics.checkNotNullParameter(list, "newData");
        // The list is cleared before copying, so passing getItems() itself leaves the adapter
        // empty.
        this.items.clear();
        this.items.addAll(list);
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public long getItemId(int i) {
        long j;
        Function1<TEntity, Long> selector = this.idSelector;
        // If the selector is absent or returns null, the base Adapter.getItemId is used, which
        // returns RecyclerView.NO_ID.
        Long id = selector == null ? null : selector.invoke(this.items.get(i));
        if (id == null) {
            j = super.getItemId(i);
        } else {
            j = id;
        }
        return j;
    }
    
    /**
     * Holds one inflated row and keeps the child views it has found by id, in the same way as
     * EntityViewHolder.
     */
    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        private final View containerView;
        public Map<Integer, View> views;
        
        public ListViewHolder(View view) {
            super(view);
            
            this.views = new LinkedHashMap<>();
            Intrinsics.checkNotNullParameter(view, "containerView");
            this.containerView = view;
        }
        
        public View findView(int i) {
            View view = this.views.get(i);
            // Only views that are found get cached; a missing id is searched again on each call.
            if (view == null) {
                view = null;
                View containerView = getContainerView();
                if (containerView != null) {
                    view = containerView.findViewById(i);
                }
                if (view != null) {
                    this.views.put(i, view);
                }
            }
            
            return view;
        }
        
        public View getContainerView() {
            return this.containerView;
        }
    }
}
