package animation;

import android.view.View;

import j8.k_2;
import j8.l_2;

import x7.r_2;

/**
 * Default end action. It does nothing beyond rejecting a null view.
 */
final class NoOpViewAction extends l_2 implements i8.l_2 {
  public static final NoOpViewAction INSTANCE = new NoOpViewAction();

  NoOpViewAction() {
    super(1);
  }

  public final void accept(View view)
  {
    k_2.e(view, "$this$null");
  }

  @Override
  public Object n(Object value) {
    this.accept((View)value);
    return r_2.a;
  }
}
