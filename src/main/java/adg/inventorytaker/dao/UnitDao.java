package adg.inventorytaker.dao;

import adg.inventorytaker.entities.Unit;

import java.util.List;

/**
 * Unit access is keyed like products: company code, reference, then unit id for a single unit.
 */
public interface UnitDao {
    void insertAll(List<Unit> units);

    void insertAll(Unit ...units);

    void deleteAll(Unit ...units);

    void updateAll(Unit ...units);

    void delete();

    List<Unit> getAll();

    List<Unit> getAll(String company_code, String reference);

    Unit get(String company_code, String reference, int unit_id);
}
