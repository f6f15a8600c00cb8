package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity: every screen extends it, and fragments cast their host to it for the
 * action bar.
 */
public class HostActivity extends AppCompatActivity {
}
