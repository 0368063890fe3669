package app.sheetlist;

import app.system.j_2;
import app.system.t_2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import i8.a_2;
import i8.l_2;
import i8.p_2;

import j8.k_2;

import app.list.SortLabel;
import app.list.SortState;

import app.ui.extensions.TextStyle;
import app.ui.extensions.ThemeUtilsKt;

import x7.r_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Vertical sort picker with a title, one radio button per SortState item, an optional ascending
 * checkbox, then cancel and confirm buttons. Selections are written into the SortState as they
 * change, so the cancel and confirm buttons only run the callbacks.
 */
public final class SortDialogView extends t_2 {
    public java.util.Map<java.lang.Integer, android.view.View> _$_findViewCache = new LinkedHashMap<java.lang.Integer, android.view.View>();
    private a_2<r_2> onClickCancel;
    private a_2<r_2> onClickConfirm;
    private final SortState sortList;
    private TextView title;
    private RadioGroup sortGroup;
    private Button cancelButton;
    private Button confirmButton;

    public SortDialogView(Context context, SortState sortList) {
        super(context);
        k_2.e(context, "context");
        k_2.e(sortList, "sortList");
        this.sortList = sortList;

        LinearLayout root = this;
        Context rootContext = root.getContext();
        k_2.b(rootContext, "context");
        int rootPadding = a9.i_2.b(rootContext, 10);
        root.setPadding(rootPadding, rootPadding, rootPadding, rootPadding);
        root.setLayoutParams(new LinearLayout.LayoutParams(a9.g_2.a(), a9.g_2.b()));

        // 1 is LinearLayout.VERTICAL, which stacks the children top to bottom.
        root.setOrientation(1);
        j_2.b(root, ThemeUtilsKt.resolveThemeColor(context, android.R.attr.windowBackground));
        LinearLayout linearLayout = root;

        TextView titleView = (TextView) a9.b_2.V.d().n(b9.a_2.a.d(b9.a_2.a.c(linearLayout), 0));
        // 17 is Gravity.CENTER.
        titleView.setGravity(17);
        a9.h_2.a(titleView, com.quaronix.evvaria.R.dimen.text_large);
        TextStyle.applyStyle(titleView);
        b9.a_2.a.b(linearLayout, titleView);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(a9.g_2.a(), a9.g_2.b()));
        this.title = titleView;

        // Holds each radio button's generated id in item order, so a SortState index maps to the
        // id that RadioGroup.check needs.
        final List sortButtons = new ArrayList();

        LinearLayout linearLayout1 = root;

        RadioGroup sortGroupView = (RadioGroup) a9.c_2.r.b().n(b9.a_2.a.d(b9.a_2.a.c(linearLayout1), 0));
        RadioGroup group = sortGroupView;
        Context groupContext = group.getContext();
        k_2.b(groupContext, "context");
        int groupPadding = a9.i_2.b(groupContext, 10);
        group.setPadding(groupPadding, groupPadding, groupPadding, groupPadding);
        int index = 0;
        for (Object item : getSortList().getItems()) {
            // Each listener needs its own item index, so the index is copied into a local for each
            // pass. For example, the third button sets index 2.
            int position = index++;

            SortLabel sortItem = (SortLabel) item;

            b9.a_2 viewBuilder = b9.a_2.a;
            RadioGroup radioGroup = group;

            RadioButton sortButton = (RadioButton) a9.b_2.V.c().n(viewBuilder.d(viewBuilder.c(radioGroup), 0));
            // RadioGroup tracks and checks its buttons by id, so each button needs a unique one.
            sortButton.setId(View.generateViewId());
            sortButtons.add(Integer.valueOf(sortButton.getId()));
            // 1 = right-to-left layout
            sortButton.setLayoutDirection(1);
            sortButton.setText(sortItem.getLabel());
            a9.h_2.a(sortButton, com.quaronix.evvaria.R.dimen.text_normal);
            TextStyle.applyStyle(sortButton);
            class SortSelectListener extends j8.l_2 implements p_2 {
                SortSelectListener() {
                    super(2);
                }

                public final void onSortSelected(CompoundButton button, boolean checked) {
                    // Only the newly checked button acts. The button being unchecked in the same
                    // group also fires, with false, and must not reset the index.
                    if (checked) {
                        getSortList().setSelectedIndex(position);
                    }
                }

                @Override
                public Object i(Object p1, Object p2) {
                    onSortSelected((CompoundButton) p1, (Boolean) p2);
                    return r_2.a;
                }
            }
            sortButton.setOnCheckedChangeListener(new CheckedChangeAdapter(new SortSelectListener()));
            b9.a_2.a.b(radioGroup, sortButton);
            Context buttonContext = radioGroup.getContext();
            k_2.b(buttonContext, "context");
            sortButton.setLayoutParams(new RadioGroup.LayoutParams(a9.g_2.a(), a9.i_2.b(buttonContext, 50)));
        }

        b9.a_2.a.b(linearLayout1, sortGroupView);
        sortGroupView.setLayoutParams(new LinearLayout.LayoutParams(a9.g_2.a(), a9.g_2.b()));
        this.sortGroup = sortGroupView;

        // This runs after the listeners are attached, so it also fires the selected button's
        // listener, which writes the same index back. The selected index must lie within the item
        // list; an empty list or an out-of-range index throws here.
        sortGroupView.check(((Number) sortButtons.get(getSortList().getSelectedIndex())).intValue());

