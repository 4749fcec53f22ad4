package localtesting;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;

/**
 * Reads the default split-install error code of a local testing directory's
 * local_testing_config.xml (attribute defaultSplitInstallErrorCode of its root); null when there is
 * none or it cannot be read.
 */
public final class LocalTestingConfigLoader {
    private LocalTestingConfigLoader() {
    }

    public static Integer load(File dir) {
        File file = new File(dir, "local_testing_config.xml");
        if (!file.isFile()) {
            return null;
        }
        try (FileReader reader = new FileReader(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    return null;
                }
            }
            String value = parser.getAttributeValue(null, "defaultSplitInstallErrorCode");
            return value != null ? Integer.valueOf(value) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
