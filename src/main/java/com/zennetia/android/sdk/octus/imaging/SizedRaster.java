package com.zennetia.android.sdk.octus.imaging;

/**
 * The dimensions are public fields, so the getters return whatever was last assigned. Nothing
 * checks them against data.length.
 */
public abstract class SizedRaster implements Array2D, Matrix2
{
    public int	width;                                                        ///< The width of the array
    public int	height;                                                    ///< The height of the array
    public float	data[];

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getWidth()
    {
        return width;
    }
}
