/*
 * Shows search results for a query taken from the "search_string" argument. onCreateView looks up
 * the recycler, empty-state text and shimmer views, and onViewCreated then starts a SearchTask
 * that fills the results, adapter and message fields. The views must exist before the task starts,
 * because its onPreExecute uses them immediately.
 */
package app.about;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;

import java.util.ArrayList;

import app.ayah.AyahAdapter3;

public class SearchFragment extends androidx.fragment.app.Fragment {
    /**
     * Bound to the main looper so that callbacks posted by the search task run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int searchType;
    public String arabicMessage;
    public String translationMessage;

    public ArrayList results;
    public AyahAdapter3 adapter;
    public TextView noDataText;
    public FastScrollRecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public String searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        this.recyclerView = view.findViewById(R.id.searchResultRecycler);
        this.noDataText = view.findViewById(R.id.tv_no_data);
        this.shimmerView = view.findViewById(R.id.shimmer_view_container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle icicle) {
        new SearchTask(this).execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments searchText stays null, which the search task turns into the literal
        // pattern "%null%".
        if (b != null) {
            String search_string = b.getString("search_string");
            this.searchText = search_string;
            getArguments().getString("search_type");
        }
    }
}
