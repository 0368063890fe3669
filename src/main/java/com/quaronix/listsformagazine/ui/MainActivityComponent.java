/*
 * Hilt component contract whose implementation fills MainActivity's injected fields;
 * InjectableActivity.inject casts the generated component to it.
 */
package com.quaronix.listsformagazine.ui;

public interface MainActivityComponent {
    void injectMainActivity(MainActivity mainActivity);
}
