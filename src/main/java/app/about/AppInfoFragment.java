/*
 * Shows a fixed list of eight introductory entries in a RecyclerView, each an IntroItem with a
 * number and two texts, drawn by TextAdapter. onCreateView inflates the layout and keeps the
 * RecyclerView, and onViewCreated then gives it a layout manager, the items, the adapter and a
 * click handler, so the view must exist before the data is bound. onResume retitles the host
 * MainActivity's action bar, marks one of its menu entries, turns the drawer indicator on and
 * hides the shared floating button. onCreate asks for options-menu callbacks only so that
 * onCreateOptionsMenu can empty the menu for this screen.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

import app.ayah.TextAdapter;
import handlers.ItemClickHandler;
import model.IntroItem;
import ui.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class AppInfoFragment extends Fragment {



    /**
     * Set in onCreateView and used in onViewCreated, so it refers to the list inside the view most
     * recently inflated.
     */
    public RecyclerView recyclerView;
    public TextAdapter adapter;
    public FragmentTransaction fragmentTransaction;
    public IntroListFragment sectionInfo;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_app_info, viewGroup, false);
        recyclerView = view.findViewById(R.id.recyclerAppIntro);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getActivity returns null while the fragment is detached, so the action bar is only
        // touched when attached; the casts assume the host is MainActivity, and any other host
        // throws ClassCastException here.
        if (getActivity() != null) {
            ((MainActivity) getActivity() ).getSupportActionBar().setTitle(R.string.book_info);
            ((MainActivity) getActivity()).checkMenuItem(4);
        }
        // The drawer toggle and the floating button are reached through static fields of
        // MainActivity, so both must already be set by the time this fragment resumes.
        MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
        // The button is hidden only when it is showing, so a button that is already gone is left
        // alone.
        if (MainActivity.mainFab.getVisibility() == View.VISIBLE) {
            MainActivity.mainFab.hide();

        }
    }



    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // prepare data
        getActivity();
        // A LinearLayoutManager built this way lays the entries out as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<IntroItem> DynamicModelList = new ArrayList<>();
        ArrayList<IntroItem> userList = new ArrayList<>();
        // The first argument runs from 1 to 8 in insertion order, so it equals list position plus
        // one; the entry at index 0 carries number 1 and the one at index 7 carries number 8.
        userList.add(new IntroItem(1, "\u0985\u09a8\u09c1\u09b0\u09cb\u09a7", "\u09aa\u09cd\u09b0\u0995\u09be\u09b6\u0995"));
        userList.add(new IntroItem(2, "\u0985\u09ad\u09bf\u09ae\u09a4 \u0993 \u09a6\u09c1\u0986",
                "\u09b6\u09be\u0987\u0996\u09c1\u09b2 \u0987\u09b8\u09b2\u09be\u09ae \u09ae\u09c1\u09ab\u09a4\u09c0 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u09a4\u09be\u0995\u09c0 \u0989\u09b8\u09ae\u09be\u09a8\u09c0"));
        userList.add(new IntroItem(3, "\u09aa\u09cd\u09b0\u0995\u09be\u09b6\u0995\u09c7\u09b0 \u0995\u09a5\u09be",
                "\u09b0\u09be\u09b6\u09c7\u09a6 \u0995\u09ac\u09bf\u09b0"));
        userList.add(new IntroItem(4, "\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u0995\u09c7\u09b0 \u0995\u09a5\u09be",
                "\u09ae\u09be\u0993\u09b2\u09be\u09a8\u09be \u0986\u09ac\u09c1\u09b2 \u09ac\u09be\u09b6\u09be\u09b0 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u09b8\u09be\u0987\u09ab\u09c1\u09b2 \u0987\u09b8\u09b2\u09be\u09ae"));
        userList.add(new IntroItem(5, "\u09ad\u09c2\u09ae\u09bf\u0995\u09be",
                "\u09ae\u09be\u0993\u09b2\u09be\u09a8\u09be \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u0986\u09ac\u09a6\u09c1\u09b2 \u09ae\u09be\u09b2\u09c7\u0995"));
        userList.add(new IntroItem(6,
                "\u0995\u09c1\u09b0\u0986\u09a8 \u09ac\u09c1\u099d\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be : \u0995\u09bf\u099b\u09c1 \u09a8\u09bf\u09df\u09ae \u0995\u09be\u09a8\u09c1\u09a8",
                "\u09ae\u09be\u0993\u09b2\u09be\u09a8\u09be \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u0986\u09ac\u09a6\u09c1\u09b2 \u09ae\u09be\u09b2\u09c7\u0995"));
        userList.add(new IntroItem(7, "\u09aa\u09c7\u09b6 \u09b2\u09ab\u09af",
                "\u09b6\u09be\u0987\u0996\u09c1\u09b2 \u0987\u09b8\u09b2\u09be\u09ae \u09ae\u09c1\u09ab\u09a4\u09c0 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u09a4\u09be\u0995\u09c0 \u0989\u09b8\u09ae\u09be\u09a8\u09c0"));
        userList.add(new IntroItem(8, "\u0993\u09b9\u09c0 \u0995\u09c0 \u0993 \u0995\u09c7\u09a8?",
                "\u09b6\u09be\u0987\u0996\u09c1\u09b2 \u0987\u09b8\u09b2\u09be\u09ae \u09ae\u09c1\u09ab\u09a4\u09c0 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u09a4\u09be\u0995\u09c0 \u0989\u09b8\u09ae\u09be\u09a8\u09c0"));

        // set adapter
        adapter = new TextAdapter(getContext(), userList, 0);
        // Only userList is handed to the adapter, so these eight entries are what the list shows.
        recyclerView.setAdapter(adapter);

        // set item click listener
        ItemClickSupport.from(recyclerView).onItemClickListener = new ItemClickHandler(2, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing removes items inflated by the activity or other fragments, so this screen shows
        // an empty options menu.
        menu.clear();
    }
}
