/*
 * Exposes one dimension resource id from the generated R class.
 */
package resources.dimens;

import com.quaronix.evvaria.R;

public final class DimenIds {
    public static final int dimenId;

    static {
        dimenId = R.dimen.left_margin_common;
    }
}
