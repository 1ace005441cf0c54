// Stand-in for the app's backend server (no registry serves it): its supplier endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The supplier side of the backend stand-in. A user's supplier status is -1 (none) until
 * api/v1/users/applySupplier records an application, then 0 (applied, under review); 1 (a
 * supplier) is set only by whoever reviews, here a test. The person centre (api/v1/users/Index)
 * reads it from state(user). A supplier has products whose orders wait for a price
 * (matchPrice/matchPriceDetail); matchPriceHandle prices chosen orders, which then wait to be
 * shipped (orderWait2Ship). Payments for goods are listed finished (type 1) or waiting (type 0)
 * by payment4Goods. New products applied for (newProductApply) are listed newest first with
 * status 0 review, 1 approved, -1 rejected (productApplyRecords, one in productApplyDetail).
 */
public class SupplierEndpoints {
    /** What the stand-in keeps per user for the supplier pages. */
    public static class State {
        public int supplierStatus = -1;
        /** The application as sent (companyName, bussinessLicense, contact, ... images). */
        public JsonObject application;
        public String totalPayment = "0.00", finishPayment = "0.00", waitPayment = "0.00";
        /** Products waiting for a price: skuId, productTitle, skuTitle, productImages, originalPrice, needPrice. */
        public final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
        /** Per skuId the orders waiting for its price: orderId, orderNo, productCount. */
        public final Map<String, List<Map<String, Object>>> matchOrders = new LinkedHashMap<>();
        /** Priced orders waiting to be shipped: orderNo, productName, skuTitle, count, supplyPrice. */
        public final List<Map<String, Object>> toShip = new ArrayList<>();
        /** Payments for goods: amount, flowNo, createdOn, finished (true when paid out). */
        public final List<Map<String, Object>> payments = new ArrayList<>();
        /** New product applications, newest first: applyId, title, image, applyTime, status. */
        public final List<Map<String, Object>> applies = new ArrayList<>();

        /** Adds an order of count pieces of the sku (made known with its product fields the first time). */
        public void addMatchOrder(String skuId, String title, String skuTitle, String originalPrice, boolean needPrice, int count) {
            products.computeIfAbsent(skuId, id -> BackendServer.map("skuId", id, "productTitle", title, "skuTitle", skuTitle,
                    "productImages", BackendServer.BASE + "img/sku-" + id + ".png", "originalPrice", originalPrice, "needPrice", needPrice));
            String orderId = UUID.randomUUID().toString();
            matchOrders.computeIfAbsent(skuId, id -> new ArrayList<>()).add(BackendServer.map("orderId", orderId,
                    "orderNo", "S" + Math.abs(orderId.hashCode()), "productCount", String.valueOf(count)));
        }
    }

    private static final Map<BackendServer.User, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    public static State state(BackendServer.User user) {
        return STATES.computeIfAbsent(user, u -> new State());
    }

