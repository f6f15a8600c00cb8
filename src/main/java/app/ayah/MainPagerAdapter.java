package app.ayah;

public final class MainPagerAdapter extends androidx.viewpager2.adapter.d_2
{

	public MainPagerAdapter(androidx.fragment.app.w_2 fragmentActivity)
	{
		
		super(fragmentActivity);
	}

	@Override
	public int b() 
	{
			// Always reports three pages.
			return 3;
	}
}
