/*
 * Maps one location between Room's location table and JSON through Gson, and adds an in-memory
 * selected flag that is neither stored nor serialized. toString returns locationName, so anything
 * that renders a location through toString shows its name.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A location inside a warehouse, as returned under "Locations" by the login call.
 */
@Entity(tableName = "location")
public class Location {
    /**
     * Room generates this key on insert when it is 0. A non-zero Id parsed from JSON is kept as
     * the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "location_id")
    @SerializedName("LocationId")
    private int locationId;

    @ColumnInfo(name = "location_name")
    @SerializedName("LocationName")
    private String locationName;

    // Checked in the location filter dialog. Not stored and not sent to the server.
    @Ignore
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return locationName;
    }
}
