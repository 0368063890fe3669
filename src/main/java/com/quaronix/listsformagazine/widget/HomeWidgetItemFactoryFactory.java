/*
 * Builds the list item factory for one widget request from the intent the host bound with and a
 * context.
 */
package com.quaronix.listsformagazine.widget;

import android.content.Context;
import android.content.Intent;

public interface HomeWidgetItemFactoryFactory {
    HomeWidgetItemFactory createFactory(Intent intent, Context context);
}
