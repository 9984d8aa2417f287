package com.valririo.app.gamification.activity

import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import com.valririo.app.R
import com.valririo.app.common.activity.DDContentActivityNew
import com.valririo.app.databinding.ActivityZingQuestBinding
import com.valririo.app.gamification.fragment.CompletedQuestFragment
import com.valririo.app.gamification.fragment.GamificationFragment
import com.valririo.app.gamification.fragment.ZingCoinTransactionsFragment

class ZingQuestActivity : DDContentActivityNew() {

    lateinit var binding: ActivityZingQuestBinding

    /**
     * Set while the banner is scaled up for the transactions screen. Back press reads it to scale
     * the banner back exactly once.
     */
    private var coinAnimationPending = false

    private fun startBannerScaleAnimation() {
        val bannerAnimation = AnimationUtils.loadAnimation(this, R.anim.animate_scale_banner)
        binding.ivBanner.startAnimation(bannerAnimation)
    }

    private fun startOriginalScaleAnimation() {
        val originalScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.animate_scale_original)
        binding.ivBanner.startAnimation(originalScaleAnimation)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Only the first match in this order is refreshed. The tag strings must match those used
        // when the fragments are shown below.
        if(supportFragmentManager.j0("ZingCoinTransaction") != null && supportFragmentManager.j0("ZingCoinTransaction") is ZingCoinTransactionsFragment){
            (supportFragmentManager.j0("ZingCoinTransaction") as ZingCoinTransactionsFragment).reloadTransactions()
        } else if(supportFragmentManager.j0("CompletedQuestFragment") != null && supportFragmentManager.j0("CompletedQuestFragment") is CompletedQuestFragment){
            (supportFragmentManager.j0("CompletedQuestFragment") as CompletedQuestFragment).loadQuests(pageNumber = 1,isPullToRefresh = true)
        }else if(supportFragmentManager.j0("Gamification") != null && supportFragmentManager.j0("Gamification") is GamificationFragment){
            (supportFragmentManager.j0("Gamification") as GamificationFragment).refreshSelectedTab()
        }



    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showGamificationFragment()
    }


    override fun getTitleResId(): Int {
      return R.string.text_zing_quest
    }

    override fun getActivityTitle(): String {
     return "Zing Quest"
    }

    override fun getContentBinding(): ViewBinding {
        binding = ActivityZingQuestBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * One Animation instance drives both views so they rotate in step. rotateForward does the
     * same.
     */
    fun rotateBack() {
        val rotateBack = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_back)
        binding.ivHalfCircle.startAnimation(rotateBack)
        binding.ivCross.startAnimation(rotateBack)
    }

   fun rotateForward() {
        val rotateForward = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_forward)
        binding.ivHalfCircle.startAnimation(rotateForward)
        binding.ivCross.startAnimation(rotateForward)
    }


   /**
    * The "Gamification" tag is what onRefresh looks for.
    */
   fun showGamificationFragment() {
        supportFragmentManager.m()
            .c(
                binding.frameLayout.id,
                GamificationFragment.getNewInstance(0),
                "Gamification"
            )
            .k()

    }

   fun showCompletedQuestFragment() {
        supportFragmentManager.m()
            .r(binding.frameLayout.id, CompletedQuestFragment.getNewInstance(), "CompletedQuestFragment")
            .g("CompletedQuestFragment")
            .i()

    }

    /**
     * The flag is raised together with the banner scale-up so onBackPressed can undo it.
     */
    fun showCoinTransactionFragment(coins : String, time : String) {
        coinAnimationPending = true
        startBannerScaleAnimation()
        supportFragmentManager.m()
            .r(binding.frameLayout.id, ZingCoinTransactionsFragment.getNewInstance(coins,time), "ZingCoinTransaction")
            .g("ZingCoinTransaction")
            .i()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.o0() > 0) {
            // The flag is cleared before reversing, so a later back press does not replay the
            // shrink animation.
            if (coinAnimationPending) {
                coinAnimationPending = false
                startOriginalScaleAnimation()
            }
            supportFragmentManager.Z0()
        } else {
           super.onBackPressed()
        }
    }

}
