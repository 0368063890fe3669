package app.evvaria.ui;

/**
 * InjectableFragment calls this once, on the first onAttach, with the object from v().
 */
public interface FragmentInjector {

    void inject(EvvaRiaFragment fragment);
}
