/*
 * Zero-argument function handed to the list adapter; invoking it calls the presenter's onStopDrag
 * and returns Unit.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class StopDragRef extends FunctionReferenceImpl implements Function0 {
	StopDragRef(Object obj) {
		super(0, obj, EvvaRiaPresenter.class, "onStopDrag", "onStopDrag()V", 0);
	}

	@Override
	public Object invoke() {
		callStopDrag();
		return Unit.INSTANCE;
	}

	public final void callStopDrag() {
		((EvvaRiaPresenter) this.receiver).onStopDrag();
	}
}
