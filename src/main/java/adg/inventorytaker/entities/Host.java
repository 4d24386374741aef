package adg.inventorytaker.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The server address, stored as "ip:port".
 */
@Entity(tableName = "host")
public class Host {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("Id")
    private long id;

    /**
     * Kept as a single string, so splitting it into address and port is left to the caller.
     */
    @ColumnInfo(name = "host_ip")
    @SerializedName("HostIp")
    private String hostIp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHostIp() {
        return hostIp;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }
}
