package com.soltenia.drasanex.drasanex.ui.play.account.widget

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.soltenia.drasanex.drasanex.ui.main.PageModel

/**
 * The pages of the account screen, one fragment for each page model.
 */
class TabAdapter(fm: FragmentManager, private val pages: List<PageModel>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getCount(): Int = pages.size
}
