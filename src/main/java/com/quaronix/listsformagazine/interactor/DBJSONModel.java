/*
 * Gson mapping for one stored list record, with each field bound to an upper-case JSON key by
 * SerializedName; Keep stops shrinking tools from removing or renaming the fields, which Gson
 * finds by reflection.
 */
package com.quaronix.listsformagazine.interactor;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
final class DBJSONModel {

    @SerializedName("DB_LIST_NAME")
    private String dbListName;

    @SerializedName("ID_TABLE")
    private String idTable;

    /**
     * Holds the list's entries as strings; it is kept alongside condition, and nothing here checks
     * that the two arrays have the same length.
     */
    @SerializedName("ITEM")
    private String[] item;

    @SerializedName("CONDITION")
    private Integer[] condition;

    /**
     * Boxed types are used for every field, so a value missing from the JSON stays null rather
     * than becoming zero.
     */
    @SerializedName("NOTIFICATION_ID")
    private Integer notificationId;

    @SerializedName("NOTIFICATION_DATE")
    private String notificationDate;

    public DBJSONModel(String dbListName,
                       String idTable,
                       String[] item,
                       Integer[] condition,
                       Integer notificationId,
                       String notificationDate) {
        // The constructor stores the arrays it is given without copying them, so later changes by
        // the caller show up in the model.
        this.dbListName = dbListName;
        this.idTable = idTable;
        this.item = item;
        this.condition = condition;
        this.notificationId = notificationId;
        this.notificationDate = notificationDate;
    }

    public final Integer[] getCondition() {
        return condition;
    }

    public final String getDbListName() {
        return dbListName;
    }

    public final String getIdTable() {
        return idTable;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model.
     */
    public final String[] getItem() {
        return item;
    }

    public final String getNotificationDate() {
        return notificationDate;
    }

    public final Integer getNotificationId() {
        return notificationId;
    }

    public final void setCondition(Integer[] condition) {
        this.condition = condition;
    }

    public final void setDbListName(String dbListName) {
        this.dbListName = dbListName;
    }

    public final void setIdTable(String idTable) {
        this.idTable = idTable;
    }

    /**
     * Replaces the array by reference; passing null is allowed and later getters return null.
     */
    public final void setItem(String[] item) {
        this.item = item;
    }

    public final void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public final void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }
}
