/*
 * Holds one company both as a row of the company table and as a JSON object read by Gson. Each
 * field names its column for Room and its key for JSON. The fields and names match GlobalSettings
 * one for one, so a Company can be saved there by copying each field across.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A company the user may work in, as returned under "Companies" by the login call.
 */
@Entity(tableName = "company")
public class Company {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    /**
     * The code that the product and warehouse DAO queries filter on. It is separate from the local
     * id.
     */
    @ColumnInfo(name = "company_code")
    @SerializedName("CompanyCode")
    private String companyCode;

    @ColumnInfo(name = "name")
    @SerializedName("Name")
    private String name;

    @ColumnInfo(name = "company_catalog_code")
    @SerializedName("CompanyCatalogCode")
    private String companyCatalogCode;

    @ColumnInfo(name = "company_cxc_code")
    @SerializedName("CompanyCxcCode")
    private String companyCxcCode;

    /**
     * Stored as an int rather than a boolean, so any integer in the JSON is kept as received.
     */
    @ColumnInfo(name = "create_inventories")
    @SerializedName("CreateInventories")
    private int createInventories;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyCatalogCode() {
        return companyCatalogCode;
    }

    public void setCompanyCatalogCode(String companyCatalogCode) {
        this.companyCatalogCode = companyCatalogCode;
    }

    public String getCompanyCxcCode() {
        return companyCxcCode;
    }

    public void setCompanyCxcCode(String companyCxcCode) {
        this.companyCxcCode = companyCxcCode;
    }

    public int getCreateInventories() {
        return createInventories;
    }

    public void setCreateInventories(int createInventories) {
        this.createInventories = createInventories;
    }
}
