/*
 * Hands the removed entities back to the presenter's onUndoClick when undo is tapped. invoke casts
 * its argument to a List, and a null list fails the not-null check before the presenter is
 * reached.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UndoClickRef extends FunctionReferenceImpl implements Function1 {
	UndoClickRef(Object obj) {
		super(1, obj, EvvaRiaPresenter.class, "onUndoClick", "onUndoClick(Ljava/util/List;)V", 0);
	}

	public final void callUndoClick(List<TableEntity> p0) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		((EvvaRiaPresenter) this.receiver).onUndoClick(p0);
	}

	@Override
	public Object invoke(Object obj) {
		callUndoClick((List) obj);
		return Unit.INSTANCE;
	}
}
