package app.settings;

import java.util.Map;

/* ==================================================================
 *                           INTERFACE
 * ==================================================================
 */

public interface WidgetStore {

    /**
     * Adds the time for widgetId, or replaces the time already kept for it.
     */
    void putWidget(int widgetId, Long time);

    Map<Integer, Long> getWidgetMap();

    void removeWidget(int widgetId);

    Long getWidgetTime(int widgetId);

}
