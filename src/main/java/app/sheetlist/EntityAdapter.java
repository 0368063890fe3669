/*
 * Base ListAdapter that inflates the same layout for every row and passes each item to the
 * subclass's bind. List diffing uses the callback given to the constructor. Each EntityViewHolder
 * keeps the views it has found by id, so binding a recycled holder again skips repeated
 * findViewById searches.
 */
package app.sheetlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.extensions.ListDiffCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class EntityAdapter<TEntity> extends ListAdapter<TEntity, EntityAdapter.EntityViewHolder> {
    
    private final int layoutId;
    
    public EntityAdapter(ListDiffCallback<TEntity> equalsDiffCallback, int layoutId) {
        super(equalsDiffCallback);
        Intrinsics.checkNotNullParameter(equalsDiffCallback, "equalsDiffCallback");
        this.layoutId = layoutId;
    }
    
    /**
     * Called from onBindViewHolder with the item at the bound position; subclasses fill in the row
     * here.
     */
    public abstract void bind(EntityViewHolder viewHolder, TEntity entity);
    
    @Override
    public void onBindViewHolder(EntityViewHolder entityViewHolder, int i) {
        Intrinsics.checkNotNullParameter(entityViewHolder, "holder");
        TEntity item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        bind(entityViewHolder, item);
    }
    
    @Override
    public EntityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …(layoutId, parent, false)");
        return new EntityViewHolder(inflate);
    }
    
    public static final class EntityViewHolder extends RecyclerView.ViewHolder {
        
        private final View containerView;
        /**
         * Cache from view id to view, filled in by findView.
         */
        public Map<Integer, View> views;
        
        public EntityViewHolder(View view) {
            super(view);
            
            views = new LinkedHashMap<>();
            Intrinsics.checkNotNullParameter(view, "containerView");
            this.containerView = view;
        }
        
        public View findView(int i) {
            View view = this.views.get(i);
            // On a cache miss the container is searched. Only non-null results are stored, so an
            // id with no matching view is searched again on every call.
            if (view == null) {
                View containerView = getContainerView();
                if (containerView != null) {
                    view = containerView.findViewById(i);
                } else
                    view = null;
                if (view != null)
                    this.views.put(i, view);
            }
            return view;
        }
        
        public View getContainerView() {
            return this.containerView;
        }
    }
}
