/*
 * Names the three list kinds and maps stored names back to constants through one shared Parser.
 */
package app.copy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ListType {
    LIST_OF_LIST, JUST_LIST, ITEM;

    /**
     * The shared instance that fromName delegates to.
     */
    public static final Parser parser = new Parser(null);

    /**
     * Same as parser.parse: null for a name that matches no constant.
     */
    public static ListType fromName(String name) {
        return parser.parse(name);
    }

    public static final class Parser {
        private Parser() {

        }

        /**
         * Takes an ignored marker argument and delegates to the private constructor; the static
         * field passes null.
         */
        public Parser(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null for a name that matches no constant
        public final ListType parse(String name) {
            // Matching is exact and case-sensitive: "ITEM" gives ITEM, while "item" or null gives
            // null, since areEqual accepts null.
            ListType listType;

            if (Intrinsics.areEqual(name, ListType.JUST_LIST.name())) {
                listType = ListType.JUST_LIST;
            } else {
                if (Intrinsics.areEqual(name, ListType.LIST_OF_LIST.name())) {
                    listType = ListType.LIST_OF_LIST;
                } else {
                    listType = ListType.ITEM;
                    if (!Intrinsics.areEqual(name, ListType.ITEM.name())) {
                        listType = null;
                    }
                }
            }
            return listType;
        }
    }
}
