/*
 * Lets the add-item dialog report a change of its boolean option to the presenter's
 * onWhereChanged; invoke unboxes the argument, so a null value throws.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class WhereChangedRef extends FunctionReferenceImpl implements Function1 {
	WhereChangedRef(Object obj) {
		super(1, obj, EvvaRiaPresenter.class, "onWhereChanged", "onWhereChanged(Z)V", 0);
	}

	public final void callWhereChanged(boolean p0) {
		((EvvaRiaPresenter) this.receiver).onWhereChanged(p0);
	}

	@Override
	public Object invoke(Object obj) {
		callWhereChanged(((Boolean) obj).booleanValue());
		return Unit.INSTANCE;
	}
}
