package app.ui.extensions;

import androidx.appcompat.widget.SearchView;

import i8.l_2;

import j8.k_2;

public final class SearchViewExtKt {

    public static final void setOnQueryChangedListener(
        final SearchView receiver, final l_2<? super String, x7.r_2> block
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(block, "block");
        receiver.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean b(String query) {
                UiExtensionsKt.hideKeyboard(receiver);
                block.n(query);
                return false;
            }

            @Override
            public boolean a(String newText) {
                block.n(newText);
                return false;
            }

        });
    }
}
