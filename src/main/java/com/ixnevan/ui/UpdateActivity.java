/*
 * Takes an update URL and a force-update flag from its intent extras, starts an
 * UpdateDownloadThread, and later hands the downloaded package to the system installer.
 * onCreateDialog builds two dialogs: id 0 confirms cancelling the update, and id 1 reports an
 * error with retry and cancel buttons. The message of each depends on forceUpdate. Every exit
 * through onBackPressed returns RESULT_CANCELED with the flag attached.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.download.FileDownloader;

import java.io.File;
import java.io.IOException;

/**
 * Activity that downloads an application update and starts its installation.
 */
public class UpdateActivity extends Activity
{
    // Extra data from intent
    private boolean forceUpdate = false;
    /**
     * Download address taken from the intent extra. downloadUpdate passes it to FileDownloader for
     * both constructor arguments.
     */
    String url = "";
    
    // Progress indicators
    ProgressBar progressBar;
    ProgressBarChipSilver progressBarChip;
    /**
     * Set by downloadUpdate. installUpdate reads its file path, so a download must have been
     * started before installUpdate runs.
     */
    FileDownloader downloader;
    /**
     * Created during activity construction, so it is bound to the main thread's Looper and can
     * post work back to the UI.
     */
    Handler handler = new Handler();
    // Buttons
    private Button cancelButton;
    
    /**
     * Start downloading the update into the external storage directory.
     */
    void downloadUpdate() throws IOException
    {
        downloader = new FileDownloader(url, url);
        downloader.setListener(new DownloadProgressListener(this, (byte) 0));
        // The file goes in the root of external storage under the downloader's file name.
        // installUpdate later reads the path back through getFilePath.
        File file = new File(Environment.getExternalStorageDirectory(), downloader.getFileName());
        downloader.download(file);
    }
    
    /**
     * Return to loading activity.
     */
    protected final void returnToLoading()
    {
        // Request LoadingActivity
        Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
        // CLEAR_TOP closes any activities above an existing LoadingActivity in the task, and
        // finish then removes this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    
    /**
     * Install update to device.
     */
    protected final void installUpdate()
    {
        // Get file path
        Uri filePath = Uri.fromFile(new File(this.downloader.getFilePath()));

        // Create and request update installation intent
        Intent intentUpdate = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type is what routes the file to the system package installer.
        intentUpdate.setDataAndType(filePath, "application/vnd.android.package-archive");
        // Request code 0 is matched in onActivityResult, which then closes this activity.
        startActivityForResult(intentUpdate, 0);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode)
        {
            case 0:
                // The installer's resultCode is ignored. Whatever it reports, the activity leaves
                // through onBackPressed with RESULT_CANCELED and the flag.
                onBackPressed();
                break;
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Set result
        Intent intent = new Intent();
        // Uses the same key as the extra read in onCreate, so the caller gets the flag it passed
        // in back unchanged.
        intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", forceUpdate);
        setResult(RESULT_CANCELED, intent);
        
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        
        try
        {
            // Get references to UI widgets
            cancelButton = (Button) findViewById(R.id.cancel);
            progressBar = (ProgressBar) findViewById(R.id.progress);
            progressBarChip = (ProgressBarChipSilver) findViewById(R.id.progressBarChipSilver);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            // Get extra
            Bundle extras = getIntent().getExtras();
            if (extras == null)
            {
                // Without extras there is no URL, so the activity finishes. The cancel listener
                // below is still attached first.
                finish();
            }
            else
            {
                // Value update mode
                forceUpdate = extras.getBoolean("com.ixnevan.UpdateActivity.Extras.ForceUpdate");
                
                // Get URL
                url = extras.getString("com.ixnevan.UpdateActivity.Extras.URL");
                
                // Created thread that downloads the update
                UpdateDownloadThread update = new UpdateDownloadThread(this);
                // The download runs on a separate thread started here, so onCreate returns without
                // waiting for it.
                update.start();
            }
            
            // Add skip listener
            cancelButton.setOnClickListener(new ShowUpdateDialogListener(this));
        }
        catch (Exception e)
        {
            Logger.logError("UpdateActivity_JDOE", "Error@onCreate:" + e.getMessage(), e);
            // Any setup failure, including a missing view, is logged and shown as dialog 1, which
            // offers retry and cancel.
            showDialog(1);
        }
    }

    /**
     * Managed dialogs are created once per id and then reused by the activity. The forceUpdate
     * wording is therefore fixed when each dialog is first shown.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(final int id)
    {
        CustomDialogBuilder dialogBuilder = null;
        
        switch (id)
        {
            case 0:
                // Create dialog builder
                dialogBuilder = new CustomDialogBuilder(this);

                dialogBuilder.setTitle(getString(R.string.general_confirm));
                if (forceUpdate)
                {
                    dialogBuilder.setMessage(getString(R.string.update_confirm_cancel_force_update));
                }
                else
                {
                    dialogBuilder.setMessage(getString(R.string.update_confirm_cancel_not_force_update));
                }

                dialogBuilder.setPositiveButton(getString(R.string.general_accept),
                                                new UpdateSkipListener(this));
                dialogBuilder.setNegativeButton(getString(R.string.general_decline),
                                                new DismissOnlyListener(this));

                return dialogBuilder.createLinearDialog();
            case 1:
                // Create dialog builder
                dialogBuilder = new CustomDialogBuilder(this);

                dialogBuilder.setTitle(getString(R.string.general_confirm));
                if (forceUpdate)
                {
                    dialogBuilder.setMessage(getString(R.string.update_error_message_force_update));
                }
                else
                {
                    dialogBuilder.setMessage(getString(R.string.update_error_message_not_force_update));
                }

                dialogBuilder.setPositiveButton(getString(R.string.general_retry),
                                                new DownloadConfirmListener(this));
                dialogBuilder.setNegativeButton(getString(R.string.general_cancel),
                                                new UpdateLaterListener(this));

                return dialogBuilder.createLinearDialog();
        }
        
        // For any other id, the framework default is used, which returns null.
        return super.onCreateDialog(id);
    }
    
}
