package animation;

import android.view.View;

import j8.k_2;
import j8.l_2;

import x7.r_2;

/**
 * End action for the fading-out view in crossFade.
 */
final class HideViewAction extends l_2 implements i8.l_2 {
  public static final HideViewAction INSTANCE = new HideViewAction();

  HideViewAction() {
    super(1);
  }

  public final void hide(View view)
  {
    k_2.e(view, "$this$alphaAnimation");
    // 8 is View.GONE: the view is hidden and takes no layout space.
    view.setVisibility(8);
  }

  @Override
  public Object n(Object value) {
    this.hide((View) value);
    return r_2.a;
  }
}
