/*
 * Interpolates a byte image at fractional coordinates with a separable cubic kernel and clamps the
 * result to [minValue, maxValue]. Inside the image it reads raw bytes and divides by the summed
 * weights of the pixels it actually covers. For points outside, it reads every tap through the
 * ImageBorder observer. setImage must run before interpolate, and points outside the image also
 * need an observer to have been set.
 */
package com.zennetia.android.sdk.octus.imaging;

public class KernelSampler2 implements Interpolator
{
    public CubicKernel kernel;
    public ByteMatrix image;
    public float minValue;
    public float maxValue;

    /**
     * Set through setObserver, and shared by reference with every copy.
     */
    public ImageBorder observer;

    public KernelSampler2(CubicKernel kern, float minval, float maxval)
    {
        kernel = kern;
        minValue = minval;
        maxValue = maxval;
    }

    @Override
    public Interpolator<ByteMatrix> copy()
    {
        // A copy shares the kernel and observer but not the image, so it needs its own setImage
        // call.
        KernelSampler2 ns = new KernelSampler2(kernel, minValue, maxValue);
        ns.observer = observer;
        return ns;
    }

    @Override
    public float interpolate(float x, float y)
    {
        // Any point outside [0, width-1] x [0, height-1] takes the border path.
        if (x < 0 || y < 0 || x > image.width - 1 || y > image.height - 1)
        {
            // floor is used rather than a cast because a cast truncates toward zero: x = -0.5
            // floors to -1 but casts to 0.
            int minX = (int) Math.floor(x);
            int minY = (int) Math.floor(y);
            final int offsetTL = kernel.getOffset();
            final int diameter = kernel.diameter;
            // The window spans diameter taps starting offset before the base pixel. For example,
            // with x = 5.3, an offset of 1 and a diameter of 4, it covers columns 4 to 7.
            int si = minX - offsetTL;
            int ei = si + diameter;
            int sj = minY - offsetTL;
            int ej = sj + diameter;

            float summedColour = 0;

            for (int j = sj; j < ej; j++)
            {
                float localSummedColour = 0;
                for (int i = si; i < ei; i++)
                {
                    float w = kernel.weight(i - x);
                    float c = observer.get(i, j);
                    localSummedColour += w * c;
                }
                // Unlike the inside path, these sums are not divided by their weights.
                summedColour += kernel.weight(j - y) * localSummedColour;
            }
            if (summedColour > maxValue)
                summedColour = maxValue;
            else if (summedColour < minValue)
                summedColour = minValue;
            return summedColour;
        } else
        {
            // A plain cast is enough here because both coordinates are non-negative.
            int minX = (int) x;
            int minY = (int) y;
            final int offsetTL = kernel.getOffset();
            final int diameter = kernel.diameter;
            int si = minX - offsetTL;
            int ei = si + diameter;
            int sj = minY - offsetTL;
            int ej = sj + diameter;

            // Taps past the edges are dropped, and the divisions by the summed weights below scale
            // the remaining taps back up. At x = 0.2, for example, column -1 is simply skipped.
            if (si < 0)
                si = 0;

            if (ei > image.width)
                ei = image.width;

            if (sj < 0)
                sj = 0;

            if (ej > image.height)
                ej = image.height;

            float summedColour = 0;
            float sumWy = 0;

            for (int j = sj; j < ej; j++)
            {
                int src = image.stride * j + 0 + si;

                float localSummedColour = 0;
                float localSummedWeights = 0;
                for (int i = si; i < ei; i++)
                {
                    float w = kernel.weight(i - x);
                    // Masking with 0xff reads the byte as unsigned, 0 to 255.
                    float c = image.data[src++] & 0xff;
                    float lws = w;
                    localSummedWeights += lws;
                    float lctw = (w * c);
                    localSummedColour += lctw;
                }
                float lcw = kernel.weight(j - y);
                sumWy += lcw;
                // Each row is divided by its own horizontal weight sum and then weighted
                // vertically; the line after the loop divides by the vertical sum.
                summedColour += lcw * localSummedColour / localSummedWeights;
            }
            summedColour /= sumWy;
            if (summedColour > maxValue)
                summedColour = maxValue;
            else if (summedColour < minValue)
                summedColour = minValue;
            return summedColour;
        }
    }

    @Override
    public void setImage(BandMatrixBase img)
    {
        // The cast requires a ByteMatrix, and the observer receives the new image before this
        // sampler does.
        ByteMatrix newImage = (ByteMatrix) img;
        if (observer != null)
            observer.setImage(newImage);

        image = newImage;
    }

    @Override
    public void setObserver(AbstractProcessor o)
    {
        observer = (ImageBorder) o;
    }

}
