/*
 * Holds one catalogue product as a row of Room's product table and as a Gson-mapped JSON object.
 * It has no lists or in-memory-only fields, so every field is both stored and serialized. Each
 * product carries exactly one unitId and unitName pair.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A product of the company catalogue.
 */
@Entity(tableName = "product")
public class Product {
    /**
     * Room generates the key on insert when the value is 0. Because Gson also reads "Id" into this
     * field, a product parsed with a non-zero Id is inserted under that key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "product_code")
    @SerializedName("ProductCode")
    private String productCode;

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
     * unitId and unitName are stored side by side without a foreign key to the unit table, so they
     * keep the values they were saved or parsed with even if a unit row changes.
     */
    @ColumnInfo(name = "unit_id")
    @SerializedName("UnitId")
    private int unitId;

    @ColumnInfo(name = "unit_name")
    @SerializedName("UnitName")
    private String unitName;

    @ColumnInfo(name = "cost")
    @SerializedName("Cost")
    private double cost;

    /**
     * The leading underscore avoids the Java keyword package. The column, the JSON key and the
     * getPackage and setPackage accessors use the plain word.
     */
    @ColumnInfo(name = "package")
    @SerializedName("Package")
    private double _package;

    @ColumnInfo(name = "existence")
    @SerializedName("Existence")
    private double existence;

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

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getPackage() {
        return _package;
    }

    public void setPackage(double value) {
        this._package = value;
    }

    public double getExistence() {
        return existence;
    }

    public void setExistence(double existence) {
        this.existence = existence;
    }
}
