package app.settings2;

/**
 * HiltBaseSupportFragment uses its generated component as this type.
 */
public interface SettingsFragmentInjector {
    void injectFragment(SettingsMainFragment fragment);
}
