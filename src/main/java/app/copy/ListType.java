package app.copy;

import j8.g_2;

public enum ListType {
    LIST_OF_LIST, JUST_LIST, ITEM;

    public static final Parser parser = new Parser(null);

    public static final class Parser {
        private Parser() {

        }

        /**
         * The marker is ignored; the single instance below passes null.
         */
        public Parser(g_2 marker) {
            this();
        }

        // Returns null for a name that matches no constant
        public final ListType parse(String name) {
            ListType listType;

            // Checks run in the order JUST_LIST, LIST_OF_LIST, ITEM. ITEM is assigned first and
            // cleared to null when its check fails.
            if (j8.k_2.a(name, ListType.JUST_LIST.name())) {
                listType = ListType.JUST_LIST;
            } else {
                if (j8.k_2.a(name, ListType.LIST_OF_LIST.name())) {
                    listType = ListType.LIST_OF_LIST;
                } else {
                    listType = ListType.ITEM;
                    if (!j8.k_2.a(name, ListType.ITEM.name())) {
                        listType = null;
                    }
                }
            }
            return listType;
        }
    }
}
