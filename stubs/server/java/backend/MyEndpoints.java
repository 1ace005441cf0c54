// Stand-in for the app's backend server (no registry serves it): its person centre endpoints.
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The person centre for the backend stand-in: the tab's summary (api/v1/users/Index, shape
 * UsersIndexBean), real-name verification, closing the account, the invitation poster, fans and
 * favourites (User.favourites in MySaveListBean's shape, listed by shopType: 0 own/1 Taobao/2 JD).
 * Order counts come from the orders My Orders lists (OrderEndpoints.status: 0 waiting for payment,
 * 1 for shipping, 2 for receipt); the balance and cashNext (1 once a cash password is set) from
 * WalletEndpoints.wallet(user); totalIncome and estimateIncome sum the income records of status 1
 * (received) and 0 (expected) (MessageEndpoints.income); the banners are data.json's myBanners
 * (type 0 a page, 1 the special award, 2 a product). Fans and the certification are kept per user
 * in {@link #state}; tests may fill them.
 */
public class MyEndpoints {
    /** What the stand-in keeps per user besides BackendServer.User. */
    public static class State {
        public final List<Map<String, Object>> fans = new ArrayList<>();
        /** name, idNo, cId of the real-name verification; null before one. */
        public Map<String, Object> certification;
        public int bannerIndex;
    }

    private static final Map<BackendServer.User, State> STATES = new WeakHashMap<>();

    public static synchronized State state(BackendServer.User user) {
        return STATES.computeIfAbsent(user, u -> new State());
    }

    static void register(BackendServer server) {
        server.routes.put("api/v1/users/Index", req -> {
            BackendServer.User user = req.login();
            State state = state(user);
            int[] orders = new int[3];
            for (Map<String, Object> order : user.orders) {
                int status = order.get("products") == null ? -1 : OrderEndpoints.status(order);
                if (status >= 0 && status < 3) orders[status]++;
            }
            WalletEndpoints.Wallet wallet = WalletEndpoints.wallet(user);
            int unread = 0;
            for (Map<String, Object> message : user.messages) if (Boolean.FALSE.equals(message.get("read"))) unread++;
            int coupons = user.coupons.size();
            return BackendServer.map("nickname", user.nickname, "avatar", user.avatar, "assistant", BackendServer.BASE + "html/assistant",
                    "level", user.level, "appShareQrCode", BackendServer.BASE + "img/qrcode-" + user.id + ".png", "supplierStatus", SupplierEndpoints.state(user).supplierStatus,
                    "cashNext", wallet.cashPassword == null ? 0 : 1, "increasedFans", state.fans.size(), "hasCertification", state.certification != null,
                    "goCertification", state.certification == null, "couponCount", coupons, "unreadNoticeCount", unread,
                    "income", BackendServer.map("balance", wallet.balance.toPlainString(), "totalIncome", MessageEndpoints.income(user, "1"),
                            "estimateIncome", MessageEndpoints.income(user, "0")),
                    "order", BackendServer.map("wait2Pay", orders[0], "wait2Ship", orders[1], "wait2Receive", orders[2], "cancelled", 0),
                    "banners", server.data.get("myBanners"));
        });
        server.routes.put("api/v1/users/certificationInfo", req -> {
            Map<String, Object> cert = state(req.login()).certification;
            if (cert == null) throw new BackendServer.Fail(400, "尚未实名认证");
            return cert;
        });
        server.routes.put("api/v1/users/certification", req -> {
            State state = state(req.login());
            if (state.certification != null) throw new BackendServer.Fail(400, "已实名认证");
            state.certification = certification(req, UUID.randomUUID().toString());
            return null;
        });
        server.routes.put("api/v1/users/updateCertification", req -> {
            State state = state(req.login());
            if (state.certification == null || !req.need("cId").equals(state.certification.get("cId"))) {
                throw new BackendServer.Fail(400, "认证信息不存在");
            }
            state.certification = certification(req, req.param("cId"));
            return null;
        });
        server.routes.put("api/v1/users/deleteAccount", req -> {
            BackendServer.User user = req.login();
            server.users.remove(user.id);
            for (Iterator<String> it = server.tokens.values().iterator(); it.hasNext(); ) if (user.id.equals(it.next())) it.remove();
            return null;
        });
        server.routes.put("api/v1/users/downloadBanner", req -> {
            State state = state(req.login());
            String[][] posters = {{"poster1", "333333", "666666"}, {"poster2", "ffffff", "eeeeee"}};
            String[] poster = posters[state.bannerIndex++ % posters.length];
            return BackendServer.map("imageUrl", BackendServer.BASE + "img/" + poster[0] + ".png", "nicknameColor", poster[1], "descTextColor", poster[2]);
        });
        server.routes.put("api/v1/users/fans", req -> BackendServer.map("fans", req.page(state(req.login()).fans)));
        server.routes.put("api/v1/users/collection", req -> {
            int type = req.intParam("type", 0);
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> product : req.login().favourites) {
                if (Integer.valueOf(type).equals(product.get("shopType"))) products.add(product);
            }
            return BackendServer.map("products", req.page(products));
        });
    }

    private static Map<String, Object> certification(BackendServer.Req req, String cId) {
        return BackendServer.map("name", req.need("name"), "idNo", req.need("idNo"), "cId", cId);
    }
}
