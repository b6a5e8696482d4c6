/*
 * Base activity that stores itself as its context in onCreate and then hands setup to the subclass
 * through doInit.
 */
package com.example.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

/**
 * 所有activity的基类
 * 
 */
public abstract class BaseActivity extends Activity{

	private Context ctx;

	public boolean needStatistics(boolean destroy) {
		return true;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ctx is set before doInit runs, so startActivity(Class) already works inside a subclass's
		// doInit.
		ctx = this;
		doInit();
	}

	protected void startActivity(Class<? extends Activity> cls) {
		startActivity(new Intent(ctx, cls));
	}

	protected void showTip(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	protected abstract void doInit();
}
