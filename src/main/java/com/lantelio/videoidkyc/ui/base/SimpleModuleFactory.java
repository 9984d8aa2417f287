/*
 * Maps flow module codes onto a fixed set of KYC screen fragments held by one shared factory
 * instance. The ModuleCode overload turns each step into a FragmentCode and hands it to the
 * FragmentCode overload. That overload returns fragments built once in the constructor, so
 * repeated lookups on the same instance return the same object. getInstance creates the shared
 * instance lazily, while newInstance replaces it with a fresh one that carries new fragments.
 */
package com.lantelio.videoidkyc.ui.base;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.videoidkyc.flow.modules.datacompare.DataCompareFragment;
import com.lantelio.videoidkyc.flow.modules.kycstartsteps.KycStartStepsFragment;
import com.lantelio.videoidkyc.flow.modules.msg.MsgFragment;
import com.lantelio.videoidkyc.flow.modules.otp.ContactDetailInputFragment;
import com.lantelio.videoidkyc.flow.modules.otp.OtpInputFragment;
import com.lantelio.videoidkyc.flow.modules.productselect.ProductSelectFragment;
import com.lantelio.videoidkyc.flow.modules.result.ResultFragment;
import com.lantelio.videoidkyc.flow.modules.verifydetails.VerifyDetailsFragment;
import com.lantelio.videoidkyc.flow.modules.xmlwedo.AadhaarInputFragment;
import com.lantelio.videoidkyc.flow.modules.xmlwedo.WedoOtpInputFragment;
import com.lantelio.vikycapi.FlowConstants;

public class SimpleModuleFactory extends ModuleFactory<SimpleModuleFactory.FragmentCode> {

    /**
     * The shared instance is read and replaced only inside synchronized static methods, so both
     * accessors see a consistent reference.
     */
    private static SimpleModuleFactory simpleModuleFactory;

    private DataCompareFragment dataCompareFragment;
    private KycStartStepsFragment kycStartStepsFragment;
    private ContactDetailInputFragment contactDetailInputFragment;
    private OtpInputFragment otpInputFragment;
    private ProductSelectFragment productSelectFragment;
    private ResultFragment resultFragment;
    private VerifyDetailsFragment verifyDetailsFragment;
    private AadhaarInputFragment aadhaarInputFragment;
    private WedoOtpInputFragment wedoOtpInputFragment;

    /**
     * Builds each reusable fragment up front; the message fragment is left out because it is
     * created for each request.
     */
    private SimpleModuleFactory() {
        dataCompareFragment    = new DataCompareFragment();
        kycStartStepsFragment  = new KycStartStepsFragment();
        contactDetailInputFragment  = new ContactDetailInputFragment();
        otpInputFragment       = new OtpInputFragment();
        productSelectFragment  = new ProductSelectFragment();
        resultFragment         = new ResultFragment();
        verifyDetailsFragment  = new VerifyDetailsFragment();
        aadhaarInputFragment   = new AadhaarInputFragment();
        wedoOtpInputFragment   = new WedoOtpInputFragment();
    }

    /**
     * Always overwrites the shared instance; callers still holding the previous factory keep its
     * old fragments.
     */
    private static synchronized void createInstance() {
        simpleModuleFactory = new SimpleModuleFactory();
    }

    public static synchronized SimpleModuleFactory getInstance() {
        if(simpleModuleFactory == null) {
            createInstance();
        }
        return simpleModuleFactory;
    }

    /**
     * Unlike getInstance, this discards any existing instance, so later getInstance calls return
     * this new factory and its freshly built fragments.
     */
    public static synchronized SimpleModuleFactory newInstance() {
        createInstance();
        return simpleModuleFactory;
    }

    @Override
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode) {
        // The OTP module step resolves to the contact detail input screen rather than the OTP
        // entry fragment, which can only be reached through FragmentCode.OTP; codes without a case
        // return null.
        switch(moduleCode) {
            case XML_WEDO_AADHAAR_INPUT:
                return getModuleFragment(FragmentCode.XML_WEDO_AADHAAR_INPUT);
            case XML_WEDO_OTP_INPUT:
                return getModuleFragment(FragmentCode.XML_WEDO_OTP_INPUT);
            case OTP:
                return getModuleFragment(FragmentCode.CONTACT_DETAIL_INPUT);
            case UPLOAD_DOC:
                return getModuleFragment(FragmentCode.UPLOAD_DOC);
            case VERIFY_DETAILS:
                return getModuleFragment(FragmentCode.VERIFY_DETAILS);
            case RESULT:
                return getModuleFragment(FragmentCode.RESULT);
            case PRODUCT_SELECT:
                return getModuleFragment(FragmentCode.PRODUCT_SELECT);
            case KYC_START_STEPS:
                return getModuleFragment(FragmentCode.KYC_START_STEPS);
            case DATA_COMPARE:
                return getModuleFragment(FragmentCode.DATA_COMPARE);
            case MSG:
                return getModuleFragment(FragmentCode.MSG);

            default:
                break;
        }
        return null;
    }

    @Override
    public ModuleFragment getModuleFragment(FragmentCode fragmentCode) {
        // Returns the same cached fragment on every call for a given code within one instance, so
        // its state persists between uses.
        switch (fragmentCode) {
            case CONTACT_DETAIL_INPUT:
                return contactDetailInputFragment;

            case OTP:
                return otpInputFragment;

            case VERIFY_DETAILS:
                return verifyDetailsFragment;

            case KYC_START_STEPS:
                return kycStartStepsFragment;

            case PRODUCT_SELECT:
                return productSelectFragment;

            case RESULT:
                return resultFragment;

            case XML_WEDO_AADHAAR_INPUT:
                return aadhaarInputFragment;

            case XML_WEDO_OTP_INPUT:
                return wedoOtpInputFragment;

            case DATA_COMPARE:
                return dataCompareFragment;

            // Message screens get a new fragment on each call, so two lookups never share one.
            case MSG:
                return new MsgFragment();

            default:
                break;
        }
        return null;
    }

    /**
     * Keys for the fragment lookup; their names mostly mirror FlowConstants.ModuleCode values,
     * except that the OTP module step is served by CONTACT_DETAIL_INPUT.
     */
    public enum FragmentCode {
        CONTACT_DETAIL_INPUT,
        OTP,
        VERIFY_DETAILS ,
        KYC_START_STEPS,
        PRODUCT_SELECT,
        RESULT  ,
        UPLOAD_DOC,
        XML_WEDO_AADHAAR_INPUT,
        XML_WEDO_OTP_INPUT,
        DATA_COMPARE,
        MSG
    };
}
