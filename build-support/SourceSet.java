import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Lays out the sources that the build compiles: every file under src/main/java except those named in
 * build-support/out-of-build.txt (first-commit files that cannot be brought in, or that repeat a served library's
 * class; README.md says why for each). The list only shrinks.
 * A developer's untracked build-support/in-build.local.txt forces files in for a local try.
 * Test sources are laid out the same way.
 * Usage: java SourceSet.java <basedir> <outDir> <testOutDir>
 */
public class SourceSet {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]);
    layOut(base, "src/main/java", Paths.get(args[1]));
    layOut(base, "src/test/java", Paths.get(args[2]));
  }

  static void layOut(Path base, String root, Path out) throws IOException {
    Path src = base.resolve(root);
    Set<String> outList = list(base.resolve("build-support/out-of-build.txt"));
    outList.removeAll(list(base.resolve("build-support/in-build.local.txt")));
    if (Files.exists(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    int in = 0, left = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = root + "/" + src.relativize(p).toString().replace('\\', '/');
        if (outList.remove(rel)) { left++; continue; }
        Path target = out.resolve(src.relativize(p));
        Files.createDirectories(target.getParent());
        Files.copy(p, target);
        in++;
      }
    }
    outList.removeIf(l -> !l.startsWith(root + "/"));
    if (!outList.isEmpty()) throw new IllegalStateException("out-of-build.txt names missing files: " + outList);
    System.out.println("SourceSet " + root + ": " + in + " files in the build, " + left + " out of it");
  }

  static Set<String> list(Path file) throws IOException {
    if (!Files.exists(file)) return new HashSet<>();
    return Files.readAllLines(file).stream().map(String::strip).filter(l -> !l.isEmpty() && !l.startsWith("#"))
        .map(l -> l.split("\\s+")[0]).collect(Collectors.toCollection(HashSet::new));
  }
}
