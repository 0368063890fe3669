package app.settings;

import java.util.Map;

/* ==================================================================
 *                           INTERFACE
 * ==================================================================
 */

public interface WidgetStore {

    /**
     * Adds the table id for widgetId, or replaces the one already kept for it.
     */
    void putWidget(int widgetId, Long tableId);

    Map<Integer, Long> getWidgetMap();

    void removeWidget(int widgetId);

    Long getWidgetTableId(int widgetId);

}
