// Stand-in for JusPay's callback adapter (see in.juspay.hyperinteg.HyperServiceHolder).
package in.juspay.hypersdk.ui;

public abstract class HyperPaymentsCallbackAdapter implements HyperPaymentsCallback {
}
