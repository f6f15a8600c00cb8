/*
 * Builds the home screen as a swipeable ViewPager2 driven by MainPagerAdapter, with a TabLayout
 * tied to it through TabLayoutMediator. onResume restores the app name as the toolbar title,
 * checks drawer item 0, turns the drawer icon back on after screens such as IntroListFragment
 * turned it off, and shows the main floating button.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ayah.MainPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

public class MainFragment extends Fragment {

    public static final int DEFAULT_INT = 0;

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_main, container, false);
        // The mediator reads this array by page position, so it needs at least as many entries as
        // the adapter has pages, or tab setup throws.
        String[] tabTitles = {"\u09b8\u09c1\u09b0\u09be", "\u09aa\u09be\u09b0\u09be", "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995"};

        ViewPager2 viewPager = layout.findViewById(R.id.container_taojihul);
        viewPager.setAdapter(new MainPagerAdapter(getActivity()));

        TabLayout tabLayout = layout.findViewById(R.id.tab_layout);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(tabTitles[position])
        );
        // Until attach is called, the tabs are not created or kept in step with the pager.
        tabLayoutMediator.attach();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            ((MainActivity) getActivity()).checkMenuItem(DEFAULT_INT);
            // This reverses the navigation-icon mode that IntroListFragment.onViewCreated sets.
            MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        }
        // The button is shown only when it is GONE, so a button that is already visible is left
        // alone.
        if(MainActivity.mainFab.getVisibility() == View.GONE) MainActivity.mainFab.show();
    }


}
