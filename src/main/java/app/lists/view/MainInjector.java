/*
 * Declares the single entry point that supplies a MainFragment's dependencies.
 */
package app.lists.view;

public interface MainInjector {
	void inject(MainFragment mainFragment);
}
