/*
 * A one-argument Kotlin function that only null-checks its View and leaves it unchanged.
 * alphaAnimation$default puts INSTANCE in place when mask bit 16 is set, as crossFade's fade-in
 * call does.
 */
package animation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class NoOpViewAction extends Lambda implements Function1 {
  public static final NoOpViewAction INSTANCE = new NoOpViewAction();

  NoOpViewAction() {
    super(1);
  }

  public final void accept(View view)
  {
    Intrinsics.checkNotNullParameter(view, "$this$null");
  }

  @Override
  public Object invoke(Object value) {
    this.accept((View)value);
    return Unit.INSTANCE;
  }
}
