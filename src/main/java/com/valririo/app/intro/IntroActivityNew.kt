/*
 * Runs a full-screen onboarding tour that moves through six screens inside one MotionLayout on its
 * own, then hands off to login. A CountDownTimer waits three seconds on each screen's mid state
 * and then plays that screen's mid-to-end transition. onTransitionCompleted chains each end state
 * into the next screen's start-to-mid transition, and each start state back into the previous
 * screen's end-to-mid transition. onTransitionChange restyles the shared background, image and
 * labels and records currentStep for the timer to read. Skip and Get Started both mark the tour as
 * viewed and open login.
 */
package com.valririo.app.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import com.valririo.app.R
import com.valririo.app.ValririoApplication
import com.valririo.app.auth.activity.LoginActivity
import com.valririo.app.databinding.OnboardingBinding
import com.valririo.app.fcm.DeviceRegistrar
import com.valririo.app.logger.AppLogger
import com.valririo.app.preferences.UserPreferences
import com.valririo.app.util.AppUtils
import com.valririo.app.utilities.NetworkUtils

/**
 * Suppresses deprecation warnings for the whole class, which covers the FLAG_FULLSCREEN window
 * flag and the onBackPressed override used below.
 */
@Suppress("DEPRECATION")
class IntroActivityNew : AppCompatActivity() {

    /**
     * Data-bound views of activity_intro_new, assigned in onCreate and read by the timer,
     * animateTransition and the transition listener, so none of those may run before onCreate.
     */
    private lateinit var binding: OnboardingBinding
    /**
     * Shared user preferences from the application instance, read for the push token and written
     * when the tour is marked as viewed.
     */
    private lateinit var preferences: UserPreferences
    /**
     * One countdown reused for every screen: created and started in startIntroTimer, cancelled
     * whenever a transition starts, restarted when one completes, and cleared in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Screen index from 1 to 5 that the timer's onFinish uses to pick which mid-to-end transition
     * to play. It is set in onTransitionChange as a screen's mid state is approached. The redeem
     * screen does not set it, so it keeps the value 5 there.
     */
    private var currentStep = 1

