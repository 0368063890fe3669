/*
 * Shows a screen for editing a list: a title field and a main text field holding one child name
 * per line, plus done, close and floating action buttons. Hilt injects the router and presenter
 * factory on attach. The first presenter read then builds the presenter through Moxy from the
 * parent and current table ids that EditListFactory.create stores through argument delegates. Moxy
 * drives the view methods, while clicks and back presses send both edited texts to the presenter.
 * Views are found through a cache that is emptied when the view is destroyed.
 */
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
import app.resources2.ResourceIds;
import app.ui.extensions.TextStyle;
import app.ui.extensions.UiExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import navigation.Router;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import moxy.MvpDelegate;
import moxy.ktx.MoxyKtxDelegate;

public final class EditListFragment extends BaseHiltFragment implements EditListView {

    /**
     * Static entry point for building the fragment; the marker argument only selects its public
     * constructor.
     */
    public static final EditListFactory Companion = new EditListFactory(null);
    /**
     * Property handles passed to the delegates: index 0 is presenter, 1 is parentTableId and 2 is
     * currentTableId, and every getter and setter must use the matching index.
     */
    static final kotlin.reflect.KProperty<Object>[] delegates;

    @Inject
    public Router router;

    @Inject
    public EditListPresenterFactory editListPresenterFactory;

    /**
     * Resource id of the user's selected font, read in onViewCreated and applied to both text
     * fields.
     */
    private Integer fontRes;

    /**
     * Maps view ids to views of the current hierarchy; findViewCached fills it, and onDestroyView
     * clears it so views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache;
    /**
     * Holds the Moxy presenter under a tag made from the presenter's class name plus ".presenter".
     */
    private final MoxyKtxDelegate presenterDelegate;
    private final kotlin.properties.ReadWriteProperty parentTableIdDelegate;
    private final kotlin.properties.ReadWriteProperty currentTableIdDelegate;

    public EditListFragment() {
        super(com.quaronix.evvaria.R.layout.activity_editor);
        viewCache = new LinkedHashMap();
        // The initializer needs the injected factory, so the presenter must not be read before
        // onAttach.
        PresenterInitializer initializer = new PresenterInitializer();
        MvpDelegate mvpDelegate = getMvpDelegate();
        Intrinsics.checkNotNullExpressionValue(mvpDelegate, "mvpDelegate");
        String presenterTag = EditListPresenter.class.getName() + ".presenter";
        presenterDelegate = new MoxyKtxDelegate<>(mvpDelegate, presenterTag, initializer);
        // Parent id uses the non-null argument delegate and current id the nullable one, matching
        // the long and Long types of their accessors.
        parentTableIdDelegate = FragmentArgumentsKt.fragmentArgument();
        currentTableIdDelegate = FragmentArgumentsKt.nullableFragmentArgument();
    }

