// Stand-in for the Alipay SDK's PayTask (billing, not served): every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Answers as Alipay does when the payment was not made: resultStatus "6001" (cancelled), an empty
     * result and a memo. No payment ever succeeds here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available; not paid");
        return result;
    }
}
