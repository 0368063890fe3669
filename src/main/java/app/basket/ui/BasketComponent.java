/*
 * Injection contract with one method that accepts a BasketFragment.
 */
package app.basket.ui;

public interface BasketComponent {

    void inject(BasketFragment fragment);
}
