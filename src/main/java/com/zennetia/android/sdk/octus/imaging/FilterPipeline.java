/*
 * Holds a DenseMatrix filter from ImageTextUtils, wrapped for the raw transform interface;
 * construction also calls SparseScaleSpaceImpl.create(3, 3).
 */
package com.zennetia.android.sdk.octus.imaging;

public class FilterPipeline
{
    public ValueTransform<DenseMatrix> filter = new FilterWrapper(ImageTextUtils.createFilter(true, true, false));

    public FilterPipeline()
    {
        SparseScaleSpaceImpl.create(3, 3);
    }
}
