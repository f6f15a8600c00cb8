/*
 * Handles a pick in a dropdown for one of two owners, chosen by type. Type 0 turns a
 * GoToPageDialog's page field text into pageText, pageId and pageNumber; any other type stores the
 * picked position plus one as a SelectionState's selectedAyah.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import convert.DigitConverter;

public final class PageNumberClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final Object owner;

    public PageNumberClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                GoToPageDialog goToPageDialog = (GoToPageDialog) this.owner;
                try {
                    goToPageDialog.pageText = new DigitConverter().toNumberString(goToPageDialog.ayahEditText.getText().toString().trim());
                    // The page number is a 1-based position in pageIds: choosing page 3 reads
                    // pageIds.get(2) and parses that row id into pageId.
                    goToPageDialog.pageId = Integer.parseInt((String) goToPageDialog.pageIds.get(Integer.parseInt(goToPageDialog.pageText) - 1));
                    goToPageDialog.pageNumber = Integer.parseInt(goToPageDialog.pageText);
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ((SelectionState) this.owner).selectedAyah = (long) (i + 1);
                return;
        }
    }
}
