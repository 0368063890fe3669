/*
 * Reports a drag move to the presenter's onItemMove. invoke unboxes both arguments from Number to
 * int, so any boxed numeric type works, and a null argument throws.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ItemMoveRef extends FunctionReferenceImpl implements Function2 {
	ItemMoveRef(Object obj) {
		super(2, obj, EvvaRiaPresenter.class, "onItemMove", "onItemMove(II)V", 0);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		callItemMove(((Number) obj).intValue(), ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void callItemMove(int p0, int p1) {
		((EvvaRiaPresenter) this.receiver).onItemMove(p0, p1);
	}
}
