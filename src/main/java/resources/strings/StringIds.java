/*
 * Exposes one string resource id from the generated R class.
 */
package resources.strings;

import com.quaronix.evvaria.R;

public final class StringIds {
    public static final int stringId;

    static {
        stringId = R.string.action_list_widget;
    }
}
