/*
 * Supplies fragments for a KYC flow's face-capture step. The ModuleCode overload maps
 * FACE_CAPTURE_MIN to FragmentCode.FACE_CAPTURE and any other code to null, meaning this part
 * lacks that module. The FragmentCode overload builds a new FaceCaptureFragment on every call. One
 * shared instance sits behind synchronized static methods, and the class is Parcelable with no
 * state.
 */
package com.lantelio.facesdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

public class FaceSdkModuleFactory extends ModuleFactory<FaceSdkModuleFactory.FragmentCode> implements Parcelable {

    private static FaceSdkModuleFactory faceSdkModuleFactory;

    private FaceSdkModuleFactory() {
    }

    private static synchronized void createInstance() {
        faceSdkModuleFactory = new FaceSdkModuleFactory();
    }

    protected static synchronized FaceSdkModuleFactory getInstance() {
        if (faceSdkModuleFactory == null) {
            createInstance();
        }
        return faceSdkModuleFactory;
    }

    /**
     * Always replaces the shared instance, so later getInstance calls return this new one.
     */
    public static synchronized FaceSdkModuleFactory newInstance() {
        createInstance();
        return faceSdkModuleFactory;
    }

    public static final Creator<FaceSdkModuleFactory> CREATOR = new Creator<FaceSdkModuleFactory>() {
        @Override
        public FaceSdkModuleFactory createFromParcel(Parcel in) {
            // Nothing is read from the parcel, so this gives a separate instance, not the shared
            // one.
            return new FaceSdkModuleFactory(in);
        }

        @Override
        public FaceSdkModuleFactory[] newArray(int size) {
            return new FaceSdkModuleFactory[size];
        }
    };

    @Override
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode) {
        switch (moduleCode) {
            case FACE_CAPTURE_MIN:
                return getModuleFragment(FragmentCode.FACE_CAPTURE);
            default:
                return null;
        }
    }

    @Override
    public ModuleFragment getModuleFragment(FragmentCode fragmentCode) {
        switch (fragmentCode) {
            case FACE_CAPTURE:
                return new FaceCaptureFragment();
            default:
                return null;
        }
    }

    protected FaceSdkModuleFactory(Parcel in) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the empty parcel constructor; any added field must be written here
     * and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public enum FragmentCode {
        FACE_CAPTURE
    }
}
