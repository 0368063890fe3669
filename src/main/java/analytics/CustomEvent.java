/*
 * Immutable analytics event holding a screen name, an action and an optional value, compared and
 * hashed by all three fields. Analytics builds one for each tracked call and reads its getters to
 * fill the reported parameters.
 */
package analytics;

import kotlin.jvm.internal.Intrinsics;

/*
** Событие аналитики.
** @param screen имя экрана, где произошло событие
** @param action название события
** @param value значение события. Может быть null
*/
public final class CustomEvent {
    private final String screen;
    private final String action;
    private final String value;

    /**
     * Only action must be non-null. screen and value may be null, and sendEvent then leaves them
     * out.
     */
    public CustomEvent(String screen, String action, String value) {
        this.screen = screen;
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.value = value;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getScreen() {
        return this.screen;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomEvent)) {
            return false;
        }
        CustomEvent customEvent = (CustomEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two events whose screens are both null
        // still match.
        if (!Intrinsics.areEqual(this.screen, customEvent.screen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, customEvent.action)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, customEvent.value);
    }

    @Override
    public int hashCode() {
        String screen = this.screen;
        int screenHash = screen == null ? 0 : screen.hashCode();
        int actionHash = this.action.hashCode();
        String value = this.value;
        // Computes (screen * 31 + action) * 31 + value, counting 0 for a null field; for example,
        // a null screen and value give action.hashCode() * 31.
        return ((actionHash + (screenHash * 31)) * 31) + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CustomEvent(screen=" + this.screen + ", action=" + this.action + ", value=" + this.value + ')';
    }
}
