/*
 * A module factory turns a module or fragment code into a new fragment, and the only supported
 * mapping is DOC to DocFragment. A shared instance is kept in a static field: getInstance creates
 * it lazily, while newInstance replaces it every time. The factory is Parcelable but carries no
 * state, so unparcelling gives a fresh object and not the shared one.
 */
package com.lantelio.ocrsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

public class OcrSdkModuleFactory extends ModuleFactory<OcrSdkModuleFactory.FragmentCode> implements Parcelable {

    private static OcrSdkModuleFactory ocrSdkModuleFactory;

    private OcrSdkModuleFactory() {
    }

    private static synchronized void createInstance() {
        ocrSdkModuleFactory = new OcrSdkModuleFactory();
    }

    protected static synchronized OcrSdkModuleFactory getInstance() {
        if (ocrSdkModuleFactory == null) {
            createInstance();
        }
        return ocrSdkModuleFactory;
    }

    /**
     * Unlike getInstance, this replaces the shared instance on every call, so later getInstance
     * calls return the new object.
     */
    public static synchronized OcrSdkModuleFactory newInstance() {
        createInstance();
        return ocrSdkModuleFactory;
    }

    public static final Creator<OcrSdkModuleFactory> CREATOR = new Creator<OcrSdkModuleFactory>() {
        @Override
        public OcrSdkModuleFactory createFromParcel(Parcel in) {
            return new OcrSdkModuleFactory(in);
        }

        @Override
        public OcrSdkModuleFactory[] newArray(int size) {
            return new OcrSdkModuleFactory[size];
        }
    };

    @Override
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode) {
        // Only the DOC module code maps to a fragment, and every other module code returns null.
        switch (moduleCode) {
            case DOC:
                return getModuleFragment(FragmentCode.DOC);
            default:
                return null;
        }
    }

    @Override
    public ModuleFragment getModuleFragment(FragmentCode fragmentCode) {
        switch (fragmentCode) {
            case DOC:
                // Each call creates a new DocFragment.
                return new DocFragment();
            default:
                return null;
        }
    }

    protected OcrSdkModuleFactory(Parcel in) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, because the factory holds no state
     * to carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public enum FragmentCode {
        DOC
    }
}
