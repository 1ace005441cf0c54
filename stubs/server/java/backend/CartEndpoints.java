// Stand-in for the app's backend server (no registry serves it): its cart, order confirmation,
// payment order and queen-bee card endpoints.
package backend;

import static backend.HomeEndpoints.money;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The cart, order confirmation, payment orders and the queen-bee (VIP) card for the backend
 * stand-in. Cart rows (User.cart) hold cartId, productId, skuId and count; prices, titles and stock
 * come from the catalogue's products and skus in data.json (stock is kept there and lowered when an
 * order is made). Coupons are data.json's orderCoupons: the largest whose minAmount the goods reach
 * applies (or the one the app chose, when it is reachable). Orders (User.orders) are made by
 * OrderEndpoints.create, so My Orders lists them, and start unpaid (status 0); a queen-bee card
 * order has no products and is not listed there, and costs queenBee.price, the price the card shows.
 * The payment endpoints only hand out an order string for the payment SDK, nothing here marks an
 * order paid. Credit-mall exchanges take score from a per-user balance (data.json creditBalance at
 * first) and cost no money.
 */
class CartEndpoints {
    private static final Map<BackendServer.User, int[]> credits = new WeakHashMap<>();

    static void register(BackendServer server) {
        JsonObject data = server.data;
        server.routes.put("api/v1/cart/list", req -> BackendServer.map("items", items(data, req.login().cart)));
        server.routes.put("api/v1/cart/add", req -> {
            BackendServer.User user = req.login();
            String productId = req.param("productId") != null ? req.param("productId") : req.need("ProductId");
            String skuId = req.need("SkuId");
            int count = Math.max(1, req.intParam("Count", 1));
            sku(data, productId, skuId);
            Map<String, Object> row = null;
            for (Map<String, Object> r : user.cart) if (skuId.equals(r.get("skuId"))) row = r;
            if (row == null) {
                row = BackendServer.map("cartId", UUID.randomUUID().toString(), "productId", productId, "skuId", skuId, "count", 0);
                user.cart.add(row);
            }
            int total = (Integer) row.get("count") + count;
            checkStock(data, row, total);
            row.put("count", total);
            return BackendServer.map("count", user.cart.size());
        });
        server.routes.put("api/v1/cart/modifyCount", req -> {
            Map<String, Object> row = row(req.login().cart, req.need("cartId"));
            int count = Integer.parseInt(req.need("count").trim());
            if (count < 1) throw new BackendServer.Fail(400, "数量至少为1");
            checkStock(data, row, count);
            row.put("count", count);
            return BackendServer.map("count", count);
        });
        server.routes.put("api/v1/cart/delete", req -> {
            BackendServer.User user = req.login();
            for (String id : cartIds(req)) user.cart.remove(row(user.cart, id));
            return BackendServer.map("count", user.cart.size());
        });
        server.routes.put("api/v1/cart/couponInfo", req -> {
            double goods = goods(data, checked(req.login(), cartIds(req)));
            JsonObject coupon = coupon(data, goods, null);
            return BackendServer.map("amount", coupon == null ? 0.0 : coupon.get("couponAmount").getAsDouble(),
                    "maxCouponAmount", coupon == null ? "" : coupon.get("couponDesc").getAsString());
        });
        server.routes.put("api/v1/cart/preview", req -> {
            BackendServer.User user = req.login();
            JsonObject body = req.json();
            List<Map<String, Object>> rows = checked(user, cartIds(req));
            return preview(data, user, rows, string(body, "addressId"), string(body, "couponId"), false);
        });
        server.routes.put("api/v1/cart/commit", req -> {
            BackendServer.User user = req.login();
            JsonObject body = req.json();
            List<Map<String, Object>> rows = checked(user, cartIds(req));
            Map<String, Object> order = order(server, user, rows, string(body, "addressId"), string(body, "couponId"), string(body, "remark"), "cart");
            user.cart.removeAll(rows);
            return order;
        });
        server.routes.put("api/v1/orders/preview", req -> {
            BackendServer.User user = req.login();
            return preview(data, user, single(data, req), req.param("AddressId"), req.param("couponId"), false);
        });
        server.routes.put("api/v1/orders/handle", req -> order(server, req.login(), single(data, req),
                req.param("AddressId"), req.param("couponId"), req.param("remark"), "order"));
        server.routes.put("api/v1/orders/ScoreExchangePreview", req -> {
            BackendServer.User user = req.login();
            return preview(data, user, single(data, req), req.param("AddressId"), null, true);
        });
        server.routes.put("api/v1/orders/scoreExchangeHandle", req -> {
            BackendServer.User user = req.login();
            List<Map<String, Object>> rows = single(data, req);
            int score = 0;
            for (Map<String, Object> r : rows) score += sku(data, (String) r.get("productId"), (String) r.get("skuId")).get("score").getAsInt() * (Integer) r.get("count");
            int[] balance = credits.computeIfAbsent(user, u -> new int[]{data.get("creditBalance").getAsInt()});
            if (score > balance[0]) throw new BackendServer.Fail(400, "积分不足");
            Map<String, Object> order = order(server, user, rows, req.param("AddressId"), null, req.param("remark"), "score");
            balance[0] -= score;
            return order;
        });
        server.routes.put("api/v2/users/queenBee", req -> {
            req.login();
            JsonObject bee = data.getAsJsonObject("queenBee");
            return BackendServer.map("fengliZhi", bee.get("fengliZhi").getAsString(), "amount", money(bee.get("price").getAsDouble()),
                    "inviteNum", bee.get("inviteNum").getAsString());
        });
        server.routes.put("api/v2/users/buyQueenBeeCard", req -> {
            BackendServer.User user = req.login();
            Map<String, Object> order = newOrder(user, "queenBee", data.getAsJsonObject("queenBee").get("price").getAsDouble());
            return reply(order);
        });
        for (String path : new String[]{"api/v1/orders/alipay", "api/v1/cart/alipay", "api/v2/users/queenBeeAlipay", "api/v1/orders/packageAliPay"}) {
            server.routes.put(path, req -> {
                Map<String, Object> order = unpaid(req);
                return BackendServer.map("alipay", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("totalPrice"));
            });
        }
        for (String path : new String[]{"api/v1/orders/wechatPay", "api/v1/cart/wechatPay", "api/v2/users/queenBeeWechatPay", "api/v1/orders/packageWechatPay"}) {
            server.routes.put(path, req -> {
                Map<String, Object> order = unpaid(req);
                return BackendServer.map("appId", "wx-stand-in", "partnerId", "stand-in", "prepayId", "prepay-" + order.get("orderNo"),
                        "packageValue", "Sign=WXPay", "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in");
            });
        }
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static List<String> cartIds(BackendServer.Req req) {
        List<String> ids = new ArrayList<>();
        JsonObject body = req.body.isEmpty() ? new JsonObject() : req.json();
        if (body.has("CartIds") && body.get("CartIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("CartIds")) ids.add(e.getAsString());
        }
        return ids;
    }

    private static Map<String, Object> row(List<Map<String, Object>> cart, String cartId) {
        for (Map<String, Object> r : cart) if (cartId.equals(r.get("cartId"))) return r;
        throw new BackendServer.Fail(400, "购物车中没有该商品");
    }

    private static List<Map<String, Object>> checked(BackendServer.User user, List<String> ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids) rows.add(row(user.cart, id));
        return rows;
    }

    /** One product and sku from the parameters, its Count capped by the stock (at least 1). */
    private static List<Map<String, Object>> single(JsonObject data, BackendServer.Req req) {
        String productId = req.need("ProductId"), skuId = req.need("SkuId");
        int stock = sku(data, productId, skuId).get("stock").getAsInt();
        if (stock < 1) throw new BackendServer.Fail(400, "库存不足");
        int count = Math.min(Math.max(1, req.intParam("Count", 1)), stock);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(BackendServer.map("productId", productId, "skuId", skuId, "count", count));
        return rows;
    }

    static JsonObject product(JsonObject data, String productId) {
        return HomeEndpoints.find(data.getAsJsonArray("products"), productId, "商品不存在");
    }

    static JsonObject sku(JsonObject data, String productId, String skuId) {
        for (JsonElement e : product(data, productId).getAsJsonArray("skus")) {
            if (skuId.equals(e.getAsJsonObject().get("skuId").getAsString())) return e.getAsJsonObject();
        }
        throw new BackendServer.Fail(400, "规格不存在");
    }

    private static void checkStock(JsonObject data, Map<String, Object> row, int count) {
        if (count > sku(data, (String) row.get("productId"), (String) row.get("skuId")).get("stock").getAsInt()) {
            throw new BackendServer.Fail(400, "库存不足");
        }
    }

    private static double price(JsonObject data, Map<String, Object> row) {
        return sku(data, (String) row.get("productId"), (String) row.get("skuId")).get("price").getAsDouble();
    }

    private static List<Map<String, Object>> items(JsonObject data, List<Map<String, Object>> cart) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : cart) {
            JsonObject product = product(data, (String) r.get("productId"));
            items.add(BackendServer.map("cartId", r.get("cartId"), "productId", r.get("productId"),
                    "skuTitle", sku(data, (String) r.get("productId"), (String) r.get("skuId")).get("spec").getAsString(),
                    "unitPrice", price(data, r), "image", product.get("image").getAsString(),
                    "title", product.get("name").getAsString(), "count", r.get("count")));
        }
        return items;
    }

    private static double goods(JsonObject data, List<Map<String, Object>> rows) {
        double sum = 0;
        for (Map<String, Object> r : rows) sum += price(data, r) * (Integer) r.get("count");
        return Math.round(sum * 100) / 100.0;
    }

    /** The chosen coupon when the goods reach it, else the largest one they reach, else null. */
    private static JsonObject coupon(JsonObject data, double goods, String chosen) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("orderCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (goods < c.get("minAmount").getAsDouble()) continue;
            if (c.get("couponId").getAsString().equals(chosen)) return c;
            if (best == null || c.get("couponAmount").getAsDouble() > best.get("couponAmount").getAsDouble()) best = c;
        }
        return best;
    }

    private static Map<String, Object> address(BackendServer.User user, String addressId) {
        for (Map<String, Object> a : user.addresses) if (a.get("addressId").equals(addressId)) return a;
        for (Map<String, Object> a : user.addresses) if (Boolean.TRUE.equals(a.get("isDefault"))) return a;
        return user.addresses.isEmpty() ? null : user.addresses.get(0);
    }

    private static Map<String, Object> preview(JsonObject data, BackendServer.User user, List<Map<String, Object>> rows,
                                               String addressId, String couponId, boolean score) {
        if (rows.isEmpty()) throw new BackendServer.Fail(400, "请选择商品");
        List<Map<String, Object>> products = new ArrayList<>();
        int totalScore = 0;
        for (Map<String, Object> r : rows) {
            JsonObject product = product(data, (String) r.get("productId"));
            JsonObject sku = sku(data, (String) r.get("productId"), (String) r.get("skuId"));
            totalScore += sku.get("score").getAsInt() * (Integer) r.get("count");
            products.add(BackendServer.map("productId", r.get("productId"), "productTitle", product.get("name").getAsString(),
                    "productImage", product.get("image").getAsString(), "skuTitle", sku.get("spec").getAsString(),
                    "unitPrice", score ? sku.get("score").getAsString() : money(sku.get("price").getAsDouble()),
                    "productOriginalUnitPrice", money(product.get("originalPrice").getAsDouble()),
                    "productCount", r.get("count")));
        }
        double goods = goods(data, rows);
        JsonObject coupon = score ? null : coupon(data, goods, couponId);
        List<Map<String, Object>> coupons = new ArrayList<>();
        if (coupon != null) {
            coupons.add(couponView(coupon));
            for (JsonElement e : data.getAsJsonArray("orderCoupons")) {
                if (e != coupon && goods >= e.getAsJsonObject().get("minAmount").getAsDouble()) coupons.add(couponView(e.getAsJsonObject()));
            }
        }
        Map<String, Object> address = address(user, addressId);
        double total = goods - (coupon == null ? 0 : coupon.get("couponAmount").getAsDouble());
        return BackendServer.map("address", address, "coupons", coupons, "product", products.get(0), "products", products,
                "totalAmount", score ? String.valueOf(totalScore) : money(Math.max(total, 0)));
    }

    private static Map<String, Object> couponView(JsonObject c) {
        return BackendServer.map("couponId", c.get("couponId").getAsString(), "couponAmount", money(c.get("couponAmount").getAsDouble()),
                "couponDesc", c.get("couponDesc").getAsString());
    }

    /**
     * Makes an unpaid order of the rows: an address is needed (not for a credit product exchanged at
     * once, exchangeType 1, for which the app sends none), the stock must hold, and is lowered. An
     * order the cart commits lists its products as paid together (cartOrderItem).
     */
    private static Map<String, Object> order(BackendServer server, BackendServer.User user, List<Map<String, Object>> rows,
                                             String addressId, String couponId, String remark, String type) {
        JsonObject data = server.data;
        if (rows.isEmpty()) throw new BackendServer.Fail(400, "请选择商品");
        Map<String, Object> address = null;
        for (Map<String, Object> a : user.addresses) if (a.get("addressId").equals(addressId)) address = a;
        boolean direct = "score".equals(type) && ProductEndpoints.exchangeType(product(data, (String) rows.get(0).get("productId"))) == 1;
        if (address == null && !direct) throw new BackendServer.Fail(400, "请选择收货地址");
        for (Map<String, Object> r : rows) checkStock(data, r, (Integer) r.get("count"));
        double goods = "score".equals(type) ? 0 : goods(data, rows);
        JsonObject coupon = "score".equals(type) ? null : coupon(data, goods, couponId);
        for (Map<String, Object> r : rows) {
            JsonObject sku = sku(data, (String) r.get("productId"), (String) r.get("skuId"));
            sku.addProperty("stock", sku.get("stock").getAsInt() - (Integer) r.get("count"));
        }
        Map<String, Object> order = OrderEndpoints.create(server, user, rows, address,
                money(Math.max(goods - (coupon == null ? 0 : coupon.get("couponAmount").getAsDouble()), 0)));
        if (coupon != null) order.put("couponAmount", money(coupon.get("couponAmount").getAsDouble()));
        order.put("type", type);
        order.put("remark", remark == null ? "" : remark);
        if ("cart".equals(type)) order.put("cartOrderItem", OrderEndpoints.paidTogether(order));
        return reply(order);
    }

    private static Map<String, Object> newOrder(BackendServer.User user, String type, double payment) {
        Map<String, Object> order = BackendServer.map("orderId", UUID.randomUUID().toString(),
                "orderNo", String.valueOf(System.currentTimeMillis()) + (user.orders.size() + 1), "type", type,
                "totalPrice", money(payment), "status", payment > 0 ? 0 : 1);
        user.orders.add(order);
        return order;
    }

    private static Map<String, Object> reply(Map<String, Object> order) {
        return BackendServer.map("orderId", order.get("orderId"), "orderNo", order.get("orderNo"),
                "payment", order.get("totalPrice"), "nextCertification", false);
    }

    private static Map<String, Object> unpaid(BackendServer.Req req) {
        String orderId = req.need("orderId");
        for (Map<String, Object> order : req.login().orders) {
            if (orderId.equals(order.get("orderId"))) {
                if (!Integer.valueOf(0).equals(order.get("status"))) throw new BackendServer.Fail(400, "订单无需支付");
                return order;
            }
        }
        throw new BackendServer.Fail(400, "订单不存在");
    }
}
