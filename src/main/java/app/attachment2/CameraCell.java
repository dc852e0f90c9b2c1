/*
 * Camera attachment action for an AttachmentFormCell. createIntent() needs authority set first. It
 * creates a uniquely named JPEG file in the app's external Pictures directory and turns that file
 * into a FileProvider content URI. It passes the URI to the camera app as EXTRA_OUTPUT and keeps
 * it in imageUri for getExtraUris(). The permissions requested depend on the API level.
 */
package app.attachment2;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import com.sap.ariba.ibx.R;

import com.sap.cloud.mobile.fiori.attachment.AttachmentAction;
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.LogFactory;
import logging.Logger2;

public final class CameraCell extends AttachmentAction {

    public static final Logger2 LOG = LogFactory.getLogger(CameraCell.class);

    public CameraCell(String title, AttachmentFormCell cell) {
        super(title, cell);
    }

    /**
     * Must be set before createIntent() runs, because createIntent() uses it to build the output URI.
     */
    public String authority;
    /**
     * URI of the file that the last successful createIntent() prepared. A later call that finds no
     * camera app, or fails to create the file, leaves the old URI in place.
     */
    public Uri imageUri;

    /**
     * Always returns a one-element list. That element is null if createIntent() has not set imageUri yet.
     */
    @Override
    public final List getExtraUris() {
        return Collections.singletonList(imageUri);
    }

    @Override
    public final Drawable getIcon() {
        View view = this.cell;
        return view.getResources().getDrawable(R.drawable.fiori_attachment_ic_camera, view.getContext().getTheme());
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        View view = this.cell;
        // A file is made only when some activity can handle the capture intent; otherwise the bare
        // intent is returned with no EXTRA_OUTPUT.
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                LOG.error("could not create a file for image", ex);
            }
            // Continue only if the File was successfully created
            if (imageFile != null) {
                Uri photoURI = FileProvider.getUriForFile(view.getContext(), authority, imageFile);
                // The same URI goes to the camera app and into imageUri, so getExtraUris() reports
                // the file the camera was told to write.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, (imageUri = photoURI));
            }
        }
        return intent;
    }

    @Override
    public final String[] getPermissions() {
        // Below API 33 the action also asks for WRITE_EXTERNAL_STORAGE; from 33 on only CAMERA is
        // requested.
        if (Build.VERSION.SDK_INT < 33) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        else {
            return new String[]{Manifest.permission.CAMERA};
        }
    }

    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = this.cell.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique part between prefix and suffix and creates the empty file,
        // so two photos taken in the same second still get different names.
        return File.createTempFile(imageFileName
                , ".jpg"
                , storageDir
        );
    }
}
