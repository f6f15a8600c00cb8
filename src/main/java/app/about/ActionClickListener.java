/*
 * Handles a click on the ayah share screen, choosing its behaviour from the action code fixed at
 * construction. Code 0 asks the host fragment's activity to go back. Any other code renders the
 * host's imageShareParent view into a bitmap and saves it as a JPEG named after the host's title.
 * It then wraps the file in a FileProvider content URI and offers it through a send chooser,
 * falling back to a snackbar on the host's contentView.
 */
package app.about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.teldetra.taojihulquran.R;

import java.io.File;
import java.io.FileOutputStream;

import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.Snackbar;

public final class ActionClickListener implements View.OnClickListener {
    // 0 navigates back, any other value shares a screenshot of the ayah
    public final int action;
    public final AyahShareFragment host;

    public ActionClickListener(AyahShareFragment imageShareFragment, int i) {
        this.action = i;
        this.host = imageShareFragment;
    }

    @Override
    public void onClick(View view) {
        AyahShareFragment obj = this.host;
        switch (this.action) {
            case 0:
                // getActivity returns null once the fragment is detached, so the back press is
                // skipped then.
                if (obj.getActivity() != null) {
                    obj.getActivity().onBackPressed();
                }
                break;

            default:
            case 1:
                // The bitmap takes the view's current size, so the view must already be laid out;
                // createBitmap throws IllegalArgumentException for a zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(obj.imageShareParent.getWidth(), obj.imageShareParent.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                obj.imageShareParent.draw(canvas);
                // getExternalFilesDir gives an app-specific folder that needs no storage
                // permission.
                File directory = new File(obj.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
                if ((directory.exists() ? true : directory.mkdirs())) {
                    Log.d("Constraints", "Directory already created.");
                }
                // Sharing twice with the same title overwrites the earlier file, since
                // FileOutputStream truncates an existing file.
                File imageFile = new File(directory, obj.title + ".jpeg");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The authority must match a FileProvider declared for this app, and the file must
                // lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(obj.getActivity(), "com.teldetra.taojihulquran.provider", imageFile);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("*/*");
                // Values 1 and 2 are Intent.FLAG_GRANT_READ_URI_PERMISSION and
                // FLAG_GRANT_WRITE_URI_PERMISSION, letting the receiving app open the content URI.
                intent.addFlags(1);
                intent.addFlags(2);
                intent.putExtra("android.intent.extra.STREAM", uri);
                try {
                    Intent chooser = Intent.createChooser(intent, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8");
                    for (ResolveInfo resolveInfo : obj.getActivity().getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)) {
                        obj.getActivity().grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    obj.startActivity(chooser);
                } catch (Exception e) {
                    // Any exception from building, querying or starting the chooser lands here and
                    // shows a short snackbar in the app's snackbar background colour.
                    Snackbar snackbar = Snackbar.make(obj.contentView, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u09ae\u09a4 \u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09c7\u0987!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("Action", null);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(obj.getActivity(), R.color.snackbarBackground));
                    snackbar.show();
                }
        }
    }
}
