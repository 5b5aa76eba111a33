/*
 * Runs aapt over the app's manifest and resources to generate a fresh R.java in a temporary
 * directory, reads every int constant from it, then checks that each int field of the compiled R's
 * nested classes holds the number aapt assigned.
 */
package com.fendebex.socialwork;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesEveryResourceTheNumberInR() throws Exception {
        Path out = Files.createTempDirectory("aapt");
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", out.toString()).inheritIO().start();
        // A nonzero exit means R.java may be missing or incomplete, so the test stops here.
        assertEquals(0, aapt.waitFor());
        Map<String, Integer> ids = new HashMap<>();
        // Integer.decode accepts hex such as 0x10, giving 16.
        Matcher m = Pattern.compile("int (\\w+) ?= ?(\\w+);").matcher(Files.readString(out.resolve("R.java")));
        while (m.find()) ids.put(m.group(1), Integer.decode(m.group(2)));
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields())
                if (f.getType() == int.class) assertEquals(f.getName(), (Integer) f.getInt(null), ids.get(f.getName()));
    }
}
