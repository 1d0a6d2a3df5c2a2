/*
 * Finishes at once unless the launching intent carries the DFU file path extra; with it, the
 * activity stays open with no layout set.
 */
package com.selvivan.calvenex.ui.hudConfig.dfu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DfuInitiatorActivity extends AppCompatActivity {
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.getIntent().hasExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH")) {
            this.finish();
        }
    }
}
