/*
 * Drives the plug-in end to end through the stub server's main method. Each test feeds console
 * lines on standard input, captures standard output and matches it against an expected transcript,
 * then may read the config file left on disk. run deletes that file first, so every run starts
 * from the bundled defaults that enable writes.
 */
package hu.mivobex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
    private static final Path CONFIG = Path.of("plugins/MivobexHitDelay/config.yml");
    private InputStream beforeLines = InputStream.nullInputStream();

    private String run(String lines, String... online) throws Exception {
        Files.deleteIfExists(CONFIG);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new SequenceInputStream(beforeLines, new ByteArrayInputStream(lines.getBytes())));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(online);
        return out.toString("UTF-8");
    }

    @Test
    public void enableWritesBundledConfigAndAdminCommandSetsDelayForAdminsOnly() throws Exception {
        // Only Steve's setdelay line is refused, because stub players lack every permission while
        // the console holds all of them.
        assertTrue(run("olcsahitdelay\nolcsahitdelay setdelay 3\nolcsahitdelay setdelay x\nSteve olcsahitdelay setdelay 1\n"
                + "olcsahitdelay foo\n", "Steve").matches("Steve hit delay: 7\n(CONSOLE: §e/olcsahitdelay .*\n){3}Steve hit delay: 3\n"
                + ".*: §e3\n.*szám!\nSteve: .*jogod ehhez!\n.*Ismeretlen parancs.\n"));
        assertEquals("hit-delay: 3\njoin-msg: false\n", Files.readString(CONFIG));
    }

    @Test
    public void joinSetsDelayAndGreetsWithLinkOnlyAfterJoinMessageIsSaved() throws Exception {
        assertTrue(run("join Steve\nolcsahitdelay joinmessage true\njoin Alex\n").matches("Steve hit delay: 7\n.*Join message: §etrue\n"
                + "Alex hit delay: 7\nAlex: .*használja!\nAlex: .* https://modrinth.com/plugin/MivobexHitDelay\n"));
        assertTrue(Files.readString(CONFIG).contains("join-msg: true"));
    }

    @Test
    public void reloadAppliesHandEditedConfig() throws Exception {
        beforeLines = new InputStream() {
            public int read() throws IOException {
                // This runs on the first read of standard input, which the stub server's Scanner
                // makes only after onEnable, so the edit lands after the defaults were written and
                // before the reload line.
                Files.writeString(CONFIG, "hit-delay: 12");
                return -1;
            }
        };
        assertTrue(run("olcsahitdelay reload\n", "Steve").startsWith("Steve hit delay: 7\nSteve hit delay: 12\n"));
    }
}
