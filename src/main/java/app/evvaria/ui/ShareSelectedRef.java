/*
 * Zero-argument function that ActionModeCallback invokes when the share item is tapped; it calls
 * the presenter's onShareSelectedClick and returns Unit.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShareSelectedRef extends FunctionReferenceImpl implements Function0 {
	ShareSelectedRef(Object obj) {
		super(0, obj, EvvaRiaPresenter.class, "onShareSelectedClick", "onShareSelectedClick()V", 0);
	}

	@Override
	public Object invoke() {
		callShareSelected();
		return Unit.INSTANCE;
	}

	public final void callShareSelected() {
		((EvvaRiaPresenter) this.receiver).onShareSelectedClick();
	}
}
