/*
 * Downloads one image in the background and sets it on an ImageView when done. The URL comes from
 * the constructor, not from execute's arguments; a failed download is printed and yields a null
 * bitmap, which onPostExecute still passes to the view.
 */
package com.garnorex.groupon.ride;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.groupon.panic.PanicUtils;

class ImageLoadTask extends AsyncTask<String,Void, Bitmap> {
    String imageUrl;
    ImageView imageView;
    final TrackingFragment fragment;

    public ImageLoadTask(TrackingFragment fragment,ImageView imageView, String imageUrl) {
        this.fragment=fragment;

        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        Bitmap bitmap = null;
        try {
            // Any exception, including a network failure, leaves bitmap null.
            bitmap = PanicUtils.downloadBitmap(imageUrl);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        try {
            // The photo is loaded once per opening of the tracking screen, whether or not the
            // download worked.
            LoadingIndicator.setTrackingScreenOpen(false);
            imageView.setImageBitmap(result);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
