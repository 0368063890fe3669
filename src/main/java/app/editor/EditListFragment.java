package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.interactor.TableWithChildren;
import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.screen.edit.EditListPresenter;

import app.copy.FragmentArgumentsKt;
import app.resources.ResourceIds;
import app.ui.extensions.TextStyle;
import app.ui.extensions.UiExtensionsKt;

import j8.k_2;
import j8.n_2;
import j8.t_2;
import j8.x_2;

import navigation.Router;

import x7.r_2;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import moxy.MvpDelegate;
import moxy.ktx.MoxyKtxDelegate;

/**
 * Edits a list's title and its children, one child name per line in the main field.
 */
public final class EditListFragment extends BaseHiltFragment implements EditListView {

    public static final EditListFactory Companion = new EditListFactory(null);
    /**
     * Indices are fixed: 0 is presenter, 1 is parentTableId, 2 is currentTableId. The accessors
     * below rely on this order.
     */
    static final q8.h_2<Object>[] delegates;

    @Inject
    public Router router;

    @Inject
    public EditListPresenterFactory editListPresenterFactory;

    /**
     * Holds the selected font's resource id, passed to TextStyle.applyStyle for both fields.
     */
    private Integer mainPadding;

    /**
     * Cleared in onDestroyView. Cached views belong to one view hierarchy and must not outlive it.
     */
    public Map<Integer, View> viewCache;
    private final MoxyKtxDelegate presenterDelegate;
    private final m8.a_2 parentTableIdDelegate;
    private final m8.a_2 currentTableIdDelegate;

    public EditListFragment() {
        super(com.quaronix.evvaria.R.layout.activity_editor);
        viewCache = new LinkedHashMap();
        PresenterInitializer initializer = new PresenterInitializer();
        MvpDelegate mvpDelegate = getMvpDelegate();
        k_2.d(mvpDelegate, "mvpDelegate");
        // Tag under which Moxy keeps the presenter. A stable tag returns the same presenter after
        // recreation.
        String simpleName = EditListPresenter.class.getName() + ".presenter";
        presenterDelegate = new MoxyKtxDelegate<>(mvpDelegate, simpleName, initializer);
        // The parent id is non-nullable, while the current id below may hold null.
        parentTableIdDelegate = FragmentArgumentsKt.fragmentArgument();
        currentTableIdDelegate = FragmentArgumentsKt.nullableFragmentArgument();
    }

