package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.Licence.SDKLicence;

/**
 * The licence read from the licence key, while it is checked.
 */
public class LicenceHolder {
    public SDKLicence licence;
}
