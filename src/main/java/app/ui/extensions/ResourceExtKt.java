/*
 * Reads colours, drawables and strings from resources. Each has a Context form, plus View and
 * RecyclerView.ViewHolder forms that take the view's context or the holder's itemView and delegate
 * to the Context form. Formatted strings forward their arguments as copied arrays, and the aliases
 * at the end only forward.
 */
package app.ui.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Extension functions for getting resources
 */
public final class ResourceExtKt {
    
    public static final int getColorRes(Context receiver, int resid) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Turns a colour resource id into a colour int through ContextCompat.
        return ContextCompat.getColor(receiver, resid);
    }
    
    public static final int getColorRes(View receiver, int resid) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return getColorRes(context, resid);
    }
    
    public static final Drawable getDrawableRes(Context receiver, int resid) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // ContextCompat.getDrawable may return null, and that null is returned unchanged.
        Drawable drawable = ContextCompat.getDrawable(receiver, resid);
        return drawable;
    }

    public static final String getFormattedString(
        Context receiver,
        int resid,
        final Object... args
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(args, "args");
        // The varargs become the format arguments, so the resource's placeholders must match them
        // in count and type: "%1$d items" with the argument 5 gives "5 items".
        String string = receiver.getString(resid, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(stringRes, *args)");
        return string;
    }
    
    public static final String getStringRes(Context receiver, int stringRes) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        String string = receiver.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(stringRes)");
        return string;
    }

    public static final String getFormattedString(
        View receiver, int resId, final Object... args
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(args, "args");
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Copies args before forwarding, so the Context form receives them as its own varargs
        // array.
        return getFormattedString(context, resId, Arrays.copyOf(args, args.length));
    }

    public static final String getStringRes(View receiver, int resId) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Uses the view's own context, so strings resolve with that context's configuration.
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return getStringRes(context, resId);
    }

    /**
     * Same as getStringRes(View, int).
     */
    public static final String getString(View receiver, int resId) {
        return getStringRes(receiver, resId);
    }

    public static final String getItemFormattedString(
        RecyclerView.ViewHolder receiver,
        int resId,
        final Object... args
    ) {

        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(args, "args");
        // Goes through the holder's itemView; each forwarding layer below receives a fresh copy of
        // args.
        View view = receiver.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return getFormattedString(view, resId, Arrays.copyOf(args, args.length));
    }

    public static final String getItemStringRes(
        RecyclerView.ViewHolder receiver, int resId
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        View view = receiver.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return getStringRes(view, resId);
    }

    /**
     * Same as getItemFormattedString.
     */
    public static final String getFormattedString(
        RecyclerView.ViewHolder receiver, int resId, final Object... args
    ) {
        return getItemFormattedString(receiver, resId, Arrays.copyOf(args, args.length));
    }

    /**
     * Same as getItemStringRes.
     */
    public static final String getStringRes(RecyclerView.ViewHolder receiver, int resId) {
        return getItemStringRes(receiver, resId);
    }
}
