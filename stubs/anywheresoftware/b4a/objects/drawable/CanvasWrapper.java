// Stand-in for the B4A Core library's CanvasWrapper, the holder of the Bitmap type (decoded from a file or an asset).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String name) throws Exception {
            InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(name)
                    : new FileInputStream(new java.io.File(dir, name));
            try {
                setObject(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }
    }
}
