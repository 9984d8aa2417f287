// Stand-in for JusPay's response handler (see in.juspay.hyperinteg.HyperServiceHolder).
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}
