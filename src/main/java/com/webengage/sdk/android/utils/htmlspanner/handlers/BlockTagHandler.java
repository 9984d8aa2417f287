package com.webengage.sdk.android.utils.htmlspanner.handlers;

import android.text.SpannableStringBuilder;

import com.webengage.sdk.android.utils.htmlspanner.SpanStack;
import com.webengage.sdk.android.utils.htmlspanner.TagNodeHandler;
import com.webengage.sdk.android.utils.htmlspanner.spans.VerticalMarginSpan;
import com.webengage.sdk.android.utils.htmlspanner.style.Style;
import com.webengage.sdk.android.utils.htmlspanner.style.StyleValue;
import com.webengage.sdk.android.utils.htmlspanner.style.StyledRange;

import org.htmlcleaner.TagNode;

/**
 * <p>The basic block tag handler applies the style defined in the style object to the span.</p>
 */
public class BlockTagHandler extends TagNodeHandler {
        /**
         * Base style for this handler. getStyle() sets its font family on every call, so a Style
         * passed to the constructor is changed in place.
         */
        private Style style;

    public BlockTagHandler(){
        this.style = new Style();
    }

    /**
     * Constructor which allows to add some extra styles defined in the {@link Style} object
     * @param style The {@link Style} object holding style definition
     */
    public BlockTagHandler(Style style){
        this.style = style;
    }

    @Override
    public final void handleOpenTag(TagNode node, SpannableStringBuilder builder, int tagStartIndex, int tagEndIndex, SpanStack callBack) {
        // Resolve the effective style for this node through the span stack, starting from this
        // handler's base style.
        Style style = callBack.getStyle(node, getStyle());
        applyStyle(node, builder, tagStartIndex, tagEndIndex, style, callBack);
    }

    /**
     * Adds appropriate spans to SpannableStringBuilder
     * @param node the node used for the span
     * @param builder the builder holding the formated text
     * @param tagStartIndex the index which the format it applied to
     * @param tagEndIndex the final index of the format
     */
    public void applyStyle(TagNode node, SpannableStringBuilder builder, int tagStartIndex, int tagEndIndex, Style style, SpanStack callBack) {

        // Block elements end on a new line. A positive bottom margin adds one more line, and a
        // VerticalMarginSpan covers just that last character (length - 1 to length).
        if (style.getDisplayStyle() == Style.DisplayStyle.BLOCK) {
            appendNewLine(builder);
            if(style.getMarginBottom() != null){
                StyleValue height = style.getMarginBottom();
                // PX margins use the int value and other units use the float value. Zero or
                // negative margins add no line and no span.
                if(height.getUnit() == StyleValue.Unit.PX){
                    if(height.getIntValue() > 0) {
                        appendNewLine(builder);
                        callBack.pushSpan(new VerticalMarginSpan(Integer.valueOf(height.getIntValue())),builder.length() -1, builder.length());
                    }
                }else{
                    if(height.getFloatValue() > 0){
                        appendNewLine(builder);
                        callBack.pushSpan(new VerticalMarginSpan(Float.valueOf(height.getFloatValue())),builder.length() -1, builder.length());
                    }
                }
            }
        }

        // This range is pushed even when the tag produced no text.
        if (style.getBackgroundColor() != null && style.getBorderColor() == null) {
            callBack.pushStyledRange(new StyledRange(getSpanner().getFontResolver().getDefaultFont(), style, tagStartIndex, builder.length()));
        }

        // Push only when the tag added text after its start, so no empty range is pushed here.
        if (builder.length() > tagStartIndex) {
            callBack.pushStyledRange(new StyledRange(getSpanner().getFontResolver().getDefaultFont(), style, tagStartIndex, builder.length()));
        }

    }

    @Override
    public void handleCloseTag(TagNode node, SpannableStringBuilder builder, SpanStack callBack) {
        Style style = callBack.getStyle(node, getStyle());
        // The empty check keeps charAt(length - 1) from going out of range. A newline is added
        // only when the text does not already end with one.
        if (builder.length() > 0 && style.getDisplayStyle() == Style.DisplayStyle.BLOCK) {
            if (builder.charAt(builder.length() - 1) != '\n') {
                builder.append('\n');
            }
        }
        if(style.getMarginTop() != null){
            StyleValue height = style.getMarginTop();
            if(height.getUnit() == StyleValue.Unit.PX){
                // The span is pushed only when appendNewLine returns true. A zero or negative
                // margin skips appendNewLine entirely.
                if(height.getIntValue() > 0 && appendNewLine(builder)) {
                    callBack.pushSpan(new VerticalMarginSpan(Integer.valueOf(height.getIntValue())),builder.length() -1, builder.length());
                }
            }else{
                if(height.getFloatValue() > 0 && appendNewLine(builder)){
                    callBack.pushSpan(new VerticalMarginSpan(Float.valueOf(height.getFloatValue())),builder.length() -1, builder.length());
                }
            }
        }
    }

    /**
     * Needs getSpanner() to be set. Every call sets the shared style's font family to the
     * spanner's sans-serif family.
     */
    public Style getStyle(){
        style.setFontFamily(getSpanner().getFontFamily("sans-serif"));
        return style;
    }

}
