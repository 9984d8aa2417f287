// Stand-in for JusPay's HyperSDK (not served by Maven Central): a billing service that never takes
// money here. process() answers at once that the user aborted, so the order stays unpaid.
package in.juspay.hyperinteg;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.ui.HyperPaymentsCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServiceHolder {
    private HyperPaymentsCallback callback;

    public HyperServiceHolder(FragmentActivity activity) {
    }

    public void setCallback(HyperPaymentsCallback callback) {
        this.callback = callback;
    }

    public void initiate(JSONObject payload) {
    }

    public void process(JSONObject payload) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("event", "process_result");
        result.put("error", true);
        result.put("payload", new JSONObject().put("status", "user_aborted"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(result, null));
    }
}
