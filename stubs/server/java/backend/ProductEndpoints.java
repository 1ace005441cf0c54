// Stand-in for the app's backend server (no registry serves it): its product detail, favourite
// and Taobao authorisation endpoints.
package backend;

import static backend.HomeEndpoints.money;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.map;

/**
 * Product details for the backend stand-in, answered from data.json's "products" by source: own
 * shop (api/v1/home/product), Taobao (api/v3/home/product), JD (api/v5/home/product) and the credit
 * mall (api/v1/home/scoreProductDetail), in the shapes ProductDetailsBean, ProductDetailsTaokeBean
 * and ProductDetailsJdBean read; offAmount, couponPrice, taxRate, isGlobal and exchangeType come from
 * each product's data. Favourites (collectionHandle, User.favourites in MySaveListBean's item shape,
 * shopType = the productType sent, profit a tenth of the price as on the detail page), and the Taobao
 * authorisation (taobaoAuthorize gives a page, taobaoAuthorizeHandle with a sessionKey marks the user
 * authorised, which sets hasRelationId and lets privilege answer). Unknown ids answer 400.
 */
class ProductEndpoints {
    static void register(BackendServer server) {
        Set<BackendServer.User> taobaoAuthorised = Collections.newSetFromMap(new IdentityHashMap<>());
        server.routes.put("api/v1/home/product", req -> {
            JsonObject p = product(server, req.need("productId"), "own");
            Map<String, Object> data = common(req, p, 0);
            int level = req.user == null ? 0 : req.user.level;
            List<Map<String, Object>> skus = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                skus.add(map("skuId", s.get("skuId").getAsInt(), "productSkuId", s.get("skuId").getAsString(),
                        "skuPrice", money(s.get("price").getAsDouble()), "skuTitle", s.get("spec").getAsString(),
                        "skuImage", p.get("image").getAsString(), "skuTag", ""));
            }
            data.putAll(map("productSubTitle", "", "saleCount", String.valueOf(p.get("sales").getAsInt()),
                    "productDesc", BackendServer.BASE + "html/product" + p.get("id").getAsString(),
                    "priceTips", "", "taxRate", p.has("taxRate") ? p.get("taxRate").getAsString() : "0", "isOnSale", true,
                    "isGroup", false, "isGlobal", isGlobal(p),
                    "isSpecial", false, "specialEndTime", 0, "specialProductCount", 0, "currentLevel", level,
                    "nextTips", map("tipsType", 0, "currentLevel", String.valueOf(level), "nextLevel", String.valueOf(level + 1),
                            "offAmount", money(p.get("offAmount").getAsDouble()), "ruleUrl", BackendServer.BASE + "html/rule"),
                    "cartItemCount", req.user == null ? 0 : cartCount(req.user), "skus", skus));
            return data;
        });
        server.routes.put("api/v1/home/scoreProductDetail", req -> {
            JsonObject p = product(server, req.need("scoreProductId"), "score");
            Map<String, Object> data = common(req, p, 0);
            List<Map<String, Object>> skus = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                skus.add(map("skuId", s.get("skuId").getAsInt(), "productSkuId", s.get("skuId").getAsString(),
                        "skuPrice", String.valueOf(s.get("score").getAsInt()), "skuTitle", s.get("spec").getAsString(),
                        "skuImage", p.get("image").getAsString(), "skuTag", ""));
            }
            data.putAll(map("salePrice", String.valueOf(p.get("score").getAsInt()), "originalPrice", "0",
                    "productDesc", BackendServer.BASE + "html/product" + p.get("id").getAsString(),
                    "isGlobal", isGlobal(p), "isSpecial", false, "exchangeType", exchangeType(p), "skus", skus));
            return data;
        });
        server.routes.put("api/v3/home/product", req -> {
            JsonObject p = product(server, req.need("productId"), "taobao");
            Map<String, Object> data = common(req, p, 1);
            data.putAll(map("monthSale", p.get("sales").getAsInt(), "couponPrice", money(p.get("couponPrice").getAsDouble()),
                    "hasRelationId", req.user != null && taobaoAuthorised.contains(req.user),
                    "descriptionUrl", BackendServer.BASE + "html/product" + p.get("id").getAsString(),
                    "store", map("storeId", p.get("brandId").getAsString(), "storeName", "淘宝店铺" + p.get("brandId").getAsString(),
                            "storeImage", BackendServer.BASE + "img/store.png", "shopType", 0,
                            "dsrScore", "4.8", "serviceScore", "4.7", "shipScore", "4.6", "dsrLevel", 1, "serviceLevel", 0, "shipLevel", -1,
                            "shopUrl", BackendServer.BASE + "html/shop" + p.get("brandId").getAsString())));
            return data;
        });
        server.routes.put("api/v5/home/product", req -> {
            JsonObject p = product(server, req.need("productId"), "jd");
            Map<String, Object> product = common(req, p, 2);
            List<String> description = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("images")) description.add(e.getAsString());
            product.putAll(map("monthSale", p.get("sales").getAsInt(), "couponPrice", money(p.get("couponPrice").getAsDouble()),
                    "descriptionImages", description));
            return map("isAvailable", true, "product", product);
        });
        server.routes.put("api/v5/home/jdCoupon", req -> {
            product(server, req.need("productId"), "jd");
            return map("url", "https://item.jd.com/" + req.param("productId") + ".html");
        });
        server.routes.put("api/v2/home/taobaoAuthorize", req -> {
            req.login();
            return map("url", BackendServer.BASE + "html/taobaoAuthorize");
        });
        server.routes.put("api/v2/home/taobaoAuthorizeHandle", req -> {
            BackendServer.User user = req.login();
            req.need("sessionKey");
            taobaoAuthorised.add(user);
            return null;
        });
        server.routes.put("api/v2/home/privilege", req -> {
            BackendServer.User user = req.login();
            product(server, req.need("productId"), "taobao");
            if (!taobaoAuthorised.contains(user)) throw new BackendServer.Fail(400, "请先淘宝授权");
            return map("url", "https://uland.taobao.com/coupon/edetail?itemId=" + req.param("productId"));
        });
        server.routes.put("api/v1/home/collectionHandle", req -> {
            BackendServer.User user = req.login();
            String id = req.need("productId");
            int type = req.intParam("productType", 0);
            JsonObject p = product(server, id, new String[]{"own", "taobao", "jd"}[Math.max(0, Math.min(type, 2))]);
            Map<String, Object> saved = favourite(user, id);
            if ("1".equals(req.param("handleType"))) {
                if (saved != null) user.favourites.remove(saved);
            } else if (saved == null) {
                user.favourites.add(map("productId", id, "title", p.get("name").getAsString(), "image", p.get("image").getAsString(),
                        "originalPrice", money(p.get("originalPrice").getAsDouble()), "salePrice", money(p.get("price").getAsDouble()),
                        "profit", money(HomeEndpoints.profit(p)), "shopType", type, "isEnable", true));
            }
            return null;
        });
    }

    /** The catalogue product with this id and source, or a 400 reply. */
    static JsonObject product(BackendServer server, String id, String source) {
        for (JsonElement e : server.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(p.get("id").getAsString()) && source.equals(p.get("source").getAsString())) return p;
        }
        throw new BackendServer.Fail(400, "商品不存在");
    }

    private static Map<String, Object> common(BackendServer.Req req, JsonObject p, int type) {
        List<String> images = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("images")) images.add(e.getAsString());
        String id = p.get("id").getAsString();
        return map("ProductId", id, "productId", id, "productTitle", p.get("name").getAsString(), "images", images,
                "salePrice", money(p.get("price").getAsDouble()), "originalPrice", money(p.get("originalPrice").getAsDouble()),
                "profit", money(HomeEndpoints.profit(p)), "shareUrl", BackendServer.BASE + "html/share" + id,
                "shopType", type, "isCollection", req.user != null && favourite(req.user, id) != null);
    }

    /** A global (cross-border) product shows its tax row; isGlobal in its data, false where absent. */
    static boolean isGlobal(JsonObject p) {
        return p.has("isGlobal") && p.get("isGlobal").getAsBoolean();
    }

    /** 1 where a credit product is exchanged at once, without the order page; 0 where its data has none. */
    static int exchangeType(JsonObject p) {
        return p.has("exchangeType") ? p.get("exchangeType").getAsInt() : 0;
    }

    private static Map<String, Object> favourite(BackendServer.User user, String id) {
        for (Map<String, Object> f : user.favourites) if (id.equals(f.get("productId"))) return f;
        return null;
    }

    private static int cartCount(BackendServer.User user) {
        int count = 0;
        for (Map<String, Object> item : user.cart) count += ((Number) item.get("count")).intValue();
        return count;
    }
}
