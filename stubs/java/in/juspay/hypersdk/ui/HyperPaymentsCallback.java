// Stand-in for JusPay's payment callback (see in.juspay.hyperinteg.HyperServiceHolder).
package in.juspay.hypersdk.ui;

import in.juspay.hypersdk.data.JuspayResponseHandler;

import org.json.JSONObject;

public interface HyperPaymentsCallback {
    void onEvent(JSONObject event, JuspayResponseHandler handler);
}
