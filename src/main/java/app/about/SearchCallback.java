/*
 * Runs on the main thread through the fragment's handler and applies one step of a finished search
 * to the SearchFragment held by the owning SearchTask. The action picks the step. With 1, the
 * shimmer is hidden, an AyahAdapter3 is built over the results, the count is stored and shown in
 * the subtitle, and a follow-up with action 3 is posted. With 0, the no-data text is shown and
 * action 2 is posted. Action 2 and any unmatched value set the title to arabicMessage, so both
 * paths end by setting the title.
 */
package app.about;

import android.view.View;

import app.ayah.AyahAdapter3;
import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

public final class SearchCallback implements Runnable {
    public final int action;
    public final SearchTask owner;

    public SearchCallback(SearchTask owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 0: no results, 1: show results; any other action restores the title
        switch(action) {
            // The default case comes first here but still runs only for values that match no other
            // case, such as 3.
            default:
                SearchFragment mainActivity = owner.fragment;
                if (mainActivity.getActivity() != null)
                    ((AppCompatActivity) mainActivity.getActivity()).getSupportActionBar().setTitle(mainActivity.arabicMessage);
                return;
            case 2:
                mainActivity = owner.fragment;
                if (mainActivity.getActivity() != null)
                    ((AppCompatActivity) mainActivity.getActivity()).getSupportActionBar().setTitle(mainActivity.arabicMessage);
                return;
            case 1:
                mainActivity = owner.fragment;
                mainActivity.shimmerView.stopShimmer();
                mainActivity.shimmerView.setVisibility(View.GONE);
                mainActivity.recyclerView.setVisibility(View.VISIBLE);
                mainActivity.noDataText.setVisibility(View.GONE);
                mainActivity.adapter = new AyahAdapter3(mainActivity.getActivity(),mainActivity.results);
                mainActivity.adapter.notifyDataSetChanged();
                mainActivity.recyclerView.setAdapter(mainActivity.adapter);
                // searchType is reused to hold the result count, which the subtitle below formats;
                // for example, 5 results gives formatNumber("5").
                mainActivity.searchType = mainActivity.results.size();

                // The subtitle is built from char 8206, the search text in curly quotes, a fixed
                // escaped phrase, the formatted count and a closing escaped word.
                final String subtitle = (char)8206+"\u201c"+mainActivity.searchText+"\u201d"+" \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "+ AppUtils.formatNumber(String.valueOf(mainActivity.searchType))+" \u09ac\u09be\u09b0";
                if (mainActivity.getActivity() != null)
                    ((AppCompatActivity) mainActivity.getActivity()).getSupportActionBar().setSubtitle(subtitle);
                // This posted callback runs only after the current one returns, so the subtitle is
                // set before the title changes.
                mainActivity.handler.post(new SearchCallback(owner, 3));

                return;
            case 0:
                mainActivity = owner.fragment;
                mainActivity.shimmerView.stopShimmer();
                mainActivity.shimmerView.setVisibility(View.GONE);
                mainActivity.noDataText.setVisibility(View.VISIBLE);
                mainActivity.noDataText.setText(mainActivity.translationMessage);
                mainActivity.recyclerView.setVisibility(View.GONE);

                // This path does not update searchType, so the count shown is whatever value the
                // field already held.
                final String subtitle2 = (char)8206+"\u201c"+mainActivity.searchText+"\u201d"+" \u09aa\u09be\u0993\u09df\u09be \u0997\u09c7\u099b\u09c7 "+ AppUtils.formatNumber(String.valueOf(mainActivity.searchType))+" \u09ac\u09be\u09b0";
                if (mainActivity.getActivity() != null)
                    ((AppCompatActivity) mainActivity.getActivity()).getSupportActionBar().setSubtitle(subtitle2);
                mainActivity.handler.post(new SearchCallback(owner, 2));
        }
    }
}
