/*
 * Declares the Room operations on the company table: batch inserts from a list or from varargs, a
 * delete that empties the table, and a read of every row.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Company;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for Company.
 */
@Dao
public interface CompanyDao {
    @Insert
    void insertAll(List<Company> companies);

    @Insert
    void insertAll(Company... companies);

    @Query("DELETE FROM company")
    void delete();

    @Query("SELECT * FROM company")
    List<Company> getAll();
}
