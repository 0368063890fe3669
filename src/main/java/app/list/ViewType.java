/*
 * Three constants, ListOfList, EvvaRia and Item, with no attached behavior.
 */
package app.list;

public enum ViewType {
    ListOfList,
    EvvaRia,
    Item
}
