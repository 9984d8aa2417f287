/*
 * Hosts the quest screen in one frame layout. A fresh start adds the gamification fragment as the
 * base, and the completed-quest and coin-transaction screens replace it on the back stack. The
 * content binding is created in getContentBinding, so every method that touches binding needs that
 * call to have happened first. Showing coin transactions scales the banner up and sets a flag, and
 * onBackPressed uses that flag to scale it back once while popping the stack. onRefresh passes a
 * refresh to whichever known fragment its tag lookups find first.
 */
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
     * Stays true from showing coin transactions until the next back press, so the reverse banner
     * scale runs only after the forward one.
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
        // The tag checks run in a fixed order, coin transactions, then completed quests, then
        // gamification, and only the first fragment found is refreshed. Completed quests reload
        // from page 1.
        if(supportFragmentManager.findFragmentByTag("ZingCoinTransaction") != null && supportFragmentManager.findFragmentByTag("ZingCoinTransaction") is ZingCoinTransactionsFragment){
            (supportFragmentManager.findFragmentByTag("ZingCoinTransaction") as ZingCoinTransactionsFragment).reloadTransactions()
        } else if(supportFragmentManager.findFragmentByTag("CompletedQuestFragment") != null && supportFragmentManager.findFragmentByTag("CompletedQuestFragment") is CompletedQuestFragment){
            (supportFragmentManager.findFragmentByTag("CompletedQuestFragment") as CompletedQuestFragment).loadQuests(page = 1,refresh = true)
        }else if(supportFragmentManager.findFragmentByTag("Gamification") != null && supportFragmentManager.findFragmentByTag("Gamification") is GamificationFragment){
            (supportFragmentManager.findFragmentByTag("Gamification") as GamificationFragment).refreshSelectedTab()
        }



    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, when the fragment manager brings back its own fragments, so the
        // base fragment is not added a second time.
        if (savedInstanceState == null) {
            showGamificationFragment()
        }
    }


    override fun getTitleResId(): Int {
      return R.string.text_zing_quest
    }

    override fun getScreenName(): String? {
     return "Zing Quest"
    }

    override fun getContentBinding(): ViewBinding {
        binding = ActivityZingQuestBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * One Animation instance drives both views, so the half circle and the cross turn in step;
     * rotateForward below works the same way.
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


   fun showGamificationFragment() {
        // add with commitNow attaches the base fragment synchronously, so it is in place when
        // onCreate returns. It is not put on the back stack, so a back press from it reaches the
        // activity.
        supportFragmentManager.beginTransaction()
            .add(
                binding.frameLayout.id,
                GamificationFragment.newInstance(0),
                "Gamification"
            )
            .commitNow()

    }

   fun showCompletedQuestFragment() {
        // addToBackStack lets a back press return to the gamification fragment.
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, CompletedQuestFragment.newInstance(), "CompletedQuestFragment")
            .addToBackStack("CompletedQuestFragment")
            .commit()

    }

    fun showCoinTransactionFragment(coins : String, time : String) {
        coinAnimationPending = true
        startBannerScaleAnimation()
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, ZingCoinTransactionsFragment.create(coins,time), "ZingCoinTransaction")
            .addToBackStack("ZingCoinTransaction")
            .commit()
    }

    override fun onBackPressed() {
        // When the stack has entries, one is popped; otherwise the default back handling runs.
        if (supportFragmentManager.backStackEntryCount > 0) {
            if (coinAnimationPending) {
                coinAnimationPending = false
                startOriginalScaleAnimation()
            }
            supportFragmentManager.popBackStack()
        } else {
           super.onBackPressed()
        }
    }

}