        // The checkbox is built only when the state has an ascending flag. Null means this sort
        // has no direction to choose.
        if (getSortList().getAscending() != null) {

            LinearLayout linearLayout2 = root;

            CheckBox checkBox = (CheckBox) a9.b_2.V.b().n(b9.a_2.a.d(b9.a_2.a.c(linearLayout2), 0));
            CheckBox box = checkBox;

            Boolean ascending = getSortList().getAscending();
            // The value is set before the listener is attached, so the initial value is not
            // written back into the state.
            box.setChecked(ascending == null ? false : ascending.booleanValue());
            Context boxContext = box.getContext();
            k_2.b(boxContext, "context");
            int boxPadding = a9.i_2.b(boxContext, 10);
            box.setPadding(boxPadding, boxPadding, boxPadding, boxPadding);
            TextStyle.applyStyle(checkBox);
            class SortCheckListener extends j8.l_2 implements p_2 {
                SortCheckListener() {
                    super(2);
                }

                public final void setSortByChecked(CompoundButton button, boolean checked) {
                    // Every toggle is written through at once, and nothing in this view undoes it
                    // on cancel.
                    getSortList().setAscending(checked);
                }

                @Override
                public Object i(Object p1, Object p2) {
                    setSortByChecked((CompoundButton) p1, (Boolean) p2);
                    return r_2.a;
                }
            }
            box.setOnCheckedChangeListener(new CheckedChangeAdapter(new SortCheckListener()));
            box.setText(com.quaronix.evvaria.R.string.alert_sort_by_checked);
            b9.a_2.a.b(linearLayout2, checkBox);
            Context heightContext = getContext();
            k_2.b(heightContext, "context");
            LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(a9.g_2.a(), a9.i_2.b(heightContext, 50));
            LinearLayout.LayoutParams params = checkBoxParams;
            Context marginContext = getContext();
            k_2.b(marginContext, "context");
            // Separates the checkbox from the button row below it.
            params.bottomMargin = a9.i_2.b(marginContext, 20);
            checkBox.setLayoutParams(checkBoxParams);
        }

        LinearLayout linearLayout3 = root;

        LinearLayout buttonRow = (LinearLayout) a9.c_2.r.a().n(b9.a_2.a.d(b9.a_2.a.c(linearLayout3), 0));

        Button cancel = (Button) a9.b_2.V.a().n(b9.a_2.a.d(b9.a_2.a.c(buttonRow), 0));
        ThemeUtilsKt.styleButton(cancel);
        class CancelClickAction extends j8.l_2 implements l_2 {
            CancelClickAction() {
                super(1);
            }

            public final void onCancelClicked(View v) {
                // The callback is read at click time, so a callback set after construction is the
                // one that runs.
                getOnClickCancel().invoke();
            }

            @Override
            public Object n(Object p1) {
                onCancelClicked((View) p1);
                return r_2.a;
            }
        }
        cancel.setOnClickListener(new ClickListenerAdapter(new CancelClickAction()));
        cancel.setText(com.quaronix.evvaria.R.string.alert_cancel);
        b9.a_2.a.b(buttonRow, cancel);
        // Width 0 with weight 1 on both buttons gives them equal shares of the row. The 10 right
        // margin here plus the 10 left margin on confirm leave a gap of 20 between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, a9.g_2.b(), 1.0f);
        LinearLayout.LayoutParams cancelLayout = cancelParams;
        cancelLayout.gravity = 17;
        Context cancelContext = buttonRow.getContext();
        k_2.b(cancelContext, "context");
        cancelLayout.rightMargin = a9.i_2.b(cancelContext, 10);
        cancel.setLayoutParams(cancelParams);
        this.cancelButton = cancel;

        Button confirm = (Button) a9.b_2.V.a().n(b9.a_2.a.d(b9.a_2.a.c(buttonRow), 0));
        ThemeUtilsKt.styleButton(confirm);
        class ConfirmClickAction extends j8.l_2 implements l_2 {
            ConfirmClickAction() {
                super(1);
            }

            public final void onConfirmClicked(View v) {
                getOnClickConfirm().invoke();
            }

            @Override
            public Object n(Object p1) {
                onConfirmClicked((View) p1);
                return r_2.a;
            }
        }
        confirm.setOnClickListener(new ClickListenerAdapter(new ConfirmClickAction()));
        confirm.setText(com.quaronix.evvaria.R.string.alert_confirm);
        b9.a_2.a.b(buttonRow, confirm);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, a9.g_2.b(), 1.0f);
        LinearLayout.LayoutParams confirmLayout = confirmParams;
        confirmLayout.gravity = 17;
        Context confirmContext = buttonRow.getContext();
        k_2.b(confirmContext, "context");
        confirmLayout.leftMargin = a9.i_2.b(confirmContext, 10);
        confirm.setLayoutParams(confirmParams);
        this.confirmButton = confirm;

        b9.a_2.a.b(linearLayout3, buttonRow);

        // These defaults keep the callbacks non-null until a caller sets them. The click actions
        // look them up only when clicked.
        this.onClickConfirm = NoOpAction.INSTANCE;
        this.onClickCancel = DoNothingAction.INSTANCE;
    }

    public final a_2<r_2> getOnClickCancel() {
        return this.onClickCancel;
    }

    public final a_2<r_2> getOnClickConfirm() {
        return this.onClickConfirm;
    }

    public final SortState getSortList() {
        return this.sortList;
    }

    public final String getTitle() {
        CharSequence text = title.getText();
        return text.toString();
    }

    public final void setOnClickCancel(a_2<r_2> action) {
        k_2.e(action, "<set-?>");
        this.onClickCancel = action;
    }

    public final void setOnClickConfirm(a_2<r_2> action) {
        k_2.e(action, "<set-?>");
        this.onClickConfirm = action;
    }

    /**
     * Replaces the title text. The title stays empty until this is called.
     */
    public final void setTitle(String value) {
        k_2.e(value, "value");
        title.setText(value);
    }
}
