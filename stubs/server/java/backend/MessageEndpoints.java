// Stand-in for the app's backend server (no registry serves it): its notice, coupon, credit and
// income endpoints.
package backend;

import static backend.HomeEndpoints.money;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The signed-in user's notices, coupons, credits (score), income records and red-pack balance for
 * the backend stand-in.
 * Notices live in User.messages: type (0 cash, 1 activity, 2 system — the default, 3 refund),
 * noticeId (or id), title, subTitle (or content), noticedOn, detailUrl, read, and for the details
 * amount, noticeContent {k:v}, orderInfo {...}, banner, products [...]. Listing a type marks its
 * notices read; the centre counts the unread ones per type.
 * Coupons live in User.coupons in CouponsBean's shape. Credits and income live in {@link #account}:
 * score, stock, stockPrice, limit, ineffective, balance, scoreRecords [{title, score, handledOn}],
 * income [{status, type (1-5), orderNo, amount, from, handleDate, earningTime, incomeInfo}],
 * specialAwards [{status, title, amount, arrivedOn}]. Score products are the catalogue's products
 * whose source is "score".
 */
public class MessageEndpoints {
    private static final Map<BackendServer.User, Map<String, Object>> ACCOUNTS = new WeakHashMap<>();
    private static final String[] TYPE_TITLES = {"余额消息", "精选活动", "系统公告", "退款消息"};

    /** The user's credits and income, created empty on first use. */
    public static synchronized Map<String, Object> account(BackendServer.User user) {
        return ACCOUNTS.computeIfAbsent(user, u -> BackendServer.map("score", "0", "stock", "0", "stockPrice", "0.00",
                "limit", "0", "ineffective", "0", "balance", 0f, "scoreRecords", new ArrayList<Map<String, Object>>(),
                "income", new ArrayList<Map<String, Object>>(), "specialAwards", new ArrayList<Map<String, Object>>()));
    }

