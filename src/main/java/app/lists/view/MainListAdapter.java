/*
 * Binds TableWithState rows to card views in a RecyclerView and reports clicks, long clicks and
 * drag moves back through the six callbacks given at construction. Rows are read from the items
 * field, which setItems replaces without notifying; setSelectedId forces a full rebind because
 * text styling depends on it. Binding has two paths: a TRUE payload only refreshes selection
 * state, while anything else redraws the title, counts, notification time and icon. During a drag,
 * onDragStart raises the card, onItemMoved swaps and normalizes items, and onClearView restores
 * elevation and schedules a translation reset.
 */
package app.lists.view;

import app.sheetlist.SwipeCallback;
import app.system.IconBinder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import app.list.DateFormattingKt;
import app.list.FormattedText;
import app.list.ItemsUtils;
import app.list.TableWithState;

import app.resources2.ResourceIds;

import app.ui.extensions.FrameLayoutExtKt;
import app.ui.extensions.ResourceExtKt;
import app.ui.extensions.TextStyle;

import logging.Logger;

import app.date.DateParser;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

public final class MainListAdapter extends RecyclerView.Adapter<CardHolder> implements SwipeCallback.SwipeActions {
	/**
	 * Id passed to TextStyle when styling the title and count text; null is a valid value.
	 */
	private Integer selectedId;
	private final Function0<Unit> onEndDragListener;
	private final Function2<TableEntity, Integer, Unit> onLongItemClickListener;
	private final Function2<Integer, Integer, Unit> onItemMoveListener;
	private final Function1<TableEntity, Unit> onItemClickListener;
	private final Function1<TableEntity, Unit> onNotificationClickListener;
	private final Function0<Unit> onStartDragListener;
	/**
	 * Starts as an empty list, so getItemCount returns 0 before any data arrives. onItemMoved
	 * swaps entries in place, so an assigned list must support element replacement.
	 */
	private List<TableWithState> items;

	/**
	 * Each callback is null-checked and then cast to an invariant Function type; the casts are
	 * unchecked and hold because this adapter only passes the exact argument types.
	 */
	public MainListAdapter(Function1<? super TableEntity, Unit> onItemClick, Function1<? super TableEntity, Unit> onNotificationClick, Function2<? super TableEntity, ? super Integer, Unit> onLongItemClick, Function2<? super Integer, ? super Integer, Unit> onItemMove, Function0<Unit> onStartDrag, Function0<Unit> onEndDrag) {
		Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
		Intrinsics.checkNotNullParameter(onNotificationClick, "onNotificationClick");
		Intrinsics.checkNotNullParameter(onLongItemClick, "onLongItemClick");
		Intrinsics.checkNotNullParameter(onItemMove, "onItemMove");
		Intrinsics.checkNotNullParameter(onStartDrag, "onStartDrag");
		Intrinsics.checkNotNullParameter(onEndDrag, "onEndDrag");
		this.onItemClickListener = (Function1<TableEntity, Unit>) onItemClick;
		this.onNotificationClickListener = (Function1<TableEntity, Unit>) onNotificationClick;
		this.onLongItemClickListener = (Function2<TableEntity, Integer, Unit>) onLongItemClick;
		this.onItemMoveListener = (Function2<Integer, Integer, Unit>) onItemMove;
		this.onStartDragListener = onStartDrag;
		this.onEndDragListener = onEndDrag;
		this.items = CollectionsKt.emptyList();
	}

	public final Integer getSelectedId() {
		return this.selectedId;
	}

	/**
	 * Rebinds every row only when the id actually changes, since both text styles in the full bind
	 * path read it; setting the same value, null twice included, does nothing.
	 */
	public final void setSelectedId(Integer num) {
		if (!Intrinsics.areEqual(num, this.selectedId)) {
			this.selectedId = num;
			notifyDataSetChanged();
		}
	}

	public final List<TableWithState> getItems() {
		return this.items;
	}

	/**
	 * Only replaces the reference; no notify call is made here, so the RecyclerView sees the new
	 * rows only after a separate notification.
	 */
	public final void setItems(List<TableWithState> list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		this.items = list;
	}

