// Stand-in for the app's backend server (no registry serves it): its search endpoints.
package backend;

import static backend.HomeEndpoints.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The search screens' endpoints for the backend stand-in. The catalogue searched is data.json's
 * products plus its searchProducts; a product matches when its name contains the keyword (case
 * ignored). Own products (source "own") come in the shape MyProducSearchtListBean reads, Taobao/JD
 * products in the shape TaokeProductListBean reads. Sorting: sortBy picks the column (own search:
 * 0 income, 1 price, 2 money = what the buyer saves, 3 sales; Taobao/JD search: 0 income, 1 price,
 * 2 sales), orderBy 0 and 1 sort high to low, 2 low to high. Income is a tenth
 * of the price. Messages left about a keyword are kept in data's "leftMessages".
 */
class SearchEndpoints {

    static void register(BackendServer server) {
        JsonObject search = server.data.getAsJsonObject("search");
        server.routes.put("api/v1/home/recommendKeyword", req -> {
            List<String> keywords = new ArrayList<>();
            for (JsonElement e : search.getAsJsonArray("keywords")) keywords.add(e.getAsString());
            return BackendServer.map("keywords", keywords);
        });
        server.routes.put("api/v1/home/search", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonObject p : found(server, req, List.of("own"), new String[]{"income", "price", "money", "sales"})) {
                products.add(BackendServer.map("productId", id(p), "title", p.get("name").getAsString(),
                        "image", p.get("image").getAsString(), "salePrice", money(price(p)),
                        "originalPrice", money(p.get("originalPrice").getAsDouble()), "profit", money(HomeEndpoints.profit(p)),
                        "saleCount", String.valueOf(p.get("sales").getAsInt()), "isGroup", false));
            }
            return BackendServer.map("products", req.page(products));
        });
        server.routes.put("api/v3/home/search", req -> taoke(req, found(server, req, List.of("taobao"), TAOKE_COLUMNS)));
        server.routes.put("api/v5/home/jdSearch", req -> taoke(req, found(server, req, List.of("jd"), TAOKE_COLUMNS)));
        server.routes.put("api/v5/home/spreadSearch", req -> {
            JsonArray channels = search.getAsJsonArray("spreadSources");
            int type = req.intParam("type", 0);
            if (type < 0 || type >= channels.size()) throw new BackendServer.Fail(400, "没有这个频道");
            List<String> sources = new ArrayList<>();
            for (JsonElement s : channels.get(type).getAsJsonArray()) sources.add(s.getAsString());
            return taoke(req, found(server, req, sources, TAOKE_COLUMNS));
        });
        server.routes.put("api/v1/home/leaveAMessage", req -> {
            String content = req.need("content");
            if (!server.data.has("leftMessages")) server.data.add("leftMessages", new JsonArray());
            JsonObject message = new JsonObject();
            message.addProperty("content", content);
            message.addProperty("keyword", req.param("keyword"));
            message.addProperty("userId", req.user == null ? null : req.user.id);
            server.data.getAsJsonArray("leftMessages").add(message);
            return BackendServer.map("content", content);
        });
    }

    private static final String[] TAOKE_COLUMNS = {"income", "price", "sales"};

    private static Map<String, Object> taoke(BackendServer.Req req, List<JsonObject> found) {
        return BackendServer.map("products", req.page(HomeEndpoints.taoke(found)));
    }

    /** data.json's products and searchProducts. */
    private static List<JsonObject> catalogue(BackendServer server) {
        List<JsonObject> all = new ArrayList<>();
        for (String key : new String[]{"products", "searchProducts"}) {
            if (server.data.has(key)) for (JsonElement e : server.data.getAsJsonArray(key)) all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** The products of these sources whose name holds the keyword, sorted by sortBy's column in orderBy's direction. */
    private static List<JsonObject> found(BackendServer server, BackendServer.Req req, List<String> sources, String[] columns) {
        String keyword = req.need("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : catalogue(server)) {
            if (sources.contains(p.get("source").getAsString())
                    && p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) found.add(p);
        }
        int sortBy = req.intParam("sortBy", 0), orderBy = req.intParam("orderBy", 0);
        if (sortBy < 0 || sortBy >= columns.length) throw new BackendServer.Fail(400, "排序方式不正确");
        String column = columns[sortBy];
        Comparator<JsonObject> order = Comparator.comparingDouble(p -> value(p, column));
        found.sort(orderBy == 2 ? order : order.reversed());
        return found;
    }

    private static double value(JsonObject p, String column) {
        switch (column) {
            case "income":
                return HomeEndpoints.profit(p);
            case "price":
                return price(p);
            case "money":
                return p.get("originalPrice").getAsDouble() - price(p);
            default:
                return p.get("sales").getAsInt();
        }
    }

    private static String id(JsonObject p) {
        return p.get("id").getAsString();
    }

    private static double price(JsonObject p) {
        return p.get("price").getAsDouble();
    }
}
