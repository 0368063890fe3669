package app.evvaria.ui;

/**
 * InjectableFragment calls this once, on the first onAttach, with its generatedComponent().
 */
public interface FragmentInjector {

    void inject(EvvaRiaFragment fragment);
}
