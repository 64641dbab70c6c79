// Stand-in for AutoUpdate's UpdateActivity (com.kcode.lib.dialog): shows the new version's name and notes, with a
// close button. The app's update screen extends it.
package com.kcode.lib.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kcode.lib.bean.VersionModel;

public class UpdateActivity extends Activity {
    public static final String MODEL = "model", ICON = "icon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionModel model = (VersionModel) getIntent().getSerializableExtra(MODEL);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(p, p, p, p);
        ImageView icon = new ImageView(this);
        icon.setImageResource(getIntent().getIntExtra(ICON, 0));
        TextView version = new TextView(this);
        version.setText("发现新版本 " + model.versionName);
        version.setTextSize(18);
        TextView notes = new TextView(this);
        notes.setText(model.content);
        // Unlike the library's update screen, which can download the new version from model.url,
        // this stub offers only a close button and downloads nothing.
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        content.addView(icon);
        content.addView(version);
        content.addView(notes);
        content.addView(close);
        setContentView(content);
    }
}
