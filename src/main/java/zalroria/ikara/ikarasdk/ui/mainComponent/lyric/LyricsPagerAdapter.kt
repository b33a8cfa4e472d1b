/*
 * Keeps fragments in the order they were added and hands them to ViewPager2. The page count is the
 * number added so far, and createFragment returns the stored instance for that position.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class LyricsPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val arrayList = ArrayList<Fragment>()

    fun addFragment(fragment: Fragment) {
        arrayList.add(fragment)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun createFragment(position: Int): Fragment {
        return arrayList[position]
    }
}