    static void register(BackendServer server) {
        server.routes.put("api/v1/users/applySupplier", req -> {
            State state = state(req.login());
            if (state.supplierStatus != -1) throw new BackendServer.Fail(400, "已提交过申请");
            JsonObject body = filled(req, "companyName", "bussinessLicense", "contact", "contactWay", "contactEmail", "mainProductInfo");
            state.application = body;
            state.supplierStatus = 0;
            return null;
        });
        server.routes.put("api/v1/users/supplyCenter", req -> {
            State state = supplier(req);
            int waitMatch = 0;
            for (List<Map<String, Object>> orders : state.matchOrders.values()) waitMatch += orders.size();
            return BackendServer.map("totalPayment", state.totalPayment, "finishPayment", state.finishPayment,
                    "waitPayment", state.waitPayment, "waitMatch", String.valueOf(waitMatch), "waitShip", String.valueOf(state.toShip.size()));
        });
        server.routes.put("api/v1/users/payment4Goods", req -> {
            boolean finished = req.intParam("type", 0) == 1;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> payment : supplier(req).payments) if (finished == Boolean.TRUE.equals(payment.get("finished"))) items.add(payment);
            return BackendServer.map("items", items);
        });
        server.routes.put("api/v1/users/matchPrice", req -> {
            State state = supplier(req);
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> entry : state.matchOrders.entrySet()) {
                if (entry.getValue().isEmpty()) continue;
                int pieces = 0;
                for (Map<String, Object> order : entry.getValue()) pieces += Integer.parseInt((String) order.get("productCount"));
                Map<String, Object> product = new LinkedHashMap<>(state.products.get(entry.getKey()));
                product.put("productCount", String.valueOf(pieces));
                product.put("orderCount", String.valueOf(entry.getValue().size()));
                products.add(product);
            }
            return BackendServer.map("products", products);
        });
        server.routes.put("api/v1/users/matchPriceDetail", req -> {
            List<Map<String, Object>> orders = supplier(req).matchOrders.get(req.need("skuId"));
            if (orders == null) throw new BackendServer.Fail(400, "商品不存在");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> order : orders) {
                Map<String, Object> item = new LinkedHashMap<>(order);
                item.put("isCheck", false);
                items.add(item);
            }
            return BackendServer.map("orders", items);
        });
        server.routes.put("api/v1/users/matchPriceHandle", req -> {
            State state = supplier(req);
            JsonObject body = req.json();
            String skuId = body.has("skuId") ? body.get("skuId").getAsString() : "";
            List<Map<String, Object>> orders = state.matchOrders.get(skuId);
            if (orders == null) throw new BackendServer.Fail(400, "商品不存在");
            BigDecimal price;
            try {
                price = new BigDecimal(body.get("SupplyPrice").getAsString());
            } catch (RuntimeException e) {
                throw new BackendServer.Fail(400, "供货价格式不正确");
            }
            if (price.signum() <= 0) throw new BackendServer.Fail(400, "供货价格式不正确");
            List<String> ids = new ArrayList<>();
            if (body.has("OrderIds")) for (JsonElement id : body.getAsJsonArray("OrderIds")) ids.add(id.getAsString());
            if (ids.isEmpty()) throw new BackendServer.Fail(400, "请选择订单");
            Map<String, Object> product = state.products.get(skuId);
            for (Iterator<Map<String, Object>> it = orders.iterator(); it.hasNext(); ) {
                Map<String, Object> order = it.next();
                if (!ids.remove(order.get("orderId"))) continue;
                it.remove();
                state.toShip.add(BackendServer.map("orderNo", order.get("orderNo"), "productName", product.get("productTitle"),
                        "skuTitle", product.get("skuTitle"), "count", order.get("productCount"), "supplyPrice", price.toPlainString()));
            }
            if (!ids.isEmpty()) throw new BackendServer.Fail(400, "订单不存在");
            return null;
        });
        server.routes.put("api/v1/users/orderWait2Ship", req -> BackendServer.map("orders", req.page(supplier(req).toShip)));
        server.routes.put("api/v1/users/newProductApply", req -> {
            State state = supplier(req);
            JsonObject body = filled(req, "productName", "retailPrice", "supplyPrice");
            if (!body.has("images") || body.getAsJsonArray("images").size() == 0) throw new BackendServer.Fail(400, "请上传产品图片");
            state.applies.add(0, BackendServer.map("applyId", UUID.randomUUID().toString(), "title", body.get("productName").getAsString(),
                    "image", body.getAsJsonArray("images").get(0).getAsString(),
                    "applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "status", 0));
            return null;
        });
        server.routes.put("api/v1/users/productApplyRecords", req -> BackendServer.map("records", req.page(supplier(req).applies)));
        server.routes.put("api/v1/users/productApplyDetail", req -> {
            String applyId = req.need("applyId");
            for (Map<String, Object> apply : supplier(req).applies) {
                if (!applyId.equals(apply.get("applyId"))) continue;
                int status = (Integer) apply.get("status");
                return BackendServer.map("title", apply.get("title"), "image", apply.get("image"), "appliedOn", apply.get("applyTime"),
                        "status", status == 0 ? "审核中" : status == 1 ? "审核通过" : "审核未通过", "desc", status == -1 ? "资料不全" : "");
            }
            throw new BackendServer.Fail(400, "申请不存在");
        });
    }

    /** The request's JSON body, or a 400 reply when one of these fields is missing or blank. */
    private static JsonObject filled(BackendServer.Req req, String... keys) {
        JsonObject body = req.json();
        for (String key : keys) {
            if (!body.has(key) || body.get(key).getAsString().trim().isEmpty()) throw new BackendServer.Fail(400, "请完善资料");
        }
        return body;
    }

    /** The signed-in user's state, or a 400 reply when the user is no supplier. */
    private static State supplier(BackendServer.Req req) {
        State state = state(req.login());
        if (state.supplierStatus != 1) throw new BackendServer.Fail(400, "您还不是供应商");
        return state;
    }
}
