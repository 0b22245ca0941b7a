package com.seltatra.gaia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Each test JVM (one a test class, see pom.xml) starts on a device the app was just installed on: gaia's space
 * and the pid slots that an earlier run or test class left under the app's data dir are gone.
 */
public class FreshGaiaState extends RunListener {

    @Override
    public void testRunStarted(Description description) throws IOException {
        File appData = new File("/data/data/com.app.hider.master.vault.dialer");
        if (appData.exists()) {
            try (Stream<File> files = Files.walk(appData.toPath()).map(p -> p.toFile())) {
                files.sorted(Comparator.reverseOrder()).forEach(File::delete);
            }
        }
    }
}
