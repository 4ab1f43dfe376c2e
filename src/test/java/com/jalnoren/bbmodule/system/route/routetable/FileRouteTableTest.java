/*
 * Builds files in the app's files directory and drives the file table with them. A one-entry zip
 * is unpacked and its content compared, then the zip is removed, and a folder holding one file is
 * copied. The helper turns a name and a JSON object into a file-table URL, with the object's text
 * as the query.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The game unpacks a zip it has and removes files through the file table.
 */
@RunWith(RobolectricTestRunner.class)
public class FileRouteTableTest {

    private static JSONObject call(String name, JSONObject params) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol("jalnoren://file/" + name + "?" + params));
    }

    @Test
    public void gameUnzipsAndRemovesFiles() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "level.zip");
        // try-with-resources closes the stream, so the zip's central directory is written before
        // unZip reads the file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("maps/1.json"));
            out.write("{\"map\":1}".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dest = new File(dir, "levels");

        JSONObject reply = call("unZip", new JSONObject().put("filePath", zip.getPath()).put("desPath", dest.getPath()));
        assertEquals("true", reply.getString("data"));
        assertEquals("{\"map\":1}", new String(Files.readAllBytes(new File(dest, "maps/1.json").toPath()), "UTF-8"));

        assertEquals("true", call("removeFile", new JSONObject().put("filePath", zip.getPath())).getString("data"));
        assertFalse(zip.exists());
        // unZip on the removed file, with no desPath, gives status 3 rather than a data value of
        // false.
        assertEquals(3, call("unZip", new JSONObject().put("filePath", zip.getPath())).getInt("status"));
    }

    @Test
    public void gameCopiesFolder() throws Exception {
        File src = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saves");
        src.mkdirs();
        Files.write(new File(src, "save.json").toPath(), "{\"level\":2}".getBytes("UTF-8"));
        // backup does not exist yet; the assertions below expect copyFile to create it with
        // save.json inside.
        File dest = new File(src.getParentFile(), "backup");

        // filePath names a directory here, so the copy is checked by the file it held turning up
        // under desPath.
        JSONObject reply = call("copyFile", new JSONObject().put("filePath", src.getPath()).put("desPath", dest.getPath()));
        assertEquals("true", reply.getString("data"));
        assertEquals("{\"level\":2}", new String(Files.readAllBytes(new File(dest, "save.json").toPath()), "UTF-8"));
    }
}
