/*
 * Reads video rows from the MediaStore external content table and returns them as ModelAllVideo
 * lists that carry only display name and file path. getAllMedia uses the provider's default order.
 * Each sort method runs the same query with one extra column and an ORDER BY clause, so the
 * provider does the sorting. Every method opens a cursor, copies rows in a do-while loop, closes
 * the cursor in finally and returns a new list. A lazily created singleton supplies the instance,
 * which keeps no per-call state.
 */
package com.cyvinor.fourkplayer.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cyvinor.fourkplayer.model.ModelAllVideo;

import java.util.ArrayList;

public class Utils {
    /**
     * Created on the first getInstance call; the class has no other fields, so the single instance
     * only serves as a shared entry point.
     */
    private static Utils mInstance = null;

    /**
     * synchronized so two threads racing on the first call cannot each build an instance.
     */
    public static synchronized Utils getInstance() {
        if (null == mInstance) {
            mInstance = new Utils();
        }
        return mInstance;
    }

    /**
     * No sortOrder is passed, so rows come back in whatever order the provider chooses.
     */
    public ArrayList<ModelAllVideo> getAllMedia(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                null);

        // On an empty table the first getString throws because the cursor has no row, and the
        // catch logs it, so the method returns an empty list. A null cursor ends the same way
        // through the NullPointerException from moveToFirst, and the null check in finally skips
        // close.
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                // Column indices are looked up on every row; getColumnIndexOrThrow throws if a
                // column is missing from the projection, which the catch turns into an empty or
                // partial result.
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            // Errors are only logged, so the caller gets whatever rows were read and never an
            // exception.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }


        // Returns a copy of the rows read; if an exception stopped the loop partway, the rows
        // added before it are still returned.
        return new ArrayList<>(allMediaList);

    }


    /**
     * DATE_ADDED is seconds since the epoch, so ascending order puts the earliest-added video
     * first; the date column is projected but not read into the item.
     */
    public ArrayList<ModelAllVideo> sortByDateOld(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.DATE_ADDED + " ASC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }


        return new ArrayList<>(allMediaList);
    }




 /**
  * Same query as sortByDateOld but DESC, so the most recently added video comes first.
  */
 public ArrayList<ModelAllVideo> sortByDateNew(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }


    /**
     * DURATION is in milliseconds; ascending order turns durations 120000, 5000, 30000 into 5000,
     * 30000, 120000.
     */
    public ArrayList<ModelAllVideo> sortByTimeShort(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.DURATION + " ASC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }

    /**
     * Reverse of sortByTimeShort: longest video first.
     */
    public ArrayList<ModelAllVideo> sortByTimeLong(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.DURATION + " DESC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }




    /**
     * SIZE is the file size in bytes; ascending order puts the smallest file first, e.g. a 2 MB
     * file before a 700 MB one.
     */
    public ArrayList<ModelAllVideo> sortBySizeSmall(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
               MediaStore.Video.Media.SIZE + " ASC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }

    /**
     * Largest file first; otherwise identical to sortBySizeSmall.
     */
    public ArrayList<ModelAllVideo> sortBySizeBig(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.SIZE + " DESC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }


    /**
     * Orders by TITLE while each item's name comes from DISPLAY_NAME, so the list follows titles,
     * which can differ from the shown names, for example a title without the file extension.
     */
    public ArrayList<ModelAllVideo> sortByNameAtoZ(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.TITLE + " ASC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }



    /**
     * Same TITLE ordering reversed, Z before A.
     */
    public ArrayList<ModelAllVideo> sortByNameZtoA(Context context) {
        ArrayList<ModelAllVideo> allMediaList = new ArrayList<>();
        String[] proj = new String[]{MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE};
        Cursor c = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null,
                MediaStore.Video.Media.TITLE + " DESC");
        try {
            c.moveToFirst();
            do {
                ModelAllVideo item = new ModelAllVideo();
                item.setName(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                item.setPath(c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                allMediaList.add(item);
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return new ArrayList<>(allMediaList);
    }
}
