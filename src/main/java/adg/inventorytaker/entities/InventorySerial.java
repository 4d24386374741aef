/*
 * Represents one serial number of a product in an inventory count, stored as a row in Room's
 * inventory_serial table and exchanged with the server as JSON through Gson. Every field except
 * selected is persisted and serialized. selected is excluded from both by @Ignore and transient,
 * so every serial starts false after parsing or a database read. InventoryDetail counts the
 * serials whose flag is set in its attached list.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A serial number of the product being counted. An empty inventoryCode means the serial is not
 * counted.
 */
@Entity(tableName = "inventory_serial")
public class InventorySerial {
    /**
     * Room fills this key on insert when it is 0. Because Gson also reads "Id" into it, a serial
     * parsed with a non-zero Id is inserted with that key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    /**
     * serialId and serialDetailId are ints kept apart from the long Room key. No unique constraint
     * is declared, so repeated serialId values are accepted by the table.
     */
    @ColumnInfo(name = "serial_id")
    @SerializedName("SerialId")
    private int serialId;

    @ColumnInfo(name = "serial_number")
    @SerializedName("SerialNumber")
    private String serialNumber;

    @ColumnInfo(name = "reference")
    @SerializedName("Reference")
    private String reference;

    /**
     * available and reserved are ints taken from JSON as they come and stored as INTEGER. This
     * class does not derive one from the other.
     */
    @ColumnInfo(name = "available")
    @SerializedName("Available")
    private int available;

    @ColumnInfo(name = "warehouse_code")
    @SerializedName("WarehouseCode")
    private String warehouseCode;

    @ColumnInfo(name = "reserved")
    @SerializedName("Reserved")
    private int reserved;

    @ColumnInfo(name = "serial_detail_id")
    @SerializedName("SerialDetailId")
    private int serialDetailId;

    /**
     * A plain string column. This class does not tell null from empty; both pass through Room and
     * Gson as they are.
     */
    @ColumnInfo(name = "inventory_code")
    @SerializedName("InventoryCode")
    private String inventoryCode;

    @ColumnInfo(name = "location_id")
    @SerializedName("LocationId")
    private int locationId;

    // Checked in the serial dialog. Not stored and not sent to the server.
    @Ignore
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getSerialDetailId() {
        return serialDetailId;
    }

    public void setSerialDetailId(int serialDetailId) {
        this.serialDetailId = serialDetailId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
