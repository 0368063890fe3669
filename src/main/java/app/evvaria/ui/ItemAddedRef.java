/*
 * Lets the add-item dialog report a new entry as a two-argument Kotlin function. invoke unboxes
 * the name and the add-to-top flag and forwards them to the presenter's onItemAdded. A null name
 * fails the not-null check before the presenter is called.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ItemAddedRef extends FunctionReferenceImpl implements Function2 {
	ItemAddedRef(Object obj) {
		super(2, obj, EvvaRiaPresenter.class, "onItemAdded", "onItemAdded(Ljava/lang/String;Z)V", 0);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		callItemAdded((String) obj, ((Boolean) obj2).booleanValue());
		return Unit.INSTANCE;
	}

	public final void callItemAdded(String itemName, boolean isAddToTop) {
		Intrinsics.checkNotNullParameter(itemName, "p0");
		((EvvaRiaPresenter) this.receiver).onItemAdded(itemName, isAddToTop);
	}
}
