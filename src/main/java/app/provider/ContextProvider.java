/*
 * Each get() takes a Context from the wrapped provider and wraps it in a new ContextComponent.
 */
package app.provider;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider {

    private final Provider provider;

    public ContextProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Context context = (Context) provider.get();
        return new ContextComponent(context);
    }
}
