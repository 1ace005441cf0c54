// Stand-in for the app's backend server (no registry serves it): its delivery address endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The signed-in user's delivery addresses (User.addresses) for the backend stand-in: list, add,
 * update and delete, in the shape AddressListBean / MiniBean read. Province, city and district carry
 * the names of the ids the app sent, from the region data its picker reads (src/main/assets/region.json,
 * on the test class path); an unknown id answers 400. Setting an address as default clears the flag
 * on the others; the first address is the default.
 */
class AddressEndpoints {
    static void register(BackendServer server) throws IOException {
        Map<Integer, String> names = new HashMap<>();
        try (InputStream in = AddressEndpoints.class.getResourceAsStream("/region.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                addRegion(names, e.getAsJsonObject());
            }
        }
        server.routes.put("api/v1/users/addresses", req -> BackendServer.map("addressList", req.login().addresses));
        server.routes.put("api/v1/users/addAddress", req -> {
            BackendServer.User user = req.login();
            Map<String, Object> address = BackendServer.map("addressId", UUID.randomUUID().toString());
            fill(address, req, user.addresses, names);
            user.addresses.add(address);
            return BackendServer.map("addressId", address.get("addressId"));
        });
        server.routes.put("api/v1/users/updateAddress", req -> {
            BackendServer.User user = req.login();
            fill(find(user.addresses, req.need("addressId")), req, user.addresses, names);
            return BackendServer.map("addressId", req.param("addressId"));
        });
        server.routes.put("api/v1/users/deleteAddress", req -> {
            List<Map<String, Object>> addresses = req.login().addresses;
            Map<String, Object> address = find(addresses, req.need("addressId"));
            addresses.remove(address);
            if (Boolean.TRUE.equals(address.get("isDefault")) && !addresses.isEmpty()) addresses.get(0).put("isDefault", true);
            return BackendServer.map("addressId", address.get("addressId"));
        });
    }

    /** Names the region and the cities or districts under it by their codes. */
    private static void addRegion(Map<Integer, String> names, JsonObject region) {
        names.put(region.get("code").getAsInt(), region.get("name").getAsString());
        for (String level : new String[]{"cities", "districts"}) {
            if (region.has(level)) for (JsonElement e : region.getAsJsonArray(level)) addRegion(names, e.getAsJsonObject());
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> addresses, String id) {
        for (Map<String, Object> address : addresses) if (id.equals(address.get("addressId"))) return address;
        throw new BackendServer.Fail(400, "地址不存在");
    }

    private static void fill(Map<String, Object> address, BackendServer.Req req, List<Map<String, Object>> all, Map<Integer, String> names) {
        String[][] regions = {{"province", "provinceId"}, {"city", "cityId"}, {"district", "districtId"}};
        for (String[] region : regions) {
            int id = req.intParam(region[1], 0);
            address.put(region[1], id);
            String name = names.get(id);
            if (name == null) throw new BackendServer.Fail(400, "地区不存在");
            address.put(region[0], name);
        }
        address.put("name", req.need("name"));
        address.put("mobile", req.need("mobile"));
        address.put("detailAddress", req.need("detail"));
        address.put("zipCode", req.params.getOrDefault("zipcode", ""));
        boolean isDefault = "true".equals(req.param("isDefault")) || all.isEmpty() || all.size() == 1 && all.contains(address);
        if (isDefault) for (Map<String, Object> other : all) other.put("isDefault", false);
        address.put("isDefault", isDefault);
    }
}