	@Override
	public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// Inflated with attachToRoot false because RecyclerView attaches the item view itself.
		View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item, parent, false);
		Intrinsics.checkNotNullExpressionValue(viewInflate, "from(parent.context)\n   …list_item, parent, false)");
		CardHolder holder = new CardHolder(viewInflate);
		MaterialCardView cardView = (MaterialCardView) holder.findCachedView(ResourceIds.cardView);
		Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
		// The ripple is applied once per created holder rather than per bind, since the card view
		// is reused across rows.
		FrameLayoutExtKt.setRippleForeground(cardView);
		return holder;
	}

	@Override
	public void onBindViewHolder(CardHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
	}

	@Override
	@SuppressLint({"SetTextI18n"})
	public void onBindViewHolder(final CardHolder holder, final int position, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Listeners are reattached on every bind, payload-only binds included, so they capture the
		// entity currently shown in this recycled holder.
		final TableWithState item = this.items.get(position);
		final TableEntity entity = item.getTable();

		((ConstraintLayout) holder.findCachedView(ResourceIds.mainItemNotificationLayout)).setOnClickListener(view -> {
			Intrinsics.checkNotNullParameter(entity, "$item");
			onNotificationClickListener.invoke(entity);
		});
		holder.getContainerView().setOnClickListener(view -> {
			Intrinsics.checkNotNullParameter(entity, "$item");
			onItemClickListener.invoke(entity);
		});
		holder.getContainerView().setOnLongClickListener(view -> {
			Intrinsics.checkNotNullParameter(entity, "$item");
			// The position is read at click time from getBindingAdapterPosition, so it reflects
			// moves made after this bind.
			onLongItemClickListener.invoke(entity, holder.getBindingAdapterPosition());
			return true;
		});
		// The transition name embeds the table id, giving each card a distinct name for shared
		// element transitions.
		holder.getContainerView().setTransitionName(ResourceExtKt.getFormattedString(holder, R.string.just_list_transition_name, Long.valueOf(entity.getId())));
		// A TRUE payload means only the selection state changed
		if (Intrinsics.areEqual(CollectionsKt.getOrNull(payloads, 0), Boolean.TRUE)) {
			holder.updateState(item.isSelected(), false, true);
			holder.getContainerView().setActivated(item.isSelected());
			return;
		}
		TextView mainItemTitle = (TextView) holder.findCachedView(ResourceIds.mainItemTitle);
		mainItemTitle.setText(entity.getName());
		TextView mainItemTitle2 = (TextView) holder.findCachedView(ResourceIds.mainItemTitle);
		Intrinsics.checkNotNullExpressionValue(mainItemTitle2, "mainItemTitle");
		// Title and count are styled from getSelectedId, which is why setSelectedId forces a full
		// rebind.
		TextStyle.applyStyle(mainItemTitle2, getSelectedId());

		TextView mainItemFulfillment = (TextView) holder.findCachedView(ResourceIds.mainItemFulfillment);
		// Shown as checked over total, e.g. 3 checked of 5 children gives "3/5".
		mainItemFulfillment.setText(entity.getCheckedCount() + "/" + entity.getChildCount());
		TextView mainItemFulfillment2 = (TextView) holder.findCachedView(ResourceIds.mainItemFulfillment);
		Intrinsics.checkNotNullExpressionValue(mainItemFulfillment2, "mainItemFulfillment");
		TextStyle.applyStyle(mainItemFulfillment2, getSelectedId());

		AppCompatImageView mainItemNotification = (AppCompatImageView) holder.findCachedView(ResourceIds.mainItemNotification);
		// The bell is marked selected whenever the stored date string is non-blank, even if that
		// string later fails to parse.
		mainItemNotification.setSelected(!StringsKt.isBlank(entity.getNotificationDate()));
		LocalDateTime notificationDate = DateParser.parse(entity.getNotificationDate(), ResourceExtKt.getStringRes(holder, R.string.date_format));
		TextView mainItemTime = (TextView) holder.findCachedView(ResourceIds.mainItemTime);
		Intrinsics.checkNotNullExpressionValue(mainItemTime, "mainItemTime");
		// 0 and 8 are View.VISIBLE and View.GONE: the time row is shown only when parsing with the
		// date_format pattern returned a date.
		mainItemTime.setVisibility(notificationDate != null ? 0 : 8);
		if (notificationDate != null) {
			TextView mainItemTime2 = (TextView) holder.findCachedView(ResourceIds.mainItemTime);
			FormattedText text = DateFormattingKt.formatRelativeTimeOrNow(notificationDate, null, 1, null);
			String formattedString;
			// Each FormattedText variant chooses its wording: older dates show the text as is, the
			// other two wrap it in a string resource, and any other variant throws.
			if (text instanceof FormattedText.OlderText) {
				formattedString = text.getText();
			} else if (text instanceof FormattedText.SameDayText) {
				formattedString = ResourceExtKt.getFormattedString(holder, R.string.main_notification_today, text.getText());
			} else if (text instanceof FormattedText.YesterdayText) {
				formattedString = ResourceExtKt.getFormattedString(holder, R.string.main_notification_tomorrow, text.getText());
			} else {
				throw new NoWhenBranchMatchedException();
			}
			mainItemTime2.setText(formattedString);
		}
		boolean isSelected = item.isSelected();
		AppCompatImageView mainItemIcon = (AppCompatImageView) holder.findCachedView(ResourceIds.mainItemIcon);
		Intrinsics.checkNotNullExpressionValue(mainItemIcon, "mainItemIcon");
		// Folder icon for list-of-list tables, plain list icon otherwise.
		IconBinder.bind(mainItemIcon, entity.isListOfList() ? R.drawable.ic_folder : R.drawable.ic_list);
		holder.getContainerView().setActivated(isSelected);
		holder.updateState(isSelected, false, false);
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		// Swapping first leaves the dragged row at toPosition, whose selection is read next. E.g.
		// moving 2 to 3 swaps rows 2 and 3, then reads row 3, the former row 2.
		Collections.swap(this.items, fromPosition, toPosition);
		boolean isSelected = this.items.get(toPosition).isSelected();
		// normalize returns a list that replaces items; the swap was made on the previous list.
		this.items = ItemsUtils.normalize(this.items);
		Logger.log("onRowMoved from " + fromPosition + " to " + toPosition);
		// Only a move is signalled, so moved rows are not fully rebound; a selected row also gets
		// a TRUE payload so just its selection state is refreshed.
		notifyItemMoved(fromPosition, toPosition);
		if (isSelected) {
			notifyItemChanged(toPosition, Boolean.TRUE);
		}
		// The listener hears of the move only after the adapter's data and notifications are
		// updated.
		this.onItemMoveListener.invoke(fromPosition, toPosition);
	}

	@Override
	public void onClearView(RecyclerView.ViewHolder viewHolder) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		// The end-drag callback runs before the type check, so it fires even for holders that are
		// not a CardHolder.
		this.onEndDragListener.invoke();
		Logger.log("onRowClear");
		CardHolder holder = null;
		if ((viewHolder instanceof CardHolder)) {
			holder = (CardHolder) viewHolder;
		}
		if (holder != null) {
			holder.restoreElevation();
			View itemView = holder.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			// The translation is reset 100 ms later by TranslationResetRunnable, which animates
			// translationY back to 0 only if the card was left shifted.
			itemView.postDelayed(new TranslationResetRunnable(holder), 100L);
		}
	}

	@Override
	public void onDragStart(RecyclerView.ViewHolder viewHolder) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		// The start callback fires first; only CardHolder instances are raised, and other holder
		// types are ignored.
		this.onStartDragListener.invoke();
		Logger.log("onRowSelected");
		CardHolder holder = null;
		if ((viewHolder instanceof CardHolder)) {
			holder = (CardHolder) viewHolder;
		}
		if (holder != null) {
			holder.raiseElevation();
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the table entity rather than the position, so a row keeps its id when it
		// is moved.
		return this.items.get(position).getTable().getId();
	}
}
