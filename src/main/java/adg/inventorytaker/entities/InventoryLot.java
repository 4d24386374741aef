/*
 * Represents one lot of a product in an inventory count, mapped to the inventory_lot table by Room
 * and to server JSON by Gson. The persisted fields carry the lot's identifiers, expiration,
 * warehouse stock and counted quantity. selected and itemQuantity live only in memory: @Ignore
 * keeps them out of Room and transient keeps them out of Gson. As a result, every lot read from
 * either source starts unselected with itemQuantity 0. InventoryDetail holds lots in a list that
 * Room does not store with the detail row.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A lot of the product being counted. inventoryCode and inventoryQuantity record the count stored
 * for the lot.
 */
@Entity(tableName = "inventory_lot")
public class InventoryLot {
    /**
     * An id of 0 lets Room generate the key on insert. A non-zero Id parsed from JSON is inserted
     * as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    /**
     * lotId, lotDetailId and locationId are plain ints, separate from the long Room key. No unique
     * constraint is declared on them, so the table accepts several rows with the same lotId.
     */
    @ColumnInfo(name = "lot_id")
    @SerializedName("LotId")
    private int lotId;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "reference")
    @SerializedName("Reference")
    private String reference;

    @ColumnInfo(name = "name")
    @SerializedName("Name")
    private String name;

    /**
     * expirationDate stays the string received in JSON and is stored as TEXT. This class applies
     * no parsing or date type to it.
     */
    @ColumnInfo(name = "expiration_date")
    @SerializedName("ExpirationDate")
    private String expirationDate;

    @ColumnInfo(name = "warehouse_code")
    @SerializedName("WarehouseCode")
    private String warehouseCode;

    /**
     * warehouseExistence and warehouseReserved are doubles stored as REAL, so fractional stock
     * amounts are kept.
     */
    @ColumnInfo(name = "warehouse_existence")
    @SerializedName("WarehouseExistence")
    private double warehouseExistence;

    @ColumnInfo(name = "warehouse_reserved")
    @SerializedName("WarehouseReserved")
    private double warehouseReserved;

    @ColumnInfo(name = "lot_detail_id")
    @SerializedName("LotDetailId")
    private int lotDetailId;

    @ColumnInfo(name = "inventory_code")
    @SerializedName("InventoryCode")
    private String inventoryCode;

    /**
     * A double, so a count such as 2.5 is kept in both JSON and the database.
     */
    @ColumnInfo(name = "inventory_quantity")
    @SerializedName("InventoryQuantity")
    private double inventoryQuantity;

    @ColumnInfo(name = "location_id")
    @SerializedName("LocationId")
    private int locationId;

    // Checked in the lot dialog. Not stored and not sent to the server.
    @Ignore
    private transient boolean selected;

    // Quantity typed in the lot dialog before it is accepted into inventoryQuantity. Not stored
    // and not sent to the server.
    @Ignore
    private transient double itemQuantity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLotId() {
        return lotId;
    }

    public void setLotId(int lotId) {
        this.lotId = lotId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public double getWarehouseExistence() {
        return warehouseExistence;
    }

    public void setWarehouseExistence(double warehouseExistence) {
        this.warehouseExistence = warehouseExistence;
    }

    public double getWarehouseReserved() {
        return warehouseReserved;
    }

    public void setWarehouseReserved(double warehouseReserved) {
        this.warehouseReserved = warehouseReserved;
    }

    public int getLotDetailId() {
        return lotDetailId;
    }

    public void setLotDetailId(int lotDetailId) {
        this.lotDetailId = lotDetailId;
    }

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public double getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(double inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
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

    /**
     * Nothing in this class copies itemQuantity into inventoryQuantity. The two stay independent
     * until a caller passes a value to setInventoryQuantity.
     */
    public double getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(double itemQuantity) {
        this.itemQuantity = itemQuantity;
    }
}
