/*
 * Sets the activity_native layout as this screen's content in doInit.
 */
package com.example.app;

/**
 * The privacy page.
 */
public class NativeActivity extends BaseActivity {

    @Override
    protected void doInit() {
        setContentView(R.layout.activity_native);
    }
}
