/*
 * Sets a view's background drawable inside RemoteViews by naming the view's setBackgroundResource
 * method, which the host later invokes with resourceId.
 */
package com.quaronix.listsformagazine.widget;

import android.widget.RemoteViews;

public final class RemoteViewsExtKt {

    public static final void setBackgroundResource(
            RemoteViews views,
            int viewId,
            int resourceId) {

        views.setInt(
                viewId,
                "setBackgroundResource",
                resourceId
        );
    }
}
