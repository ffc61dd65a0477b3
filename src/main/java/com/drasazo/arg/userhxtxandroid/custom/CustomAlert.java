/*
 * Activity that shows a title and a message taken from the "title" and "content" intent extras,
 * and returns the button choice to whoever started it for a result. The cancel button returns
 * RESULT_CANCELED and the ok button returns RESULT_OK, each with an empty Intent, and then the
 * activity finishes.
 */
package com.drasazo.arg.userhxtxandroid.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.custom_layout_alert)
public class CustomAlert extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        alert_title.setText(getIntent().getStringExtra("title"));
        alert_content.setText(getIntent().getStringExtra("content"));

    }

    @ViewInject(R.id.alert_title)
    private TextView alert_title;

    @ViewInject(R.id.alert_content)
    private TextView alert_content;

    @Event({R.id.btn_cancel,R.id.btn_ok})
    private void click(View view){
        Intent intent = new Intent();
        // Only btn_cancel and btn_ok are wired to this method, so every id other than btn_cancel
        // is taken as ok.
        if(view.getId() == R.id.btn_cancel){
            setResult(RESULT_CANCELED,intent);
            finish();
        }else{
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
