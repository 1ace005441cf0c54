// Stand-in for the app's backend server (no registry serves it): its own and affiliate order
// endpoints.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The signed-in user's own orders (User.orders) for the backend stand-in: the list by status tab,
 * the detail, cancel, confirm receipt and the logistics, in the shapes OrderListBean,
 * OrderDetailBean and ExpressBean read, and refunds (AppRefundBean). Status: 0 waiting for
 * payment, 1 waiting for shipment, 2 shipped, 3 done, -1 cancelled, -2 refund asked, -4 the
 * merchant wants the goods back; the list's type 0 is all orders and 1-4 are statuses 0-3.
 * Cancelling is allowed while unpaid (and happens by itself when the 30-minute payment time has
 * run out); confirming receipt once shipped; a refund of up to the payment while waiting for
 * shipment, and cancelling it puts the order back. The merchant's side is not served: a test sets
 * -4 itself; the return's tracking is then kept with the refund. create() makes an order of
 * catalogue SKUs (the cart's and buy-now orders too); ship() marks one shipped with a tracking
 * record. Orders without products (the queen-bee card's) are not listed. An order the cart
 * committed answers cartOrderItem, the lines paid together; buy-now and credit orders an empty list.
 * Taobao (taokeOrder) and JD (jdOrder) affiliate orders are data.json's affiliateOrders of the
 * user and source, by tab: type 0 all, 1-3 their status (1 paid, 2 settled, 3 invalid).
 */
public class OrderEndpoints {
    static final long PAY_TIME = 30 * 60 * 1000L;
    static final long REFUND_TIME = 7 * 24 * 3600 * 1000L;
    private static final String[] STATUS = {"已取消", "待付款", "待发货", "待收货", "已完成"};

    static void register(BackendServer server) {
        server.routes.put("api/v2/orders/orderList", req -> {
            int type = req.intParam("type", 0);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : req.login().orders) {
                if (order.get("products") != null && (type == 0 || status(order) == type - 1)) orders.add(row(order));
            }
            return BackendServer.map("orders", req.page(orders));
        });
        server.routes.put("api/v2/orders/detail", req -> {
            Map<String, Object> order = find(req.login(), req.need("orderId"));
            Map<String, Object> data = row(order);
            int status = status(order);
            long left = (long) order.get("createdAt") + PAY_TIME - System.currentTimeMillis();
            data.put("countDown", status == 0 ? (int) Math.max(left, 0) : 0);
            data.put("payment", order.get("totalPrice"));
            data.put("productTotalPrice", order.get("productTotalPrice"));
            data.put("couponAmount", order.get("couponAmount"));
            data.put("address", order.get("address"));
            data.put("serviceRemark", "");
            data.put("isGlobal", false);
            data.put("isCertification", false);
            data.put("allowRefund", status == 1);
            data.put("isGroup", false);
            data.put("orderCreatedOn", order.get("createdOn"));
            List<String> nodes = new ArrayList<>();
            nodes.add("订单编号：" + order.get("orderNo"));
            nodes.add("下单时间：" + order.get("createdOn"));
            data.put("timeNodes", nodes);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> track = (List<Map<String, Object>>) order.get("expressItems");
            data.put("express", track == null || track.isEmpty() ? null : track.get(0));
            return data;
        });
        for (String source : new String[]{"taoke", "jd"}) {
            server.routes.put("api/v1/orders/" + source + "Order", req -> {
                int type = req.intParam("type", 0);
                List<JsonElement> orders = new ArrayList<>();
                for (JsonElement e : server.data.getAsJsonArray("affiliateOrders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (req.login().id.equals(order.get("userId").getAsString()) && source.equals(order.get("source").getAsString())
                            && (type == 0 || order.get("status").getAsInt() == type)) orders.add(order);
                }
                return BackendServer.map("orders", req.page(orders));
            });
        }
        registerRefunds(server);
        server.routes.put("api/v2/orders/cancel", req -> {
            Map<String, Object> order = find(req.login(), req.need("orderId"));
            if (status(order) != 0) throw new BackendServer.Fail(400, "该订单不能取消");
            order.put("status", -1);
            return BackendServer.map("orderId", order.get("orderId"));
        });
        server.routes.put("api/v1/orders/confirmReceive", req -> {
            Map<String, Object> order = find(req.login(), req.need("orderId"));
            if (status(order) != 2) throw new BackendServer.Fail(400, "该订单不能确认收货");
            order.put("status", 3);
            return BackendServer.map("orderId", order.get("orderId"));
        });
        server.routes.put("api/v1/orders/ExpressDetail", req -> {
            Map<String, Object> order = find(req.login(), req.need("orderId"));
            Object track = order.get("expressItems");
            return BackendServer.map("expressCompany", order.getOrDefault("expressCompany", ""), "expressNo",
                    order.getOrDefault("expressNo", ""), "items", track == null ? new ArrayList<>() : track);
        });
    }

    static void registerRefunds(BackendServer server) {
        server.routes.put("api/v1/orders/applyRefund", req -> {
            JsonObject body = req.json();
            Map<String, Object> order = find(req.login(), body.get("orderId").getAsString());
            if (status(order) != 1) throw new BackendServer.Fail(400, "该订单不能申请退款");
            BigDecimal amount;
            try {
                amount = new BigDecimal(body.get("amount").getAsString());
            } catch (RuntimeException e) {
                throw new BackendServer.Fail(400, "退款金额不正确");
            }
            if (amount.signum() <= 0 || amount.compareTo(new BigDecimal((String) order.get("totalPrice"))) > 0) {
                throw new BackendServer.Fail(400, "退款金额不可超过订单金额");
            }
            String reason = body.has("reason") ? body.get("reason").getAsString() : "";
            if (reason.isEmpty()) throw new BackendServer.Fail(400, "请选择退款原因");
            List<String> info = new ArrayList<>();
            info.add("退款原因：" + reason);
            info.add("退款金额：¥" + amount.setScale(2).toPlainString());
            if (body.has("remark") && !body.get("remark").getAsString().isEmpty()) info.add("退款说明：" + body.get("remark").getAsString());
            info.add("申请时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("refund", BackendServer.map("refundInfo", info, "appliedAt", System.currentTimeMillis(),
                    "images", body.has("images") ? body.get("images").toString() : "[]"));
            order.put("statusBeforeRefund", order.get("status"));
            order.put("status", -2);
            return BackendServer.map("orderId", order.get("orderId"));
        });
        server.routes.put("api/v1/orders/refundInfo", req -> {
            Map<String, Object> order = find(req.login(), req.need("orderId"));
            @SuppressWarnings("unchecked")
            Map<String, Object> refund = (Map<String, Object>) order.get("refund");
            if (refund == null) throw new BackendServer.Fail(400, "该订单没有退款");
            long left = (long) refund.get("appliedAt") + REFUND_TIME - System.currentTimeMillis();
            return BackendServer.map("products", order.get("products"), "refundStatus", order.get("status"),
                    "countDown", Math.max(left, 0), "refundInfo", refund.get("refundInfo"), "refundExpress", refund.get("express"),
                    "refundAddress", (int) order.get("status") == -4 ? BackendServer.map("name", "售后部", "mobile", "4000000000", "detail", "退货仓") : null);
        });
        server.routes.put("api/v1/orders/cancelRefund", req -> {
            Map<String, Object> order = find(req.login(), req.need("OrderId"));
            if ((int) order.get("status") != -2 && (int) order.get("status") != -4) throw new BackendServer.Fail(400, "该退款不能撤销");
            order.put("status", order.remove("statusBeforeRefund"));
            order.remove("refund");
            return BackendServer.map("orderId", order.get("orderId"));
        });
        server.routes.put("api/v1/orders/updateRefundExpress", req -> {
            JsonObject body = req.json();
            Map<String, Object> order = find(req.login(), body.get("orderId").getAsString());
            if ((int) order.get("status") != -4) throw new BackendServer.Fail(400, "无需填写退货物流");
            String company = body.has("expressCompany") ? body.get("expressCompany").getAsString() : "";
            String number = body.has("expressNo") ? body.get("expressNo").getAsString().trim() : "";
            if (company.isEmpty() || number.isEmpty()) throw new BackendServer.Fail(400, "请填写物流信息");
            @SuppressWarnings("unchecked")
            Map<String, Object> refund = (Map<String, Object>) order.get("refund");
            List<String> images = new ArrayList<>();
            if (body.has("images")) for (JsonElement e : body.getAsJsonArray("images")) images.add(e.getAsString());
            refund.put("express", BackendServer.map("expressCompany", company, "expressNo", number, "images", images));
            return BackendServer.map();
        });
    }

    /** A new unpaid order of count of the catalogue SKU, to the user's default address, listed first. */
    public static Map<String, Object> create(BackendServer server, BackendServer.User user, String skuId, int count) {
        Map<String, Object> address = null;
        for (Map<String, Object> a : user.addresses) if (address == null || Boolean.TRUE.equals(a.get("isDefault"))) address = a;
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(BackendServer.map("skuId", skuId, "count", count));
        return create(server, user, rows, address, null);
    }

    /**
     * A new order of the rows (skuId, count of catalogue SKUs) to the address, listed first: unpaid,
     * or waiting for shipment when its payment (the goods' price when null) is nothing.
     */
    static Map<String, Object> create(BackendServer server, BackendServer.User user, List<Map<String, Object>> rows,
                                      Map<String, Object> address, String payment) {
        List<Map<String, Object>> products = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO.setScale(2);
        int count = 0;
        for (Map<String, Object> row : rows) products.add(product(server, (String) row.get("skuId"), (int) row.get("count")));
        for (Map<String, Object> p : products) {
            goods = goods.add(lineTotal(p));
            count += (int) p.get("productCount");
        }
        BigDecimal total = payment == null ? goods : new BigDecimal(payment);
        long now = System.currentTimeMillis();
        Map<String, Object> order = BackendServer.map("orderId", UUID.randomUUID().toString(),
                "orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + (user.orders.size() + 1),
                "status", total.signum() > 0 ? 0 : 1, "products", products, "totalCount", String.valueOf(count),
                "totalPrice", total.toPlainString(), "productTotalPrice", goods.toPlainString(),
                "couponAmount", "",
                "address", address == null ? null : BackendServer.map("name", address.get("name"), "mobile", address.get("mobile"), "detail", address.get("detailAddress")),
                "createdAt", now, "createdOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        user.orders.add(0, order);
        return order;
    }

    private static Map<String, Object> product(BackendServer server, String skuId, int count) {
        for (JsonElement e : server.data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            for (JsonElement s : product.getAsJsonArray("skus")) {
                JsonObject sku = s.getAsJsonObject();
                if (!skuId.equals(sku.get("skuId").getAsString())) continue;
                return BackendServer.map("productId", product.get("id").getAsString(), "productTitle", product.get("name").getAsString(),
                        "productImage", product.get("image").getAsString(), "skuTitle", sku.get("spec").getAsString(),
                        "unitPrice", sku.get("price").getAsBigDecimal().setScale(2).toPlainString(), "productCount", count);
            }
        }
        throw new IllegalArgumentException("no SKU " + skuId);
    }

    /** The products of an order the cart committed, paid or cancelled together: title and price of each line. */
    static List<Map<String, Object>> paidTogether(Map<String, Object> order) {
        List<Map<String, Object>> items = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> products = (List<Map<String, Object>>) order.get("products");
        for (Map<String, Object> p : products) {
            items.add(BackendServer.map("productTitle", p.get("productTitle"), "productPrice", lineTotal(p).toPlainString()));
        }
        return items;
    }

    /** An order line's price: its unit price times its count. */
    private static BigDecimal lineTotal(Map<String, Object> line) {
        return new BigDecimal((String) line.get("unitPrice")).multiply(BigDecimal.valueOf((int) line.get("productCount")));
    }

    /** Marks the order shipped (status 2) with a tracking number and one tracking record. */
    public static void ship(Map<String, Object> order) {
        order.put("status", 2);
        order.put("expressCompany", "顺丰速运");
        order.put("expressNo", "SF" + String.valueOf(order.get("orderNo")));
        List<Map<String, Object>> track = new ArrayList<>();
        track.add(BackendServer.map("expressInfo", "快件已发出", "expressTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        order.put("expressItems", track);
    }

    /** The status, with an unpaid order past its payment time cancelled. */
    static int status(Map<String, Object> order) {
        if ((int) order.get("status") == 0 && (long) order.get("createdAt") + PAY_TIME < System.currentTimeMillis()) order.put("status", -1);
        return (int) order.get("status");
    }

    private static Map<String, Object> row(Map<String, Object> order) {
        int status = status(order);
        Map<String, Object> row = BackendServer.map("orderId", order.get("orderId"), "orderNo", order.get("orderNo"),
                "status", status, "cnStatus", status < -1 ? "退款中" : STATUS[status + 1], "products", order.get("products"),
                "totalCount", order.get("totalCount"), "totalPrice", order.get("totalPrice"), "nextCertification", false,
                "cartOrderItem", order.getOrDefault("cartOrderItem", new ArrayList<>()));
        if (status == 0) row.put("payInfo", BackendServer.map("payNext", 0, "payOrderId", order.get("orderId"),
                "orderNo", order.get("orderNo"), "amount", order.get("totalPrice")));
        return row;
    }

    private static Map<String, Object> find(BackendServer.User user, String orderId) {
        for (Map<String, Object> order : user.orders) if (orderId.equals(order.get("orderId"))) return order;
        throw new BackendServer.Fail(400, "订单不存在");
    }
}
