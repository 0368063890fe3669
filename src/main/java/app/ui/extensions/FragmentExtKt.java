package app.ui.extensions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import j8.k_2;

/**
 * Extension function to get AppCompatActivity from Fragment
 */
public final class FragmentExtKt {

    /**
     * Returns null when the fragment has no host activity or when the host is not an
     * AppCompatActivity.
     */
    public static final AppCompatActivity getAppCompatActivity(Fragment receiver) {
        k_2.e(receiver, "<this>");
        FragmentActivity activity = receiver.getActivity();

        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }
}
