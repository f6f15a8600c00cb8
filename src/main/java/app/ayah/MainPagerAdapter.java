/*
 * Supplies three fixed pages to a ViewPager2 hosted by a FragmentActivity, creating a new fragment
 * instance each time a page is requested.
 */
package app.ayah;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.about.BookmarkFragment;
import app.about.JuzFragment;
import app.about.SurahListFragment;

public final class MainPagerAdapter extends FragmentStateAdapter
{

	public MainPagerAdapter(FragmentActivity fragmentActivity)
	{
		
		super(fragmentActivity);
	}

	@Override
	public int getItemCount() 
	{
			return 3;
	}

	@Override
	public Fragment createFragment(int position)
	{
		// Page order matches MainFragment's tab titles: surahs, juz (para), bookmarks.
		switch (position) {
			case 0:
				return new SurahListFragment();
			case 1:
				return new JuzFragment();
			// Every position past 1 yields BookmarkFragment; with a count of 3, that is only
			// position 2.
			default:
				return new BookmarkFragment();
		}
	}
}
