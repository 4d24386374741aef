/*
 * Describes one unit for a product reference, stored in Room's unit table and parsed from JSON by
 * Gson. InventoryDetail carries a list of these that Room does not store with the detail row.
 * toString returns unitName, so anything that renders a unit through toString shows its name.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A unit a product can be counted in. sumSubtraction is "x" when a quantity in this unit is
 * multiplied by factor, "/" when it is divided by it.
 */
@Entity(tableName = "unit")
public class Unit {
    /**
     * An id of 0 makes Room generate the key on insert. A non-zero Id from JSON is inserted as
     * given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "reference")
    @SerializedName("Reference")
    private String reference;

    @ColumnInfo(name = "unit_id")
    @SerializedName("UnitId")
    private int unitId;

    @ColumnInfo(name = "unit_name")
    @SerializedName("UnitName")
    private String unitName;

    /**
     * These three columns are named with the same capitalisation as their JSON keys, unlike the
     * snake_case used for the other columns. SQL written against this table therefore refers to
     * Factor, SumSubtraction and Fractionated.
     */
    @ColumnInfo(name = "Factor")
    @SerializedName("Factor")
    private double factor;

    /**
     * A free string. This class does not validate it, so any value other than the two described
     * above is stored and parsed unchanged.
     */
    @ColumnInfo(name = "SumSubtraction")
    @SerializedName("SumSubtraction")
    private String sumSubtraction;

    @ColumnInfo(name = "Fractionated")
    @SerializedName("Fractionated")
    private int fractionated;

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

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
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

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public String getSumSubtraction() {
        return sumSubtraction;
    }

    public void setSumSubtraction(String sumSubtraction) {
        this.sumSubtraction = sumSubtraction;
    }

    public int getFractionated() {
        return fractionated;
    }

    public void setFractionated(int fractionated) {
        this.fractionated = fractionated;
    }

    @Override
    public String toString() {
        return unitName;
    }
}
