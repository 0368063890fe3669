/*
 * Field-injection entry point that HiltBaseFragment.inject reaches by casting the generated
 * component to this type.
 */
package app.listoflist;

public interface FragmentInjector {
    void inject(ListOfListFragment listOfListFragment);
}
