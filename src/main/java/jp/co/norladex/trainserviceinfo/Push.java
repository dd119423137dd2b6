/*
 * Shows a pushed message in a small activity. The id and message come from the launching intent's
 * extras, and the start button passes the id to NotificationIntents the same way a notification
 * tap does, then closes the popup.
 */
package jp.co.norladex.trainserviceinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.norladex.trainserviceinfo.format.IntentExtras;
import jp.co.norladex.trainserviceinfo.notification.NotificationIntents;

/**
 * The popup for a pushed message: the message, and a button that opens the app as a
 * notification tap does.
 */
public final class Push extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // -1 is passed as the fallback for an intent without an id. The value is final so the
        // click listener can capture it.
        final long id = IntentExtras.INSTANCE.readIdExtra(getIntent(), -1);
        TextView text = findViewById(R.id.view_text);
        text.setText(IntentExtras.INSTANCE.readMessageExtra(getIntent(), null));
        findViewById(R.id.view_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationIntents.instance.launchFromNotify(Push.this, id);
                finish();
            }
        });
    }
}
