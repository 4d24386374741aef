/*
 * STAND-IN for the PackingOrders HTTP server that the app's api/ classes call at
 * http://HOST:PORT/PackingOrders/... (the real server cannot be had here).
 *
 * Our own code, written from the callers in src/main/java/adg/inventorytaker/api/ and
 * repositories/: it answers every endpoint the app uses with the keys the app reads, computing
 * each answer from the in-memory data (loaded from a seed JSON file on every start) and from the
 * request. JDK com.sun.net.httpserver + Gson only; none of the app's classes are used.
 *
 *   java -cp <classes>:<gson.jar> packingorders.PackingOrdersServer [port] [seed.json]
 *     port 0 (the default) picks a free one; the seed defaults to stubs/server/seed.json.
 *
 * For tests: PackingOrdersServer s = PackingOrdersServer.start(0, "stubs/server/seed.json");
 *            ... "http://127.0.0.1:" + s.getPort() + "/PackingOrders/" ...; s.stop();
 */
package packingorders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PackingOrdersServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String BASE = "/PackingOrders";

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    // ---- data, read from the seed -------------------------------------------------------
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> companies = new ArrayList<>();
    private final List<JsonObject> warehouses = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final List<JsonObject> inventories = new ArrayList<>();
    /** Products; each may carry "Units", "Lots" and "Serials" arrays (serials grow on save). */
    private final List<JsonObject> products = new ArrayList<>();

    /** What each inventory has counted: inventory key -> (reference|location) -> count. */
    private final Map<String, Map<String, Count>> counts = new LinkedHashMap<>();
    /** Serials counted per inventory: inventory key -> (reference|serial number) -> location id. */
    private final Map<String, Map<String, Integer>> serialCounts = new LinkedHashMap<>();

    /** One counted line: a reference at a location of an inventory. */
    private static final class Count {
        final String reference;
        final int locationId;
        double totalQuantity;
        double cost;
        /** lot id -> quantity of that lot counted on this line. */
        final Map<Integer, Double> lots = new LinkedHashMap<>();

        Count(String reference, int locationId) {
            this.reference = reference;
            this.locationId = locationId;
        }
    }

    private PackingOrdersServer(int port, String seedPath) throws IOException {
        loadSeed(seedPath == null || seedPath.isEmpty() ? DEFAULT_SEED : seedPath);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free one) with the data of the given seed file. */
    public static PackingOrdersServer start(int port, String seedPath) throws IOException {
        return new PackingOrdersServer(port, seedPath);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 0;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        PackingOrdersServer server = start(port, seed);
        System.out.println("PackingOrders server replacement on http://127.0.0.1:" + server.getPort() + BASE + "/");
        System.out.flush();
        // The HttpServer's dispatcher thread is not a daemon, so the process keeps running.
    }

    // ---- seed ----------------------------------------------------------------------------

    private void loadSeed(String path) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        addAll(users, seed, "users");
        addAll(companies, seed, "companies");
        addAll(warehouses, seed, "warehouses");
        addAll(locations, seed, "locations");
        addAll(inventories, seed, "inventories");
        addAll(products, seed, "products");
        for (JsonObject inventory : inventories) {
            JsonObject warehouse = findWarehouse(str(inventory, "CompanyCode"), str(inventory, "WarehouseCode"));
            if (warehouse != null && str(inventory, "WarehouseName").isEmpty()) {
                inventory.addProperty("WarehouseName", str(warehouse, "Name"));
            }
        }
        List<JsonObject> seededCounts = new ArrayList<>();
        addAll(seededCounts, seed, "counts");
        for (JsonObject c : seededCounts) {
            String company = str(c, "CompanyCode");
            String code = str(c, "InventoryCode");
            String reference = str(c, "Reference").toUpperCase(Locale.ROOT);
            int locationId = integer(c, "LocationId");
            Count count = countsOf(company, code).computeIfAbsent(itemKey(reference, locationId),
                    k -> new Count(reference, locationId));
            count.totalQuantity = number(c, "TotalQuantity");
            count.cost = number(c, "Cost");
        }
    }

    private static void addAll(List<JsonObject> target, JsonObject seed, String key) {
        target.addAll(objects(seed, key));
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();

            JsonObject answer;
            switch (path.startsWith(BASE) ? path.substring(BASE.length()) : path) {
                case "/user/test-host": answer = ok(); break;
                case "/user": answer = login(body); break;
                case "/inventory/find": answer = findInventories(body); break;
                case "/inventory": answer = createInventory(body); break;
                case "/inventoryitem": answer = inventoryItems(body); break;
                case "/inventorydetail/find": answer = findInventoryDetail(body); break;
                case "/inventorydetail": answer = saveInventoryDetail(body); break;
                default:
                    send(exchange, 404, error("Ruta no encontrada: " + path));
                    return;
            }
            send(exchange, 200, answer);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            send(exchange, 500, error("Error interno del servidor: " + ex));
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Error", true);
        answer.addProperty("Message", message);
        return answer;
    }

    // ---- POST /user ----------------------------------------------------------------------

    /** Reads "error"/"message" in lower case (UserApi); "UserId" 0 makes the app show its alert. */
    private JsonObject login(JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        JsonObject user = null;
        for (JsonObject candidate : users) {
            if (str(candidate, "Login").equals(str(body, "Login"))
                    && str(candidate, "Password").equals(str(body, "Password"))) {
                user = candidate;
                break;
            }
        }
        if (user == null) {
            answer.addProperty("UserId", 0);
            return answer;
        }
        double userId = number(user, "UserId");
        answer.addProperty("UserId", userId);

        JsonObject userJson = new JsonObject();
        userJson.addProperty("UserId", userId);
        userJson.addProperty("Login", str(user, "Login"));
        userJson.addProperty("Password", str(user, "Password"));
        userJson.addProperty("Name", str(user, "Name"));
        userJson.addProperty("SellerCode", str(user, "SellerCode"));
        answer.add("User", userJson);

        List<String> companyCodes = new ArrayList<>();
        for (JsonElement code : array(user, "Companies")) {
            companyCodes.add(code.getAsString());
        }
        JsonArray companiesJson = new JsonArray();
        JsonArray warehousesJson = new JsonArray();
        JsonArray locationsJson = new JsonArray();
        for (String code : companyCodes) {
            JsonObject company = findCompany(code);
            if (company == null) {
                continue;
            }
            JsonObject c = new JsonObject();
            c.addProperty("CompanyCode", str(company, "CompanyCode"));
            c.addProperty("Name", str(company, "Name"));
            c.addProperty("CompanyCatalogCode", str(company, "CompanyCatalogCode"));
            c.addProperty("CompanyCxcCode", str(company, "CompanyCxcCode"));
            c.addProperty("CreateInventories", integer(company, "CreateInventories"));
            companiesJson.add(c);
            for (JsonObject warehouse : warehouses) {
                if (str(warehouse, "CompanyCode").equals(code)) {
                    JsonObject w = new JsonObject();
                    w.addProperty("WarehouseCode", str(warehouse, "WarehouseCode"));
                    w.addProperty("Name", str(warehouse, "Name"));
                    w.addProperty("DefaultWarehouse", integer(warehouse, "DefaultWarehouse"));
                    w.addProperty("UserId", userId);
                    w.addProperty("CompanyCode", code);
                    w.addProperty("Sales", integer(warehouse, "Sales"));
                    w.addProperty("Purchases", integer(warehouse, "Purchases"));
                    w.addProperty("Transfers", integer(warehouse, "Transfers"));
                    warehousesJson.add(w);
                }
            }
            for (JsonObject location : locations) {
                if (str(location, "CompanyCode").equals(code)) {
                    locationsJson.add(locationJson(location));
                }
            }
        }
        answer.add("Companies", companiesJson);
        answer.add("Warehouses", warehousesJson);
        // Always present, even empty: only this step fires the app's success callback.
        answer.add("Locations", locationsJson);
        return answer;
    }

    private static JsonObject locationJson(JsonObject location) {
        JsonObject l = new JsonObject();
        l.addProperty("LocationId", integer(location, "LocationId"));
        l.addProperty("LocationName", str(location, "LocationName"));
        return l;
    }

    // ---- POST /inventory/find, POST /inventory ---------------------------------------------

    private JsonObject findInventories(JsonObject body) {
        String company = str(body, "CompanyCode").trim();
        JsonArray list = new JsonArray();
        for (JsonObject inventory : inventories) {
            if (str(inventory, "CompanyCode").equals(company)) {
                list.add(inventoryJson(inventory));
            }
        }
        JsonObject answer = ok();
        answer.add("ReturnedObjectList", list);
        return answer;
    }

    private JsonObject createInventory(JsonObject body) {
        String company = str(body, "CompanyCode").trim();
        String warehouseCode = str(body, "WarehouseCode").trim();
        if (findCompany(company) == null) {
            return error("La compañía [" + company + "] no existe.");
        }
        JsonObject warehouse = findWarehouse(company, warehouseCode);
        if (warehouse == null) {
            return error("El almacén [" + warehouseCode + "] no existe en la compañía ["
                    + company + "].");
        }
        int partial = integer(body, "Partial");

        // Next code of this company, zero-padded to the width its codes already have (6 if none).
        long max = 0;
        int width = 6;
        for (JsonObject inventory : inventories) {
            if (str(inventory, "CompanyCode").equals(company)) {
                String code = str(inventory, "InventoryCode");
                width = Math.max(width, code.length());
                try {
                    max = Math.max(max, Long.parseLong(code.trim()));
                } catch (NumberFormatException ignored) {
                    // non-numeric codes do not take part in the numbering
                }
            }
        }
        String code = String.format(Locale.ROOT, "%0" + width + "d", max + 1);

        JsonObject inventory = new JsonObject();
        inventory.addProperty("CompanyCode", company);
        inventory.addProperty("InventoryCode", code);
        inventory.addProperty("InventoryDate", str(body, "InventoryDate"));
        inventory.addProperty("NoteOne", str(body, "NoteOne"));
        inventory.addProperty("NoteTwo", str(body, "NoteTwo"));
        inventory.addProperty("InventoryType", str(body, "InventoryType"));
        inventory.addProperty("Status", "Abierto");
        inventory.addProperty("WarehouseCode", warehouseCode);
        inventory.addProperty("WarehouseName", str(warehouse, "Name"));
        inventory.addProperty("Partial", partial);
        inventory.addProperty("InventoryDateTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        inventory.addProperty("ByLocation", integer(body, "ByLocation"));
        inventories.add(inventory);

        JsonObject answer = ok();
        answer.add("ReturnedObject", inventoryJson(inventory));
        return answer;
    }

    private static JsonObject inventoryJson(JsonObject inventory) {
        JsonObject i = new JsonObject();
        for (String key : new String[]{"CompanyCode", "InventoryCode", "InventoryDate", "NoteOne", "NoteTwo",
                "InventoryType", "Status", "WarehouseCode", "WarehouseName", "InventoryDateTime"}) {
            i.addProperty(key, str(inventory, key));
        }
        i.addProperty("Partial", integer(inventory, "Partial"));
        i.addProperty("ByLocation", integer(inventory, "ByLocation"));
        return i;
    }

    // ---- POST /inventoryitem -------------------------------------------------------------

    private JsonObject inventoryItems(JsonObject body) {
        String company = str(body, "CompanyCode").trim();
        String code = str(body, "InventoryCode").trim();
        if (findInventory(company, code) == null) {
            return error("El inventario [" + code + "] no existe en la compañía ["
                    + company + "].");
        }
        JsonArray list = new JsonArray();
        for (Count count : countsOf(company, code).values()) {
            JsonObject product = findProduct(company, count.reference);
            JsonObject item = new JsonObject();
            item.addProperty("CompanyCode", company);
            item.addProperty("InventoryCode", code);
            item.addProperty("Reference", str(product, "Reference"));
            item.addProperty("Name", str(product, "Name"));
            item.addProperty("Brand", str(product, "Brand"));
            item.addProperty("Cost", count.cost);
            item.addProperty("TotalQuantity", count.totalQuantity);
            item.addProperty("LocationId", count.locationId);
            item.addProperty("LocationName", locationName(company, count.locationId));
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add("ReturnedObjectList", list);
        return answer;
    }

    // ---- POST /inventorydetail/find ------------------------------------------------------

    private JsonObject findInventoryDetail(JsonObject body) {
        String company = str(body, "CompanyCode").trim();
        String code = str(body, "InventoryCode").trim();
        String reference = str(body, "Reference").trim();
        JsonObject inventory = findInventory(company, code);
        if (inventory == null) {
            return error("El inventario [" + code + "] no existe en la compañía ["
                    + company + "].");
        }
        String warehouseCode = str(body, "WarehouseCode").trim();
        int locationId = integer(inventory, "ByLocation") == 1 ? integer(body, "LocationId") : 0;

        JsonObject answer = ok();
        JsonObject product = findProduct(company, reference);
        if (product == null) {
            answer.add("ReturnedObject", JsonNull.INSTANCE);
            return answer;
        }
        String productReference = str(product, "Reference");
        String refKey = productReference.toUpperCase(Locale.ROOT);
        Count count = countsOf(company, code).get(itemKey(refKey, locationId));

        JsonObject detail = new JsonObject();
        detail.addProperty("CompanyCode", company);
        detail.addProperty("InventoryCode", code);
        detail.addProperty("Reference", productReference);
        detail.addProperty("ProductCode", str(product, "ProductCode"));
        detail.addProperty("Name", str(product, "Name"));
        detail.addProperty("Brand", str(product, "Brand"));
        detail.addProperty("ClassificationCode", str(product, "ClassificationCode"));
        detail.addProperty("SubclassificationCode", str(product, "SubclassificationCode"));
        detail.addProperty("Cost", count != null ? count.cost : number(product, "Cost"));
        double counted = count != null ? count.totalQuantity : 0;
        detail.addProperty("TotalQuantity", counted);
        detail.addProperty("UnitQuantity", counted);
        detail.addProperty("BoxQuantity", 0);
        detail.addProperty("Package", number(product, "Package"));
        detail.addProperty("Existence", existence(product, warehouseCode));
        detail.addProperty("WarehouseCode", warehouseCode);
        detail.addProperty("LocationId", locationId);
        detail.addProperty("LotControlled", integer(product, "LotControlled"));
        detail.addProperty("SerialControlled", integer(product, "SerialControlled"));

        JsonArray units = new JsonArray();
        JsonObject baseUnit = null;
        for (JsonObject unit : objects(product, "Units")) {
            if (baseUnit == null || (number(unit, "Factor") == 1 && number(baseUnit, "Factor") != 1)) {
                baseUnit = unit;
            }
            JsonObject u = new JsonObject();
            u.addProperty("CompanyCode", company);
            u.addProperty("Reference", productReference);
            u.addProperty("UnitId", integer(unit, "UnitId"));
            u.addProperty("UnitName", str(unit, "UnitName"));
            u.addProperty("Factor", number(unit, "Factor"));
            u.addProperty("SumSubtraction", str(unit, "SumSubtraction"));
            u.addProperty("Fractionated", integer(unit, "Fractionated"));
            units.add(u);
        }
        detail.addProperty("UnitId", baseUnit != null ? integer(baseUnit, "UnitId") : 0);
        detail.addProperty("UnitName", baseUnit != null ? str(baseUnit, "UnitName") : "");
        detail.add("Units", units);

        JsonArray lots = new JsonArray();
        for (JsonObject lot : objects(product, "Lots")) {
            if (!str(lot, "WarehouseCode").equals(warehouseCode)) {
                continue;
            }
            int lotId = integer(lot, "LotId");
            double quantity = (count != null && count.lots.containsKey(lotId)) ? count.lots.get(lotId) : 0;
            boolean countedHere = quantity != 0;
            JsonObject l = new JsonObject();
            l.addProperty("LotId", lotId);
            l.addProperty("CompanyCode", company);
            l.addProperty("Reference", productReference);
            l.addProperty("Name", str(lot, "Name"));
            l.addProperty("ExpirationDate", str(lot, "ExpirationDate"));
            l.addProperty("WarehouseCode", warehouseCode);
            l.addProperty("WarehouseExistence", number(lot, "WarehouseExistence"));
            l.addProperty("WarehouseReserved", number(lot, "WarehouseReserved"));
            l.addProperty("LotDetailId", integer(lot, "LotDetailId"));
            l.addProperty("InventoryCode", countedHere ? code : "");
            l.addProperty("InventoryQuantity", quantity);
            l.addProperty("LocationId", countedHere ? locationId : 0);
            lots.add(l);
        }
        detail.add("InventoryLots", lots);

        JsonArray serials = new JsonArray();
        Map<String, Integer> countedSerials = serialCountsOf(company, code);
        for (JsonObject serial : objects(product, "Serials")) {
            if (!str(serial, "WarehouseCode").equals(warehouseCode)) {
                continue;
            }
            String number = str(serial, "SerialNumber");
            Integer at = countedSerials.get(serialKey(refKey, number));
            boolean countedHere = at != null && at == locationId;
            JsonObject s = new JsonObject();
            s.addProperty("CompanyCode", company);
            s.addProperty("SerialId", integer(serial, "SerialId"));
            s.addProperty("SerialNumber", number);
            s.addProperty("Reference", productReference);
            s.addProperty("Available", integer(serial, "Available"));
            s.addProperty("WarehouseCode", warehouseCode);
            s.addProperty("Reserved", integer(serial, "Reserved"));
            s.addProperty("SerialDetailId", integer(serial, "SerialDetailId"));
            s.addProperty("InventoryCode", countedHere ? code : "");
            s.addProperty("LocationId", countedHere ? locationId : 0);
            serials.add(s);
        }
        detail.add("InventorySerials", serials);

        answer.add("ReturnedObject", detail);
        return answer;
    }

    // ---- POST /inventorydetail -----------------------------------------------------------

    /**
     * Records, for the inventory, reference and location, the TotalQuantity sent (the app sends
     * the new total, in the base unit) and the Cost; a lot's InventoryQuantity when the lot carries
     * this inventory's code (0 otherwise); a serial as counted here when it carries this
     * inventory's code, and as not counted here when its code is "". A serial with an unknown
     * SerialNumber is added to the product's serials in that warehouse.
     */
    private JsonObject saveInventoryDetail(JsonObject body) {
        String company = str(body, "CompanyCode").trim();
        String code = str(body, "InventoryCode").trim();
        String reference = str(body, "Reference").trim();
        JsonObject inventory = findInventory(company, code);
        if (inventory == null) {
            return error("El inventario [" + code + "] no existe en la compañía ["
                    + company + "].");
        }
        JsonObject product = findProduct(company, reference);
        if (product == null) {
            return error("El producto [" + reference + "] no existe en la compañía ["
                    + company + "].");
        }
        int locationId = 0;
        if (integer(inventory, "ByLocation") == 1) {
            locationId = integer(body, "LocationId");
            if (findLocation(company, locationId) == null) {
                return error("Debe seleccionar una ubicación válida para el inventario ["
                        + code + "].");
            }
        }
        String warehouseCode = str(body, "WarehouseCode").trim();
        String refKey = str(product, "Reference").toUpperCase(Locale.ROOT);
        final int loc = locationId;
        Count count = countsOf(company, code).computeIfAbsent(itemKey(refKey, loc), k -> new Count(refKey, loc));
        count.totalQuantity = number(body, "TotalQuantity");
        count.cost = number(body, "Cost");
        int affected = 1;

        for (JsonObject lot : objects(body, "InventoryLots")) {
            int lotId = integer(lot, "LotId");
            JsonObject known = null;
            for (JsonObject candidate : objects(product, "Lots")) {
                if (integer(candidate, "LotId") == lotId) {
                    known = candidate;
                    break;
                }
            }
            if (known == null) {
                continue;
            }
            double quantity = str(lot, "InventoryCode").trim().equals(code) ? number(lot, "InventoryQuantity") : 0;
            Double before = count.lots.get(lotId);
            if (quantity == 0) {
                count.lots.remove(lotId);
            } else {
                count.lots.put(lotId, quantity);
            }
            if (before == null ? quantity != 0 : before != quantity) {
                affected++;
            }
        }

        Map<String, Integer> countedSerials = serialCountsOf(company, code);
        for (JsonObject serial : objects(body, "InventorySerials")) {
            String number = str(serial, "SerialNumber").trim();
            if (number.isEmpty()) {
                continue;
            }
            JsonObject known = null;
            for (JsonObject candidate : objects(product, "Serials")) {
                if (str(candidate, "SerialNumber").equals(number)) {
                    known = candidate;
                    break;
                }
            }
            boolean counts = str(serial, "InventoryCode").trim().equals(code);
            if (known == null) {
                if (!counts) {
                    continue;
                }
                int nextId = 0;
                int nextDetail = 0;
                for (JsonObject candidate : objects(product, "Serials")) {
                    nextId = Math.max(nextId, integer(candidate, "SerialId"));
                    nextDetail = Math.max(nextDetail, integer(candidate, "SerialDetailId"));
                }
                known = new JsonObject();
                known.addProperty("SerialId", nextId + 1);
                known.addProperty("SerialDetailId", nextDetail + 1);
                known.addProperty("SerialNumber", number);
                known.addProperty("WarehouseCode", warehouseCode);
                known.addProperty("Available", 1);
                known.addProperty("Reserved", 0);
                if (!product.has("Serials") || !product.get("Serials").isJsonArray()) {
                    product.add("Serials", new JsonArray());
                }
                product.getAsJsonArray("Serials").add(known);
                affected++;
            }
            String key = serialKey(refKey, number);
            Integer before = countedSerials.get(key);
            if (counts) {
                countedSerials.put(key, loc);
                if (before == null || before != loc) {
                    affected++;
                }
            } else if (before != null && before == loc) {
                countedSerials.remove(key);
                affected++;
            }
        }

        JsonObject answer = ok();
        answer.addProperty("AffectedRows", affected);
        return answer;
    }

    // ---- lookups -------------------------------------------------------------------------

    private JsonObject findCompany(String companyCode) {
        for (JsonObject company : companies) {
            if (str(company, "CompanyCode").equals(companyCode)) {
                return company;
            }
        }
        return null;
    }

    private JsonObject findWarehouse(String companyCode, String warehouseCode) {
        for (JsonObject warehouse : warehouses) {
            if (str(warehouse, "CompanyCode").equals(companyCode)
                    && str(warehouse, "WarehouseCode").equals(warehouseCode)) {
                return warehouse;
            }
        }
        return null;
    }

    private JsonObject findLocation(String companyCode, int locationId) {
        for (JsonObject location : locations) {
            if (str(location, "CompanyCode").equals(companyCode) && integer(location, "LocationId") == locationId) {
                return location;
            }
        }
        return null;
    }

    private String locationName(String companyCode, int locationId) {
        if (locationId == 0) {
            return "";
        }
        JsonObject location = findLocation(companyCode, locationId);
        return location != null ? str(location, "LocationName") : "";
    }

    private JsonObject findInventory(String companyCode, String inventoryCode) {
        for (JsonObject inventory : inventories) {
            if (str(inventory, "CompanyCode").equals(companyCode)
                    && str(inventory, "InventoryCode").equals(inventoryCode)) {
                return inventory;
            }
        }
        return null;
    }

    /** The company's product whose reference matches, ignoring case. */
    private JsonObject findProduct(String companyCode, String reference) {
        if (reference == null || reference.trim().isEmpty()) {
            return null;
        }
        for (JsonObject product : products) {
            if (str(product, "CompanyCode").equals(companyCode)
                    && str(product, "Reference").equalsIgnoreCase(reference.trim())) {
                return product;
            }
        }
        return null;
    }

    private static double existence(JsonObject product, String warehouseCode) {
        JsonElement existence = product.get("Existence");
        if (existence != null && existence.isJsonObject()) {
            return number(existence.getAsJsonObject(), warehouseCode);
        }
        return 0;
    }

    private Map<String, Count> countsOf(String companyCode, String inventoryCode) {
        return counts.computeIfAbsent(companyCode + "|" + inventoryCode, k -> new LinkedHashMap<>());
    }

    private Map<String, Integer> serialCountsOf(String companyCode, String inventoryCode) {
        return serialCounts.computeIfAbsent(companyCode + "|" + inventoryCode, k -> new LinkedHashMap<>());
    }

    private static String itemKey(String reference, int locationId) {
        return reference.toUpperCase(Locale.ROOT) + "|" + locationId;
    }

    /** Serial numbers are compared exactly, as the app does. */
    private static String serialKey(String reference, String serialNumber) {
        return reference.toUpperCase(Locale.ROOT) + "|" + serialNumber;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Error", false);
        return answer;
    }

    // ---- lenient JSON readers ("" / 0 for missing or null) ----------------------------------

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return 0;
        }
        return e.getAsDouble();
    }

    private static int integer(JsonObject o, String key) {
        return (int) Math.round(number(o, key));
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            if (e.isJsonObject()) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
