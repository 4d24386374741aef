/*
 * Holds one product line of an inventory count. Room maps it to the inventory_detail table and
 * Gson maps it to server JSON, with each field's column and JSON key given by its annotations.
 * Scalar fields travel both ways. The unit, lot and serial lists are filled only by Gson because
 * Room ignores them, so a row read back from the database has those lists null until they are set.
 * getSelectedSerialsQuantity reads the selection flags on the attached serials, and those flags
 * start false after parsing because Gson skips them.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The product being counted in an inventory, with its units, lots and serials as sent by the
 * server.
 */
@Entity(tableName = "inventory_detail")
public class InventoryDetail {
    /**
     * Room generates this key on insert when it is 0. Because Gson also fills it from the JSON
     * "Id", a server row with a non-zero Id is inserted with that value as its key instead of a
     * generated one.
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

    @ColumnInfo(name = "classification_code")
    @SerializedName("ClassificationCode")
    private String classificationCode;

    @ColumnInfo(name = "subclassification_code")
    @SerializedName("SubclassificationCode")
    private String subclassificationCode;

    /**
     * totalQuantity, cost, boxQuantity, unitQuantity, package and existence are doubles stored as
     * REAL, so fractional amounts such as 2.5 pass through both the JSON and the database mapping.
     */
    @ColumnInfo(name = "total_quantity")
    @SerializedName("TotalQuantity")
    private double totalQuantity;

    @ColumnInfo(name = "cost")
    @SerializedName("Cost")
    private double cost;

    @ColumnInfo(name = "product_code")
    @SerializedName("ProductCode")
    private String productCode;

    @ColumnInfo(name = "box_quantity")
    @SerializedName("BoxQuantity")
    private double boxQuantity;

    @ColumnInfo(name = "unit_quantity")
    @SerializedName("UnitQuantity")
    private double unitQuantity;

    /**
     * The leading underscore is there because package is a Java keyword. The column name and the
     * JSON key still use the plain word, and the getter and setter are named getPackage and
     * setPackage.
     */
    @ColumnInfo(name = "package")
    @SerializedName("Package")
    private double _package;

    @ColumnInfo(name = "location_id")
    @SerializedName("LocationId")
    private int locationId;

    @ColumnInfo(name = "unit_id")
    @SerializedName("UnitId")
    private int unitId;

    @ColumnInfo(name = "unit_name")
    @SerializedName("UnitName")
    private String unitName;

    @ColumnInfo(name = "existence")
    @SerializedName("Existence")
    private double existence;

    @ColumnInfo(name = "warehouse_code")
    @SerializedName("WarehouseCode")
    private String warehouseCode;

    /**
     * lotControlled and serialControlled are ints read from JSON as they come and stored as
     * INTEGER. Nothing in this class checks them against the lot and serial lists below.
     */
    @ColumnInfo(name = "lot_controlled")
    @SerializedName("LotControlled")
    private int lotControlled;

    @ColumnInfo(name = "serial_controlled")
    @SerializedName("SerialControlled")
    private int serialControlled;

    @Ignore
    @SerializedName("Units")
    private ArrayList<Unit> units;

    @Ignore
    @SerializedName("InventoryLots")
    private ArrayList<InventoryLot> inventoryLots;

    @Ignore
    @SerializedName("InventorySerials")
    private ArrayList<InventorySerial> inventorySerials;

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

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public String getSubclassificationCode() {
        return subclassificationCode;
    }

    public void setSubclassificationCode(String subclassificationCode) {
        this.subclassificationCode = subclassificationCode;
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

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getBoxQuantity() {
        return boxQuantity;
    }

    public void setBoxQuantity(double boxQuantity) {
        this.boxQuantity = boxQuantity;
    }

    public double getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(double unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public double getPackage() {
        return _package;
    }

    public void setPackage(double value) {
        this._package = value;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getExistence() {
        return existence;
    }

    public void setExistence(double existence) {
        this.existence = existence;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public int getLotControlled() {
        return lotControlled;
    }

    public void setLotControlled(int lotControlled) {
        this.lotControlled = lotControlled;
    }

    public int getSerialControlled() {
        return serialControlled;
    }

    public void setSerialControlled(int serialControlled) {
        this.serialControlled = serialControlled;
    }

    /**
     * Returns the field itself, so changes made to the returned list are seen by this object. It
     * is null when nothing was parsed or set.
     */
    public ArrayList<Unit> getUnits() {
        return units;
    }

    public void setUnits(ArrayList<Unit> units) {
        this.units = units;
    }

    public ArrayList<InventoryLot> getInventoryLots() {
        return inventoryLots;
    }

    public void setInventoryLots(ArrayList<InventoryLot> inventoryLots) {
        this.inventoryLots = inventoryLots;
    }

    /**
     * The serials in this list carry the selection flags that getSelectedSerialsQuantity counts.
     * Replacing the list through setInventorySerials makes the count reflect only the new list.
     */
    public ArrayList<InventorySerial> getInventorySerials() {
        return inventorySerials;
    }

    public void setInventorySerials(ArrayList<InventorySerial> inventorySerials) {
        this.inventorySerials = inventorySerials;
    }

    /**
     * Number of serials marked as selected; 0 when no serial list is attached.
     */
    public int getSelectedSerialsQuantity() {
        int quantity = 0;
        if (inventorySerials != null) {
            // Walks the whole list. For example, three serials with the first and third selected
            // give 2. A list freshly parsed by Gson gives 0 because selected is transient and
            // starts false.
            for (InventorySerial inventorySerial : inventorySerials) {
                if (inventorySerial.isSelected()) {
                    quantity++;
                }
            }
        }
        return quantity;
    }
}
