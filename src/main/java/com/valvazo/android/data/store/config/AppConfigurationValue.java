/*
 * ORMLite row for one configuration entry, keyed by a string, that holds a single value in one of
 * four typed columns. Each typed constructor sets the key and one column and leaves the others
 * null. Readers must use the getter that matches the type that was stored.
 */
package com.valvazo.android.data.store.config;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

// Field names double as ORMLite column names, so they must stay as they are.
@DatabaseTable(tableName = "appconfiguration")
public class AppConfigurationValue {
    /**
     * This column is the required primary id, so each key identifies one row.
     */
    @DatabaseField(id = true, canBeNull = false)
    private String a;
    
    @DatabaseField
    private String b;

	@DatabaseField
    private Integer d;

	@DatabaseField
    private Boolean c;

	@DatabaseField
    private Date e;

    /**
     * Returns null when the row was built with a constructor for another type.
     */
    public final Boolean getBooleanValue() {
        return c;
    }

    public final Date getDateValue() {
        return e;
    }

    public final Integer getIntValue() {
        return d;
    }

    public final String getStringValue() {
        return b;
    }

    /**
     * ORMLite needs a no-argument constructor to build rows when reading from the table.
     */
    public AppConfigurationValue() {

    }

    public AppConfigurationValue(String key, String stringValue) {
        this.a = key;
        this.b = stringValue;
    }

    public AppConfigurationValue(String key, Integer intValue) {
        this.a = key;
        this.d = intValue;
    }

    public AppConfigurationValue(String key, Date dateValue) {
        this.a = key;
        this.e = dateValue;
    }

    public AppConfigurationValue(String key, Boolean booleanValue) {
        this.a = key;
        this.c = booleanValue;
    }
}
