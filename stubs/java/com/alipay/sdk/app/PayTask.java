// Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay SDK is not served by the registry):
// a payment is answered unpaid (resultStatus "6001", not "9000"). Only a test may make it answer
// paid, through setPaidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes every later payment answer paid ("9000"), or unpaid again. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTests ? "" : "not paid");
        return result;
    }
}
