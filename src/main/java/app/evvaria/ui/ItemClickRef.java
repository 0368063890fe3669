/*
 * Forwards the adapter's item clicks to the presenter's onItemClick as a two-argument Kotlin
 * function. The entity is checked for null before forwarding, while the string argument is passed
 * through unchecked.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ItemClickRef extends FunctionReferenceImpl implements Function2 {
	ItemClickRef(Object obj) {
		super(2, obj, EvvaRiaPresenter.class, "onItemClick", "onItemClick(Lcom/quaronix/listsformagazine/db/entity/TableEntity;Ljava/lang/String;)V", 0);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		callItemClick((TableEntity) obj, (String) obj2);
		return Unit.INSTANCE;
	}

	public final void callItemClick(TableEntity p0, String p1) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		((EvvaRiaPresenter) this.receiver).onItemClick(p0, p1);
	}
}
