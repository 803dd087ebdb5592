/*
 * Downloads files from the test server through FileDownloadRequest's shared instance into the app
 * cache, recording each callback as a string in calls. One test compares the downloaded bytes with
 * the served file and checks the order: start, progress lines, 100%, completed. The other checks
 * that a missing file yields only start followed by failed.
 */
package com.bravino.libbase.net.impl.file;

import com.garsalor.AppTestBase;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * L2: FileDownloadRequest downloads a file from the server with progress callbacks.
 */
public class FileDownloadRequestTest extends AppTestBase {

    private final List<String> calls = new ArrayList<>();
    private final FileDownloadCallback callback = new FileDownloadCallback() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void loading(long totalSize, long downloadSize, int progress) {
            // Recorded as "downloaded/total percent%". For example, the last progress line for a
            // 1097-byte file is "1097/1097 100%".
            calls.add(downloadSize + "/" + totalSize + " " + progress + "%");
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }
    };

    private String download(String name) throws Exception {
        String dir = app().getCacheDir() + "/download/";
        FileDownloadRequest.getInstance().download(SERVER.getBaseUrl() + "/files/" + name, dir, name, callback);
        // Blocks until a final callback is recorded, so the assertions see the whole sequence.
        waitFor("the download's end", () -> calls.contains("completed") || calls.contains("failed"));
        return dir + name;
    }

    @Test
    public void downloadsWithRisingProgress() throws Exception {
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/service.html"));
        assertArrayEquals(served, Files.readAllBytes(Paths.get(download("service.html"))));
        // start, a callback per whole percent reached (1097 bytes come in reads of up to 1024), done
        int last = calls.size() - 1;
        assertEquals("start", calls.get(0));
        assertEquals(served.length + "/" + served.length + " 100%", calls.get(last - 1));
        assertEquals("completed", calls.get(last));
        // last >= 3 means at least four entries: start, one progress line, 100% and completed. The
        // first progress line must show the full size as its total.
        assertTrue(calls.toString(), last >= 3 && calls.get(1).matches("\\d+/" + served.length + " \\d+%"));
    }

    @Test
    public void aMissingFileFails() throws Exception {
        download("none.html");
        // No progress line comes before failed when the file is missing.
        assertEquals("[start, failed]", calls.toString());
    }
}
