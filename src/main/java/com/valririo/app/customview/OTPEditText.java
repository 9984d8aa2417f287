/*
 * Draws a one-time-code input as a row of rounded boxes with one character per box, in place of
 * the normal EditText text. The constructors set defaults, then either use them directly or read
 * layout attributes before initPaints builds the stroke, fill and text paints, forces numeric
 * input and caps the length at the box count. onTextChanged keeps the caret at the end and caches
 * the displayed form of the text in mTransformed, which onDraw reads to place each character.
 * onMeasure sizes the view from the box count, width and spacing.
 */
package com.valririo.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.valririo.app.R;

public final class OTPEditText extends AppCompatEditText {

    /**
     * Side length of each box in pixels; it sets the horizontal step between boxes and the
     * measured height.
     */
    private float boxWidth;
    private int boxCount;
    private float boxCorner;
    private float boxSpacing;
    private Paint boxStrokePaint;
    private Paint boxFillPaint;
    private Paint textPaint;
    private float boxStrokeWidth;
    private RectF boxRect;
    private Integer strokeColor;
    private Integer fillColor;
    private Integer shadowColor;
    private float elevation;
    private boolean errorEnabled;
    private Paint errorPaint;
    private Canvas canvas;

    /**
     * The text as displayed after any transformation method; onDraw takes one character of it per
     * box.
     */
    private String mTransformed;

    /**
     * With no attributes, initPaints applies the default colours, the number input type and the
     * length filter.
     */
    public OTPEditText(Context context) {
        super(context);
        this.boxWidth = 100.0F;
        this.boxCount = 5;
        this.boxSpacing = 30.0F;
        this.boxStrokeWidth = 1.0F;
        this.boxStrokePaint = new Paint();
        this.boxFillPaint = new Paint();
        this.textPaint = new Paint();
        this.errorPaint = new Paint();
        this.boxRect = new RectF();
        this.mTransformed = "";
        this.initPaints();
    }

