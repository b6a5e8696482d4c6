package com.example.app;

/**
 * Started by the splash once its ad is done; hands on to the game screen.
 */
public class SPActivity extends BaseActivity {

    @Override
    protected void doInit() {
        startActivity(MainActivity.class);
        // Finishing takes this screen off the back stack, so back from the game never returns
        // here.
        finish();
    }
}
