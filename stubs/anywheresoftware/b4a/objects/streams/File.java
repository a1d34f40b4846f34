// Stand-in for the B4A Core library's File keyword: the app's files folder, the APK assets (through AssetManager), text files.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static void WriteString(String dir, String name, String text) throws Exception {
        Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String ReadString(String dir, String name) throws Exception {
        try (InputStream in = open(dir, name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static boolean Exists(String dir, String name) throws Exception {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, name).exists();
        try {
            open(dir, name).close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static InputStream open(String dir, String name) throws Exception {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }
}
