/*
 * Declares the app settings that SettingsStore reads and writes: sort orders for two lists, the
 * theme, build variant numbers, counters, dialog and sort flags, the export name and the last sync
 * time, plus two flows that report changes.
 */
package app.settings;

import com.quaronix.listsformagazine.ui.ThemeOption;

import java.time.LocalDateTime;

import kotlinx.coroutines.flow.Flow;

import app.list.SortOrder;

/* ==================================================================
 *                           INTERFACES
 * ==================================================================
 */

public interface SettingsRepository {

    /**
     * In SettingsStore only setSortMainMode emits here; with no replay, collectors see only
     * changes made after they start.
     */
    Flow<SortOrder> getSortModeFlow();

    SortOrder getSortMainMode();
    void setSortMainMode(SortOrder sortOrder);

    SortOrder getSortEvvaRiaMode();
    void setSortEvvaRiaMode(SortOrder sortOrder);

    boolean isMigrateFromSqlToRoom();
    void setMigrateFromSqlToRoom(boolean isRoom);

    ThemeOption getCurrentTheme();
    void setCurrentTheme(ThemeOption themeOption);

    int getCurrentBuildVariant();
    void setCurrentBuildVariant(int variant);

    int getListNumber();
    void setListNumber(int listNumber);

    int getApplicationOpenCount();
    void setApplicationOpenCount(int applicationOpenCount);

    int getLastBuildVariant();
    void setLastBuildVariant(int variant);

    boolean isShowConfirmDeleteDialog();
    void setShowConfirmDeleteDialog(boolean showConfirmDeleteDialog);

    boolean isShowDragAndDropDialog();
    void setShowDragAndDropDialog(boolean showDragAndDropDialog);

    boolean isShowSettingsGuide();
    void setShowSettingsGuide(boolean showSettingsGuide);

    String getExportFileName();
    void setExportFileName(String fileName);

    /**
     * Null when no sync time has been stored.
     */
    LocalDateTime getLastSyncDate();
    void setLastSyncDate(LocalDateTime localDateTime);
    /**
     * Starts from the stored time and then follows setLastSyncDate.
     */
    Flow<LocalDateTime> getLastSyncFlow();

    boolean isSortByChecked();
    void setSortByChecked(boolean sortByChecked);

    boolean isAddNewItemToEnd();
    void setAddNewItemToEnd(boolean addNewItemToEnd);

}
