package com.calvenex.android.ui.hudConfig.dfu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closes itself right away when the starting intent carries no DFU file path.
 */
public class DfuInitiatorActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the file-path extra there is nothing to update, so the activity finishes without
        // showing anything.
        if (!getIntent().hasExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH"))
            finish();
    }
}
