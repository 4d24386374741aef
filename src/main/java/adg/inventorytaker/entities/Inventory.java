/*
 * Holds one inventory header both as a row of the inventory table and as a JSON object read by
 * Gson, and each field names its column and its JSON key. Dates are kept as strings exactly as
 * received, so nothing here parses them or converts time zones. The company_code and
 * warehouse_code columns hold plain codes. No @ForeignKey is declared, so nothing ties a row to a
 * company or warehouse row, and deleting those rows leaves inventories untouched.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * An inventory count header. inventoryType is "1" or "2" (Registro), partial is 1 (Parcial) or 2
 * (Total), byLocation is 1 when counted by location.
 */
@Entity(tableName = "inventory")
public class Inventory {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    /**
     * The inventory's own code as received. It is a plain text column with no uniqueness declared,
     * so two rows may share it.
     */
    @ColumnInfo(name = "inventory_code")
    @SerializedName("InventoryCode")
    private String inventoryCode;

    /**
     * inventoryDate and inventoryDateTime are separate text columns, and nothing here keeps them
     * consistent with each other.
     */
    @ColumnInfo(name = "inventory_date")
    @SerializedName("InventoryDate")
    private String inventoryDate;

    @ColumnInfo(name = "note_one")
    @SerializedName("NoteOne")
    private String noteOne;

    @ColumnInfo(name = "note_two")
    @SerializedName("NoteTwo")
    private String noteTwo;

    /**
     * A String rather than an int, so "1" and 1 differ when it is compared, and any text is
     * accepted.
     */
    @ColumnInfo(name = "inventory_type")
    @SerializedName("InventoryType")
    private String inventoryType;

    /**
     * Free text: no set of allowed values is checked here.
     */
    @ColumnInfo(name = "status")
    @SerializedName("Status")
    private String status;

    @ColumnInfo(name = "warehouse_code")
    @SerializedName("WarehouseCode")
    private String warehouseCode;

    /**
     * The name is stored next to warehouseCode, so it keeps the name as received even if the
     * warehouse row changes later.
     */
    @ColumnInfo(name = "warehouse_name")
    @SerializedName("WarehouseName")
    private String warehouseName;

    /**
     * An int that stays 0 when the JSON lacks Partial, since Gson leaves absent fields at their
     * Java default. 0 is neither of the two documented values.
     */
    @ColumnInfo(name = "partial")
    @SerializedName("Partial")
    private int partial;

    @ColumnInfo(name = "inventory_date_time")
    @SerializedName("InventoryDateTime")
    private String inventoryDateTime;

    /**
     * A missing ByLocation reads as 0 in the same way, which counts as not by location.
     */
    @ColumnInfo(name = "by_location")
    @SerializedName("ByLocation")
    private int byLocation;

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

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public String getInventoryDate() {
        return inventoryDate;
    }

    public void setInventoryDate(String inventoryDate) {
        this.inventoryDate = inventoryDate;
    }

    public String getNoteOne() {
        return noteOne;
    }

    public void setNoteOne(String noteOne) {
        this.noteOne = noteOne;
    }

    public String getNoteTwo() {
        return noteTwo;
    }

    public void setNoteTwo(String noteTwo) {
        this.noteTwo = noteTwo;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public int getPartial() {
        return partial;
    }

    public void setPartial(int partial) {
        this.partial = partial;
    }

    public String getInventoryDateTime() {
        return inventoryDateTime;
    }

    public void setInventoryDateTime(String inventoryDateTime) {
        this.inventoryDateTime = inventoryDateTime;
    }

    public int getByLocation() {
        return byLocation;
    }

    public void setByLocation(int byLocation) {
        this.byLocation = byLocation;
    }
}
