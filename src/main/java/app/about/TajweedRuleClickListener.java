/*
 * Handles a tap on one of six tajweed rule views of a TajweedRulesFragment. The index fixed at
 * construction picks which view is marked selected and which raw sound the owner plays. Each
 * branch calls the static markSelected on the tapped view first. It then passes playRule the sound
 * resource, that same view and the other five views, so the tapped view always comes first among
 * the views.
 */
package app.about;

import android.view.View;

import com.teldetra.taojihulquran.R;

public final class TajweedRuleClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 4 pick ghunna, ikhfa, idgham, wakf and iqlab; any other value, negative or
     * above 4, reaches the default branch and plays qolqalah.
     */
    public final int ruleIndex;
    public final TajweedRulesFragment owner;

    public TajweedRuleClickListener(TajweedRulesFragment owner, int ruleIndex) {
        this.ruleIndex = ruleIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The owner's view fields are read at click time, not at construction, so the views passed
        // are the ones the owner holds when the tap happens.
        switch (ruleIndex) {
            case 0:
                // In every branch, marking the view comes before the playRule call.
                TajweedRulesFragment.markSelected(owner.ghunnaView);
                owner.playRule(R.raw.ghunna,
                        owner.ghunnaView,
                        owner.ikhfaView,
                        owner.idghamView,
                        owner.wakfView,
                        owner.iqlabView,
                        owner.qolqalahView);
                break;
            case 1:
                TajweedRulesFragment.markSelected(owner.ikhfaView);
                owner.playRule(R.raw.ikhfa,
                        owner.ikhfaView,
                        owner.ghunnaView,
                        owner.idghamView,
                        owner.wakfView,
                        owner.iqlabView,
                        owner.qolqalahView);
                break;
            case 2:
                TajweedRulesFragment.markSelected(owner.idghamView);
                owner.playRule(R.raw.idgham,
                        owner.idghamView,
                        owner.ghunnaView,
                        owner.ikhfaView,
                        owner.wakfView,
                        owner.iqlabView,
                        owner.qolqalahView);
                break;
            case 3:
                TajweedRulesFragment.markSelected(owner.wakfView);
                owner.playRule(R.raw.wakf,
                        owner.wakfView,
                        owner.ghunnaView,
                        owner.ikhfaView,
                        owner.idghamView,
                        owner.iqlabView,
                        owner.qolqalahView);
                break;
            case 4:
                TajweedRulesFragment.markSelected(owner.iqlabView);
                owner.playRule(R.raw.iqlab,
                        owner.iqlabView,
                        owner.ghunnaView,
                        owner.ikhfaView,
                        owner.idghamView,
                        owner.wakfView,
                        owner.qolqalahView);
                break;
            default:
                TajweedRulesFragment.markSelected(owner.qolqalahView);
                owner.playRule(R.raw.qolqalah,
                        owner.qolqalahView,
                        owner.ghunnaView,
                        owner.ikhfaView,
                        owner.idghamView,
                        owner.wakfView,
                        owner.iqlabView);
                break;
        }
    }
}
