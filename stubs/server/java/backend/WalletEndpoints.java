// Stand-in for the app's backend server (no registry serves it): its wallet endpoints.
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The signed-in user's wallet for the backend stand-in: the balance, the cash password, the cash
 * accounts (User.cashAccounts) and the income and expense records. A right password or a matching
 * account gives a one-time verification token, which adding an account, withdrawing and setting a
 * new password need. A withdrawal takes the amount off the balance and adds an expense record.
 * The person centre (api/v1/users/Index) reads balance and cash password from wallet(user).
 */
public class WalletEndpoints {
    public static class Wallet {
        public BigDecimal balance = new BigDecimal("0.00");
        public String cashPassword;
        /** Newest first: title, amount (signed text), createdOn. */
        public final List<Map<String, Object>> records = new ArrayList<>();
    }

    private static final Map<BackendServer.User, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<String, BackendServer.User> VERIFICATIONS = Collections.synchronizedMap(new HashMap<>());

    public static Wallet wallet(BackendServer.User user) {
        return WALLETS.computeIfAbsent(user, u -> new Wallet());
    }

    static void register(BackendServer server) {
        server.routes.put("api/v1/users/cashAccountList", req -> {
            List<Map<String, Object>> items = new ArrayList<>(req.login().cashAccounts);
            String first = req.param("cashAccountId");
            for (Map<String, Object> account : req.user.cashAccounts) {
                if (account.get("accountId").equals(first)) {
                    items.remove(account);
                    items.add(0, account);
                }
            }
            return BackendServer.map("items", items);
        });
        server.routes.put("api/v1/users/addCashAccountAndPwd", req -> {
            BackendServer.User user = req.login();
            if (req.param("verifySuccessToken") != null) {
                useVerification(user, req.need("verifySuccessToken"));
                wallet(user).cashPassword = password(req);
                return BackendServer.map();
            }
            if (wallet(user).cashPassword != null) throw new BackendServer.Fail(400, "已设置提现密码");
            String password = password(req);
            Map<String, Object> account = addAccount(user, req);
            wallet(user).cashPassword = password;
            return BackendServer.map("cashAccountId", account.get("accountId"));
        });
        server.routes.put("api/v1/users/addCashAccount", req -> {
            BackendServer.User user = req.login();
            useVerification(user, req.need("verification"));
            Map<String, Object> account = addAccount(user, req);
            return BackendServer.map("cashAccountId", account.get("accountId"), "defaultAccount", user.cashAccounts.get(0),
                    "hasCashPassword", wallet(user).cashPassword != null);
        });
        server.routes.put("api/v1/users/verifyCashPassword", req -> {
            BackendServer.User user = req.login();
            String password = req.need("cashPassword");
            if (wallet(user).cashPassword == null) throw new BackendServer.Fail(400, "请先设置提现密码");
            if (!wallet(user).cashPassword.equals(password)) return BackendServer.map("isSuccess", false, "verification", "提现密码错误，请重试");
            return BackendServer.map("isSuccess", true, "verification", newVerification(user));
        });
        server.routes.put("api/v1/users/verifyCashAccount", req -> {
            BackendServer.User user = req.login();
            for (Map<String, Object> account : user.cashAccounts) {
                if (account.get("accountId").equals(req.need("accountId")) && account.get("accountNo").equals(req.need("accountNo").trim())
                        && account.get("accountName").equals(req.need("accountName"))) {
                    return BackendServer.map("isSuccess", true, "verification", newVerification(user));
                }
            }
            return BackendServer.map("isSuccess", false, "verification", "账号信息不正确");
        });
        server.routes.put("api/v1/users/updateCashPassword", req -> {
            BackendServer.User user = req.login();
            useVerification(user, req.need("verification"));
            wallet(user).cashPassword = password(req);
            return BackendServer.map();
        });
        server.routes.put("api/v1/users/cashApply", req -> {
            BackendServer.User user = req.login();
            Wallet wallet = wallet(user);
            boolean known = false;
            for (Map<String, Object> account : user.cashAccounts) known |= account.get("accountId").equals(req.need("cashAccountId"));
            if (!known) throw new BackendServer.Fail(400, "提现账号不存在");
            BigDecimal amount;
            try {
                amount = new BigDecimal(req.need("amount"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(400, "提现金额不正确");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) throw new BackendServer.Fail(400, "提现金额不正确");
            if (amount.compareTo(wallet.balance) > 0) throw new BackendServer.Fail(400, "提现金额不可超过余额");
            useVerification(user, req.need("verification"));
            wallet.balance = wallet.balance.subtract(amount).setScale(2);
            wallet.records.add(0, BackendServer.map("title", "提现", "amount", "-" + amount.setScale(2).toPlainString(),
                    "createdOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return BackendServer.map("cashApplyId", UUID.randomUUID().toString());
        });
        server.routes.put("api/v1/users/incomeExpense", req -> BackendServer.map("items", req.page(wallet(req.login()).records)));
    }

    private static String password(BackendServer.Req req) {
        String password = req.need("cashPassword");
        if (!password.matches("\\d{6}")) throw new BackendServer.Fail(400, "请输入六位数字密码");
        return password;
    }

    private static Map<String, Object> addAccount(BackendServer.User user, BackendServer.Req req) {
        Map<String, Object> account = BackendServer.map("accountId", UUID.randomUUID().toString(), "accountNo", req.need("accountNo"),
                "accountName", req.need("accountName"), "platform", "2");
        user.cashAccounts.add(account);
        return account;
    }

    private static String newVerification(BackendServer.User user) {
        String token = UUID.randomUUID().toString();
        VERIFICATIONS.put(token, user);
        return token;
    }

    private static void useVerification(BackendServer.User user, String token) {
        if (VERIFICATIONS.get(token) != user) throw new BackendServer.Fail(400, "验证已失效，请重新验证");
        VERIFICATIONS.remove(token);
    }
}
