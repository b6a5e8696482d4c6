// Stand-in for the DCloud 5+ runtime's Application (not rebuilt): a plain Application.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
