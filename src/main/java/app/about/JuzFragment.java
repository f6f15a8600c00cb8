/*
 * Lists the juz entries and adds a go-to-page item to the options menu. onViewCreated makes an
 * empty JuzAdapter, then runs a SurahOpener with code 3 on a one-off background thread, passing it
 * a main-looper Handler so it can post its work back to the UI thread. Item clicks and endless
 * scrolling go to ScrollStateListener and EndlessScrollListener, each built with code 4 and this
 * fragment. Through that fragment they can reach the public recyclerView, juzAdapter, juzList and
 * selectedIndex fields.
 */
package app.about;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import app.ayah.JuzAdapter;
import app.scroll.EndlessScrollListener;
import app.ui.GoToPageDialog;
import com.teldetra.taojihulquran.R;
import listener.ScrollStateListener;
import tasks.SurahOpener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JuzFragment extends Fragment {
    public static final int DEFAULT_INT = 0;
    public RecyclerView recyclerView;
    public JuzAdapter juzAdapter;
    public List juzList;
    public int selectedIndex = -1;

    public JuzFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_juz, container, false);
        recyclerView = layout.findViewById(R.id.juzRecycler);
        return layout;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the two menu callbacks below would never be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, so only the
        // go-to-page entry shows.
        menu.clear();
        inflater.inflate(R.menu.menu_go_to_page, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_go_to_page) {
            GoToPageDialog goToPageDialog = new GoToPageDialog(getActivity());
            goToPageDialog.showDialog();
            return true;
        }
        // Returning false lets the activity or other handlers process items this fragment does not
        // own.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter starts with an empty list and is filled later.
        juzAdapter = new JuzAdapter(getActivity(), new ArrayList<>());
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // shutdown still lets the task already queued run to the end. It only stops new tasks and
        // lets the thread finish afterward instead of waiting idle.
        executor.execute(new SurahOpener(this, 3, handler));
        ((ExecutorService) executor).shutdown();

        juzAdapter.setOnItemClickListener(new ScrollStateListener(4, this));

        recyclerView.addOnScrollListener(new EndlessScrollListener(4, this));

    }



}
