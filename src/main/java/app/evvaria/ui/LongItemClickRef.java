/*
 * Forwards a long press from the adapter to the presenter's onLongItemClick as a two-argument
 * function. The entity is checked for null before forwarding. The second argument is unboxed from
 * Number to int, so a null there throws NullPointerException.
 */
package app.evvaria.ui;

import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LongItemClickRef extends FunctionReferenceImpl implements Function2 {
	LongItemClickRef(Object obj) {
		super(2, obj, EvvaRiaPresenter.class, "onLongItemClick", "onLongItemClick(Lcom/quaronix/listsformagazine/db/entity/TableEntity;I)V", 0);
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		callLongItemClick((TableEntity) obj, ((Number) obj2).intValue());
		return Unit.INSTANCE;
	}

	public final void callLongItemClick(TableEntity p0, int p1) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		((EvvaRiaPresenter) this.receiver).onLongItemClick(p0, p1);
	}
}
