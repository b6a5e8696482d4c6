// Stand-in for the DCloud 5+ runtime's entry activity (the H5 game's host, not rebuilt): a plain Activity.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {
}
