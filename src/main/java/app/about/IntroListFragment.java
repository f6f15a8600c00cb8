/*
 * Shows the intro items for one intro id in a vertical list and changes the shared drawer and
 * toolbar of MainActivity while it is visible. onCreate reads the id and title from the arguments.
 * onCreateView inflates the layout and finds the recycler. onViewCreated loads the items from
 * AyahRepository into a TextAdapter and sends item clicks to a ScrollStateListener built with code
 * 3 and this fragment. onResume sets the subtitle and locks the drawer, and onPause unlocks it
 * again.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ayah.TextAdapter;
import listener.ScrollStateListener;
import model.IntroItem;
import app.quran.data.AyahRepository;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;
import ui.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class IntroListFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    public RecyclerView recyclerView;
    public TextAdapter adapter;
    public long introId;
    public String title;

    public IntroListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_intro_list, container, false);
        recyclerView = layout.findViewById(R.id.introListRecycler);
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This undoes the lock set in onResume, so the drawer works again once this screen leaves
        // the foreground.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(title);
        }
        // The drawer is locked closed so it cannot be swiped open over the list.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This turns the drawer icon into a navigation icon whose click runs the activity's back
        // handling; MainFragment.onResume turns the drawer icon back on.
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(false);
        MainActivity.drawerToggle.setToolbarNavigationClickListener(v -> getActivity().onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<IntroItem> introItemList = new ArrayList<>();
        // The repository result replaces the empty list created just above.
        introItemList = AyahRepository.getInstance(getActivity()).getIntroList(introId);
        adapter = new TextAdapter(getContext(), introItemList, 0);
        recyclerView.setAdapter(adapter);
        ItemClickSupport.from(recyclerView).setOnItemClickListener(new ScrollStateListener(3, this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives id 1. With no arguments at all, introId stays 0 and title stays
            // null.
            introId = getArguments().getLong("intro_id", 1);
            title = getArguments().getString("title");
        }
    }
}
