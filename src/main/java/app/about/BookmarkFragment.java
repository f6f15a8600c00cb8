/*
 * Lists saved bookmarks from the shared BookmarkDb in a FastScrollRecyclerView and offers a
 * delete-all action behind a confirmation dialog. onCreateView creates the store on first use,
 * loads the bookmark list and binds a BookmarkAdapter to it. onResume refills that same list
 * object and notifies the adapter, so rows added or removed elsewhere appear on return. The
 * dialog's positive button goes to app.settings.DialogClickListener with this fragment, and the
 * negative one to ui.DialogClickListener.
 */
package app.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.l4digital.fastscroll.FastScrollRecyclerView;
import com.teldetra.taojihulquran.R;

import app.ayah.BookmarkAdapter;
import androidx.appcompat.app.AlertDialog;
import app.quran.data.BookmarkDb;
import app.settings.DialogClickListener;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment  {


    public BookmarkDb bookmarkStore;
    public ArrayList bookmarks;
    public static final int DEFAULT_POSITION = 0;
    public FastScrollRecyclerView recyclerView;
    public BookmarkAdapter bookmarkAdapter;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_book_mark_ayat, viewGroup, false);
        Context context = getActivity();
        // the shared bookmark store is created lazily on first use
        if (BookmarkDb.instance == null) {
            // The application context is used so that the store, which outlives this screen, holds
            // no reference to the activity.
            BookmarkDb.instance = new BookmarkDb(context.getApplicationContext());
        }
        bookmarkStore = BookmarkDb.instance;
        bookmarks = bookmarkStore.getBookmarks();

        recyclerView = view.findViewById(R.id.recycler_view_bookmark);
        // When getBookmarks returns null, no adapter or layout manager is attached and the list
        // stays blank.
        if (bookmarks != null) {
            bookmarks.size();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            getActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            bookmarkAdapter = new BookmarkAdapter(getActivity(), bookmarks);

            recyclerView.setAdapter(bookmarkAdapter);
            recyclerView.setLayoutManager(layoutManager);
        }
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_delete_all){
            // With no bookmarks a toast appears instead of the dialog, and the method falls
            // through to return false.
            if(!bookmarks.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder
                        (getActivity(),R.style.CustomAlertDialog);
                builder.setMessage("\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8?");
                builder.setPositiveButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogClickListener(2,this));
                builder.setNegativeButton("\u09a8\u09be \u09a5\u09be\u0995", new ui.DialogClickListener(12));
                builder.show();
                // Returning true marks the delete action as handled.
                return true;
            }else
                Toast.makeText(getActivity(), "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u0995\u09cb\u09a8 \u0986\u09df\u09be\u09a4 \u09a8\u09c7\u0987!", Toast.LENGTH_SHORT).show();
         }
        return false;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Clearing and refilling the same list keeps the object the adapter holds, so
        // notifyDataSetChanged is enough; assigning a new list would leave the adapter showing the
        // old one.
        bookmarks.clear();
        bookmarks.addAll(bookmarkStore.getBookmarks());
        bookmarkAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is cleared first so that only the delete menu's items appear on this screen.
        menu.clear();
        menuInflater.inflate(R.menu.menu_delete, menu);
    }
}
