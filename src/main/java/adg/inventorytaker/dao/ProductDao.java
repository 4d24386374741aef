/*
 * Declares Room's reads and writes on the product table, and Room builds the implementation from
 * these annotations. Writes take one or many Product objects. Reads return every row, the rows of
 * one company code, or the single row for a company code plus reference.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Product;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

/**
 * A DAO interface for Product.
 */
@Dao
public interface ProductDao {
    @Insert
    void insertAll(List<Product> products);

    @Insert
    void insertAll(Product... products);

    @Delete
    void deleteAll(Product... products);

    @Update
    void updateAll(Product... products);

    /**
     * Unlike deleteAll, this takes no filter and clears rows of every company.
     */
    @Query("DELETE FROM product")
    void delete();

    @Query("SELECT * FROM product")
    List<Product> getAll();

    @Query("SELECT * FROM product WHERE company_code = :companyCode")
    List<Product> getAll(String companyCode);

    /**
     * Returns null when no product matches.
     */
    @Query("SELECT * FROM product WHERE company_code = :companyCode AND reference = :Reference")
    Product get(String companyCode, String Reference);
}
