/*
 * Holds one counted product line of an inventory as a row of Room's inventory_item table and as a
 * Gson-mapped JSON object. It has no lists or in-memory-only fields, so every field is both stored
 * and serialized. locationName is kept next to locationId, so the location's name can be read from
 * this row alone.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A product already counted in an inventory, as listed by the server.
 */
@Entity(tableName = "inventory_item")
public class InventoryItem {
    /**
     * Room generates the key on insert only when the value is 0. Since the field is also read from
     * the JSON "Id", a parsed item with a non-zero Id keeps that value as its key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "inventory_code")
    @SerializedName("InventoryCode")
    private String inventoryCode;

    @ColumnInfo(name = "reference")
    @SerializedName("Reference")
    private String reference;

    @ColumnInfo(name = "name")
    @SerializedName("Name")
    private String name;

    @ColumnInfo(name = "brand")
    @SerializedName("Brand")
    private String brand;

    /**
     * totalQuantity and cost are doubles stored as REAL, so fractional values pass through both
     * mappings without rounding to whole numbers.
     */
    @ColumnInfo(name = "total_quantity")
    @SerializedName("TotalQuantity")
    private double totalQuantity;

    @ColumnInfo(name = "cost")
    @SerializedName("Cost")
    private double cost;

    /**
     * locationId and locationName are stored side by side with no foreign key to the location
     * table. Each row keeps the pair it was saved or parsed with, even if the matching location
     * row later changes.
     */
    @ColumnInfo(name = "location_id")
    @SerializedName("LocationId")
    private int locationId;

    @ColumnInfo(name = "location_name")
    @SerializedName("LocationName")
    private String locationName;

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

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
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
}
