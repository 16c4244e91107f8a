/*
 * Gives background tasks shared helpers for reading network streams and caching text and bitmaps
 * as files. Subclasses pass a Context to the constructor, and every file helper resolves its name
 * inside that context's getCacheDir(). A task can therefore write a file under one name and later
 * read it back by the same name. Text goes through convertStreamToString before writeStringToFile,
 * and bitmaps are stored as JPEG and decoded again by readBitmapFromFile.
 */
package fi.torritor.tys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected Context context;
    protected String result = null;

    public BaseAsyncTask(Context context) {
        this.context = context;
    }

    /**
     * Reads the stream as UTF-8 and joins the lines with no separator, so line breaks are dropped.
     * A null stream gives "", and so does any read error. The stream is closed in every case, so
     * the IOException comes only from a failing close.
     */
    protected String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                return "";
            } finally {
                is.close();
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Uses the key's hash code, so different keys with equal hashes share one file. For example, a
     * key hashing to -42 with type "" gives "-42.", and the replace turns that into "_42.".
     */
    protected String makeFilename(String key, String type) {
        String filename = "" + key.hashCode() + "." + type;
        filename = filename.replace("-", "_");
        return filename;
    }

    /**
     * Replaces any existing file of that name. getBytes() with no argument encodes with the
     * platform default charset.
     */
    protected void writeStringToFile(String data, String filename) throws IOException {
        File cacheDir = this.context.getCacheDir();
        File f = new File(cacheDir, filename);

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
        try {
            bos.write(data.getBytes());
            bos.flush();
        } finally {
            bos.close();
        }
    }

    /**
     * Returns null when the file is missing or cannot be read, which callers treat as having no
     * cache. An empty file gives "".
     */
    protected String readStringFromFile(String filename) {
        File cacheDir = this.context.getCacheDir();
        File f = new File(cacheDir, filename);

        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            return convertStreamToString(bis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always writes JPEG at quality 100, whatever extension the filename has. Returns false only
     * when opening or writing throws.
     */
    protected boolean writeBitmapToFile(Bitmap bitmap, String filename) {
        File cacheDir = this.context.getCacheDir();
        File f = new File(cacheDir, filename);

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing file throws FileNotFoundException, which is an IOException, so it gives null here.
     * Data that BitmapFactory cannot decode also gives null.
     */
    protected Bitmap readBitmapFromFile(String filename) {
        File cacheDir = this.context.getCacheDir();
        File f = new File(cacheDir, filename);

        Bitmap bitmap = null;

        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }
}
