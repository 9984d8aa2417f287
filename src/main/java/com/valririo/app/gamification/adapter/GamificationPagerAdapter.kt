/*
 * Supplies the two pages of the gamification pager: position 0 builds the quest fragment, 1 the
 * vault fragment, and any other position yields an empty Fragment. State saving is turned off,
 * since saveState returns null and restoreState ignores what it receives.
 */
package com.valririo.app.gamification.adapter

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valririo.app.customview.viewpager.BaseViewPagerAdapter
import com.valririo.app.gamification.fragment.MyQuestFragment
import com.valririo.app.gamification.fragment.MyVaultFragment
import com.valririo.app.logger.AppLogger

class GamificationPagerAdapter(fragmentManager: FragmentManager) :
    BaseViewPagerAdapter(fragmentManager) {
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                AppLogger.log("GamificationAdapter", "instantiateFragment")
                MyQuestFragment.newInstance()
            }
            1 -> {
                MyVaultFragment.create()
            }
            else -> {
                Fragment()
            }
        }
    }

    companion object
}
