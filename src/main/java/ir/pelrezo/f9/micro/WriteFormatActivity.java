/*
 * Lists the database file names through the same filesToWrite the picker uses, so the screen shows
 * exactly what a write will copy. The write button swaps this screen for the picker.
 * Constant.TASK_STOP follows the picker's pattern: true from start until stop, and true again on
 * destroy.
 */
package ir.pelrezo.f9.micro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

/**
 * Installer screen: lists the app's database files (its devices and their names) and opens
 * UsbDrivePickerActivity to write them to a removable drive. Back returns to
 * the installer page of MainActivity.
 */
public class WriteFormatActivity extends BaseActivity {

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_format);
        StringBuilder names = new StringBuilder();
        // One name per line; with no files the text stays empty.
        for (File file : UsbDrivePickerActivity.filesToWrite(this))
            names.append(file.getName()).append('\n');
        ((TextView) findViewById(R.id.tv_write_format_files)).setText(names);
        Button write = findViewById(R.id.btn_write_format);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WriteFormatActivity.this, UsbDrivePickerActivity.class));
                // Finished so that the picker replaces this screen; from the picker, both back and
                // a written drive lead to MainActivity, not here.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first, and MainActivity is told the user came back from it.
        startActivity(new Intent(this, MainActivity.class).putExtra("back", "WriteFormatActivity"));
    }

    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        Constant.TASK_STOP = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Constant.TASK_STOP = true;
        super.onDestroy();
    }
}
