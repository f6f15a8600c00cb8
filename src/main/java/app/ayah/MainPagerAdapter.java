package app.ayah;

public final class MainPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter
{

	public MainPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity)
	{
		
		super(fragmentActivity);
	}

	@Override
	public int getItemCount() 
	{
			// Always reports three pages.
			return 3;
	}

	@Override
	public androidx.fragment.app.Fragment createFragment(int position)
	{
		// Page order matches MainFragment's tab titles: surahs, juz (para), bookmarks.
		switch (position) {
			case 0:
				return new app.about.SurahListFragment();
			case 1:
				return new app.about.JuzFragment();
			default:
				return new app.about.BookmarkFragment();
		}
	}
}
