/*
 * Supplies the fragment for a document upload step and keeps one shared factory object behind
 * synchronized static accessors. A module code is first turned into the local FragmentCode, which
 * then yields a new UploadDocFragment. The factory holds no fields, so its Parcelable support
 * writes and reads nothing.
 */
package com.lantelio.aadharidosdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

public class AadhaarIdoSdkModuleFactory extends ModuleFactory<AadhaarIdoSdkModuleFactory.FragmentCode> implements Parcelable {
    /**
     * Shared object, created lazily by getInstance and replaced by each newInstance call.
     */
    private static AadhaarIdoSdkModuleFactory instance;

    private AadhaarIdoSdkModuleFactory() {
    }

    public enum FragmentCode {UPLOAD_DOC}

    private static synchronized void createInstance() {
        instance = new AadhaarIdoSdkModuleFactory();
    }

    protected static synchronized AadhaarIdoSdkModuleFactory getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    /**
     * Unlike getInstance, always builds a fresh object and makes it the shared one.
     */
    public static synchronized AadhaarIdoSdkModuleFactory newInstance() {
        createInstance();
        return instance;
    }

    /**
     * Reads nothing because writeToParcel writes nothing; the result is a new object, not the
     * shared instance.
     */
    protected AadhaarIdoSdkModuleFactory(Parcel in){}

    @Override
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode) {
        // Only UPLOAD_DOC is mapped; any other module code returns null.
        switch (moduleCode) {
            case UPLOAD_DOC:
                return getModuleFragment(FragmentCode.UPLOAD_DOC);
            default:
                return null;
        }
    }

    @Override
    public ModuleFragment getModuleFragment(FragmentCode fragmentCode) {
        switch (fragmentCode) {
            case UPLOAD_DOC:
                // A new fragment is built on every call; none is cached.
                return new UploadDocFragment();
            default:
                return null;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<AadhaarIdoSdkModuleFactory> CREATOR = new Creator<AadhaarIdoSdkModuleFactory>() {
        @Override
        public AadhaarIdoSdkModuleFactory createFromParcel(Parcel in) {
            return new AadhaarIdoSdkModuleFactory(in);
        }

        @Override
        public AadhaarIdoSdkModuleFactory[] newArray(int size) {
            return new AadhaarIdoSdkModuleFactory[size];
        }
    };

}
