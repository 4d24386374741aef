/*
 * Declares Room access to the user table: insert one or more users, clear every row at once, and
 * read all stored rows.
 */
package adg.inventorytaker.dao;

import adg.inventorytaker.entities.User;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * A DAO interface for User, the signed-in user.
 */
@Dao
public interface UserDao {
    @Insert
    void insertAll(User... users);

    @Query("DELETE FROM user")
    void delete();

    @Query("SELECT * FROM user")
    List<User> getAll();
}
