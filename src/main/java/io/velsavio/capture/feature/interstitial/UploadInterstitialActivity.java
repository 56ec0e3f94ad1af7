package io.velsavio.capture.feature.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velsavio.yogcapture.R;

import dagger.android.AndroidInjection;

/**
 * Tells the user, before the first upload, that uploads run in the background and when they
 * start. Continuing returns RESULT_OK; the caller starts the upload when this screen closes.
 */
public final class UploadInterstitialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_interstitial);
        findViewById(R.id.velsavio_action_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }
}
