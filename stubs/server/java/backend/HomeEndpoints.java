// Stand-in for the app's backend server (no registry serves it): its home tab endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home tab's endpoints for the backend stand-in, answering from the catalogue (data.json:
 * categories, brands, products, and the "home" key: taoke and brand categories, spread tiles,
 * packages, rankings, the special award). Own products (source "own") come in the shape
 * HomeProductListBean reads, Taobao/JD products (sources "taobao", "jd") in the shape
 * TaokeProductListBean reads. A category holds the products of its own id and of its
 * subcategories, and a category naming a "source" holds every product of that source.
 */
class HomeEndpoints {
    private static final List<String> TAOKE = List.of("taobao", "jd");

    static void register(BackendServer server) {
        JsonObject home = server.data.getAsJsonObject("home");
        BackendServer.Endpoint categories = server.routes.get("api/v5/home/category");
        server.routes.put("api/v5/home/category", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = (Map<String, Object>) categories.handle(req);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) reply.get("categories");
            String parent = req.param("parentId") == null ? "0" : req.param("parentId");
            for (JsonElement e : home.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (parent.equals(c.get("parentId").getAsString())) list.add(BackendServer.map("categoryId", c.get("id").getAsString(),
                        "categoryName", c.get("name").getAsString(), "categoryImage", c.get("image").getAsString(),
                        "categoryType", c.get("type").getAsInt()));
            }
            reply.put("spreadEntry", home.getAsJsonArray("spreadEntry"));
            return reply;
        });
        server.routes.put("api/v1/home/categoryProduct", req ->
                BackendServer.map("products", req.page(own(inCategory(server, req.need("categoryId"), List.of("own"))))));
        server.routes.put("api/v3/home/categoryProduct", req ->
                BackendServer.map("products", req.page(taoke(inCategory(server, req.need("categoryId"), TAOKE)))));
        server.routes.put("api/v1/home/brands", req -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                brands.add(BackendServer.map("brandId", b.get("id").getAsString(), "name", b.get("name").getAsString(),
                        "logo", b.get("logo").getAsString()));
            }
            return BackendServer.map("brands", brands);
        });
        server.routes.put("api/v1/home/brandProduct", req -> {
            String brand = req.need("brandId");
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : products(server, List.of("own"))) if (brand.equals(p.get("brandId").getAsString())) products.add(p);
            return BackendServer.map("products", req.page(own(products)));
        });
        server.routes.put("api/v5/home/spreadCategory", req -> {
            int type = req.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if ("0".equals(c.get("parentId").getAsString())) list.add(BackendServer.map("cid", c.get("id").getAsString(), "name", c.get("name").getAsString()));
            }
            return BackendServer.map("categories", list, "type", type);
        });
        server.routes.put("api/v5/home/spreadCategoryProduct", req -> {
            List<String> sources = new ArrayList<>();
            for (JsonElement s : home.getAsJsonArray("spreadSources").get(req.intParam("type", 0)).getAsJsonArray()) sources.add(s.getAsString());
            return BackendServer.map("products", req.page(taoke(inCategory(server, req.need("cid"), sources))));
        });
        server.routes.put("api/v1/home/packageList", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                items.add(BackendServer.map("packageId", p.get("id").getAsString(), "title", p.get("title").getAsString(),
                        "banner", p.get("banner").getAsString()));
            }
            return BackendServer.map("items", req.page(items));
        });
        server.routes.put("api/v1/home/packageDetail", req -> {
            JsonObject pack = find(home.getAsJsonArray("packages"), req.need("packageId"), "套餐不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            double total = 0, original = 0;
            for (JsonElement id : pack.getAsJsonArray("products")) {
                JsonObject p = find(server.data.getAsJsonArray("products"), id.getAsString(), "商品不存在");
                total += p.get("price").getAsDouble();
                original += p.get("originalPrice").getAsDouble();
                items.add(BackendServer.map("productId", p.get("id").getAsString(), "title", p.get("name").getAsString(),
                        "image", p.get("image").getAsString(), "originalPrice", money(p.get("originalPrice").getAsDouble()),
                        "salePrice", money(p.get("price").getAsDouble())));
            }
            return BackendServer.map("packageId", pack.get("id").getAsString(), "packageTitle", pack.get("title").getAsString(),
                    "descriptionUrl", BackendServer.BASE + "html/package" + pack.get("id").getAsString(), "totalPrice", money(total),
                    "originalTotalPrice", money(original), "savedPrice", money(original - total), "products", items);
        });
        server.routes.put("api/v1/home/rankingList", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : home.getAsJsonArray("rankings")) {
                JsonObject r = e.getAsJsonObject();
                List<String> images = new ArrayList<>();
                for (JsonObject p : ranked(server, r)) if (images.size() < 3) images.add(p.get("image").getAsString());
                items.add(BackendServer.map("rankingId", r.get("id").getAsString(), "title", r.get("title").getAsString(), "images", images));
            }
            return BackendServer.map("items", req.page(items));
        });
        server.routes.put("api/v1/home/rankingDetail", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonObject p : ranked(server, find(home.getAsJsonArray("rankings"), req.need("rankingId"), "榜单不存在"))) {
                products.add(BackendServer.map("productId", p.get("id").getAsString(), "title", p.get("name").getAsString(),
                        "desc", "已售 " + p.get("sales").getAsInt(), "productImage", p.get("image").getAsString(),
                        "price", money(p.get("price").getAsDouble())));
            }
            return BackendServer.map("products", req.page(products));
        });
        server.routes.put("api/v1/users/specialAwardInfo", req -> {
            BackendServer.User user = req.login();
            JsonObject award = home.getAsJsonObject("specialAward");
            List<Map<String, Object>> conditions = new ArrayList<>();
            for (JsonElement e : award.getAsJsonArray("conditions")) {
                JsonObject c = e.getAsJsonObject();
                int type = c.get("type").getAsInt();
                conditions.add(BackendServer.map("type", type, "title", c.get("title").getAsString(),
                        "currentValue", String.valueOf(type == 0 ? user.level : user.orders.size()),
                        "nextLevelTips", c.get("nextLevelTips").getAsString()));
            }
            return BackendServer.map("checkUpCondition", conditions, "currentAwardAmount", award.get("currentAwardAmount").getAsString(),
                    "nextLevelAwardAmount", award.get("nextLevelAwardAmount").getAsString(), "ruleUrl", award.get("ruleUrl").getAsString());
        });
        server.routes.put("api/v1/home/couponProduct", req -> {
            String id = req.need("couponId");
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : req.login().coupons) if (id.equals(String.valueOf(c.get("couponId")))) coupon = c;
            if (coupon == null) throw new BackendServer.Fail(400, "优惠券不存在");
            // The condition is a text such as "满50可用"; its number is the least price.
            Matcher number = Pattern.compile("\\d+(\\.\\d+)?").matcher(String.valueOf(coupon.get("condition")));
            double least = number.find() ? Double.parseDouble(number.group()) : 0;
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonObject p : products(server, List.of("own"))) {
                boolean single = Integer.valueOf(2).equals(coupon.get("couponType"));
                if (single ? p.get("id").getAsString().equals(coupon.get("productId")) : p.get("price").getAsDouble() >= least) {
                    products.add(BackendServer.map("productId", p.get("id").getAsString(), "title", p.get("name").getAsString(),
                            "image", p.get("image").getAsString(), "salePrice", money(p.get("price").getAsDouble()),
                            "originalPrice", money(p.get("originalPrice").getAsDouble()), "profit", money(profit(p)),
                            "saleCount", String.valueOf(p.get("sales").getAsInt())));
                }
            }
            return BackendServer.map("products", req.page(products));
        });
    }

    /** The entry of this array with this id, or a 400 reply naming what is missing. */
    static JsonObject find(JsonArray all, String id, String missing) {
        for (JsonElement e : all) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new BackendServer.Fail(400, missing);
    }

    /** Every category of data.json's categories and home.categories. */
    private static List<JsonObject> allCategories(BackendServer server) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("categories")) all.add(e.getAsJsonObject());
        for (JsonElement e : server.data.getAsJsonObject("home").getAsJsonArray("categories")) all.add(e.getAsJsonObject());
        return all;
    }

    private static List<JsonObject> products(BackendServer server, List<String> sources) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("products")) {
            if (sources.contains(e.getAsJsonObject().get("source").getAsString())) products.add(e.getAsJsonObject());
        }
        return products;
    }

    /** The products of these sources in the category or its subcategories, or of a source one of them names. */
    private static List<JsonObject> inCategory(BackendServer server, String categoryId, List<String> sources) {
        Set<String> ids = new HashSet<>(List.of(categoryId));
        Set<String> named = new HashSet<>();
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : allCategories(server)) {
                if (ids.contains(c.get("parentId").getAsString())) grew |= ids.add(c.get("id").getAsString());
            }
        }
        for (JsonObject c : allCategories(server)) if (ids.contains(c.get("id").getAsString()) && c.has("source")) named.add(c.get("source").getAsString());
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : products(server, sources)) {
            if (ids.contains(p.get("categoryId").getAsString()) || named.contains(p.get("source").getAsString())) products.add(p);
        }
        return products;
    }

    /** The ranking's products, best sellers first. */
    private static List<JsonObject> ranked(BackendServer server, JsonObject ranking) {
        List<String> sources = new ArrayList<>();
        for (JsonElement s : ranking.getAsJsonArray("sources")) sources.add(s.getAsString());
        List<JsonObject> products = products(server, sources);
        products.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        return products;
    }

    /** An amount with two decimals, as every reply of the stand-in writes it. */
    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A product's saving or income, a tenth of its price: on home lists, searches, its detail page and a favourite. */
    static double profit(JsonObject p) {
        return p.get("price").getAsDouble() / 10;
    }

    private static List<Map<String, Object>> own(List<JsonObject> products) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : products) {
            list.add(BackendServer.map("productId", p.get("id").getAsString(), "productTitle", p.get("name").getAsString(),
                    "productImage", p.get("image").getAsString(), "productPrice", "￥" + money(p.get("price").getAsDouble()),
                    "vipSaveAmount", money(profit(p)), "isGroup", false, "isSpecial", false));
        }
        return list;
    }

    /** Taobao/JD products in the shape TaokeProductListBean reads, on home lists and searches. */
    static List<Map<String, Object>> taoke(List<JsonObject> products) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : products) {
            list.add(BackendServer.map("productId", p.get("id").getAsString(), "productTitle", p.get("name").getAsString(),
                    "productImage", p.get("image").getAsString(), "productPrice", money(p.get("price").getAsDouble()),
                    "originalPrice", money(p.get("originalPrice").getAsDouble()), "couponPrice", money(p.get("price").getAsDouble()),
                    "profit", money(profit(p)), "saleCount", String.valueOf(p.get("sales").getAsInt()),
                    "shopType", "jd".equals(p.get("source").getAsString()) ? 2 : 0));
        }
        return list;
    }
}
