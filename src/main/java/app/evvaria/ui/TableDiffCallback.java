/*
 * Compares the adapter's old and new rows for DiffUtil. Rows are the same item when their table
 * ids match, and they have the same contents when isSameTable says so. For a changed row, it picks
 * a payload so the adapter can update one part instead of rebinding the whole row.
 */
package app.evvaria.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.list.TableWithState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TableDiffCallback extends DiffUtil.Callback {

	TableDiffCallback(List<TableWithState> oldItems, List<TableWithState> newItems) {
		this.oldItems = oldItems;
		this.newItems = newItems;
	}

	final List<TableWithState> oldItems;
	final List<TableWithState> newItems;

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return this.oldItems.get(oldItemPosition).isSameTable(this.newItems.get(newItemPosition));
	}

	@Override
	public int getOldListSize() {
		return this.oldItems.size();
	}

	@Override
	public int getNewListSize() {
		return this.newItems.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// Identity is the table id alone, so a renamed or re-checked row is treated as the same
		// item and changed or moved, not removed and re-added.
		return this.oldItems.get(oldItemPosition).getTable().getId() == this.newItems.get(newItemPosition).getTable().getId();
	}

	// Picks a partial-update payload; null means a full rebind
	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		TableWithState oldItemWithState = this.oldItems.get(oldItemPosition);
		TableWithState newItemWithState = this.newItems.get(newItemPosition);
		Outcome payload = null;
		// A rename toggle takes precedence over any other difference.
		if (oldItemWithState.isRenamedToggled(newItemWithState)) {
			payload = Outcome.NameChanged.INSTANCE;
		} else if (oldItemWithState.getTable().getChecked() == newItemWithState.getTable().getChecked() || oldItemWithState.isSelected() == newItemWithState.isSelected()) {
			if (Intrinsics.areEqual(oldItemWithState.getTable(), newItemWithState.getTable()) && oldItemWithState.isSelected() != newItemWithState.isSelected()) {
				payload = Outcome.SelectedChanged.INSTANCE;
			} else if (oldItemWithState.getTable().isOnlyCheckedDifferent(newItemWithState.getTable()) && oldItemWithState.isSelected() == newItemWithState.isSelected()) {
				payload = Outcome.CheckedChanged.INSTANCE;
			}
		}
		return payload;
	}
}
