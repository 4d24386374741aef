/*
 * Stores the signed-in user as one row of Room's user table and maps the same fields from the
 * login JSON through Gson. Every field is both stored and serialized.
 */
package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as returned under "User" by the login call.
 */
@Entity(tableName = "user")
public class User {
    /**
     * Room generates this key on insert when it is 0. A non-zero Id parsed from JSON is kept as
     * the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    /**
     * A double, like Warehouse.userId, so a whole-number id such as 7 from JSON is held and stored
     * as 7.0.
     */
    @ColumnInfo(name = "user_id")
    @SerializedName("UserId")
    private double userId;

    @ColumnInfo(name = "login")
    @SerializedName("Login")
    private String login;

    @ColumnInfo(name = "password")
    @SerializedName("Password")
    private String password;

    @ColumnInfo(name = "name")
    @SerializedName("Name")
    private String name;

    @ColumnInfo(name = "seller_code")
    @SerializedName("SellerCode")
    private String sellerCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getUserId() {
        return userId;
    }

    public void setUserId(double userId) {
        this.userId = userId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }
}
