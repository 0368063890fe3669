/*
 * Wraps the presenter's onCloseActionModeBySystem as a zero-argument Kotlin function, so
 * ActionModeCallback can call it without knowing the presenter type; invoke forwards the call and
 * returns Unit.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CloseActionModeRef extends FunctionReferenceImpl implements Function0 {
	CloseActionModeRef(Object obj) {
		super(0, obj, EvvaRiaPresenter.class, "onCloseActionModeBySystem", "onCloseActionModeBySystem()V", 0);
	}

	@Override
	public Object invoke() {
		callCloseActionMode();
		return Unit.INSTANCE;
	}

	public final void callCloseActionMode() {
		((EvvaRiaPresenter) this.receiver).onCloseActionModeBySystem();
	}
}
