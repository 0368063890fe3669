/*
 * Card view for one table row: it inflates just_list_item and takes the parent's full width, with
 * a 1 dp bottom margin, 10 dp padding and 2 dp elevation. The name is linkified, so tapping a URL
 * stores it in pendingLink. The click listener then passes the row's TableEntity and that link to
 * the callback and clears the link. dispatchTouchEvent resets the pressed flag and the touch
 * listener sets it. If the listener did not run, the view's own onTouchEvent is called. Child
 * views are looked up once and cached by id.
 */
package app.evvaria.ui;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources2.ResourceIds;
import app.ui.extensions.FrameLayoutExtKt;
import app.ui.extensions.TextStyle;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

public final class ListItemView extends FrameLayout {

    private Integer nameFontRes;
    /**
     * Set by a tap on a link span and read and cleared by the next click.
     */
    private String pendingLink;
    public TableEntity viewItem;
    private boolean pressed;
    /**
     * Caches findViewById hits; misses are not stored, so a missing id is searched again on every
     * call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public ListItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.just_list_item, this, true);
        FrameLayoutExtKt.setRippleForeground(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        params.bottomMargin = DimensionsKt.dip(context2, 1);
        setLayoutParams(params);
        Context context3 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
        int padding = DimensionsKt.dip(context3, 10);
        setPadding(padding, padding, padding, padding);
        Context context4 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context4, "context");
        setElevation(DimensionsKt.dip(context4, 2));
    }

    public static final void setPendingLink(ListItemView listItemView, String link) {
        listItemView.pendingLink = link;
    }

    private static final void handleClick(kotlin.jvm.functions.Function2 onItemClick, ListItemView listItemView, View v) {
        Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
        Intrinsics.checkNotNullParameter(listItemView, "this$0");
        // pendingLink is null unless a link in the name was tapped; clearing it afterwards makes a
        // later plain tap pass null.
        onItemClick.invoke(listItemView.getViewItem(), listItemView.pendingLink);
        listItemView.pendingLink = null;
    }

    private static final boolean handleTouch(ListItemView listItemView, View v, MotionEvent e) {
        Intrinsics.checkNotNullParameter(listItemView, "this$0");
        listItemView.pressed = true;
        // Returning false leaves the view's normal touch handling, such as the click, in place.
        return false;
    }

    private final void linkifyText(final TextView textView, final String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text + " ");
        // Matches run on the original text; the space appended to builder sits after the end of
        // text, so match offsets line up with the builder.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Example: a URL matched at offsets 4 to 15 stores text.substring(4, 15).
                    ListItemView.this.pendingLink = text.substring(start, end);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public View findCachedView(int id) {
        View result;
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                result = null;
            } else {
                cache.put(id, findViewById);
                result = findViewById;
            }
        } else {
            result = view;
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        pressed = false;
        boolean result = super.dispatchTouchEvent(event);
        // ViewGroup dispatch skips this view's own touch listener when a child, such as the
        // linkified name, consumed the event; calling onTouchEvent here gives the card its touch
        // handling even then.
        if (!pressed) {
            onTouchEvent(event);
        }
        return result;
    }

    public final Integer getNameFontRes() {
        return nameFontRes;
    }

    public final TableEntity getViewItem() {
        TableEntity viewItem = this.viewItem;
        if (viewItem != null) {
            return viewItem;
        } else {
            // setViewItem must be called first. Otherwise throwUninitializedPropertyAccessException throws.
            Intrinsics.throwUninitializedPropertyAccessException("viewItem");
            return null;
        }
    }

    public final void setItemChecked(boolean isChecked) {
        ((AppCompatCheckBox) findCachedView(ResourceIds.evvaRiaItemCheckBox)).setChecked(isChecked);
        // Keeps the card's selected state in step with its checkbox.
        setSelected(isChecked);
    }

    public final void setListeners(kotlin.jvm.functions.Function2<? super TableEntity, ? super String, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // Each call replaces earlier listeners, so rebinding a recycled card leaves only the
        // current callback.
        setOnClickListener(view -> handleClick(onItemClick, this, view));
        setOnTouchListener((view, event) -> handleTouch(this, view, event));
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TextView evvaRiaItemName = (TextView) findCachedView(ResourceIds.evvaRiaItemName);
        Intrinsics.checkNotNullExpressionValue(evvaRiaItemName, "evvaRiaItemName");
        linkifyText(evvaRiaItemName, name);
    }

    public final void setNameFontRes(Integer num) {
        this.nameFontRes = num;
        // A null font resource is stored but leaves the name's current font.
        if (num != null) {
            int it = num.intValue();
            TextView evvaRiaItemName = (TextView) findCachedView(ResourceIds.evvaRiaItemName);
            Intrinsics.checkNotNullExpressionValue(evvaRiaItemName, "evvaRiaItemName");
            TextStyle.setFontRes(evvaRiaItemName, it);
        }
    }

    public final void setViewItem(TableEntity tableEntity) {
        Intrinsics.checkNotNullParameter(tableEntity, "<set-?>");
        viewItem = tableEntity;
    }
}