    /**
     * The FAB passes false to acceptChanges. Done and back use forceAcceptChanges instead.
     */
    private static final void onFabClicked(EditListFragment this$0, View view) {
        k_2.e(this$0, "this$0");
        this$0.getPresenter().acceptChanges(false, ((EditText) this$0.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) this$0.findViewCached(ResourceIds.editListTitle)).getText().toString());
    }

    private final void setCurrentTableId(Long tableId) {
        currentTableIdDelegate.b(this, delegates[2], tableId);
    }

    private final void setParentTableId(long tableId) {
        parentTableIdDelegate.b(this, delegates[1], tableId);
    }

    /**
     * Static bridges used by the inner classes and EditListFactory.
     */
    public static final Long accessCurrentTableId(EditListFragment editListFragment) {
        return editListFragment.readCurrentTableId();
    }

    public static final long accessParentTableId(EditListFragment editListFragment) {
        return editListFragment.readParentTableId();
    }

    public static final EditListPresenter accessPresenter(EditListFragment editListFragment) {
        return editListFragment.getPresenter();
    }

    public static final void accessSetCurrentTableId(EditListFragment editListFragment, Long tableId) {
        editListFragment.setCurrentTableId(tableId);
    }

    public static final void accessSetParentTableId(EditListFragment editListFragment, long tableId) {
        editListFragment.setParentTableId(tableId);
    }

    private final Long readCurrentTableId() {
        return (Long) currentTableIdDelegate.a(this, delegates[2]);
    }

    private final long readParentTableId() {
        return ((Number) parentTableIdDelegate.a(this, delegates[1])).longValue();
    }

    private final EditListPresenter getPresenter() {
        return (EditListPresenter) presenterDelegate.getValue(this, delegates[0]);
    }

    private static final void onDoneClicked(EditListFragment this$0, View view) {
        k_2.e(this$0, "this$0");
        this$0.getPresenter().forceAcceptChanges(((EditText) this$0.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) this$0.findViewCached(ResourceIds.editListTitle)).getText().toString());
    }

    private static final void onCloseClicked(EditListFragment this$0, View view) {
        k_2.e(this$0, "this$0");
        this$0.getPresenter().closeView();
    }

    @Override
    public void showContent(TableWithChildren content) {
        k_2.e(content, "content");
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        TableEntity table = content.getTable();
        // A null table leaves the title empty.
        titleEdit.setText(table == null ? null : table.getName());
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        // Child names are joined with newlines, e.g. children "Milk" and "Eggs" give "Milk\nEggs".
        mainEdit.setText(y7.h_2.z(content.getChildren(), "\n", null, null, 0, null, TitleNameExtractor.instance, 30, null));
        k_2.d(mainEdit, "");
        UiExtensionsKt.showKeyboard(mainEdit);
        // Cursor goes to the end of the text so typing continues after the last line.
        mainEdit.setSelection(mainEdit.getText().length());
    }

    @Override
    public void showKeyboard() {
        EditText editText = (EditText) findViewCached(ResourceIds.editListTitle);
        k_2.d(editText, "editListTitle");
        UiExtensionsKt.showKeyboard(editText);
    }

    @Override
    public void clearBindings() {
        viewCache.clear();
    }

    /**
     * Views may already be gone, hence the null checks. The keyboard is hidden before the router
     * exits.
     */
    @Override
    public void closeScreen() {
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        if (titleEdit != null) {
            UiExtensionsKt.hideKeyboard(titleEdit);
        }
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        if (mainEdit != null) {
            UiExtensionsKt.hideKeyboard(mainEdit);
        }
        getRouter().exit();
    }

    /**
     * Returns null when there is no view or the id is absent. Misses are not cached, so they are
     * looked up again next time.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View cached = map.get(id);
        if (cached != null) {
            return cached;
        }
        View view = getView();
        if (view == null) {
            return null;
        }
        View found = view.findViewById(id);
        if (found == null) {
            return null;
        }
        map.put(id, found);

        return found;
    }

    @Override
    public void setChangeListeners() {
        EditText editListMainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        k_2.d(editListMainEdit, "editListMainEdit");
        editListMainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditListFragment.accessPresenter(EditListFragment.this).markTextChanged();
            }
        });
        EditText editListTitle = (EditText) findViewCached(ResourceIds.editListTitle);
        k_2.d(editListTitle, "editListTitle");
        editListTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditListFragment.accessPresenter(EditListFragment.this).markTitleChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBindings();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.e(view, "view");
        super.onViewCreated(view, bundle);
        FontSettings.Companion companion = FontSettings.Companion;
        Context context = requireContext();
        k_2.d(context, "requireContext()");
        // The font is resolved again on every view creation, so a changed setting applies on
        // return.
        mainPadding = new FontSettings(context).getSelectedFont().getResId();
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        k_2.d(mainEdit, "editListMainEdit");
        TextStyle.applyStyle(mainEdit, mainPadding);
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        k_2.d(titleEdit, "editListTitle");
        TextStyle.applyStyle(titleEdit, mainPadding);

        EditListFragment fragment = this;
        ((ImageView) findViewCached(ResourceIds.editListDone)).setOnClickListener(v -> onDoneClicked(fragment, v));
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        k_2.d(dispatcher, "requireActivity().onBackPressedDispatcher");
        // Back press saves through forceAcceptChanges, like the done button.
        androidx.activity.f_2.b(dispatcher, this, false, new BackPressedCallback(), 2, null);
        ((ImageView) findViewCached(ResourceIds.editListClose)).setOnClickListener(v -> onCloseClicked(fragment, v));
        ((FloatingActionButton) findViewCached(ResourceIds.editListFab)).setOnClickListener(v -> onFabClicked(fragment, v));
    }

    /**
     * Set by injection during onAttach. Before that the null branch reaches k_2.s.
     */
    public final EditListPresenterFactory getEditListPresenterFactory() {
        EditListPresenterFactory editListPresenterFactory = this.editListPresenterFactory;
        if (editListPresenterFactory != null) {
            return editListPresenterFactory;
        }
        k_2.s("editListPresenterFactory");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        k_2.s("router");
        return null;
    }

    public static final class EditListFactory {
        private EditListFactory() {
        }

        public EditListFactory(j8.g_2 defaultConstructorMarker) {
            this();
        }

        public final EditListFragment create(Long parentTableId, Long currentTableId) {
            EditListFragment editListFragment = new EditListFragment();
            EditListFragment.accessSetCurrentTableId(editListFragment, currentTableId);
            // A null parent is stored as -1L, because the parent argument is a non-nullable long.
            EditListFragment.accessSetParentTableId(editListFragment, parentTableId == null ? -1L : parentTableId.longValue());
            return editListFragment;
        }
    }

    /**
     * Runs lazily on first presenter access. It reads the fragment arguments, so create must have
     * set them first.
     */
    private final class PresenterInitializer extends j8.l_2<EditListPresenter> implements i8.a_2<EditListPresenter> {
        PresenterInitializer() {
            super(0);
        }

        @Override
        public final EditListPresenter invoke() {
            return getEditListPresenterFactory().create(EditListFragment.accessParentTableId(EditListFragment.this), EditListFragment.accessCurrentTableId(EditListFragment.this));
        }
    }

    /**
     * Back handler. n only adapts the generic call to invoke and returns r_2.a.
     */
    private final class BackPressedCallback extends j8.l_2 implements i8.l_2 {
        BackPressedCallback() {
            super(1);
        }

        public final void invoke(androidx.activity.e_2 addCallback) {
            k_2.e(addCallback, "$this$addCallback");
            EditListFragment.accessPresenter(EditListFragment.this).forceAcceptChanges(((EditText) EditListFragment.this.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) EditListFragment.this.findViewCached(ResourceIds.editListTitle)).getText().toString());
        }

        @Override
        public Object n(Object obj) {
            invoke((androidx.activity.e_2) obj);
            return r_2.a;
        }
    }

    static {
        // Entries must stay in the index order used by the delegate calls above.
        delegates = new q8.h_2[]{
                x_2.f(new t_2(EditListFragment.class, "presenter", "getPresenter()Lcom/sampleworks/listsformagazine/ui/screen/edit/EditListPresenter;", 0)),
                x_2.d(new n_2(EditListFragment.class, "parentTableId", "getParentTableId()J", 0)),
                x_2.d(new n_2(EditListFragment.class, "currentTableId", "getCurrentTableId()Ljava/lang/Long;", 0))};
    }
}