    static void register(BackendServer server) {
        server.routes.put("api/v1/users/notice", req -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (int type = 0; type < TYPE_TITLES.length; type++) {
                List<Map<String, Object>> notices = notices(req.login(), type);
                if (notices.isEmpty()) continue;
                int unread = 0;
                for (Map<String, Object> n : notices) if (!Boolean.TRUE.equals(n.get("read"))) unread++;
                Map<String, Object> latest = notices.get(0);
                items.add(BackendServer.map("type", type, "noticeCount", unread, "noticedOn", latest.get("noticedOn"),
                        "title", TYPE_TITLES[type], "content", latest.get("title")));
            }
            return BackendServer.map("noticeItems", req.page(items));
        });
        String[] lists = {"cashNotice", "specialActivityNotice", "systemNotice", "refundNotice"};
        for (int i = 0; i < lists.length; i++) {
            final int type = i;
            server.routes.put("api/v1/users/" + lists[i], req -> {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> n : req.page(notices(req.login(), type))) {
                    n.put("read", true);
                    rows.add(BackendServer.map("noticeId", id(n), "title", n.get("title"),
                            "subTitle", n.containsKey("subTitle") ? n.get("subTitle") : n.get("content"),
                            "noticedOn", n.get("noticedOn"), "detailUrl", n.get("detailUrl"), "banner", n.get("banner")));
                }
                return BackendServer.map("notices", rows);
            });
        }
        server.routes.put("api/v1/users/cashNoticeDetail", req -> {
            Map<String, Object> n = notice(req, 0);
            return BackendServer.map("amount", n.get("amount"), "noticeContent", n.getOrDefault("noticeContent", new LinkedHashMap<>()));
        });
        server.routes.put("api/v1/users/refundNoticeDetail", req -> {
            Map<String, Object> n = notice(req, 3);
            return BackendServer.map("noticeContent", n.getOrDefault("noticeContent", new LinkedHashMap<>()), "orderInfo", n.get("orderInfo"));
        });
        server.routes.put("api/v1/users/specialActivityNoticeDetail", req -> {
            Map<String, Object> n = notice(req, 1);
            return BackendServer.map("banner", n.get("banner"), "products", n.getOrDefault("products", new ArrayList<>()));
        });

        server.routes.put("api/v1/users/coupons", req -> BackendServer.map("coupons", req.login().coupons));
        server.routes.put("api/v1/users/deleteCoupons", req -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : req.json().getAsJsonArray("couponIds")) ids.add(e.getAsString());
            req.login().coupons.removeIf(c -> ids.contains(String.valueOf(c.get("couponId"))));
            return null;
        });

        server.routes.put("api/v1/users/score", req -> {
            Map<String, Object> a = account(req.login());
            return BackendServer.map("total", a.get("score"), "limit", a.get("limit"), "ineffective", a.get("ineffective"),
                    "ruleUrl", BackendServer.BASE + "html/score-rule", "stock", a.get("stock"), "stockPrice", a.get("stockPrice"));
        });
        server.routes.put("api/v1/users/scoreList", req -> BackendServer.map("records", req.page(list(account(req.login()), "scoreRecords"))));
        server.routes.put("api/v1/users/scoreProduct", req -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (JsonElement e : server.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!"score".equals(p.get("source").getAsString())) continue;
                products.add(BackendServer.map("scoreProductId", p.get("id").getAsString(), "productTitle", p.get("name").getAsString(),
                        "productImage", p.get("image").getAsString(), "originalPrice", p.get("originalPrice").getAsString(),
                        "price", p.get("score").getAsString()));
            }
            return BackendServer.map("products", req.page(products));
        });

        server.routes.put("api/v1/income/detail", req -> {
            Map<String, Object> a = account(req.login());
            String status = req.params.getOrDefault("status", "0");
            double[] sums = new double[7];
            for (Map<String, Object> r : list(a, "income")) {
                if (!status.equals(String.valueOf(r.get("status")))) continue;
                double amount = Double.parseDouble(String.valueOf(r.get("amount")));
                sums[((Number) r.get("type")).intValue()] += amount;
                sums[0] += amount;
            }
            for (Map<String, Object> r : list(a, "specialAwards")) {
                if (!status.equals(String.valueOf(r.get("status")))) continue;
                double amount = Double.parseDouble(String.valueOf(r.get("amount")));
                sums[6] += amount;
                sums[0] += amount;
            }
            return BackendServer.map("total", money(sums[0]), "retail", money(sums[1]), "manager", money(sums[2]),
                    "promotion", money(sums[3]), "taoke", money(sums[4]), "jdUnion", money(sums[5]), "specialAward", money(sums[6]),
                    "rule", BackendServer.BASE + "html/income-rule");
        });
        server.routes.put("api/v1/income/list", req -> {
            String status = req.params.getOrDefault("status", "0");
            int type = req.intParam("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : list(account(req.login()), "income")) {
                if (status.equals(String.valueOf(r.get("status"))) && (type == 0 || type == ((Number) r.get("type")).intValue())) rows.add(r);
            }
            return BackendServer.map("items", req.page(rows));
        });
        server.routes.put("api/v1/income/specialAwardList", req -> {
            String status = req.params.getOrDefault("status", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : list(account(req.login()), "specialAwards")) {
                if (status.equals(String.valueOf(r.get("status")))) rows.add(r);
            }
            return BackendServer.map("items", req.page(rows));
        });
        server.routes.put("api/v1/income/pushDetail", req -> {
            String orderNo = req.need("pushValue");
            for (Map<String, Object> r : list(account(req.login()), "income")) {
                if (orderNo.equals(r.get("orderNo"))) return BackendServer.map("amount", r.get("amount"), "incomeInfo", r.get("incomeInfo"));
            }
            throw new BackendServer.Fail(400, "收益不存在");
        });
        server.routes.put("retailWallets/index", req -> BackendServer.map("balance", account(req.login()).get("balance")));
    }

    /** The sum of the user's income records and special awards of this status (1 received, 0 expected). */
    static String income(BackendServer.User user, String status) {
        double sum = 0;
        for (String key : new String[]{"income", "specialAwards"}) {
            for (Map<String, Object> r : list(account(user), key)) {
                if (status.equals(String.valueOf(r.get("status")))) sum += Double.parseDouble(String.valueOf(r.get("amount")));
            }
        }
        return money(sum);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> account, String key) {
        return (List<Map<String, Object>>) account.get(key);
    }

    private static String id(Map<String, Object> notice) {
        return String.valueOf(notice.containsKey("noticeId") ? notice.get("noticeId") : notice.get("id"));
    }

    /** The user's notices of one type, newest (last added) first. */
    private static List<Map<String, Object>> notices(BackendServer.User user, int type) {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> n : user.messages) {
            int t = n.get("type") instanceof Number ? ((Number) n.get("type")).intValue() : 2;
            if (t == type) notices.add(0, n);
        }
        return notices;
    }

    private static Map<String, Object> notice(BackendServer.Req req, int type) {
        String id = req.need("noticeId");
        for (Map<String, Object> n : notices(req.login(), type)) if (id.equals(id(n))) return n;
        throw new BackendServer.Fail(400, "消息不存在");
    }
}
