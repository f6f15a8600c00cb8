/*
 * Carries out one overflow-menu action using the ayah data held in AyahAdapter3's public fields,
 * so those fields must be set before the click. Action 0 opens the reader with the surah id, the
 * "sura" list type and the last read position. Action 1 copies the translation and offers to share
 * it. Action 2 shows AyahShareFragment in R.id.search_container. Any other value builds a mail
 * report. Every branch dismisses the bottom sheet.
 */
package app.ayah;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import com.teldetra.taojihulquran.R;

import app.about.AyahShareFragment;
import app.util.AppUtils;

// Handles the overflow-menu actions of an ayah; the action value selects which one runs.
public final class AyahMenuClickListener implements View.OnClickListener
{
	public final int action;
	public final AyahAdapter3 adapter;
	public final BottomSheetDialog dialog;


	public AyahMenuClickListener(AyahAdapter3 ayahAdapter3, BottomSheetDialog dialogHolder, int action)
	{
		this.action = action;
		this.adapter = ayahAdapter3;
		this.dialog = dialogHolder;
	}

	@Override
	public void onClick(View view)
	{
		switch(action)
		{
			case 0:
			{
				dialog.dismiss();

				Bundle bundle = new Bundle();
				bundle.putLong("surah_id", adapter.surahId);
				bundle.putString("whichList", "sura");
				bundle.putInt("LAST_READ_POSITION", adapter.lastReadPosition);
				// OpenReaderRunnable runs 150 ms later on the main thread, after the dialog has
				// already been dismissed.
				new Handler(Looper.getMainLooper()).postDelayed(new OpenReaderRunnable(adapter, 1, bundle), 150);
				break;
			}
			case 1:
			{
				// The header and a bracketed label come first, followed by the translation with
				// its tags and all ASCII digits removed. For example, "mercy12" becomes "mercy".
				// translate must not be null here.
				String description = String.join("", adapter.header + " [তাওযীহুল কুরআন]\n\n",adapter.translate.replaceAll("<[^>]*>", "").replaceAll("\\d",""));
				ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText(adapter.context.getResources().getString(R.string.app_name), description);
				// Without a clipboard service the copy is skipped, but the toast and the share
				// chooser still appear.
				if (clipboard != null) clipboard.setPrimaryClip(clipData);
				Toast.makeText(adapter.context, "তরজমা কপি হয়েছে",Toast.LENGTH_SHORT).show();
				Intent intent =  new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, description);
				intent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getResources().getString(R.string.app_name));
				adapter.context.startActivity(Intent.createChooser(intent,"তরজমা শেয়ার করুন"));
				dialog.dismiss();
				break;
			}
			case 2:
			{
				Bundle args = new Bundle();
				args.putString("title", adapter.title);
				args.putString("arabic", adapter.arabic);
				args.putString("translate", adapter.translate);
				args.putString("tafseer", adapter.tafseer);

				adapter.searchFragment = new AyahShareFragment();
				FragmentManager fragmentManager = ((FragmentActivity) adapter.context).getSupportFragmentManager();
				adapter.searchTransaction = fragmentManager.beginTransaction();
				adapter.searchTransaction.replace(R.id.search_container, adapter.searchFragment,null);
				adapter.searchTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				adapter.searchTransaction.addToBackStack("SEARCH_FRAGMENT");
				// The arguments are set before commit, so the fragment has them when it is
				// created.
				adapter.searchFragment.setArguments(args);
				adapter.searchTransaction.commit();
				dialog.dismiss();
				break;
			}
			default:
			{
				Intent report = new Intent(Intent.ACTION_SENDTO);
				report.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				report.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				report.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@publisher.example" });
				report.putExtra(Intent.EXTRA_SUBJECT, "ভুল/সমস্যা রিপোর্ট [তাফসীরে তাউযীহুল কুরআন (নমুনা প্রকাশনী)]" + AppUtils.getAppVersion());
				report.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppLink() + adapter.reference);
				report.setType("image/*");
				// setType then setData leaves only the mailto data on the intent, because each
				// call clears the other.
				report.setData(Uri.parse("mailto:"));
				try
				{
					adapter.context.startActivity(Intent.createChooser(report, "ভুল/সমস্যা মেইল করুন"));
				}catch (Exception ex)
				{
					// Any failure to start the chooser shows a Snackbar on adapter.contentView,
					// which onCreateViewHolder must have set.
					Snackbar mSnackBar = Snackbar.make(adapter.contentView, "No App to report ayah!", Snackbar.LENGTH_SHORT);
					mSnackBar.setAction("Action", null);
					int color = ContextCompat.getColor(adapter.context, R.color.snackbarBackground);
					View mainView = mSnackBar.getView();
					mainView.setBackgroundColor(color);
					mSnackBar.show();
				}
				// The dialog is dismissed whether or not the mail chooser opened.
				dialog.dismiss();
			}
		}
	}
}
