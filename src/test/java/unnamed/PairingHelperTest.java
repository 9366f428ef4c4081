package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PairingHelperTest {

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Test
    public void pairingFileIsReadOnceAndToldApartFromMissingOrBadFiles() throws IOException {
        PairingHelper helper = new PairingHelper(RuntimeEnvironment.getApplication());
        File file = helper.pairingFile();
        file.getParentFile().mkdirs();

        UrlAndTokenResult missing = helper.readUrlAndToken();
        assertFalse(missing.success);
        assertTrue(missing.noFile);

        write(file, "not a url\nABC123\n");
        UrlAndTokenResult bad = helper.readUrlAndToken();
        assertFalse(bad.success);
        assertFalse(bad.noFile);

        write(file, "\nhttps://service.example/api\n  ABC123 \n");
        UrlAndTokenResult good = helper.readUrlAndToken();
        assertTrue(good.success);
        assertEquals("https://service.example/api", good.url);
        assertEquals("ABC123", good.token);

        helper.resetFilePairing();
        assertTrue(helper.readUrlAndToken().noFile);
    }
}
