package app.ui.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import j8.k_2;

import java.util.Arrays;

/**
 * Extension functions for getting resources
 */
public final class ResourceExtKt {
    
    public static final int getColorRes(Context receiver, int resid) {
        k_2.e(receiver, "<this>");
        return ContextCompat.getColor(receiver, resid);
    }
    
    public static final int getColorRes(View receiver, int resid) {
        k_2.e(receiver, "<this>");
        Context context = receiver.getContext();
        k_2.d(context, "context");
        return getColorRes(context, resid);
    }
    
    public static final Drawable getDrawableRes(Context receiver, int resid) {
        k_2.e(receiver, "<this>");
        // ContextCompat.getDrawable can return null, so callers must handle a null result.
        Drawable drawable = ContextCompat.getDrawable(receiver, resid);
        return drawable;
    }

    public static final String getFormattedString(
        Context receiver,
        int resid,
        final Object... args
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(args, "args");
        // args are copied and spread as varargs, so each element fills one format argument.
        String string = receiver.getString(resid, Arrays.copyOf(args, args.length));
        k_2.d(string, "getString(stringRes, *args)");
        return string;
    }
    
    public static final String getStringRes(Context receiver, int stringRes) {
        k_2.e(receiver, "<this>");
        String string = receiver.getString(stringRes);
        k_2.d(string, "getString(stringRes)");
        return string;
    }

    public static final String getFormattedString(
        View receiver, int resId, final Object... args
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(args, "args");
        Context context = receiver.getContext();
        k_2.d(context, "context");
        // The View overloads, and the ViewHolder ones that go through itemView, all resolve
        // against the view's context.
        return getFormattedString(context, resId, Arrays.copyOf(args, args.length));
    }

    public static final String getStringRes(View receiver, int resId) {
        k_2.e(receiver, "<this>");
        Context context = receiver.getContext();
        k_2.d(context, "context");
        return getStringRes(context, resId);
    }

    public static final String getItemFormattedString(
        RecyclerView.ViewHolder receiver,
        int resId,
        final Object... args
    ) {

        k_2.e(receiver, "<this>");
        k_2.e(args, "args");
        View view = receiver.itemView;
        k_2.d(view, "itemView");
        return getFormattedString(view, resId, Arrays.copyOf(args, args.length));
    }

    public static final String getItemStringRes(
        RecyclerView.ViewHolder receiver, int resId
    ) {
        k_2.e(receiver, "<this>");
        View view = receiver.itemView;
        k_2.d(view, "itemView");
        return getStringRes(view, resId);
    }
}
