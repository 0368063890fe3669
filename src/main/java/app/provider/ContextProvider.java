package app.provider;

import android.content.Context;

import q4.h0_2;

public final class ContextProvider implements h0_2 {

    private final h0_2 provider;

    public ContextProvider(h0_2 provider) {
        this.provider = provider;
    }

    /**
     * Each call wraps the inner provider's Context in a new ContextComponent. Nothing is cached.
     */
    @Override
    public final Object c() {
        // The inner provider must yield a Context, or this cast throws ClassCastException.
        Context context = (Context) provider.c();
        return new ContextComponent(context);
    }
}
