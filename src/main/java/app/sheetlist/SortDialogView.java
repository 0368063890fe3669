/*
 * Builds a sort-options dialog body in code with Anko: a title, one radio button per SortState
 * item, an ascending check box when the state has an ascending value, and a cancel/confirm button
 * row. The radio and check-box listeners write the user's choices straight into the SortState
 * passed to the constructor, so the caller reads the result from that same object. The two buttons
 * run whatever Function0 is stored in onClickCancel or onClickConfirm at click time, so callers
 * set these after construction; both start as do-nothing actions. The title text is written and
 * read through setTitle and getTitle.
 */
package app.sheetlist;

import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.list.SortLabel;
import app.list.SortState;

import app.ui.extensions.TextStyle;
import app.ui.extensions.ThemeUtilsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SortDialogView extends _LinearLayout {
    public java.util.Map<java.lang.Integer, android.view.View> _$_findViewCache = new LinkedHashMap<java.lang.Integer, android.view.View>();
    /**
     * Run when cancel is clicked; the click handler reads it through its getter at click time, so
     * a later setOnClickCancel takes effect.
     */
    private Function0<Unit> onClickCancel;
    private Function0<Unit> onClickConfirm;
    /**
     * Shared with the caller and changed in place by the radio buttons and check box rather than
     * copied.
     */
    private final SortState sortList;
    /**
     * Shown at the top of the dialog; its text is managed only through setTitle and getTitle.
     */
    private TextView title;
    private RadioGroup sortGroup;
    private Button cancelButton;
    private Button confirmButton;

    public SortDialogView(Context context, SortState sortList) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sortList, "sortList");
        this.sortList = sortList;

        LinearLayout root = this;
        Context rootContext = root.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rootContext, "context");
        // dip turns 10 dp into pixels for the screen density; for example, 10 dp at density 2.0
        // gives 20 px of padding on each side.
        int rootPadding = DimensionsKt.dip(rootContext, 10);
        root.setPadding(rootPadding, rootPadding, rootPadding, rootPadding);
        root.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

        root.setOrientation(LinearLayout.VERTICAL);
        // Resolves the theme's windowBackground attribute and applies the result as the background
        // resource, so the dialog follows the current theme.
        Sdk27PropertiesKt.setBackgroundResource(root, ThemeUtilsKt.resolveThemeColor(context, android.R.attr.windowBackground));
        LinearLayout linearLayout = root;

        // Anko's factory creates the view with this layout's context; addView attaches it before
        // its layout params are set.
        TextView titleView = (TextView) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linearLayout), 0));
        titleView.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setTextSizeDimen(titleView, com.quaronix.evvaria.R.dimen.text_large);
        TextStyle.applyStyle(titleView);
        AnkoInternals.INSTANCE.addView(linearLayout, titleView);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        this.title = titleView;

        // Holds each radio button's generated id in the same order as the SortState items, so a
        // selected index can be turned into a button id.
        final List sortButtons = new ArrayList();

        LinearLayout linearLayout1 = root;

        RadioGroup sortGroupView = (RadioGroup) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getRADIO_GROUP().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linearLayout1), 0));
        RadioGroup group = sortGroupView;
        Context groupContext = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(groupContext, "context");
        int groupPadding = DimensionsKt.dip(groupContext, 10);
        group.setPadding(groupPadding, groupPadding, groupPadding, groupPadding);
        int index = 0;
        // Items are visited in list order, which becomes both the button order and the order of
        // ids in sortButtons.
        for (Object item : getSortList().getItems()) {
            // Each iteration has its own position, which the listener below captures; the third
            // item, for example, writes index 2 when checked.
            int position = index++;

            SortLabel sortItem = (SortLabel) item;

            AnkoInternals viewBuilder = AnkoInternals.INSTANCE;
            RadioGroup radioGroup = group;

            RadioButton sortButton = (RadioButton) $$Anko$Factories$Sdk27View.INSTANCE.getRADIO_BUTTON().invoke(viewBuilder.wrapContextIfNeeded(viewBuilder.getContext(radioGroup), 0));
            // RadioGroup.check needs a distinct id per button, so one is generated at runtime.
            sortButton.setId(View.generateViewId());
            sortButtons.add(Integer.valueOf(sortButton.getId()));
            // Right-to-left direction puts the radio mark on the other side of the label from a
            // left-to-right layout.
            sortButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            sortButton.setText(sortItem.getLabel());
            CustomViewPropertiesKt.setTextSizeDimen(sortButton, com.quaronix.evvaria.R.dimen.text_normal);
            TextStyle.applyStyle(sortButton);
            class SortSelectListener extends kotlin.jvm.internal.Lambda implements Function2 {
                SortSelectListener() {
                    super(2);
                }

                /**
                 * When another option is chosen, RadioGroup also reports the previously checked
                 * button with checked false; only the newly checked one updates the selected
                 * index.
                 */
                public final void onSortSelected(CompoundButton button, boolean checked) {
                    if (checked) {
                        getSortList().setSelectedIndex(position);
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    onSortSelected((CompoundButton) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }
            }
            sortButton.setOnCheckedChangeListener(new CheckedChangeAdapter(new SortSelectListener()));
            AnkoInternals.INSTANCE.addView(radioGroup, sortButton);
            Context buttonContext = radioGroup.getContext();
            Intrinsics.checkExpressionValueIsNotNull(buttonContext, "context");
            // Each option row is a fixed 50 dp tall and spans the group's full width.
            sortButton.setLayoutParams(new RadioGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(buttonContext, 50)));
        }

        AnkoInternals.INSTANCE.addView(linearLayout1, sortGroupView);
        sortGroupView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        this.sortGroup = sortGroupView;

        // Runs after the listeners are attached, so checking the stored index fires onSortSelected
        // and writes the same index back. The selected index must lie within the item list, or get
        // throws IndexOutOfBoundsException; an empty list always throws here.
        sortGroupView.check(((Number) sortButtons.get(getSortList().getSelectedIndex())).intValue());

        // The ascending check box is added only when the state carries an ascending value; null
        // leaves it out.
        if (getSortList().getAscending() != null) {

            LinearLayout linearLayout2 = root;

            CheckBox checkBox = (CheckBox) $$Anko$Factories$Sdk27View.INSTANCE.getCHECK_BOX().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linearLayout2), 0));
            CheckBox box = checkBox;

            Boolean ascending = getSortList().getAscending();
            // The initial state is set before the listener is attached below, so it is not written
            // back to SortState.
            box.setChecked(ascending == null ? false : ascending.booleanValue());
            Context boxContext = box.getContext();
            Intrinsics.checkExpressionValueIsNotNull(boxContext, "context");
            int boxPadding = DimensionsKt.dip(boxContext, 10);
            box.setPadding(boxPadding, boxPadding, boxPadding, boxPadding);
            TextStyle.applyStyle(checkBox);
            class SortCheckListener extends kotlin.jvm.internal.Lambda implements Function2 {
                SortCheckListener() {
                    super(2);
                }

                public final void setSortByChecked(CompoundButton button, boolean checked) {
                    // Every toggle, on or off, is written straight through as the ascending flag.
                    getSortList().setAscending(checked);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    setSortByChecked((CompoundButton) p1, (Boolean) p2);
                    return Unit.INSTANCE;
                }
            }
            box.setOnCheckedChangeListener(new CheckedChangeAdapter(new SortCheckListener()));
            box.setText(com.quaronix.evvaria.R.string.alert_sort_by_checked);
            AnkoInternals.INSTANCE.addView(linearLayout2, checkBox);
            Context heightContext = getContext();
            Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(heightContext, 50));
            LinearLayout.LayoutParams params = checkBoxParams;
            Context marginContext = getContext();
            Intrinsics.checkExpressionValueIsNotNull(marginContext, "context");
            // The 20 dp bottom margin separates the check box from the button row.
            params.bottomMargin = DimensionsKt.dip(marginContext, 20);
            checkBox.setLayoutParams(checkBoxParams);
        }

        LinearLayout linearLayout3 = root;

        LinearLayout buttonRow = (LinearLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(linearLayout3), 0));

        Button cancel = (Button) $$Anko$Factories$Sdk27View.INSTANCE.getBUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(buttonRow), 0));
        ThemeUtilsKt.styleButton(cancel);
        class CancelClickAction extends kotlin.jvm.internal.Lambda implements Function1 {
            CancelClickAction() {
                super(1);
            }

            public final void onCancelClicked(View v) {
                // The action is looked up only at click time, so the one set after construction is
                // the one run.
                getOnClickCancel().invoke();
            }

            @Override
            public Object invoke(Object p1) {
                onCancelClicked((View) p1);
                return Unit.INSTANCE;
            }
        }
        cancel.setOnClickListener(new ClickListenerAdapter(new CancelClickAction()));
        cancel.setText(com.quaronix.evvaria.R.string.alert_cancel);
        AnkoInternals.INSTANCE.addView(buttonRow, cancel);
        // Zero width with weight 1 on both buttons splits the row's width evenly between cancel
        // and confirm.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0f);
        LinearLayout.LayoutParams cancelLayout = cancelParams;
        cancelLayout.gravity = Gravity.CENTER;
        Context cancelContext = buttonRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(cancelContext, "context");
        // Together with confirm's 10 dp left margin this leaves a 20 dp gap between the two
        // buttons.
        cancelLayout.rightMargin = DimensionsKt.dip(cancelContext, 10);
        cancel.setLayoutParams(cancelParams);
        this.cancelButton = cancel;

        Button confirm = (Button) $$Anko$Factories$Sdk27View.INSTANCE.getBUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(buttonRow), 0));
        ThemeUtilsKt.styleButton(confirm);
        class ConfirmClickAction extends kotlin.jvm.internal.Lambda implements Function1 {
            ConfirmClickAction() {
                super(1);
            }

            public final void onConfirmClicked(View v) {
                // Only runs the stored action; the user's choices are already in SortState because
                // the listeners wrote them on each change.
                getOnClickConfirm().invoke();
            }

            @Override
            public Object invoke(Object p1) {
                onConfirmClicked((View) p1);
                return Unit.INSTANCE;
            }
        }
        confirm.setOnClickListener(new ClickListenerAdapter(new ConfirmClickAction()));
        confirm.setText(com.quaronix.evvaria.R.string.alert_confirm);
        AnkoInternals.INSTANCE.addView(buttonRow, confirm);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0f);
        LinearLayout.LayoutParams confirmLayout = confirmParams;
        confirmLayout.gravity = Gravity.CENTER;
        Context confirmContext = buttonRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(confirmContext, "context");
        confirmLayout.leftMargin = DimensionsKt.dip(confirmContext, 10);
        confirm.setLayoutParams(confirmParams);
        this.confirmButton = confirm;

        AnkoInternals.INSTANCE.addView(linearLayout3, buttonRow);

        // Defaults make a click before the caller sets its actions do nothing instead of failing;
        // the setters reject null.
        this.onClickConfirm = NoOpAction.INSTANCE;
        this.onClickCancel = DoNothingAction.INSTANCE;
    }

    public final Function0<Unit> getOnClickCancel() {
        return this.onClickCancel;
    }

    public final Function0<Unit> getOnClickConfirm() {
        return this.onClickConfirm;
    }

    public final SortState getSortList() {
        return this.sortList;
    }

    /**
     * Returns the title view's current text converted to a String.
     */
    public final String getTitle() {
        CharSequence text = title.getText();
        return text.toString();
    }

    /**
     * Replaces the cancel action; the click handler reads it at click time, so this may be called
     * at any point after construction.
     */
    public final void setOnClickCancel(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onClickCancel = action;
    }

    public final void setOnClickConfirm(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onClickConfirm = action;
    }

    public final void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        title.setText(value);
    }
}
