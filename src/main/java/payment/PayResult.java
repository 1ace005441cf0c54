package payment;

import java.util.Map;

/**
 * The answer of an Alipay payment (PayTask.payV2): parseResult() reads its "resultStatus", where
 * "9000" means paid.
 */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
