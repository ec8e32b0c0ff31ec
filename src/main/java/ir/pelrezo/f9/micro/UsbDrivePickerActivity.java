/*
 * Keeps a static handle on the live picker so that dialogs built with it can call nextStep on
 * whichever picker exists. Drives arrive from Storage as path strings, and a tap turns the path
 * into a File and writes to it. The result of the write decides between leaving for MainActivity
 * and listing the drives again. Constant.TASK_STOP is true while the screen is started or being
 * destroyed, and false after onStop.
 */
package ir.pelrezo.f9.micro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.dialog.DialogErrorWrite;
import ir.pelrezo.f9.ui.dialog.DialogWriteFaild;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.ToastCompact;

/**
 * Lists the removable drives Storage finds; a pick copies the app's database files (see
 * filesToWrite) unchanged to the root of that drive. A failed write shows DialogWriteFaild, whose OK reaches the running picker
 * through nextStep(false) to offer the drives again; no drive at all shows DialogErrorWrite.
 */
public class UsbDrivePickerActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only by the same instance, so an older picker's
     * destroy never unsets a newer one.
     */
    private static UsbDrivePickerActivity running;
    private ListView listDrives;

    public UsbDrivePickerActivity() {
    }

    /** The app's database folder: its devices and their names, as SQLite keeps them. */
    static File[] filesToWrite(Context context) {
        // Uses the folder of the first name databaseList gives and keeps only regular files. A
        // null listing becomes an empty array, which write treats as a failure.
        File[] files = context.getDatabasePath(context.databaseList()[0]).getParentFile().listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = this;
        setContentView(R.layout.activity_usb_drive_picker);
        listDrives = findViewById(R.id.list_usb_drives);
        listDrives.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list holds path strings, so the tapped item is cast back to String. On
                // failure, write has already shown its dialog before nextStep lists the drives
                // again.
                nextStep(write(new File((String) parent.getItemAtPosition(position))));
            }
        });
        showDrives();
    }

    /**
     * After a write: true leaves for the installer page, false offers the drives again.
     */
    public void nextStep(boolean written) {
        // Works through the static picker, not this, so a call from a dialog still reaches the
        // live screen; with no picker alive it does nothing.
        UsbDrivePickerActivity picker = running;
        if (picker == null)
            return;
        if (written) {
            picker.startActivity(new Intent(picker, MainActivity.class).putExtra("back", "WriteFormatActivity"));
            picker.finish();
        } else {
            picker.showDrives();
        }
    }

    private void showDrives() {
        String[] drives = Storage.getStorageDirectories(this);
        listDrives.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, drives));
        if (drives.length == 0)
            showDialog(new DialogErrorWrite(this, this));
    }

    private boolean write(File drive) {
        File[] files = filesToWrite(this);
        try {
            // An empty database folder counts as a failed write, so the user sees DialogWriteFaild
            // and no success toast.
            if (files.length == 0)
                throw new IOException("nothing to write");
            for (File file : files)
                copy(file, new File(drive, file.getName()));
        } catch (IOException e) {
            showDialog(new DialogWriteFaild(this, this));
            return false;
        }
        ToastCompact.show(this, getString(R.string.file_written_to_drive), drive.hashCode());
        return true;
    }

    private static void copy(File from, File to) throws IOException {
        // Both streams close on every path. A file of the same name on the drive is overwritten,
        // and any read or write error reaches write as an IOException.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }

    private void showDialog(android.app.Dialog dialog) {
        // A transparent window background, so only the dialog's own layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the picker first; MainActivity is then told the user came back from this
        // picker.
        startActivity(new Intent(this, MainActivity.class).putExtra("back", "UsbDrivePickerActivity"));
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
        if (running == this)
            running = null;
        Constant.TASK_STOP = true;
        super.onDestroy();
    }
}
