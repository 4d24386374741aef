/*
 * Holds one warehouse as a row of Room's warehouse table and as a Gson-mapped JSON object, with
 * every field both stored and serialized. toString joins the code and the name with " - ". For
 * example, code "01" and name "Main" give "01 - Main". A null field prints as "null" through
 * string concatenation.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A warehouse of a company, as returned under "Warehouses" by the login call.
 */
@Entity(tableName = "warehouse")
public class Warehouse {
    /**
     * Room generates the key on insert when the value is 0. Since Gson also fills it from "Id", a
     * warehouse parsed with a non-zero Id is inserted under that key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "warehouse_code")
    @SerializedName("WarehouseCode")
    private String warehouseCode;

    @ColumnInfo(name = "name")
    @SerializedName("Name")
    private String name;

    /**
     * defaultWarehouse, sales, purchases and transfers are ints taken from JSON as they come and
     * stored as INTEGER. This class neither interprets them as flags nor checks their range.
     */
    @ColumnInfo(name = "default_warehouse")
    @SerializedName("DefaultWarehouse")
    private int defaultWarehouse;

    /**
     * A double, matching the type of User.userId.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("UserId")
    private double userId;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "sales")
    @SerializedName("Sales")
    private int sales;

    @ColumnInfo(name = "purchases")
    @SerializedName("Purchases")
    private int purchases;

    @ColumnInfo(name = "transfers")
    @SerializedName("Transfers")
    private int transfers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefaultWarehouse() {
        return defaultWarehouse;
    }

    public void setDefaultWarehouse(int defaultWarehouse) {
        this.defaultWarehouse = defaultWarehouse;
    }

    public double getUserId() {
        return userId;
    }

    public void setUserId(double userId) {
        this.userId = userId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getPurchases() {
        return purchases;
    }

    public void setPurchases(int purchases) {
        this.purchases = purchases;
    }

    public int getTransfers() {
        return transfers;
    }

    public void setTransfers(int transfers) {
        this.transfers = transfers;
    }

    @Override
    public String toString() {
        return warehouseCode + " - " + name;
    }
}
