package app.provider;

import android.content.Context;

/** Hands one {@link Context} to the objects built from {@link ContextProvider}. */
public final class ContextComponent {
    private final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
