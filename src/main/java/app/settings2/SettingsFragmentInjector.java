package app.settings2;

/**
 * SettingsMainFragmentBase uses its generated component as this type.
 */
public interface SettingsFragmentInjector {
    void injectFragment(SettingsMainFragment fragment);
}
