import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gathers the sources the build compiles. JDK only; run as a single-file program:
 * java Sources.java EXCLUDED_LIST OUT ROOT...
 *
 * Copies every .kt and .java file under each ROOT into OUT (emptied first), keeping its path
 * below the root, except the files that EXCLUDED_LIST names. That list holds one path per line,
 * relative to the project, and "#" starts a comment; it is the build's one exclusion list.
 */
public class Sources {
    public static void main(String[] argv) throws IOException {
        Path list = Paths.get(argv[0]).toAbsolutePath();
        Path project = list.getParent().getParent();
        Path out = Paths.get(argv[1]).toAbsolutePath();
        Set<Path> excluded = new HashSet<>();
        for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
            String path = line.replaceFirst("#.*", "").trim();
            if (path.isEmpty()) continue;
            Path p = project.resolve(path).normalize();
            if (!Files.isRegularFile(p)) fail("excluded file not found: " + path);
            excluded.add(p);
        }
        deleteTree(out);
        int copied = 0;
        for (int i = 2; i < argv.length; i++) {
            Path root = Paths.get(argv[i]).toAbsolutePath().normalize();
            if (!Files.isDirectory(root)) continue;
            List<Path> files = new ArrayList<>();
            try (var s = Files.walk(root)) {
                s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).forEach(files::add);
            }
            for (Path f : files) {
                if (excluded.contains(f)) continue;
                Path target = out.resolve(root.relativize(f).toString());
                Files.createDirectories(target.getParent());
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("Sources: " + copied + " files into " + out + ", " + excluded.size() + " left out");
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    private static void fail(String msg) {
        System.err.println("Sources: ERROR: " + msg);
        System.exit(1);
    }
}