    /**
     * The floating button saves through acceptChanges with false, passing main text then title;
     * done and back use forceAcceptChanges instead.
     */
    private static final void onFabClicked(EditListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().acceptChanges(false, ((EditText) this$0.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) this$0.findViewCached(ResourceIds.editListTitle)).getText().toString());
    }

    private final void setCurrentTableId(Long tableId) {
        currentTableIdDelegate.setValue(this, delegates[2], tableId);
    }

    private final void setParentTableId(long tableId) {
        parentTableIdDelegate.setValue(this, delegates[1], tableId);
    }

    /**
     * Static bridges let the nested classes and the factory reach private members.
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
        return (Long) currentTableIdDelegate.getValue(this, delegates[2]);
    }

    private final long readParentTableId() {
        // The delegate yields a boxed value, which is unwrapped through Number to a primitive
        // long.
        return ((Number) parentTableIdDelegate.getValue(this, delegates[1])).longValue();
    }

    private final EditListPresenter getPresenter() {
        return (EditListPresenter) presenterDelegate.getValue(this, delegates[0]);
    }

    private static final void onDoneClicked(EditListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().forceAcceptChanges(((EditText) this$0.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) this$0.findViewCached(ResourceIds.editListTitle)).getText().toString());
    }

    private static final void onCloseClicked(EditListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getPresenter().closeView();
    }

    @Override
    public void showContent(TableWithChildren content) {
        Intrinsics.checkNotNullParameter(content, "content");
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        TableEntity table = content.getTable();
        // A null table gives setText(null), which leaves the title field empty.
        titleEdit.setText(table == null ? null : table.getName());
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        // Joins child names with newlines, with no prefix, suffix or limit: children named Milk
        // and Bread give two lines, Milk then Bread, and an empty list gives an empty field.
        mainEdit.setText(kotlin.collections.CollectionsKt.joinToString(content.getChildren(), "\n", "", "", -1, "...", TitleNameExtractor.instance));
        Intrinsics.checkNotNullExpressionValue(mainEdit, "");
        UiExtensionsKt.showKeyboard(mainEdit);
        // Puts the cursor after the last character so typing continues at the end of the list.
        mainEdit.setSelection(mainEdit.getText().length());
    }

    @Override
    public void showKeyboard() {
        // Raises the keyboard on the title field, while showContent targets the main field.
        EditText editText = (EditText) findViewCached(ResourceIds.editListTitle);
        Intrinsics.checkNotNullExpressionValue(editText, "editListTitle");
        UiExtensionsKt.showKeyboard(editText);
    }

    @Override
    public void clearBindings() {
        viewCache.clear();
    }

    @Override
    public void closeScreen() {
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        // findViewCached returns null once the view is gone; then each keyboard hide is skipped,
        // but the router exit still runs.
        if (titleEdit != null) {
            UiExtensionsKt.hideKeyboard(titleEdit);
        }
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        if (mainEdit != null) {
            UiExtensionsKt.hideKeyboard(mainEdit);
        }
        getRouter().exit();
    }

    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        // A cache hit returns at once; only a miss touches the view hierarchy.
        View cached = map.get(id);
        if (cached != null) {
            return cached;
        }
        View view = getView();
        // With no view, or no view with this id, null is returned and nothing is cached, so a
        // later call tries the lookup again.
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
        Intrinsics.checkNotNullExpressionValue(editListMainEdit, "editListMainEdit");
        // Fires on every change of the main field, setText included, and reports it through
        // markTextChanged.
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
        Intrinsics.checkNotNullExpressionValue(editListTitle, "editListTitle");
        // Title edits report markTitleChanged, so the presenter is told about the two fields
        // apart.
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
        // Clearing after super drops views of the destroyed hierarchy; the next view fills the
        // cache afresh.
        clearBindings();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The font is read once here, and both fields get the same resource.
        fontRes = new FontSettings(context).getSelectedFont().getResId();
        EditText mainEdit = (EditText) findViewCached(ResourceIds.editListMainEdit);
        Intrinsics.checkNotNullExpressionValue(mainEdit, "editListMainEdit");
        TextStyle.applyStyle(mainEdit, fontRes);
        EditText titleEdit = (EditText) findViewCached(ResourceIds.editListTitle);
        Intrinsics.checkNotNullExpressionValue(titleEdit, "editListTitle");
        TextStyle.applyStyle(titleEdit, fontRes);

        EditListFragment fragment = this;
        ((ImageView) findViewCached(ResourceIds.editListDone)).setOnClickListener(v -> onDoneClicked(fragment, v));
        // The back callback is tied to this fragment as lifecycle owner and starts enabled; it
        // saves like the done button rather than leaving at once.
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");
        androidx.activity.OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new BackPressedCallback());
        ((ImageView) findViewCached(ResourceIds.editListClose)).setOnClickListener(v -> onCloseClicked(fragment, v));
        ((FloatingActionButton) findViewCached(ResourceIds.editListFab)).setOnClickListener(v -> onFabClicked(fragment, v));
    }

    /**
     * Set by injection during onAttach. Before that the null branch throws UninitializedPropertyAccessException.
     */
    public final EditListPresenterFactory getEditListPresenterFactory() {
        EditListPresenterFactory editListPresenterFactory = this.editListPresenterFactory;
        if (editListPresenterFactory != null) {
            return editListPresenterFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editListPresenterFactory");
        return null;
    }

    public final Router getRouter() {
        Router router = this.router;
        if (router != null) {
            return router;
        }
        Intrinsics.throwUninitializedPropertyAccessException("router");
        return null;
    }

    public static final class EditListFactory {
        private EditListFactory() {
        }

        public EditListFactory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null parentTableId is stored as -1: create(null, 5) gives parent -1 and current 5,
         * while a null currentTableId stays null.
         */
        public final EditListFragment create(Long parentTableId, Long currentTableId) {
            EditListFragment editListFragment = new EditListFragment();
            EditListFragment.accessSetCurrentTableId(editListFragment, currentTableId);
            EditListFragment.accessSetParentTableId(editListFragment, parentTableId == null ? -1L : parentTableId.longValue());
            return editListFragment;
        }
    }

    private final class PresenterInitializer extends kotlin.jvm.internal.Lambda<EditListPresenter> implements kotlin.jvm.functions.Function0<EditListPresenter> {
        PresenterInitializer() {
            super(0);
        }

        @Override
        public final EditListPresenter invoke() {
            // Reads the injected factory, so getEditListPresenterFactory throws if the presenter
            // is first read before injection.
            return getEditListPresenterFactory().create(EditListFragment.accessParentTableId(EditListFragment.this), EditListFragment.accessCurrentTableId(EditListFragment.this));
        }
    }

    /**
     * Back handler. invoke(Object) only adapts the generic call to the typed invoke and returns
     * Unit.INSTANCE.
     */
    private final class BackPressedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        BackPressedCallback() {
            super(1);
        }

        public final void invoke(androidx.activity.OnBackPressedCallback addCallback) {
            Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
            // A back press saves through forceAcceptChanges with main text then title, the same
            // call as the done button.
            EditListFragment.accessPresenter(EditListFragment.this).forceAcceptChanges(((EditText) EditListFragment.this.findViewCached(ResourceIds.editListMainEdit)).getText().toString(), ((EditText) EditListFragment.this.findViewCached(ResourceIds.editListTitle)).getText().toString());
        }

        @Override
        public Object invoke(Object obj) {
            invoke((androidx.activity.OnBackPressedCallback) obj);
            return Unit.INSTANCE;
        }
    }

    static {
        // Each name and JVM signature identifies a property for the delegates; the order fixes the
        // indexes the accessors use.
        delegates = new kotlin.reflect.KProperty[]{
                Reflection.property1(new PropertyReference1Impl(EditListFragment.class, "presenter", "getPresenter()Lcom/quaronix/listsformagazine/ui/screen/edit/EditListPresenter;", 0)),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(EditListFragment.class, "parentTableId", "getParentTableId()J", 0)),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(EditListFragment.class, "currentTableId", "getCurrentTableId()Ljava/lang/Long;", 0))};
    }
}
