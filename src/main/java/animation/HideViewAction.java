/*
 * Hides a View by setting its visibility to GONE, wrapped as a one-argument Kotlin function.
 * crossFade passes the shared INSTANCE as the fade-out view's end action.
 */
package animation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class HideViewAction extends Lambda implements Function1 {
  public static final HideViewAction INSTANCE = new HideViewAction();

  HideViewAction() {
    super(1);
  }

  public final void hide(View view)
  {
    Intrinsics.checkNotNullParameter(view, "$this$alphaAnimation");
    view.setVisibility(8);
  }

  @Override
  public Object invoke(Object value) {
    // The cast fails with ClassCastException for a non-View argument, and Unit is returned to
    // satisfy Function1.
    this.hide((View) value);
    return Unit.INSTANCE;
  }
}