    /**
     * Entry point for other screens; starts this activity with a plain intent and no extras.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IntroActivityNew::class.java))
        }
    }

    /**
     * Disables all eleven named transitions, then enables only the ones that belong to the given
     * screen. Step 1 gets just transitionInstantCBEnd, steps 2 to 5 get the pair leading back to
     * the previous screen and on to this screen's end, and step 6 gets just
     * transitionRedeemToShareEarn. Any other step leaves every listed transition disabled, and no
     * branch re-enables transitionInstantCBInit. Safe calls skip a null layout or a lookup that
     * returns null. For example, step 3 leaves only transitionSurveyToGC and transitionSurveyEnd
     * enabled.
     */
    private fun applyTransitionStates(step: Int, motionLayout: MotionLayout?) {
        // Reset all
        motionLayout?.getTransition(R.id.transitionInstantCBInit)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionInstantCBEnd)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionGCToInstant)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionGCEnd)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionSurveyToGC)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionSurveyEnd)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionPrepaidToSurvey)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionPrepaidEnd)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionShareEarnToPrepaid)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionShareEarnEnd)?.setEnable(false)
        motionLayout?.getTransition(R.id.transitionRedeemToShareEarn)?.setEnable(false)
        // Apply based on current screen
        when (step) {
            1 -> {
                motionLayout?.getTransition(R.id.transitionInstantCBEnd)?.setEnable(true)
            }
            2 -> {
                motionLayout?.getTransition(R.id.transitionGCToInstant)?.setEnable(true)
                motionLayout?.getTransition(R.id.transitionGCEnd)?.setEnable(true)
            }
            3 -> {
                motionLayout?.getTransition(R.id.transitionSurveyToGC)?.setEnable(true)
                motionLayout?.getTransition(R.id.transitionSurveyEnd)?.setEnable(true)
            }
            4 -> {
                motionLayout?.getTransition(R.id.transitionPrepaidToSurvey)?.setEnable(true)
                motionLayout?.getTransition(R.id.transitionPrepaidEnd)?.setEnable(true)
            }
            5 -> {
                motionLayout?.getTransition(R.id.transitionShareEarnToPrepaid)?.setEnable(true)
                motionLayout?.getTransition(R.id.transitionShareEarnEnd)?.setEnable(true)
            }
            6 -> {
                motionLayout?.getTransition(R.id.transitionRedeemToShareEarn)?.setEnable(true)
            }
        }
    }

    /**
     * Marks the tour as viewed before launching login, so the flag is set even if the user never
     * returns here. This activity is not finished here, and both buttons share this path.
     */
    private fun goToLogin() {
        preferences.isTourViewed = true
        LoginActivity.launch(this, true)
    }

    /**
     * Registers the device for push messages only when three checks pass: no token is stored yet
     * (TextUtils.isEmpty treats both null and an empty string as missing), the network is
     * available, and Play Services is present. If any check fails, this class does not retry; the
     * next onCreate tries again while the token is still empty.
     */
    private fun initPushNotifications() {
        if (TextUtils.isEmpty(preferences.gcmRegToken)) {
            // check internet
            if (NetworkUtils.isNetworkAvailable(this)) {
                // check play services
                val isPlayServicesAvailable = AppUtils.checkPlayServices(this)
                if (isPlayServicesAvailable) {
                    DeviceRegistrar(this).registerToken()
                }
            }
        }
    }

    /**
     * Gives each screen a three-second dwell; onTick does nothing, so only onFinish matters. On
     * finish it plays the current screen's mid-to-end transition, which for step 1 is midInstantCB
     * to endInstantCB. A currentStep outside 1 to 5 matches no branch, so nothing animates. The
     * object returned by start() is kept in timer so later code can cancel and restart the same
     * countdown.
     */
    private fun startIntroTimer() {
        timer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                AppLogger.log("IntroActivityNew", "onTimerFinish")

                when (currentStep) {
                    1 -> animateTransition(R.id.midInstantCB, R.id.endInstantCB)
                    2 -> animateTransition(R.id.midGC, R.id.endGC)
                    3 -> animateTransition(R.id.midSurvey, R.id.endSurvey)
                    4 -> animateTransition(R.id.midPrepaidCard, R.id.endPrepaidCard)
                    5 -> animateTransition(R.id.midShareEarn, R.id.endShareEarn)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
    }

    /**
     * Plays an explicit transition between two constraint states at 500 ms. setTransition comes
     * before transitionToState so the layout animates along this pair rather than along whatever
     * transition was active.
     */
    private fun animateTransition(start: Int, end: Int) {
        binding.motionContainer.setTransition(start, end)
        binding.motionContainer.setTransitionDuration(500)
        binding.motionContainer.transitionToState(end)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before startIntroTimer and the listeners below touch it, and
        // preferences must be set before initPushNotifications reads the token.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro_new)
        preferences = ValririoApplication.getInstance().userPrefs

        // Remove notification bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Starts the first countdown while currentStep is still 1, so after three seconds the
        // first screen advances from midInstantCB to endInstantCB.
        startIntroTimer()
        initPushNotifications()
        binding.btnSkip.setOnClickListener { goToLogin() }

        binding.btnGetStarted.setOnClickListener { goToLogin() }

        // Loops the arrow animation for as long as the view lives; this class never stops it.
        binding.lottieRightArrow.setRepeatCount(LottieDrawable.INFINITE)
        binding.lottieRightArrow.playAnimation()  // Start animation

        // Drives the whole tour. Each screen has start, mid and end states: the mid state is where
        // the screen rests, reaching the end state leads forward, and reaching the start state
        // leads back.
        binding.motionContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Runs on every progress update, so each matching block re-applies the same
                // colours, images and texts many times during one transition. A block matches when
                // the layout moves into a screen's mid state from either its start or its end,
                // which covers both forward and backward movement. Screens 1, 3 and 5 use the
                // bg_instant_cb drawable with imgMobile, light-blue titles and white text. Screens
                // 2, 4 and redeem use a white background with imgLeft, primary_text labels and a
                // black Skip.
                if ((startId == R.id.endInstantCB && endId == R.id.midInstantCB)
                    || (startId == R.id.startInstantCB && endId == R.id.midInstantCB)) {

                        currentStep = 1
                       binding.bgView.setBackground(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.bg_instant_cb))
                       binding.imgMobile.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.app_intro_mobile))

                       binding.labelInstantCb.setText(getString(R.string.text_instant_cashback))
                       binding.labelDesc.setText(getString(R.string.text_get_instant_zingcash))
                       binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.color_light_blue))
                       binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                       binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))

                }


                // Gift card screen; it also sets currentStep so the timer later plays midGC to
                // endGC.
                if ((startId == R.id.startGC && endId == R.id.midGC) ||
                    (startId == R.id.endGC && endId == R.id.midGC)) {

                    currentStep = 2

                    binding.bgView.setBackgroundColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                    binding.imgLeft.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.tour_gift_card))
                    binding.imgLeft.setScaleType(ImageView.ScaleType.FIT_START)

                    binding.labelInstantCb.setText(getString(R.string.text_cashback_on_giftcard))
                    binding.labelDesc.setText(getString(R.string.text_buy_sell_giftcards))
                    binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.black))
                }

                // Survey screen. imgMobile's scale type is set here and on screen 5 but not on
                // screen 1, so screen 1 shows whichever scale type was applied last.
                if ((startId == R.id.startSurvey && endId == R.id.midSurvey) ||
                    (startId == R.id.endSurvey && endId == R.id.midSurvey)) {

                    currentStep = 3

                    binding.bgView.setBackground(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.bg_instant_cb))
                    binding.imgMobile.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.tour_survey_new))
                    binding.imgMobile.setScaleType(ImageView.ScaleType.FIT_END)

                    binding.labelInstantCb.setText(getString(R.string.text_surveys))
                    binding.labelDesc.setText(getString(R.string.text_answer_questions))
                    binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.color_light_blue))
                    binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                    binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))

                }

                // Prepaid card screen; like the gift card screen it uses imgLeft with FIT_START on
                // the white background.
                if ((startId == R.id.startPrepaidCard && endId == R.id.midPrepaidCard) ||
                    (startId == R.id.endPrepaidCard && endId == R.id.midPrepaidCard)) {

                    currentStep = 4

                    binding.bgView.setBackgroundColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                    binding.imgLeft.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.tour_prepaid_card))
                    binding.imgLeft.setScaleType(ImageView.ScaleType.FIT_START)

                    binding.labelInstantCb.setText(getString(R.string.text_rupay_prepaid_card))
                    binding.labelDesc.setText(getString(R.string.text_rupay_prepaid_card_desc))
                    binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.black))

                }

                // Share and earn screen, the last one the timer advances from, since currentStep 5
                // maps to midShareEarn to endShareEarn.
                if ((startId == R.id.startShareEarn && endId == R.id.midShareEarn) ||
                    (startId == R.id.endShareEarn && endId == R.id.midShareEarn)) {

                    currentStep = 5

                    binding.bgView.setBackground(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.bg_instant_cb))
                    binding.imgMobile.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.share_and_earn))
                    binding.imgMobile.setScaleType(ImageView.ScaleType.FIT_END)

                    binding.labelInstantCb.setText(getString(R.string.text_share_and_earn))
                    binding.labelDesc.setText(getString(R.string.text_share_and_earn_desc))
                    binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.color_light_blue))
                    binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                    binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))

                }

                // The redeem screen matches only the forward start-to-mid move and does not touch
                // currentStep. onTransitionCompleted handles no end state for it, so it is the
                // last stop of the tour.
                if ((startId == R.id.startRedeem && endId == R.id.midRedeem)) {


                    binding.bgView.setBackgroundColor(ContextCompat.getColor(this@IntroActivityNew, R.color.white))
                    binding.imgLeft.setImageDrawable(ContextCompat.getDrawable(this@IntroActivityNew, R.drawable.bank_new))
                    binding.imgLeft.setScaleType(ImageView.ScaleType.FIT_CENTER)

                    binding.labelInstantCb.setText(getString(R.string.text_get_money_into_bank))
                    binding.labelDesc.setText(getString(R.string.text_redeem_desc))
                    binding.labelInstantCb.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.labelDesc.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.primary_text))
                    binding.btnSkip.setTextColor(ContextCompat.getColor(this@IntroActivityNew, R.color.black))

                }
            }

            // Cancelling here keeps the countdown from firing mid-animation and calling
            // animateTransition on top of a running transition. Resetting the labels' Y offset and
            // X position to 0 stops any offset from the previous transition carrying over.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                AppLogger.log("IntroActivityNew", "onTransitionStarted")
                timer?.cancel()

                binding.labelInstantCb.setTranslationY(0f)
                binding.labelDesc.setTranslationY(0f)
                binding.labelInstantCb.setX(0f)
                binding.labelDesc.setX(0f)

                // Both blocks below enable and disable transitions looked up by these state ids,
                // one for the first screen's advance and one for entering the gift card screen. A
                // lookup that returns null is skipped by the safe calls.
                if (startId == R.id.midInstantCB && endId == R.id.endInstantCB ) {

                    AppLogger.log("IntroActivityNew", "midInstantCB -> endInstantCB")
                    motionLayout?.getTransition(R.id.startInstantCB)?.setEnable(false)
                    motionLayout?.getTransition(R.id.midInstantCB)?.setEnable(true)
                    motionLayout?.getTransition(R.id.endInstantCB)?.setEnable(true)
                    motionLayout?.getTransition(R.id.startGC)?.setEnable(false)
                    motionLayout?.getTransition(R.id.midGC)?.setEnable(false)
                }
                if (startId == R.id.startGC && endId == R.id.midGC) {

                    AppLogger.log("IntroActivityNew", "startGC -> midGC")
                    motionLayout?.getTransition(R.id.startInstantCB)?.setEnable(false)
                    motionLayout?.getTransition(R.id.midInstantCB)?.setEnable(false)
                    motionLayout?.getTransition(R.id.endInstantCB)?.setEnable(false)
                    motionLayout?.getTransition(R.id.startGC)?.setEnable(true)
                    motionLayout?.getTransition(R.id.midGC)?.setEnable(true)
                }
            }


            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

            // Completion is where the tour chains screens together and where the dwell countdown
            // resumes.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                AppLogger.log("IntroActivityNew", "onTransitionCompleted")

                // Every completed state except midRedeem restarts the countdown from the full
                // three seconds, so automatic advancing stops on the redeem screen.
                if (currentId != R.id.midRedeem) {
                    timer?.start()
                }

                // Reaching a screen's end state hands off to the next screen's start-to-mid
                // transition, and reaching a screen's start state hands back to the previous
                // screen's end-to-mid transition. Each hop runs at 1000 ms and then calls
                // applyTransitionStates with the destination step. Example: the timer plays midGC
                // to endGC, completion at endGC starts startSurvey to midSurvey,
                // onTransitionChange sets currentStep to 3, and completion at midSurvey restarts
                // the countdown.
                when (currentId) {
                    // Forward from the first screen to the gift card screen.
                    R.id.endInstantCB -> {
                        motionLayout?.setTransition(R.id.startGC, R.id.midGC)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midGC)

                        applyTransitionStates(2, motionLayout)
                    }
                    // Backward from the gift card screen to the first screen.
                    R.id.startGC -> {
                        motionLayout?.setTransition(R.id.endInstantCB, R.id.midInstantCB)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midInstantCB)

                        applyTransitionStates(1, motionLayout)
                    }
                    R.id.endGC -> {
                        motionLayout?.setTransition(R.id.startSurvey, R.id.midSurvey)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midSurvey)

                        applyTransitionStates(3, motionLayout)
                    }
                    R.id.startSurvey -> {
                        motionLayout?.setTransition(R.id.endGC, R.id.midGC)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midGC)

                        applyTransitionStates(2, motionLayout)
                    }
                    R.id.endSurvey -> {
                        motionLayout?.setTransition(R.id.startPrepaidCard, R.id.midPrepaidCard)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midPrepaidCard)

                        applyTransitionStates(4, motionLayout)
                    }
                    R.id.startPrepaidCard -> {
                        motionLayout?.setTransition(R.id.endSurvey, R.id.midSurvey)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midSurvey)

                        applyTransitionStates(3, motionLayout)
                    }
                    R.id.endPrepaidCard -> {
                        motionLayout?.setTransition(R.id.startShareEarn, R.id.midShareEarn)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midShareEarn)

                        applyTransitionStates(5, motionLayout)
                    }
                    R.id.startShareEarn -> {
                        motionLayout?.setTransition(R.id.endPrepaidCard, R.id.midPrepaidCard)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midPrepaidCard)

                        applyTransitionStates(4, motionLayout)
                    }
                    // Forward into the redeem screen; this is the only branch that leads to
                    // midRedeem.
                    R.id.endShareEarn -> {
                        motionLayout?.setTransition(R.id.startRedeem, R.id.midRedeem)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midRedeem)

                        applyTransitionStates(6, motionLayout)
                    }

                    // Backward from redeem to share and earn. Mid states match no branch here, so
                    // resting on a screen triggers nothing beyond the timer restart.
                    R.id.startRedeem -> {
                        motionLayout?.setTransition(R.id.endShareEarn, R.id.midShareEarn)

                        val duration = 1000
                        motionLayout?.setTransitionDuration(duration)
                        motionLayout?.transitionToState(R.id.midShareEarn)

                        applyTransitionStates(5, motionLayout)
                    }

                }
            }
        })
    }

    /**
     * Cancelling stops a pending onFinish from calling animateTransition on the views of a
     * destroyed activity. Nulling drops the reference to the anonymous timer, which holds this
     * activity.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Back presses are ignored, so the tour can only be left through Skip or Get Started.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
