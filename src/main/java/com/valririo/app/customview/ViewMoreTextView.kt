/*
 * Shows text cut to a set number of lines that ends in "..." plus a colored, optionally underlined
 * label, with a gradient fade over its bottom, and animates open to full height and back. Nothing
 * is cut until the first draw, because the cut points come from the text layout. At that point
 * onDraw stores the full text and applies the line limit, the fade and the short text.
 * toggleExpanded flips the state, measures the height before and after changing the line limit,
 * and animates maxHeight together with the fade's alpha between the two. Expanding shows the full
 * text before measuring, while collapsing swaps the short text back only when the animation ends.
 */
package com.valririo.app.customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.valririo.app.R

/**
 * This TextView extension provides means to make a View More or View Less.
 */
class ViewMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The attribute fields are nullable only because they are read through typedArray?. and every
     * use unwraps them with !!, except ellipsizeText, which falls back to an empty string.
     */
    private val visibleLines: Int?
    private var expanded: Boolean?
    private val animationDuration: Int?
    private val foregroundColor: Int?
    private val ellipsizeText: String?
    private val underlined: Boolean?
    private val ellipsizeColor: Int?
    private var originalText: String? = null

    /**
     * Computed once on first access and cached, so it keeps the cut made from the first layout
     * even if the text or width changes later.
     */
    private val visibleText: String
        get() = visibleTextLazy.value

    private val visibleTextLazy = lazy { computeVisibleText() }

    init {
        // Attributes missing from XML fall back to these defaults: 0 visible lines, collapsed,
        // 1000 ms, transparent for the fade, blue for the link text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewMoreTextView)
        visibleLines = typedArray?.getInt(R.styleable.ViewMoreTextView_visibleLines, 0)
        expanded = typedArray?.getBoolean(R.styleable.ViewMoreTextView_isExpanded, false)
        animationDuration = typedArray?.getInt(R.styleable.ViewMoreTextView_duration, 1000)
        foregroundColor = typedArray?.getColor(R.styleable.ViewMoreTextView_foregroundColor, Color.TRANSPARENT)
        ellipsizeText = typedArray?.getString(R.styleable.ViewMoreTextView_ellipsizeText)
        underlined = typedArray?.getBoolean(R.styleable.ViewMoreTextView_isUnderlined, false)
        ellipsizeColor =
            typedArray?.getColor(R.styleable.ViewMoreTextView_ellipsizeTextColor, Color.BLUE)
        typedArray?.recycle()
    }

    companion object

    /**
     * Both animations run together over one duration. The alpha goes from the current foreground
     * alpha to its complement: from a collapsed 255 it fades to 0 while opening, and from an
     * expanded 0 back to 255 while closing. It is only reached on API 23 and up, where View
     * foreground exists.
     */
    private fun createExpandAnimator(startHeight: Int, endHeight: Int): AnimatorSet {
        val animator: ObjectAnimator =
            ObjectAnimator.ofInt(this, "maxHeight", startHeight, endHeight)
        val alphaAnimator: ObjectAnimator =
            ObjectAnimator.ofInt(foreground, "alpha", foreground.alpha, 255 - foreground.alpha)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, alphaAnimator)
        return animatorSet
    }

    /**
     * Both spans cover the whole label with SPAN_EXCLUSIVE_EXCLUSIVE, so anything appended after
     * it does not pick up the color or underline.
     */
    private fun createEllipsizeSpan(ellipsizeText: String): SpannableString {
        val ellipsizedText: SpannableString = SpannableString(ellipsizeText)
        ellipsizedText.setSpan(
            ForegroundColorSpan(ellipsizeColor!!),
            0,
            ellipsizedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (underlined!!) {
            ellipsizedText.setSpan(
                UnderlineSpan(),
                0,
                ellipsizedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ellipsizedText
    }

    /**
     * Needs a layout, so it must run after the view has been laid out. It takes the end offset of
     * the last non-empty line among the first visibleLines lines. For example, with visibleLines 3
     * and line ends 40, 82 and 120 it returns the first 120 characters, and with visibleLines 0
     * the loop never runs and the result is empty.
     */
    private fun computeVisibleText(): String {
        var lineEnd = 0
        for (i in 0 until visibleLines!!) {
            // Keep the last non-zero line end within the visible lines
            if (layout.getLineEnd(i) != 0) {
                lineEnd = layout.getLineEnd(i)
            }
        }
        return originalText?.substring(0, lineEnd)!!
    }

    private fun setEllipsizedText(expanded: Boolean) {
        if (originalText!!.isBlank()) {
            return
        }

        // The full text is shown when expanded, or when the visible cut already equals the
        // displayed text, meaning the whole text fits.
        val text: CharSequence? = if (expanded || isSameAsText(visibleText)) {
            originalText
        } else {
            // Room is freed at the end of the visible cut for "..." and the label: with 120
            // visible characters and a 9-character label, 108 characters are kept before "..." is
            // appended. coerceAtLeast(0) keeps the end index from going negative when the cut is
            // shorter than that suffix.
            val sb = SpannableStringBuilder(
                visibleText.substring(
                    0, (visibleText.length - ((ellipsizeText
                        ?: "").length + "...".length)).coerceAtLeast(0)
                )
            ).append("...")
            sb.append(
                createEllipsizeSpan(
                    ellipsizeText
                        ?: ""
                )
            )
        }

        setText(text)
    }

    private fun setForeground(expanded: Boolean) {
        // The gradient runs from foregroundColor at the bottom to transparent at the top, so only
        // the lower part of the last visible lines is tinted.
        val foregroundDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                foregroundColor!!, Color.TRANSPARENT
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = foregroundDrawable
            // A collapsed view shows the fade at full strength and an expanded one hides it; below
            // API 23 no fade is set at all.
            foreground.alpha = if (expanded) 0 else 255
        }
    }

    private fun setMaxLines(expanded: Boolean) {
        // Int.MAX_VALUE lifts the line limit when expanded.
        val maxLines: Int = if (expanded) Int.MAX_VALUE else visibleLines!!
        setMaxLines(maxLines)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing the superclass first means a layout exists before computeVisibleText reads its
        // line ends; the steps below then set the line limit, the fade and the text in that order.
        super.onDraw(canvas)
        // Capture the original text while none is stored yet
        if (originalText == null || originalText!!.isBlank()) {
            // While the stored text is blank, each draw tries again, so text that arrives after an
            // empty first draw is still captured once.
            originalText = text.toString()
            setMaxLines(expanded!!)
            setForeground(expanded!!)
            setEllipsizedText(expanded!!)
        }
    }

    fun toggleExpanded() {
        // If text fully visible, do nothing
        if (isSameAsText(visibleText)) {
            return
        }
        // The flip comes first because every following step reads the new state.
        expanded = !expanded!!

        // Only expanding replaces the text now, so the measured end height covers the full text;
        // when collapsing, the full text stays visible while the height shrinks.
        if (expanded!!) {
            setEllipsizedText(expanded!!)
        }

        val startHeight = measuredHeight

        setMaxLines(
            expanded!!
        )
        // Measures at the current exact width with unlimited height, so measuredHeight becomes the
        // natural height under the new line limit, while startHeight came from the previous
        // measure.
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val endHeight = measuredHeight

        // Below API 23 no animation runs and only the line limit changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val animatorSet = createExpandAnimator(startHeight, endHeight)
            animatorSet.duration = animationDuration!!.toLong()
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    // does nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // does nothing
                }

                override fun onAnimationStart(animation: Animator) {
                    // does nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // expanded is read when the animation ends, so a toggle made during the
                    // animation decides which text is set.
                    if (!expanded!!) {
                        setEllipsizedText(
                            expanded!!
                        ) // delay ellipsizing the text while animation is in progress
                    }
                }
            })
        }
    }

    /**
     * Compares against the text currently displayed, which is the full text when expanded and the
     * shortened text when collapsed.
     */
    private fun isSameAsText(value: String): Boolean {
        return value == text
    }
}