    private final void initPaints() {
        // Reads strokeColor, fillColor, shadowColor, elevation and boxStrokeWidth, so those fields
        // must be set before this runs; a null colour falls back to black, white or dark grey.
        Paint paint = new Paint();
        paint.setStrokeWidth(this.boxStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        Integer color = this.strokeColor;
        if (color != null) {
            paint.setColor(color);
        } else {
            paint.setColor(Color.BLACK);
        }

        // Removing the background drops the stock EditText underline so only the drawn boxes show.
        this.setBackground(null);
        float shadowRadius = this.elevation;
        color = this.shadowColor;
        if (color != null) {
            // The shadow uses elevation as its blur radius and is offset 5 px downward.
            paint.setShadowLayer(shadowRadius, 0.0F, 5.0F, color);
        } else {
            paint.setShadowLayer(shadowRadius, 0.0F, 5.0F, Color.DKGRAY);
        }

        boxStrokePaint = paint;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        color = this.fillColor;
        if (color != null) {
            paint.setColor(color);
        } else {
            paint.setColor(Color.WHITE);
        }

        boxFillPaint = paint;
        paint = new Paint();
        paint.setColor(Color.RED);
        errorPaint = paint;
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        float density = this.getResources().getDisplayMetrics().density;
        float boxWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, boxWidth, this.getResources().getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        // Character size follows the view's own text size at the time this runs.
        textPaint.setTextSize(this.getTextSize());
        // Allows one character per box: with the default of 5 boxes, a sixth digit is rejected.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
    }

    protected void onDraw(@Nullable Canvas canvas) {

        this.canvas = canvas;
        // super.onDraw is never called, so the base class text and caret are not painted;
        // characters appear only through drawText below.
        float left = this.getPaddingLeft();
        float top = this.getPaddingTop();
        float right = this.boxWidth + left;
        // Box height follows the view height minus vertical padding, not boxWidth.
        float bottom = (float)this.getHeight() - (float)this.getPaddingBottom();
        int count = this.boxCount;

        if (0 < count) {
            int index = 0;

            while(true) {
                this.boxRect.set(left, top, right, bottom);
                if (canvas != null) {
                    canvas.drawRoundRect(this.boxRect, this.boxCorner, this.boxCorner, this.boxStrokePaint);
                }

                // Shrinking by 2 px on each side before filling leaves the outline visible around
                // the fill.
                this.boxRect.inset(2.0F, 2.0F);
                if (canvas != null) {
                    canvas.drawRoundRect(this.boxRect, this.boxCorner, this.boxCorner, this.boxFillPaint);
                }

                boolean isEmpty;
                if (this.mTransformed != null && this.mTransformed.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                // A box gets a character only while the cached text is longer than its index, so
                // with 3 digits typed boxes 3 and 4 stay empty.
                if (!isEmpty && this.mTransformed.length() > index) {
                    // Text sits at the box centre shifted by a fixed 10 px: with zero padding and
                    // a width of 100 the first character is drawn at x 40 on baseline y 40.
                    float textY = this.getPaddingTop() + this.boxWidth / 2 + this.getPaddingBottom() - 10;
                    float textX = left + this.boxWidth / 2 - 10;
                    if (canvas != null) {
                        String transformed = this.mTransformed;
                        if (transformed == null) {
                            transformed = "";
                        }

                        // draw only the character belonging to this box
                        canvas.drawText(transformed, index, index + 1, textX, textY, this.textPaint);
                    }
                }

                // Each box starts boxWidth plus boxSpacing after the previous one; with 100 and 30
                // the left edges are 0, 130, 260 and so on past the left padding.
                left += this.boxWidth + this.boxSpacing;
                right += this.boxWidth + this.boxSpacing;
                ++index;
                if (index >= count) {
                    break;
                }
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width covers all boxes and the gaps between them: 5 boxes of 100 with spacing 30 and no
        // padding give 500 + 120 = 620, and height 100; resolveSize then fits each to the parent's
        // spec.
        int widthSize = (int)((float)(this.getPaddingLeft() + this.getPaddingRight()) + (float)this.boxCount * this.boxWidth + (float)(this.boxCount - 1) * this.boxSpacing);
        int heightSize = (int)((float)(this.getPaddingTop() + this.getPaddingBottom()) + this.boxWidth);
        this.setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(heightSize, heightMeasureSpec));
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean isEmpty;

        if (text != null && text.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // Unless the change starts at the current length, the caret moves to the end, so new
        // digits keep being appended in box order.
        if (!isEmpty && start != text.length()) {
            CharSequence current = this.getText();
            this.setSelection(current != null ? current.length() : 0);
        }

        // The cached string is what the boxes show: a password transformation yields its masking
        // characters, otherwise the raw text is used.
        TransformationMethod method = this.getTransformationMethod();
        String transformed = null;
        if (method != null) {
            CharSequence transformation = method.getTransformation(this.getText(), (View)this);
            if (transformation != null) {
                transformed = transformation.toString();
            }
        }

        if (transformed == null) {
            transformed = String.valueOf(this.getText());
        }

        this.mTransformed = transformed;
    }

    public OTPEditText(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.boxWidth = 100.0F;
        this.boxCount = 5;
        this.boxSpacing = 30.0F;
        this.boxStrokeWidth = 1.0F;
        this.boxStrokePaint = new Paint();
        this.boxFillPaint = new Paint();
        this.textPaint = new Paint();
        this.errorPaint = new Paint();
        this.boxRect = new RectF();
        this.mTransformed = "";
        // This constructor passes 10 as the spacing default, while the three-argument one passes
        // 30.
        this.readAttributes(context.obtainStyledAttributes(attrs, R.styleable.OTPEditText), 10.0F);
    }

    /**
     * Dimensions come back in pixels and each colour resolves to a value, so initPaints' null
     * fallbacks are not reached on this path; initPaints runs only after every field is read, then
     * the array is recycled.
     */
    private final void readAttributes(TypedArray a, float spacingDefault) {
        this.boxWidth = a.getDimension(R.styleable.OTPEditText_boxWidth, 100.0f);
        this.boxCount = a.getInt(R.styleable.OTPEditText_boxCount, 5);
        this.boxCorner = a.getDimension(R.styleable.OTPEditText_boxCorner, 0.0F);
        this.boxStrokeWidth = a.getDimension(R.styleable.OTPEditText_boxStrokeWidth, 1.0F);
        this.boxSpacing = a.getDimension(R.styleable.OTPEditText_boxSpacing, spacingDefault);
        this.strokeColor = a.getColor(R.styleable.OTPEditText_boxStrokeColor, Color.BLACK);
        this.fillColor = a.getColor(R.styleable.OTPEditText_boxFillColor, Color.WHITE);
        this.shadowColor = a.getColor(R.styleable.OTPEditText_boxShadowColor, Color.DKGRAY);
        this.elevation = a.getDimension(R.styleable.OTPEditText_boxElevation, 0f);
        this.errorEnabled = a.getBoolean(R.styleable.OTPEditText_errorEnabled, false);
        this.initPaints();
        a.recycle();
    }

    public OTPEditText(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.boxWidth = 100.0F;
        this.boxCount = 5;
        this.boxSpacing = 30.0F;
        this.boxStrokeWidth = 1.0F;
        this.boxStrokePaint = new Paint();
        this.boxFillPaint = new Paint();
        this.textPaint = new Paint();
        this.errorPaint = new Paint();
        this.boxRect = new RectF();
        this.mTransformed = "";
        this.readAttributes(context.obtainStyledAttributes(attrs, R.styleable.OTPEditText, defStyleAttr, 0), 30.0F);
    }

    public final String getMTransformed() {
        return this.mTransformed;
    }

    /**
     * Changes what the boxes show until the next text change overwrites it; no redraw is requested
     * here.
     */
    public final void setMTransformed(String mTransformed) {
        this.mTransformed = mTransformed;
    }
}
