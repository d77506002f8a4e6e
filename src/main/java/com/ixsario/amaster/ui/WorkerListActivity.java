package com.ixsario.amaster.ui;

import android.app.Activity;

// Unfinished: filled under its own issue.
public class WorkerListActivity extends Activity {
}
