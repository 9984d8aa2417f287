/*
 * Builds one image Transform from a MatrixFactory spec through fluent setters that return this.
 * setInput clears the cached transform when the input size changes, and addOperation clears it
 * whenever an operation is added. addOperation picks an implementation from the ordinals of the
 * spec's family, its data type and the requested operation type, always with a 0 to 255 value
 * range and EXTENDED edges. It stores the result in transform, replacing any earlier one.
 */
package com.zennetia.android.sdk.octus.imaging;

public class TransformBuilder {
    /**
     * Describes the images to transform; addOperation reads family, dataType, width and getSize
     * from it.
     */
    public MatrixFactory spec;
    /**
     * Compared with each new input to detect a size change.
     */
    public BandMatrixBase lastInput;
    /**
     * Set to null whenever it may no longer match the input or the operations.
     */
    public DetectionListener cachedTransform;
    /**
     * Result of the latest successful addOperation call.
     */
    public Transform transform;
    /**
     * Replaced on each setBorderMode call.
     */
    public ProjectionTarget<FormattedPoint> borderStrategy;
    public BandMatrixBase input;

    public TransformBuilder(MatrixFactory spec) {
        this.spec = spec;
    }

    /**
     * input must be non-null. The cache is cleared on the first call or when width or height
     * differ: 640x480 followed by 640x480 keeps it, while 640x480 followed by 480x640 clears it.
     */
    public TransformBuilder setInput(BandMatrixBase input) {
        // A cached transform only stays valid while the input size is unchanged
        if (lastInput == null || lastInput.width != input.width || lastInput.height != input.height) {
            cachedTransform = null;
        }

        this.lastInput = input;
        return this;
    }

    public TransformBuilder setBorderMode(Marker borderMode) {
        // Wraps the marker in a CoordinateMapper, replacing any earlier strategy.
        this.borderStrategy = new CoordinateMapper(borderMode);
        return this;
    }

    public TransformBuilder addOperation(OperationType type) {
        // Adding an operation invalidates any cached transform, whatever the input size.
        if (cachedTransform != null) {
            cachedTransform = null;
        }

        MatrixFactory f = this.spec;
        double newMin = 0.0D;
        double newMax = 255.0D;
        EdgeMode border = EdgeMode.EXTENDED;
        Transform result;
        // Every branch switches on enum ordinals, so reordering the constants of the family, data
        // type or operation type enums changes which implementation is built.
        switch (f.family.ordinal()) {
            case 0:
            case 1:
                // Family ordinals 0 and 1 get a plain interpolator sized by the spec.
                result = ImageTextUtils.createInterpolator(newMin, newMax, type, border, f.getSize());
                break;
            case 2:
                switch (f.family.ordinal()) {
                    case 0: {
                        Interpolator interpolator = ImageTextUtils.createInterpolator(newMin, newMax, type, border, f.getSize());
                        result = new ImageFilterWrapper<>(interpolator);
                        break;
                    }
                    case 1: {
                        Class imageClass;
                        // Maps data type ordinals 0 to 11 to image classes one to one; any higher
                        // ordinal throws.
                        switch (f.dataType.ordinal()) {
                            case 0:
                                imageClass = ByteImage.class;
                                break;
                            case 1:
                                imageClass = SignedByteImage.class;
                                break;
                            case 2:
                                imageClass = ShortImage.class;
                                break;
                            case 3:
                                imageClass = SignedShortImage.class;
                                break;
                            case 4:
                                imageClass = IntImage.class;
                                break;
                            case 5:
                                imageClass = LongImage.class;
                                break;
                            case 6:
                                imageClass = FloatImage.class;
                                break;
                            case 7:
                                imageClass = DoubleImage.class;
                                break;
                            case 8:
                                imageClass = GenericByteImage.class;
                                break;
                            case 9:
                                imageClass = GenericShortImage.class;
                                break;
                            case 10:
                                imageClass = GenericIntImage.class;
                                break;
                            case 11:
                                imageClass = GenericFloatImage.class;
                                break;
                            default:
                                throw new RuntimeException("Add");
                        }
                        Interpolator interpolator = ImageTextUtils.createInterpolator(newMin, newMax, type, border, imageClass);
                        result = new BandFilterWrapper<>(interpolator);
                        break;
                    }
                    // The operation type ordinal chooses between a block sampler and a row holder,
                    // and any other type throws.
                    case 2:
                        switch (type.ordinal()) {
                            case 0: {
                                // Requires the INTERLEAVED family; any other family throws before
                                // a sampler is created.
                                if (f.family != MatrixFactory.Family.INTERLEAVED) {
                                    throw new IllegalArgumentException("Only interleaved current supported here");
                                }

                                BlockSampler sampler;
                                // Only data type ordinals 0, 3, 4 and 6 have a sampler; the rest
                                // throw.
                                switch (f.dataType.ordinal()) {
                                    case 0:
                                        sampler = new ByteSampler();
                                        break;
                                    case 3:
                                        sampler = new SignedShortSampler();
                                        break;
                                    case 4:
                                        sampler = new IntArraySampler();
                                        break;
                                    case 6:
                                        sampler = new ShortSampler();
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Add support");
                                }

                                result = sampler;
                                // The sampler's listener is an EXTENDED border sized by the spec.
                                sampler.listener = ImageTextUtils.createBorder(border, f.getSize());
                                break;
                            }
                            case 1: {
                                // The holder is sized by the spec's width, which is read before
                                // the family check.
                                int width = f.width;
                                if (f.family != MatrixFactory.Family.INTERLEAVED) {
                                    throw new IllegalArgumentException("Only interleaved current supported here");
                                }

                                AbstractImageHolder holder;
                                // Data type ordinals 0, 2, 3, 4, 6 and 7 are supported; any other
                                // throws.
                                switch (f.dataType.ordinal()) {
                                    case 0:
                                        holder = new ByteHolder(width);
                                        break;
                                    case 2:
                                        holder = new ShortHolder(width);
                                        break;
                                    case 3:
                                        holder = new SignedShortHolder(width);
                                        break;
                                    case 4:
                                        holder = new IntHolder(width);
                                        break;
                                    case 6:
                                        holder = new FloatHolder(width);
                                        break;
                                    case 7:
                                        holder = new DoubleHolder(width);
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Add support");
                                }

                                result = holder;
                                // As with the sampler, the listener is an EXTENDED border sized
                                // from the spec.
                                holder.listener = ImageTextUtils.createBorder(border, f.getSize());
                                break;
                            }
                            default:
                                // Operation type ordinals other than 0 and 1 are rejected for this
                                // family.
                                throw new IllegalArgumentException("Interpolate type not yet support for ImageInterleaved");
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Add type: " + type);
                }
                break;
            default:
                // Family ordinals above 2 throw.
                throw new IllegalArgumentException("Unknown family");
        }

        // Reached only after a branch succeeds, so a throwing branch leaves the previous transform
        // in place.
        this.transform = result;
        return this;
    }
}
