/*
 * Gets a fragment's host activity as an AppCompatActivity. Returns null when the fragment has no
 * activity or when the host is a different kind of FragmentActivity.
 */
package app.ui.extensions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to get AppCompatActivity from Fragment
 */
public final class FragmentExtKt {

    public static final AppCompatActivity getAppCompatActivity(Fragment receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        FragmentActivity activity = receiver.getActivity();

        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }
}
