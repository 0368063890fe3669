/*
 * Sends both typed and submitted SearchView queries to one callback, hiding the keyboard first on
 * submit, so the callback cannot tell the two events apart.
 */
package app.ui.extensions;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewExtKt {

    public static final void setOnQueryChangedListener(
        final SearchView receiver, final Function1<? super String, kotlin.Unit> block
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        receiver.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                UiExtensionsKt.hideKeyboard(receiver);
                block.invoke(query);
                // Returning false leaves the SearchView's own default handling in place for both
                // events.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                block.invoke(newText);
                return false;
            }

        });
    }
}
