/*
 * A raster of float pixels stored row by row in pixels, with row spacing taken from the inherited
 * stride. Pixel (x, y) is read at y*stride + x after a bounds check.
 */
package com.zennetia.android.sdk.octus.imaging;

public class FloatImage extends BoundedRaster
{

    public float pixels[];

    public FloatImage()
    {
        super();
    }

    public FloatImage(int width, int height)
    {
        super(width, height);
    }

    public float getPixel(int x, int y)
    {

        // Out-of-range coordinates throw OctusException, and the message includes both
        // coordinates.
        if (!isInBounds(x, y))
            throw new OctusException("Requested pixel is out of bounds: " + x+" "+y);

        return pixels[y * stride + 0 + x];
    }

    @Override
    public BandMatrixBase createSized(int dataWidth, int dataHeight)
    {
        // A width or height of -1 yields an unsized image.
        if (dataWidth == -1 || dataHeight == -1)
            return new FloatImage();

        return new FloatImage(dataWidth, dataHeight);
    }

    @Override
    public void setData(Object data)
    {
        // Anything other than a float[] fails here with ClassCastException.
        pixels = (float[]) data;
    }

    @Override
    public Object getData()
    {
        return pixels;
    }

    @Override
    public DataType getDataType()
    {
        return DataType.F32;
    }
}
